package com.pelsavio.adapter;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelsavio.R;
import com.pelsavio.activity.ImpressionActivity;
import com.pelsavio.databinding.AdapterPersonBinding;
import com.pelsavio.pojo.Person;
import com.pelsavio.util.Constant;
import com.pelsavio.util.StoreUserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity context;
    ArrayList<Person> arrayList;
    private InterstitialAd interstitialAd;
    StoreUserData storeUserData;
    ProgressDialog progressDialog;
    boolean add_bool,show_bool;
    HashMap<String, String> map = new HashMap<>();
    private String ImpressionKey = "Impression";
    private String ClickKey = "Click";
    private Handler AdLeftHandler;
    private Runnable LeftRunnable;
    private int appCount;

    public PlayerAdapter(Activity context, ArrayList<Person> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        storeUserData = new StoreUserData(context);

        LeftRunnable = new Runnable() {
            @Override
            public void run() {
                storeUserData.setInt(ImpressionKey,0);
                UpdateClickCounter();
                callAdCoinApi("Click Bonus");
            }
        };
    }

    public static int getInstalledAppCount(Context context) {
        int numberOfNonSystemApps = 0;

        List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo info : appList) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                numberOfNonSystemApps++;
            }
        }
        return numberOfNonSystemApps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_person, parent, false);
        return new itemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recycleHolder, int position) {

        if (recycleHolder instanceof itemViewHolder) {
            itemViewHolder holder = (itemViewHolder) recycleHolder;
            holder.adapterPersonBinding.setPlayer(arrayList.get(position));
            Blurry.with(context)
                    .from(BitmapFactory.decodeResource(context.getResources(), arrayList.get(position).getImage()))
                    .into(holder.adapterPersonBinding.backBlurr);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class itemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterPersonBinding adapterPersonBinding;

        public itemViewHolder(View itemView) {
            super(itemView);
            adapterPersonBinding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            showFullScreenAd(getAdapterPosition());
        }
    }

    public void showFullScreenAd(final int adapterPosition) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(storeUserData.getString(Constant.FULL_SCREEN_AD));
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                progressDialog.dismiss();
                Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, ImpressionActivity.class)
                        .putExtra("image", arrayList.get(adapterPosition).getImage())
                        .putExtra("player_name", arrayList.get(adapterPosition).getName()));
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                if ((storeUserData.getInt(ImpressionKey) + 1) % 25 == 0) {
                    try {
                        if (!(storeUserData.getInt(ClickKey) < 2)) {
                            appCount = getInstalledAppCount(context);
                        } else {
                            AdLeftHandler = new Handler();
                            AdLeftHandler.postDelayed(LeftRunnable, 30000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                progressDialog.dismiss();

                ShowAd();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                context.startActivity(new Intent(context, ImpressionActivity.class)
                        .putExtra("image", arrayList.get(adapterPosition).getImage())
                        .putExtra("player_name", arrayList.get(adapterPosition).getName()));
            }
        });
    }

    public void UpdateImpressionCounter() {
        if (storeUserData.getInt(ImpressionKey) < 25) {
            int i = storeUserData.getInt(ImpressionKey);
            i++;
            storeUserData.setInt(ImpressionKey, i);
            Toast.makeText(context, "" + i, Toast.LENGTH_SHORT).show();
        }
    }

    public void UpdateClickCounter() {
        int i = storeUserData.getInt(ClickKey);
        i++;
        storeUserData.setInt(ClickKey, i);
    }

    private void ShowAd() {
        interstitialAd.show();
        if ((storeUserData.getInt(ImpressionKey) + 1) % 25 == 0) {
            if (storeUserData.getInt(ClickKey) < 2) {
                Toast.makeText(context, "Click Here and wait for 30 seconds", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Install App", Toast.LENGTH_SHORT).show();
            }
        } else {
            UpdateImpressionCounter();
        }
    }

    private void callAdCoinApi(String title) {
        progressDialog.show();

        map.put("title", title);
        map.put("amount", String.valueOf(60));
        new AddShow().handleCall(context, 10003, map, new ErrorListner() {
            @Override
            public void onLoaded(String s) {

                add_bool = true;
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("status").equals("0")) {
                    }
                    if (show_bool) {
                        context.onBackPressed();
                    }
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

    public void onResume() {
        if (AdLeftHandler != null) {
            AdLeftHandler.removeCallbacks(LeftRunnable);
        }

        if (storeUserData.getInt(ClickKey) >= 2) {
            if (appCount + 1 == getInstalledAppCount(context)) {
                storeUserData.setInt(ImpressionKey, 0);
                UpdateClickCounter();
                callAdCoinApi("Install Bonus");
                appCount = getInstalledAppCount(context);
            }
        }
    }
}
