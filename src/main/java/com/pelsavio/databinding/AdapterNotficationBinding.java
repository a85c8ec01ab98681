/*
 * Puts one NotificationPojo on a row. setItem stores it and marks the binding dirty;
 * executeBindings later copies its name and date into the two text views.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.pojo.NotificationPojo;

public class AdapterNotficationBinding extends BindingBase {
    private final TextView tvText;
    private final TextView tvDate;
    private NotificationPojo mItem;

    public AdapterNotficationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvText = root.findViewById(R.id.tv_text);
        tvDate = root.findViewById(R.id.tv_date);
    }

    public void setItem(NotificationPojo item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With a null item, both views keep whatever text they had before.
        if (mItem != null) {
            tvText.setText(mItem.name);
            tvDate.setText(mItem.date);
        }
    }
}
