/*
 * Reads the Wallpaper passed as the "wallpaperObject" extra, shows its name and has Glide load its
 * URL into the image, with the placeholder drawable shown until the image arrives.
 */
package com.lannetro.cutebackgrounds.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.globals.GlideApp;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;

/**
 * Shows one wallpaper full size with its name.
 */
public class WallpaperDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);

        // The caller must put a Serializable Wallpaper under this key, as the grid's thumbnail tap
        // does, or the getters below have nothing to read.
        Wallpaper wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaperObject");
        TextView name = findViewById(R.id.wallpaperName);
        name.setText(wallpaper.getWallpaperName());
        ImageView image = findViewById(R.id.wallpaperImage);
        // GlideApp.with ties the request to this activity's lifecycle, so Glide stops it when the
        // activity is destroyed.
        GlideApp.with(this)
                .load(wallpaper.getWallpaperUrl())
                .placeholder(R.drawable.ic_placeholder_wallpaper)
                .into(image);
    }
}
