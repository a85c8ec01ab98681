/*
 * Registers a new account. The signup button checks the form fields in order; once they pass,
 * callSignupApi sends them through AddShow.handleCall with request code 10002. A parsed response
 * has its "data" user_id, name, email and phone stored in StoreUserData, then the app moves to
 * WelcomeTaskActivity and this screen finishes. A runtime permission request starts at creation,
 * separate from the form; its callbacks only log. The back arrow opens LoginActivity and finishes
 * this screen instead of popping the stack.
 */
package com.pelsavio.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.pelsavio.R;
import com.pelsavio.databinding.SignupBinding;
import com.pelsavio.util.CustomLoader;
import com.pelsavio.util.StoreUserData;

import java.util.HashMap;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity {

    SignupBinding signupBinding;
    CustomLoader customLoader;
    /**
     * Reused across attempts; callSignupApi overwrites all five keys each time.
     */
    HashMap<String, String> map = new HashMap<>();
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signupBinding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        customLoader = new CustomLoader(this, false);
        storeUserData = new StoreUserData(this);

        signupBinding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and only the first failing field's message is shown;
                // the API is called only when every check passes.
                if (signupBinding.edtFirstName.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(SignupActivity.this, "Please enter your first name.");
                } else if (signupBinding.edtLastName.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(SignupActivity.this, "Please enter your last name.");
                } else if (signupBinding.edtEmail.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(SignupActivity.this, "Please enter your email address.");
                } else if (signupBinding.edtPhone.getText().toString().trim().length() < 10 || signupBinding.edtPhone.getText().toString().trim().length() > 13) {
                    CustomLoader.showErrorDialog(SignupActivity.this, "Please enter valid phone number.");
                } else if (signupBinding.edtPassword.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(SignupActivity.this, "Please enter your password.");
                } else {
                    callSignupApi();
                }
            }
        });

        // Requested on every onCreate. Granting or denying does not affect whether signup can
        // proceed.
        new PermissionWrapper.Builder(this)
                .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS})
                .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {

                    @Override
                    public void onGrant() {
                        // The log tag uses LoginActivity's simple name, so these lines appear
                        // under that tag.
                        Log.i(LoginActivity.class.getSimpleName(), "Permission was granted.");
                    }

                    @Override
                    public void onDenied(String permission) {
                        Log.i(LoginActivity.class.getSimpleName(), "Permission was not granted.");
                    }
                })
                .build().request();

        signupBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting LoginActivity keeps the back key from returning to this
                // form.
                startActivity(new Intent(SignupActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    private void callSignupApi() {
        // First and last name are trimmed separately and joined with one space, so "Ann " and "
        // Lee" become "Ann Lee".
        map.put("name", signupBinding.edtFirstName.getText().toString().trim() + " " + signupBinding.edtLastName.getText().toString().trim());
        map.put("email", signupBinding.edtEmail.getText().toString().trim());
        map.put("phone", signupBinding.edtPhone.getText().toString().trim());
        map.put("password", signupBinding.edtPassword.getText().toString().trim());
        // The referral code is optional; an empty field is sent as an empty string.
        map.put("code", signupBinding.edtReferral.getText().toString().trim());
        // The loader is shown only after the map is filled; both callbacks dismiss it before doing
        // anything else.
        customLoader.showLoader();
        new AddShow().handleCall(this, 10002, map, new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                customLoader.dismissLoader();
                try {
                    // Success depends only on these keys being present: no status field is read. A
                    // response without "data" or one of the four fields throws and shows the
                    // generic error.
                    JSONObject obj = new JSONObject(response).getJSONObject("data");
                    storeUserData.setString("user_id", obj.getString("user_id"));
                    storeUserData.setString("name", obj.getString("name"));
                    storeUserData.setString("email", obj.getString("email"));
                    storeUserData.setString("phone", obj.getString("phone"));
                    // Finishing here removes the signup form from the back stack once the user
                    // data is stored.
                    startActivity(new Intent(SignupActivity.this, WelcomeTaskActivity.class));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLoader.showErrorDialog(SignupActivity.this, "Failed to retrieve data.");
                }
            }

            @Override
            public void onFailed(String error) {
                customLoader.dismissLoader();
                // The error text from the module callback is shown unchanged, and the form stays
                // filled for another try.
                CustomLoader.showErrorDialog(SignupActivity.this, error);
            }
        });
    }
}
