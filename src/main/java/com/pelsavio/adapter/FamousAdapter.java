/*
 * Shows FamousContainer items through data binding and, on a row tap, loads an interstitial using
 * the full-screen ad id from StoreUserData. It then opens PlayerListActivity with the tapped
 * position and the item's short name. Each tap builds a new progress dialog, StoreUserData and
 * InterstitialAd into the shared fields, so only the latest tap's objects stay referenced.
 * Navigation happens when the ad is closed or when it fails to load.
 */
package com.pelsavio.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsavio.R;
import com.pelsavio.activity.PlayerListActivity;
import com.pelsavio.databinding.FamousAdapterBinding;
import com.pelsavio.pojo.FamousContainer;
import com.pelsavio.util.Constant;
import com.pelsavio.util.StoreUserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FamousAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    InterstitialAd interstitialAd;
    ArrayList<FamousContainer> arrayList;
    ProgressDialog progressDialog;
    StoreUserData storeUserData;

    /**
     * Keeps a reference to the caller's list rather than a copy, so getItemCount and the ad
     * callbacks see the list as it is when they run.
     */
    public FamousAdapter(Context context, ArrayList<FamousContainer> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_famous, parent, false);
        return new itemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recycleHolder, int position) {

        // onCreateViewHolder only ever returns itemViewHolder, so this check passes for every
        // holder this adapter creates.
        if (recycleHolder instanceof itemViewHolder){
            itemViewHolder holder = (itemViewHolder) recycleHolder;
            holder.famousAdapterBinding.setFamous(arrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class itemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        FamousAdapterBinding famousAdapterBinding;

        public itemViewHolder(View itemView) {
            super(itemView);

            famousAdapterBinding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is captured at tap time but used only when the ad finishes, to index
            // arrayList as it is at that later moment.
            showFullScreenAd(getAdapterPosition());
        }
    }

    /**
     * The dialog stays up until the ad loads or fails; on success it is dismissed right before the
     * ad shows, and navigation then waits for onAdClosed.
     */
    private void showFullScreenAd(final int adapterPosition) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        storeUserData = new StoreUserData(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(storeUserData.getString(Constant.FULL_SCREEN_AD));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reached after the user closes the ad; the progress dialog was already dismissed
                // in onAdLoaded.
                context.startActivity(new Intent(context, PlayerListActivity.class).putExtra("position",
                        adapterPosition).putExtra("name", arrayList.get(adapterPosition).getShortName()));
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load still opens the player list, so the tap reaches PlayerListActivity
                // whether or not an ad is shown.
                progressDialog.dismiss();
                context.startActivity(new Intent(context, PlayerListActivity.class).putExtra("position",
                        adapterPosition).putExtra("name", arrayList.get(adapterPosition).getShortName()));
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                progressDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }
}
