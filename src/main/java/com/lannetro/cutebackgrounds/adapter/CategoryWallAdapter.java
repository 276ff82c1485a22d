/*
 * Binds wallpapers into single_row_wallpaper cards, where each item is either a real wallpaper or
 * a house ad. Tapping the title or thumbnail opens the ad's site in any app that can view it, or
 * starts WallpaperDetail with the Wallpaper as extra "wallpaperObject". The share icon is handed
 * back to the owner through AdapterCallback. The heart edits the static favourites kept in
 * MainActivity: listFavorites holds URLs and favoriteData holds Wallpaper objects, and both change
 * together. After each change listFavorites is written as JSON under "favorites" through
 * MainActivity.editor, and FavoritesFragment is asked to refresh.
 */
package com.lannetro.cutebackgrounds.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.List;

public class CategoryWallAdapter extends RecyclerView.Adapter<CategoryWallAdapter.ViewHolder> {

    Context context;
    private AdapterCallback callback;
    List<Wallpaper> wallpaperList;

    /**
     * The list is stored by reference, so changes the caller makes to it show up here only after a
     * RecyclerView notify call.
     */
    public CategoryWallAdapter(List<Wallpaper> wallpaperList, Context context, AdapterCallback callback) {
        this.wallpaperList = wallpaperList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_wallpaper, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Wallpaper itemWallpaper = wallpaperList.get(position);
        holder.textView.setText(itemWallpaper.getWallpaperName());
        holder.textView.setText(itemWallpaper.getWallpaperName());

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Title and thumbnail taps run this same logic; a null entry opens nothing, but
                // the interstitial call below still runs.
                if (wallpaperList.get(position) != null) {
                    if (wallpaperList.get(position).isHouseAd()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(wallpaperList.get(position).getOpenSiteUrl()));
                        // If no app can handle the URL, startActivity throws
                        // ActivityNotFoundException, which is swallowed, so the tap simply does
                        // nothing.
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    } else {
                        // putExtra accepts the Wallpaper here only because it is Serializable or
                        // Parcelable.
                        Intent intent = new Intent(context, WallpaperDetail.class)
                                .putExtra("wallpaperObject", wallpaperList.get(position));
                        context.startActivity(intent);
                    }
                }
                admobfacebook.showFacebookInterstitial(true);
            }
        });
        // Uses the application context, so the request follows the app's lifecycle rather than the
        // activity's. The placeholder shows while loading, the same drawable replaces a failed
        // load, and DiskCacheStrategy.ALL caches both the downloaded and the transformed image.
        GlideApp.with(context.getApplicationContext())
                .load(itemWallpaper.getWallpaperUrl())
                .error(R.drawable.ic_placeholder_wallpaper)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder_wallpaper)
                .into(holder.imageView);

        // Both branches set all three views because holders are recycled: a card last used for an
        // ad would otherwise keep its share and heart icons hidden.
        if (wallpaperList.get(position).isHouseAd()) {
            holder.imageShare.setVisibility(View.GONE);
            holder.imageViewFavorite.setVisibility(View.GONE);
            holder.layoutAd.setVisibility(View.VISIBLE);
        } else {
            holder.imageShare.setVisibility(View.VISIBLE);
            holder.imageViewFavorite.setVisibility(View.VISIBLE);
            holder.layoutAd.setVisibility(View.GONE);
        }


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wallpaperList.get(position) != null) {
                    if (wallpaperList.get(position).isHouseAd()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(wallpaperList.get(position).getOpenSiteUrl()));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    } else {
                        Intent intent = new Intent(context, WallpaperDetail.class)
                                .putExtra("wallpaperObject", wallpaperList.get(position));
                        context.startActivity(intent);
                    }
                }
                admobfacebook.showFacebookInterstitial(true);
            }
        });

        // holder.favorite is reset from the shared URL list on every bind. For example, a URL
        // already in listFavorites gives a full heart and favorite = true. If the lookup throws,
        // the holder keeps its previous flag and icon.
        try {
            if (MainActivity.listFavorites.contains(wallpaperList.get(position).getWallpaperUrl())) {
                holder.favorite = true;
                holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_full_white));
            } else {
                holder.favorite = false;
                holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_empty_white));
            }
        } catch (Exception e) {
        }

        holder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter does no sharing itself; the owner decides what to do with the tapped
                // view and position.
                callback.onClickCallback(view, position);
            }
        });
        holder.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag decides the direction. A card with favorite false adds its URL and
                // Wallpaper and becomes true; a card with true removes both and becomes false. The
                // icon set here is replaced by the one chosen after saving.
                if (holder.favorite) {
                    MainActivity.listFavorites.remove(wallpaperList.get(position).getWallpaperUrl());
                    MainActivity.favoriteData.remove(wallpaperList.get(position));
                    holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_full_white));
                    holder.favorite = false;
                } else {
                    MainActivity.listFavorites.add(wallpaperList.get(position).getWallpaperUrl());
                    MainActivity.favoriteData.add(wallpaperList.get(position));
                    holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_empty_white));
                    holder.favorite = true;

                }

                // Refresh the favorites list
                try {
                    // Any exception from the refresh is ignored, so the save and the toast below
                    // still run if it fails.
                    FavoritesFragment.refreshFavouriteList();
                } catch (Exception ignored) {

                }

                // Only the URL list is stored; favoriteData is not part of the saved JSON. commit
                // writes synchronously on this thread before the toast appears.
                String json = MainActivity.gson.toJson(MainActivity.listFavorites);
                MainActivity.editor.putString("favorites", json);
                MainActivity.editor.commit();

                // Example: tapping an empty heart set favorite to true above, so this branch shows
                // "added" with a full heart.
                if (holder.favorite) {
                    Toast.makeText(context, "Wallpaper added Successfully", Toast.LENGTH_SHORT).show();
                    holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_full_white));
                } else {
                    holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_empty_white));
                    Toast.makeText(context, "Wallpaper removed Successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so house-ad entries take a cell just like
        // wallpapers.
        return wallpaperList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, imageViewFavorite, imageShare;
        TextView textView;
        /**
         * Set on every bind from listFavorites and flipped by the heart click; it tells that click
         * whether to add or remove.
         */
        boolean favorite = false;
        /**
         * Container made visible only for house-ad items and hidden for real wallpapers.
         */
        LinearLayout layoutAd;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaperThumb);
            imageViewFavorite = itemView.findViewById(R.id.wallpaperFavorite);
            imageShare = itemView.findViewById(R.id.wallpaperShare);
            textView = itemView.findViewById(R.id.wallpaperTitle);
            layoutAd = itemView.findViewById(R.id.layout_ad);
        }
    }

}
