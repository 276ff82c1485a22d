/*
 * Shows the saved favourite wallpapers with the same single_row_wallpaper card, with a delete icon
 * in place of the heart. Title and thumbnail taps start WallpaperDetail with the tapped Wallpaper,
 * and share taps go back through AdapterCallback. Delete removes the wallpaper from the static
 * MainActivity.listFavorites and favoriteData and refreshes FavoritesFragment. It then saves the
 * URL list as JSON under "favorites" and shows the passed-in empty-state text once no favourites
 * remain.
 */
package com.lannetro.cutebackgrounds.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.activities.WallpaperDetail;
import com.lannetro.cutebackgrounds.adsconfig.admobfacebook;
import com.lannetro.cutebackgrounds.fragments.FavoritesFragment;
import com.lannetro.cutebackgrounds.globals.AdapterCallback;
import com.lannetro.cutebackgrounds.globals.GlideApp;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;

import java.util.Collections;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty-state view owned by the screen; this adapter only changes its visibility, after a
     * delete.
     */
    TextView textViewFavourite;
    private LayoutInflater inflater;
    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list.
     */
    List<Wallpaper> data = Collections.emptyList();
    /**
     * Holds only the item from the latest bind, so the listeners read data.get(position) instead,
     * since later binds overwrite this field.
     */
    Wallpaper current;
    private Context context;
    private AdapterCallback callback;

    public FavoritesAdapter(Context context, List<Wallpaper> data, AdapterCallback callback, TextView textViewFavourite) {
        this.context = context;
        // Created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.callback = callback;
        this.textViewFavourite = textViewFavourite;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_row_wallpaper, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        current = data.get(position);
        myHolder.textView.setText(current.getWallpaperName());

        myHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WallpaperDetail.class)
                        .putExtra("wallpaperObject", data.get(position));
                context.startActivity(intent);
                admobfacebook.showFacebookInterstitial(true);
            }
        });

        GlideApp.with(context.getApplicationContext())
                .load(current.getWallpaperUrl())
                .error(R.drawable.ic_placeholder_wallpaper)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder_wallpaper)
                .into(myHolder.imageView);

//        Handle onclick for Thumbnails
        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WallpaperDetail.class)
                        .putExtra("wallpaperObject", data.get(position));
                context.startActivity(intent);
                admobfacebook.showFacebookInterstitial(true);
            }
        });

        // Every row here is already a favourite, so the heart slot always shows the delete icon.
        try {
            myHolder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delete));
        } catch (Exception ignored) {
        }

        myHolder.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both shared lists drop this item before the refresh and the save, so the stored
                // JSON no longer holds its URL.
                MainActivity.listFavorites.remove(data.get(position).getWallpaperUrl());
                MainActivity.favoriteData.remove(data.get(position));
//                Refresh the favorites list
                FavoritesFragment.refreshFavouriteList();

                String json = MainActivity.gson.toJson(MainActivity.listFavorites);
                MainActivity.editor.putString("favorites", json);
                MainActivity.editor.commit();
                Toast.makeText(context, "Wallpaper removed Successfully", Toast.LENGTH_SHORT).show();


                // The empty-state check uses the shared favoriteData, not this adapter's data. For
                // example, removing the last favourite empties favoriteData and shows
                // textViewFavourite.
                if (MainActivity.favoriteData.isEmpty()) {
                    textViewFavourite.setVisibility(View.VISIBLE);
                } else {
                    textViewFavourite.setVisibility(View.GONE);
                }
                admobfacebook.showFacebookInterstitial(true);
            }
        });

        myHolder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner handles sharing, using the tapped view and position.
                callback.onClickCallback(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero items gives an empty list; the empty-state text is updated only by the delete
        // click, not here.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView, imageViewFavorite, imageShare;
        TextView textView;
        boolean favorite = false;

        public MyHolder(View itemView) {
            super(itemView);
            imageShare = itemView.findViewById(R.id.wallpaperShare);
            imageView = itemView.findViewById(R.id.wallpaperThumb);
            imageViewFavorite = itemView.findViewById(R.id.wallpaperFavorite);
            textView = itemView.findViewById(R.id.wallpaperTitle);
        }
    }
}
