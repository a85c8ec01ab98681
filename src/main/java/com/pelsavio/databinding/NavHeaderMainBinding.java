/*
 * Finds the drawer header's container and its user-name and email text views once. It binds no
 * values, so those texts are set by whoever holds the binding.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsavio.R;

public class NavHeaderMainBinding extends BindingBase {
    public final RelativeLayout relHeaderDrawer;
    public final TextView txtDrawerUserName;
    public final TextView txtDrawerUserEmail;

    /**
     * Missing ids leave null fields.
     */
    public NavHeaderMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        relHeaderDrawer = root.findViewById(R.id.rel_header_drawer);
        txtDrawerUserName = root.findViewById(R.id.txt_drawer_user_name);
        txtDrawerUserEmail = root.findViewById(R.id.txt_drawer_user_email);
    }
}
