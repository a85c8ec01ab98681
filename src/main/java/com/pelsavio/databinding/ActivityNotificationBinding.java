/*
 * Holds the three views of activity_notification, found once under the root the binding was built
 * on. It sets no data of its own.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelsavio.R;

public class ActivityNotificationBinding extends BindingBase {
    public final ImageView imgBackNotification;
    public final RecyclerView recNotification;
    public final LinearLayout adView1;

    /**
     * If an id is missing from the inflated layout, its field stays null.
     */
    public ActivityNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        imgBackNotification = root.findViewById(R.id.img_backNotification);
        recNotification = root.findViewById(R.id.rec_notification);
        adView1 = root.findViewById(R.id.ad_view1);
    }
}
