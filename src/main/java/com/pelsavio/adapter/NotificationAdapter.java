/*
 * Binds each NotificationPojo in the given list to an adapter_notfication row through data
 * binding. Each holder creates its binding once when the row is inflated, and onBindViewHolder
 * sets the item for the current position on it.
 */
package com.pelsavio.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsavio.R;
import com.pelsavio.databinding.AdapterNotficationBinding;
import com.pelsavio.pojo.NotificationPojo;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    FragmentActivity notificationActivity;
    ArrayList<NotificationPojo> notificationArrylist;

    public NotificationAdapter(FragmentActivity notificationActivity, ArrayList<NotificationPojo> notificationArrylist) {
        this.notificationActivity = notificationActivity;
        this.notificationArrylist = notificationArrylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notfication, parent, false);
        return new NotificationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder returns a NotificationHolder for every
        // viewType.
        NotificationHolder nh = (NotificationHolder) holder;
        nh.getBinding().setItem(notificationArrylist.get(position));

    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor on each call, so changes to that
        // list show up once the adapter is notified of them.
        return this.notificationArrylist.size();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        AdapterNotficationBinding adapterNotficationBinding;

        public NotificationHolder(View itemView) {
            super(itemView);

            // The binding is created once per inflated row here; later binds reuse it through
            // getBinding.
            adapterNotficationBinding = DataBindingUtil.bind(itemView);
        }

        public AdapterNotficationBinding getBinding(){
            return adapterNotficationBinding;
        }
    }
}
