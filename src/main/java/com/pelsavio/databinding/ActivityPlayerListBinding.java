/*
 * Finds the title, list, back arrow and ad container of activity_player_list once, so the owning
 * screen reaches them through fields instead of repeated searches. Nothing here writes to them.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsavio.R;

public class ActivityPlayerListBinding extends BindingBase {
    public final TextView tvTitle;
    public final RecyclerView playerList;
    public final ImageView ivBack;
    public final LinearLayout adviewContain;

    /**
     * Each field is null if its id is absent from the root's view tree.
     */
    public ActivityPlayerListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tv_title);
        playerList = root.findViewById(R.id.player_list);
        ivBack = root.findViewById(R.id.iv_back);
        adviewContain = root.findViewById(R.id.adview_contain);
    }
}
