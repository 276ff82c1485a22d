/*
 * Exercises the category grid reached from the main screen against the stub data server. It covers
 * what the rows show, where taps lead, and how the heart toggles a favourite that a fresh main
 * screen reads back. Each test starts the whole app and opens category row 0. The assertions fix
 * that category as "Sky" with three items: "Blue Sky", "Sunshine", and a house ad at position 2.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetro.cutebackgrounds.activities.CategoryActivity;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.activities.WallpaperDetail;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics so the decoded thumbnail has real pixels for getPixel below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryActivityTest {

    @Test
    public void gridShowsWallpapersWithTitleThemeAndHouseAdBadge() throws Exception {
        CategoryActivity grid = AppRun.openCategory(AppRun.startApp(), 0);
        RecyclerView list = grid.findViewById(R.id.recycler);

        assertEquals("Sky", grid.getSupportActionBar().getTitle());
        // The first run's theme is pink.
        assertEquals(grid.getColor(R.color.pink1), ((ColorDrawable) grid.findViewById(R.id.back).getBackground()).getColor());
        assertEquals(Color.WHITE, AppRun.titleColor(grid));
        // Three items: two wallpapers and the house ad.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Blue Sky", AppRun.<TextView>row(list, 0, R.id.wallpaperTitle).getText().toString());
        ImageView thumb = AppRun.row(list, 0, R.id.wallpaperThumb);
        // Waits for Glide's background load: the thumbnail passes only once it is a bitmap with
        // the expected opaque pixel at (1,1), so the placeholder alone does not pass.
        AppRun.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF81D4FA);
        // A wallpaper row hides the ad layout and shows the heart; the house ad row is the reverse
        // and also hides share.
        assertEquals(View.GONE, AppRun.row(list, 0, R.id.layout_ad).getVisibility());
        assertEquals(View.VISIBLE, AppRun.row(list, 0, R.id.wallpaperFavorite).getVisibility());
        assertEquals(View.VISIBLE, AppRun.row(list, 2, R.id.layout_ad).getVisibility());
        assertEquals(View.GONE, AppRun.row(list, 2, R.id.wallpaperFavorite).getVisibility());
        assertEquals(View.GONE, AppRun.row(list, 2, R.id.wallpaperShare).getVisibility());
    }

    @Test
    public void tapOpensDetailAndHouseAdOpensItsSite() throws Exception {
        CategoryActivity grid = AppRun.openCategory(AppRun.startApp(), 0);
        RecyclerView list = grid.findViewById(R.id.recycler);

        // A thumbnail tap starts WallpaperDetail with the row's Wallpaper under the key
        // WallpaperDetail reads.
        AppRun.row(list, 0, R.id.wallpaperThumb).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(WallpaperDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Blue Sky", ((Wallpaper) detail.getSerializableExtra("wallpaperObject")).getWallpaperName());

        // On the house ad row a title tap opens the ad's link with ACTION_VIEW instead of the
        // detail screen.
        AppRun.row(list, 2, R.id.wallpaperTitle).performClick();
        Intent site = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://127.0.0.1:18765/more-apps", site.getDataString());
    }

    @Test
    public void heartTogglesFavouriteThatANewMainScreenReadsBack() throws Exception {
        CategoryActivity grid = AppRun.openCategory(AppRun.startApp(), 0);
        RecyclerView list = grid.findViewById(R.id.recycler);
        // Row 1 is "Sunshine", whose URL is checked below; it starts as not a favourite.
        ImageView heart = AppRun.row(list, 1, R.id.wallpaperFavorite);
        String url = "http://127.0.0.1:18765/images/sun.png";
        // Drawables are compared by constant state because each getDrawable call returns a new
        // object.
        assertEquals(grid.getDrawable(R.drawable.ic_heart_empty_white).getConstantState(), heart.getDrawable().getConstantState());

        // One click updates the icon, listFavorites and favoriteData straight away, without a
        // restart.
        heart.performClick();
        assertEquals(grid.getDrawable(R.drawable.ic_heart_full_white).getConstantState(), heart.getDrawable().getConstantState());
        assertTrue(MainActivity.listFavorites.contains(url));
        assertEquals("Sunshine", MainActivity.favoriteData.get(0).getWallpaperName());

        // A fresh main screen rereads the preference, which shows the URL was saved and not only
        // kept in the static list.
        MainActivity restarted = AppRun.startApp();
        assertEquals(1, MainActivity.favoriteData.size());
        assertEquals(url, MainActivity.favoriteData.get(0).getWallpaperUrl());

        CategoryActivity again = AppRun.openCategory(restarted, 0);
        ImageView heartAgain = AppRun.row(again.findViewById(R.id.recycler), 1, R.id.wallpaperFavorite);
        // Clicking again in a new grid removes it, and the final restart shows the removal was
        // saved too.
        heartAgain.performClick();
        assertFalse(MainActivity.listFavorites.contains(url));
        assertTrue(MainActivity.favoriteData.isEmpty());
        AppRun.startApp();
        assertTrue(MainActivity.favoriteData.isEmpty());
    }
}
