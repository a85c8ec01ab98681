/*
 * Gates entry to MainActivity behind three tasks whose completion flags persist in StoreUserData:
 * opening a channel page in a viewer, and watching two rewarded videos. onCreate first requests ad
 * unit ids through callAdsAPI, which saves the rewarded-video id that the video click handlers
 * later read back. It then colours each task label grey when its flag is set and the primary
 * colour otherwise. Every completion path sets the flag and greys the label, and the activate
 * button moves on only when all three flags are true. The single ProgressDialog is shared by the
 * ad-id call and by video loading.
 */
package com.pelsavio.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsavio.R;
import com.pelsavio.util.Constant;
import com.pelsavio.util.StoreUserData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeTaskActivity extends AppCompatActivity {

    /**
     * Request parameters for the ad-id call; callAdsAPI clears it first and puts nothing in, so
     * the call is always sent with an empty map.
     */
    HashMap<String, String> map = new HashMap<>();
    ProgressDialog progressDialog;
    LinearLayout subscribe,video_01,video_02;
    Button active_btn ;
    Runnable runnable;
    ImageView sub_ic,video_01_ic,video_02_ic;
    TextView sub_txt,video_01_txt,video_02_txt;
    RewardedVideoAd videoAd;
    Handler handler;
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_task);

        storeUserData = new StoreUserData(this);

        active_btn = findViewById(R.id.active_btn);

        subscribe = findViewById(R.id.subscribe);
        video_01 = findViewById(R.id.video_01);
        video_02 = findViewById(R.id.video_02);

        sub_ic = findViewById(R.id.subscribe_ic);
        sub_txt = findViewById(R.id.subscribe_txt);
        video_01_ic = findViewById(R.id.video_01_ic);
        video_01_txt = findViewById(R.id.video_01_txt);
        video_02_ic = findViewById(R.id.video_02_ic);
        video_02_txt = findViewById(R.id.video_02_txt);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // One rewarded-video instance serves both video tasks; showVideoAd installs a new listener
        // on it for each click, and onDestroy releases it.
        videoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The response arrives asynchronously, so a video tap made before it lands reads the
        // REWARD_VIDEO_AD_ID value StoreUserData held before this call.
        callAdsAPI();

        // Colours come from the persisted flags, so reopening the screen shows tasks finished in
        // earlier sessions as grey.
        if (storeUserData.getBoolean(Constant.SUBSCRIBE_TASK)){
            sub_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }else {
            sub_txt.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if (storeUserData.getBoolean(Constant.VIDEO_01)){
            video_01_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }else {
            video_01_txt.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if (storeUserData.getBoolean(Constant.VIDEO_02)){
            video_02_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }else {
            video_02_txt.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (storeUserData.getBoolean(Constant.SUBSCRIBE_TASK)){
                    Toast.makeText(WelcomeTaskActivity.this, "Subscribe Task Already Complete", Toast.LENGTH_SHORT).show();
                }else {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                    startActivity(i);

                    // Mark the task complete after a delay
                    handler = new Handler();
                    // runnable is assigned further down in onCreate, but this line only runs on a
                    // click after onCreate has returned, so the field is set by then. The flag is
                    // set purely on the 30000 ms (30 s) timer; nothing checks what happened on the
                    // opened page.
                    handler.postDelayed(runnable, 30000);
                }
            }
        });

        // Posted through a Handler created on the main thread, so it runs there and may touch
        // sub_txt directly.
        runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WelcomeTaskActivity.this, "Subscribe Task Complete", Toast.LENGTH_SHORT).show();
                storeUserData.setBoolean(Constant.SUBSCRIBE_TASK, true);
                sub_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        };

        video_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (storeUserData.getBoolean(Constant.VIDEO_01)){
                    Toast.makeText(WelcomeTaskActivity.this, "Video 01 Task Already Complete", Toast.LENGTH_SHORT).show();
                }else {
                    // Passing the tapped view lets the shared listener in showVideoAd decide which
                    // task to credit.
                    showVideoAd(storeUserData.getString(Constant.REWARD_VIDEO_AD_ID), video_01);
                }
            }
        });

        video_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (storeUserData.getBoolean(Constant.VIDEO_02)){
                    Toast.makeText(WelcomeTaskActivity.this, "Video 02 Task Already Complete", Toast.LENGTH_SHORT).show();
                }else {
                    showVideoAd(storeUserData.getString(Constant.REWARD_VIDEO_AD_ID), video_02);
                }
            }
        });

        active_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three flags must be true; if any one is false the dialog below is shown and
                // the user stays on this screen.
                if (storeUserData.getBoolean(Constant.SUBSCRIBE_TASK) && storeUserData.getBoolean(Constant.VIDEO_01)
                        && storeUserData.getBoolean(Constant.VIDEO_02)){
                    startActivity(new Intent(WelcomeTaskActivity.this, MainActivity.class));
                    // finish removes this screen from the back stack, so pressing Back in
                    // MainActivity does not return to the tasks.
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeTaskActivity.this);
                    builder.setTitle("Incomplete");
                    builder.setMessage("Complete All Task For Active Your Account");
                    builder.setPositiveButton("Okay", null);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, starts loading the ad for adsId, and installs a
     * listener that plays the video as soon as it loads. The view argument picks the task: the
     * video_01 instance credits VIDEO_01, and any other view credits VIDEO_02.
     */
    public void showVideoAd(String adsId, final View view){
        progressDialog.show();
        progressDialog.setCancelable(false);

        videoAd.loadAd(adsId, new AdRequest.Builder().build());

        videoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                progressDialog.dismiss();
                // The dialog is dismissed first so it does not stay on screen over the video.
                videoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Compared by reference against the field, so only the video_01 layout itself
                // takes this branch; every other view falls to VIDEO_02.
                if (view == video_01){
                    Toast.makeText(WelcomeTaskActivity.this, "Video 01 Task Complete", Toast.LENGTH_SHORT).show();
                    storeUserData.setBoolean(Constant.VIDEO_01, true);
                    video_01_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
                }else {
                    Toast.makeText(WelcomeTaskActivity.this, "Video 02 Task Complete", Toast.LENGTH_SHORT).show();
                    storeUserData.setBoolean(Constant.VIDEO_02, true);
                    video_02_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Because the dialog was made non-cancelable, this dismissal is what frees the
                // screen when no ad arrives.
                progressDialog.dismiss();

                // A load failure credits the task the same way onRewarded does, only without the
                // toast.
                if (view == video_01){
                    storeUserData.setBoolean(Constant.VIDEO_01, true);
                    video_01_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
                }else {
                    storeUserData.setBoolean(Constant.VIDEO_02, true);
                    video_02_txt.setTextColor(getResources().getColor(android.R.color.darker_gray));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a dialog still showing for a pending load is not left attached to a
        // destroyed window.
        progressDialog.dismiss();
        videoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Fetches the ad unit ids and stores them.
     */
    public void callAdsAPI(){
        map.clear();
        progressDialog.show();
        // The error listener dismisses the dialog in both outcomes, so the screen is not left
        // blocked; onDestroy dismisses it when no answer came first.
        new AddShow().handleCall(this, 10011, map, new ErrorListner() {
            @Override
            public void onLoaded(String s) {
                progressDialog.dismiss();

                try {
                    // Expects an object with a "data" object holding "banner", "fullscreen" and
                    // "video". A missing key or bad JSON throws JSONException, which is only
                    // printed, and ids stored before the failing key stay saved; for example, a
                    // missing "fullscreen" keeps the new banner id but not the video id.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject obj = jsonObject.getJSONObject("data");

                    storeUserData.setString(Constant.BANNER_AD_ID, obj.getString("banner"));
                    storeUserData.setString(Constant.FULL_SCREEN_AD, obj.getString("fullscreen"));
                    // REWARD_VIDEO_AD_ID is read by the video tap handlers, and FULL_SCREEN_AD is
                    // read by FamousAdapter for its interstitials.
                    storeUserData.setString(Constant.REWARD_VIDEO_AD_ID, obj.getString("video"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String s) {
                progressDialog.dismiss();
            }
        });
    }
}
