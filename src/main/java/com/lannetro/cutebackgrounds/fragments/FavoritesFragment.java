/*
 * Builds the favourites grid on MainActivity.favoriteData itself and gives the adapter a share
 * helper over that same list plus the empty label. The adapter and label are stored in static
 * fields, so the static refreshFavouriteList can update the most recently built view from outside
 * the fragment. That method relies on onCreateView having run at least once.
 */
package com.lannetro.cutebackgrounds.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.activities.CategoryActivity;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.adapter.FavoritesAdapter;

/**
 * Lists MainActivity.favoriteData in a two-column grid, with a label when there are none.
 */
public class FavoritesFragment extends Fragment {
    /**
     * Static, so the adapters can refresh the most recently created list.
     */
    static FavoritesAdapter adapter;
    /**
     * Overwritten by each onCreateView, like adapter.
     */
    static TextView textViewFavourite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        textViewFavourite = view.findViewById(R.id.textView_favourite);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new FavoritesAdapter(getActivity(), MainActivity.favoriteData,
                new CategoryActivity.ShareSteps(getActivity(), MainActivity.favoriteData), textViewFavourite);
        recyclerView.setAdapter(adapter);
        // Called once here so the empty label matches the list from the first frame.
        refreshFavouriteList();
        return view;
    }

    /**
     * Before any onCreateView both static fields are null. With favoriteData empty the label
     * becomes VISIBLE; with two entries it becomes GONE.
     */
    public static void refreshFavouriteList() {
        adapter.notifyDataSetChanged();
        textViewFavourite.setVisibility(MainActivity.favoriteData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
