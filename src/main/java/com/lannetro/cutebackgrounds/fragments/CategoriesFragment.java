/*
 * Shows the categories as a vertical list whose background follows the saved theme. onCreate takes
 * the list from Constants.wallpaperModel, and onCreateView inflates the layout and finds the
 * RecyclerView. onActivityCreated runs after both and attaches the adapter.
 */
package com.lannetro.cutebackgrounds.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.adapter.CategoriesAdapter;
import com.lannetro.cutebackgrounds.globals.Constants;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Category;

import java.io.Serializable;
import java.util.List;

public class CategoriesFragment extends Fragment {
    List<Category> listCategories;
    /**
     * This instance's list; it is set in onCreateView.
     */
    public RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;


    /**
     * The List passed in must be a Serializable implementation, or the cast throws
     * ClassCastException.
     */
    public static CategoriesFragment newInstance(List<Category> listCategories) {

        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putSerializable("listCategories", (Serializable) listCategories);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The adapter built in onActivityCreated gets this same list.
        listCategories=Constants.wallpaperModel.getCategories();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        checkTheme(view);
        recyclerView = view.findViewById(R.id.recycleView);

        return view;
    }

    /**
     * Theme codes "w" and "p" set back_white, and "b" sets back. Any other code leaves the
     * layout's own background.
     */
    private void checkTheme(View view) {

        FrameLayout back = view.findViewById(R.id.back);
        String theme = new Constants(getContext()).getTheme();
        Log.i("mytem", theme);
        if (theme.equals("w")) {

            back.setBackgroundColor(getResources().getColor(R.color.back_white));


        } else if (theme.equals("b")) {

            back.setBackgroundColor(getResources().getColor(R.color.back));
        } else if (theme.equals("p")) {
            back.setBackgroundColor(getResources().getColor(R.color.back_white));
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // recyclerView is non-null here because onCreateView has already run. setHasFixedSize
        // tells the list that adapter changes do not alter its size.
        recyclerView.setHasFixedSize(true);
        mLayoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        CategoriesAdapter adapter=new CategoriesAdapter(getActivity(),listCategories);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
