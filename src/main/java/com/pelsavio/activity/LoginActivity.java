/*
 * Checks a stored login flag first; when it is set, forwards to MainActivity without showing any
 * layout. Otherwise the form checks both fields locally and hands them to AddShow.handleCall. On a
 * status "1" answer it stores the user's id, name, email and phone, then opens
 * WelcomeTaskActivity. Every error, whether local or returned, ends in an error dialog.
 */
package com.pelsavio.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.pelsavio.R;
import com.pelsavio.util.CustomLoader;
import com.pelsavio.util.StoreUserData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. A stored login skips straight to MainActivity; otherwise the login form, which moves
 * on to WelcomeTaskActivity as signup does.
 */
public class LoginActivity extends AppCompatActivity {

    EditText edtEmail, edtPassword;
    CustomLoader customLoader;
    /**
     * Reused across attempts: each attempt overwrites the same two keys, so the map only ever
     * holds the latest values.
     */
    HashMap<String, String> map = new HashMap<>();
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeUserData = new StoreUserData(this);
        // This check runs before setContentView, and the return ends onCreate there. A logged-in
        // user never inflates the form, and the view fields stay null.
        if (storeUserData.getBoolean("is_loged_in")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        customLoader = new CustomLoader(this, false);
        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are trimmed first, so whitespace alone counts as empty. Email is checked
                // before password, so only one dialog shows per tap.
                if (edtEmail.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(LoginActivity.this, "Please enter your email address.");
                } else if (edtPassword.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(LoginActivity.this, "Please enter your password.");
                } else {
                    callLoginApi();
                }
            }
        });

        findViewById(R.id.tv_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this screen from the back stack, so pressing back from signup
                // does not return to this form.
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                finish();
            }
        });
    }

    private void callLoginApi() {
        map.put("email", edtEmail.getText().toString().trim());
        map.put("password", edtPassword.getText().toString().trim());
        customLoader.showLoader();
        new AddShow().handleCall(this, 10001, map, new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                // The loader is closed before parsing, so it disappears on success, on a returned
                // error and on a parse failure alike.
                customLoader.dismissLoader();
                try {
                    JSONObject json = new JSONObject(response);
                    // Any status other than "1" shows the answer's "msg" text. A missing key
                    // anywhere, including inside "data", throws JSONException, and the generic
                    // message is shown instead.
                    if (json.getString("status").equals("1")) {
                        JSONObject obj = json.getJSONObject("data");
                        storeUserData.setString("user_id", obj.getString("user_id"));
                        storeUserData.setString("name", obj.getString("name"));
                        storeUserData.setString("email", obj.getString("email"));
                        storeUserData.setString("phone", obj.getString("phone"));
                        startActivity(new Intent(LoginActivity.this, WelcomeTaskActivity.class));
                        finish();
                    } else {
                        CustomLoader.showErrorDialog(LoginActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLoader.showErrorDialog(LoginActivity.this, "Failed to retrieve data.");
                }
            }

            @Override
            public void onFailed(String error) {
                customLoader.dismissLoader();
                CustomLoader.showErrorDialog(LoginActivity.this, error);
            }
        });
    }
}
