/*
 * Builds a fixed list of six channel entries, each a name and a drawable, and shows them two per
 * row through FamousAdapter. No wrapper layout is added: the RecyclerView is the fragment's whole
 * view.
 */
package com.pelsavio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsavio.R;
import com.pelsavio.adapter.FamousAdapter;
import com.pelsavio.pojo.FamousContainer;

import java.util.ArrayList;

/**
 * The channels grid. The order is the channel index of PlayerListActivity.getTeam.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires fragment_home's root to be a RecyclerView. Any other root type throws
        // ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
        // The list is rebuilt on every onCreateView, so returning to the fragment creates fresh
        // entries in the same order.
        ArrayList<FamousContainer> channels = new ArrayList<>();
        channels.add(new FamousContainer("Star Bharat", R.drawable.bharat_chahal));
        channels.add(new FamousContainer("Colors", R.drawable.colors_bigg_boss));
        channels.add(new FamousContainer("Sony SAB", R.drawable.sony_tarak));
        channels.add(new FamousContainer("Sony TV", R.drawable.s_extra));
        channels.add(new FamousContainer("Star Plus", R.drawable.plus_chandra_nandini));
        channels.add(new FamousContainer("Zee TV", R.drawable.zee_bandhan));
        // Span count 2, so the six entries fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new FamousAdapter(getActivity(), channels));
        return recyclerView;
    }
}
