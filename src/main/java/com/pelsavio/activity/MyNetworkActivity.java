/*
 * Shows the user's counts for five network levels, fetched with AddShow request 10009, above a
 * banner ad. The ad's unit ID is the value MainActivity's callAdsAPI stored under
 * Constant.BANNER_AD_ID. onCreate builds the ad and the click listeners, then starts the request.
 * The loader shown before the call is dismissed on both success and failure.
 */
package com.pelsavio.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelsavio.R;
import com.pelsavio.databinding.MyNetworkBinding;
import com.pelsavio.util.Constant;
import com.pelsavio.util.CustomLoader;
import com.pelsavio.util.StoreUserData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNetworkActivity extends AppCompatActivity {
    MyNetworkBinding myNetworkBinding;
    StoreUserData storeUserData;
    CustomLoader customLoader;
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myNetworkBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_network);
        storeUserData = new StoreUserData(this);
        customLoader = new CustomLoader(this, false);
        // The ad unit ID is set before loadAd, as AdView requires. The view is built in code and
        // placed into the layout's adView container.
        AdView adView=new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(storeUserData.getString(Constant.BANNER_AD_ID));
        AdRequest adRequest= new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        myNetworkBinding.adView.addView(adView);
        myNetworkBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        myNetworkBinding.tvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyNetworkActivity.this, PlanActivity.class));
            }
        });
        callNetworkApi();
    }
    /**
     * map is never filled, so the request carries no parameters.
     */
    private void callNetworkApi() {
        customLoader.showLoader();
        new AddShow().handleCall(this, 10009, map, new ErrorListner() {
            @Override
            public void onLoaded(String jsonData) {
                customLoader.dismissLoader();
                try {
                    JSONObject responseObj = new JSONObject(jsonData);
                    // getString throws if status is missing, and the catch below handles it. Any
                    // status other than "1" leaves the level views unchanged.
                    if (responseObj.getString("status").equals("1")) {
                        JSONArray dataArray = responseObj.getJSONArray("data");
                        // The data array needs at least five entries. With three, levels 1 to 3
                        // are filled, getString(3) throws, and level 5 is never reached.
                        myNetworkBinding.tvLvl1.setText(dataArray.getString(0));
                        myNetworkBinding.tvLvl2.setText(dataArray.getString(1));
                        myNetworkBinding.tvLvl3.setText(dataArray.getString(2));
                        myNetworkBinding.tvLvl4.setText(dataArray.getString(3));
                        myNetworkBinding.tvLvl5.setText(dataArray.getString(4));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                customLoader.dismissLoader();
            }
        });
    }

}
