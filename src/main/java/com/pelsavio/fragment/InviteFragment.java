/*
 * Reads the stored user_id once each time the view is created and shows it. The invite button
 * sends a plain-text message containing that value through the system share chooser.
 */
package com.pelsavio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.util.StoreUserData;

/**
 * The referral code to share: the stored user_id.
 */
public class InviteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        // Declared final so the click listener can capture the value read here. A later change to
        // the stored id is not seen until the view is created again.
        final String code = new StoreUserData(getActivity()).getString("user_id");
        ((TextView) view.findViewById(R.id.tv_code)).setText(code);
        view.findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Watch programmes and earn coins with "
                        + getString(R.string.app_name) + ". Sign up with my referral code: " + code);
                // createChooser makes the user pick an app every time, even if a default app is
                // set for ACTION_SEND.
                startActivity(Intent.createChooser(intent, "Invite friends"));
            }
        });
        return view;
    }
}
