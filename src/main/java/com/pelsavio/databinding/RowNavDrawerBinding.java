/*
 * Binds one DrawerDataContainer into a drawer row. setDrawer stores it and invalidates;
 * executeBindings writes its name into the text view and uses its icon as the image resource. The
 * row container is public and is not bound here.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.pojo.DrawerDataContainer;

public class RowNavDrawerBinding extends BindingBase {
    public final RelativeLayout relDrawerItem;
    private final ImageView imgDrawerIcon;
    private final TextView txtDrawerName;
    private DrawerDataContainer mDrawer;

    public RowNavDrawerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        relDrawerItem = root.findViewById(R.id.rel_drawer_item);
        imgDrawerIcon = root.findViewById(R.id.img_drawer_icon);
        txtDrawerName = root.findViewById(R.id.txt_drawer_name);
    }

    public void setDrawer(DrawerDataContainer drawer) {
        mDrawer = drawer;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (mDrawer != null) {
            txtDrawerName.setText(mDrawer.getName());
            // The value from getIcon is passed straight to setImageResource as a drawable resource
            // id.
            imgDrawerIcon.setImageResource(mDrawer.getIcon());
        }
    }
}
