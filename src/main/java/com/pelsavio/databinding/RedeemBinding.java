/*
 * Exposes the views of the redeem form: two radio buttons, the detail and amount inputs, the
 * redeem button, an image container holding an image view, the ad container and the back arrow.
 * The binding only finds them; reading the inputs and handling the button happen elsewhere.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.pelsavio.R;

public class RedeemBinding extends BindingBase {
    public final LinearLayout adView;
    public final ImageView ivBack;
    public final RadioButton paytm;
    public final RadioButton upi;
    public final EditText detail;
    public final EditText amount;
    public final Button btnRedeem;
    public final LinearLayout image;
    public final ImageView ivQecode;

    /**
     * Each lookup runs once, and a missing id yields null.
     */
    public RedeemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adView = root.findViewById(R.id.ad_view);
        ivBack = root.findViewById(R.id.iv_back);
        paytm = root.findViewById(R.id.paytm);
        upi = root.findViewById(R.id.upi);
        detail = root.findViewById(R.id.detail);
        amount = root.findViewById(R.id.amount);
        btnRedeem = root.findViewById(R.id.btn_redeem);
        image = root.findViewById(R.id.image);
        ivQecode = root.findViewById(R.id.iv_qecode);
    }
}
