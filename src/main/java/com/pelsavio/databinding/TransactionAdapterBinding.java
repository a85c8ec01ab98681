/*
 * Puts one TransactionPojo.Data on a wallet row. setTransaction stores it and calls invalidateAll;
 * the rebind then copies its title, amount and date strings unchanged into three text views.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.pojo.TransactionPojo;

public class TransactionAdapterBinding extends BindingBase {
    private final TextView tvTitle;
    private final TextView tvAmount;
    private final TextView tvDate;
    private TransactionPojo.Data mTransaction;

    public TransactionAdapterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvDate = root.findViewById(R.id.tv_date);
    }

    public void setTransaction(TransactionPojo.Data transaction) {
        mTransaction = transaction;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The strings are shown exactly as WalletFragment read them from the answer. With a null
        // item nothing is written.
        if (mTransaction != null) {
            tvTitle.setText(mTransaction.title);
            tvAmount.setText(mTransaction.amount);
            tvDate.setText(mTransaction.date);
        }
    }
}
