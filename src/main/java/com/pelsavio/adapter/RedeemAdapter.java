package com.pelsavio.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.pelsavio.R;
import com.pelsavio.databinding.RedeemAdapterBinding;
import com.pelsavio.pojo.RedeemPojo;
import com.pelsavio.util.OnLoadMoreListener;

import java.util.ArrayList;

public class RedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 1;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    Context context;
    ArrayList<RedeemPojo.Data> arrayList;
    RecyclerView recyclerView;

    public RedeemAdapter(Context context, ArrayList<RedeemPojo.Data> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                        /*
                1)It is checking now load more process running or not
                2)It is checking Item count,
                    If the list holds fewer than 30 items it will not call onLoad method
                */
                if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        if (arrayList.size() >= 30) {
                            // calling method to load more item
                            onLoadMoreListener.onLoad();
                        }
                    }
                    isLoading = true;
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_redeem, parent, false);
            return new itemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, parent, false);
            return new ProgressBarViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recycleHolder, int position) {

        if (recycleHolder instanceof itemViewHolder) {
            itemViewHolder holder = (itemViewHolder) recycleHolder;
            holder.redeemAdapterBinding.setRedeem(arrayList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public class itemViewHolder extends RecyclerView.ViewHolder {
        RedeemAdapterBinding redeemAdapterBinding;

        public itemViewHolder(View itemView) {
            super(itemView);
            redeemAdapterBinding = DataBindingUtil.bind(itemView);
        }
    }

    private class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressBarViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressbar_load_more);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }
}
