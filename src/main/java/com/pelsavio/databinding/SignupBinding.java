/*
 * Collects references to the signup form: six text inputs (first name, last name, email, phone,
 * password, referral), the signup button and the back arrow. It reads no input and binds nothing,
 * so checking and sending the form use these fields from outside.
 */
package com.pelsavio.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelsavio.R;

public class SignupBinding extends BindingBase {
    public final EditText edtFirstName;
    public final EditText edtLastName;
    public final EditText edtEmail;
    public final EditText edtPhone;
    public final EditText edtPassword;
    public final EditText edtReferral;
    public final Button btnSignup;
    public final ImageView ivBack;

    /**
     * Looked up once per binding. An id absent from the layout leaves that field null.
     */
    public SignupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        edtFirstName = root.findViewById(R.id.edt_first_name);
        edtLastName = root.findViewById(R.id.edt_last_name);
        edtEmail = root.findViewById(R.id.edt_email);
        edtPhone = root.findViewById(R.id.edt_phone);
        edtPassword = root.findViewById(R.id.edt_password);
        edtReferral = root.findViewById(R.id.edt_referral);
        btnSignup = root.findViewById(R.id.btn_signup);
        ivBack = root.findViewById(R.id.iv_back);
    }
}
