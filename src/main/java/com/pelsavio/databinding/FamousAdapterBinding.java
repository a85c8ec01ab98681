/*
 * Binds one FamousContainer into a grid cell. setFamous stores it and calls invalidateAll; the
 * later executeBindings loads its image resource and shows its short name.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.adapter.ImageBindingAdapter;
import com.pelsavio.pojo.FamousContainer;

public class FamousAdapterBinding extends BindingBase {
    private final ImageView ivFamous;
    private final TextView tvFamous;
    private FamousContainer mFamous;

    public FamousAdapterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivFamous = root.findViewById(R.id.iv_famous);
        tvFamous = root.findViewById(R.id.tv_famous);
    }

    /**
     * Each call replaces the held item. The views read it only when the rebind runs, so several
     * calls before that show just the last item.
     */
    public void setFamous(FamousContainer famous) {
        mFamous = famous;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (mFamous != null) {
            ImageBindingAdapter.loadImageInt(ivFamous, mFamous.getImage());
            tvFamous.setText(mFamous.getShortName());
        }
    }
}
