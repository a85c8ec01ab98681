/*
 * Gives direct references to the views of activity_my_network: the ad container, the back arrow,
 * tvPlan, and the five text views tvLvl1 to tvLvl5. No values are bound here, so whatever fills
 * those texts does so through these references.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsavio.R;

public class MyNetworkBinding extends BindingBase {
    public final LinearLayout adView;
    public final ImageView ivBack;
    public final TextView tvPlan;
    public final TextView tvLvl1;
    public final TextView tvLvl2;
    public final TextView tvLvl3;
    public final TextView tvLvl4;
    public final TextView tvLvl5;

    /**
     * Lookups happen only here, once. A missing id leaves that field null.
     */
    public MyNetworkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adView = root.findViewById(R.id.ad_view);
        ivBack = root.findViewById(R.id.iv_back);
        tvPlan = root.findViewById(R.id.tv_plan);
        tvLvl1 = root.findViewById(R.id.tv_lvl1);
        tvLvl2 = root.findViewById(R.id.tv_lvl2);
        tvLvl3 = root.findViewById(R.id.tv_lvl3);
        tvLvl4 = root.findViewById(R.id.tv_lvl4);
        tvLvl5 = root.findViewById(R.id.tv_lvl5);
    }
}
