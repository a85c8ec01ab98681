/*
 * Finds the main layout's drawer, menu icon, notification icon, list and fragment container under
 * the root once, and exposes them as fields. It holds no data and sets nothing on these views.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelsavio.R;

public class MainBinding extends BindingBase {
    public final DrawerLayout drawerLayout;
    public final ImageView imgMenuDrawer;
    public final ImageView notification;
    public final RecyclerView recyclerview;
    public final FrameLayout frameContainer;

    /**
     * Runs once per binding. A field stays null when its id is not in the inflated tree.
     */
    public MainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        drawerLayout = root.findViewById(R.id.drawer_layout);
        imgMenuDrawer = root.findViewById(R.id.img_menu_drawer);
        notification = root.findViewById(R.id.notification);
        recyclerview = root.findViewById(R.id.recyclerview);
        frameContainer = root.findViewById(R.id.frameContainer);
    }
}
