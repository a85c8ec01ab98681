/*
 * Shows one RedeemPojo.Data in a history row. setRedeem keeps the item and calls invalidateAll;
 * executeBindings then copies its amount, number, method, status and date strings into five text
 * views.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.pojo.RedeemPojo;

public class RedeemAdapterBinding extends BindingBase {
    private final TextView tvAmount;
    private final TextView tvNumber;
    private final TextView tvMethod;
    private final TextView tvStatus;
    private final TextView tvDate;
    private RedeemPojo.Data mRedeem;

    public RedeemAdapterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvNumber = root.findViewById(R.id.tv_number);
        tvMethod = root.findViewById(R.id.tv_method);
        tvStatus = root.findViewById(R.id.tv_status);
        tvDate = root.findViewById(R.id.tv_date);
    }

    public void setRedeem(RedeemPojo.Data redeem) {
        mRedeem = redeem;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The method text arrives already turned into a label by WalletFragment, so it is shown as
        // given. With a null item nothing is written, and the row keeps its old text.
        if (mRedeem != null) {
            tvAmount.setText(mRedeem.amount);
            tvNumber.setText(mRedeem.number);
            tvMethod.setText(mRedeem.method);
            tvStatus.setText(mRedeem.status);
            tvDate.setText(mRedeem.date);
        }
    }
}
