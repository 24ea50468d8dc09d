/*
 * Hosts the list screen. It takes the item list from its MainActivity once, then on each view
 * creation builds a vertical RecyclerView backed by a new RecyclerViewAdapter.
 */
package com.selriza.flysoundprank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * This class handles the data and logic of the RecyclerView
 */
public class RecyclerViewFragment extends Fragment {

    private List<Object> mRecyclerViewItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, so onCreate and the list lookup
        // run once, while onCreateView runs again for each new view.
        setRetainInstance(true);
        // The host must be MainActivity, or this cast throws ClassCastException.
        mRecyclerViewItems = ((MainActivity)getActivity()).getRecyclerViewItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
       View v= inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        // Tells RecyclerView that adapter changes do not alter its own size, so it need not
        // re-measure itself for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each new view gets a new adapter, and its constructor replaces the static player shared
        // with earlier adapters.
        recyclerView.setAdapter(new RecyclerViewAdapter(getActivity(), mRecyclerViewItems));

        return v;
    }
}
