/*
 * Lists notifications fetched with AddShow request 10010 in a RecyclerView, above a banner ad that
 * uses the ID MainActivity's callAdsAPI stored. initView creates storage and the loader before
 * starting the request, because the callbacks dismiss that loader. On success each data item is
 * parsed into a NotificationPojo and the list goes to NotificationAdapter.
 */
package com.pelsavio.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.pelsavio.R;
import com.pelsavio.adapter.NotificationAdapter;
import com.pelsavio.databinding.ActivityNotificationBinding;
import com.pelsavio.pojo.NotificationPojo;
import com.pelsavio.util.Constant;
import com.pelsavio.util.CustomLoader;
import com.pelsavio.util.StoreUserData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityNotificationBinding binding;
    /**
     * Rebuilt on each successful response and null until then.
     */
    ArrayList<NotificationPojo> notificationArrylist;
    NotificationAdapter notificationAdapter;
    StoreUserData storeUserData;
    CustomLoader customLoader;
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        initView();
    }

    private void initView() {
        storeUserData = new StoreUserData(this);
        customLoader = new CustomLoader(this, false);
        binding.imgBackNotification.setOnClickListener(this);
        // The layout manager is set now, but an adapter is only attached once a non-empty list
        // arrives.
        binding.recNotification.setLayoutManager(new LinearLayoutManager(this));
        callNotificationApi();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(storeUserData.getString(Constant.BANNER_AD_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        binding.adView1.addView(adView);
    }

    private void callNotificationApi() {
        customLoader.showLoader();
        new AddShow().handleCall(this, 10010, map, new ErrorListner() {
            @Override
            public void onLoaded(String jsonData) {
                Log.e("NotificationApi", jsonData);
                customLoader.dismissLoader();
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // optString returns an empty string when status is missing, so a missing
                    // status counts as any non-"1" value without throwing.
                    if (jsonObject.optString("status").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        notificationArrylist = new ArrayList<>();
                        // A missing text or created_date becomes an empty string. An element that
                        // is not an object throws and stops the loop, so no adapter is attached.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            NotificationPojo pojo = new NotificationPojo();
                            pojo.name = itemObject.optString("text");
                            pojo.date = itemObject.optString("created_date");
                            notificationArrylist.add(pojo);
                        }
                        // An empty data array leaves the RecyclerView without an adapter, so
                        // nothing is listed.
                        if (notificationArrylist.size() != 0) {
                            notificationAdapter = new NotificationAdapter(NotificationActivity.this, notificationArrylist);
                            binding.recNotification.setAdapter(notificationAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    customLoader.dismissLoader();
                }
            }

            @Override
            public void onFailed(String message) {
                customLoader.dismissLoader();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.img_backNotification:
                onBackPressed();
                break;
        }
    }
}
