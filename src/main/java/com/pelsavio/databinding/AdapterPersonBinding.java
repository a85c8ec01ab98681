/*
 * Binds one Person to a row. setPlayer stores it and requests a rebind; executeBindings then loads
 * the person's image resource through ImageBindingAdapter and sets the name text. The public
 * backBlurr view is only looked up here and is not set.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.adapter.ImageBindingAdapter;
import com.pelsavio.pojo.Person;

public class AdapterPersonBinding extends BindingBase {
    public final ImageView backBlurr;
    private final ImageView ivPlayer;
    private final TextView tvPlayer;
    private Person mPlayer;

    public AdapterPersonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backBlurr = root.findViewById(R.id.back_blurr);
        ivPlayer = root.findViewById(R.id.iv_player);
        tvPlayer = root.findViewById(R.id.tv_player);
    }

    public void setPlayer(Person player) {
        mPlayer = player;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With a null player nothing is written, so the views keep their previous content.
        if (mPlayer != null) {
            ImageBindingAdapter.loadImageInt(ivPlayer, mPlayer.getImage());
            tvPlayer.setText(mPlayer.getName());
        }
    }
}
