/*
 * Main screen. On create it takes the wallpaper data from the launch intent, or else from what
 * Constants already holds. It then loads the saved favourite URLs, collects the matching
 * wallpapers into favoriteData, sets up the banner and interstitial for the chosen ad network and
 * shows the categories list. The menu swaps in the favourites list or opens settings, and a
 * category tap builds that category's grid. The public static fields are process-wide state that
 * other screens read and change, so they hold values only after an instance's onCreate has run.
 */
package com.lannetro.cutebackgrounds.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.adsconfig.admobfacebook;
import com.lannetro.cutebackgrounds.fragments.CategoriesFragment;
import com.lannetro.cutebackgrounds.fragments.FavoritesFragment;
import com.lannetro.cutebackgrounds.globals.Constants;
import com.lannetro.cutebackgrounds.globals.SettingsClasse;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Category;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;
import com.lannetro.cutebackgrounds.models.wallpaperModel.WallpaperModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the categories list and the favourites list, the banner and the interstitials. The
 * favourites are shared with the adapters through the static fields.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * URLs of the favourite wallpapers; saved as JSON under "favorites".
     */
    public static List<String> listFavorites;
    /**
     * The Wallpaper objects whose URL is in listFavorites, in the order of the data file's
     * wallpapers list, not the order they were saved; saved [rose, sky] with sky listed first in
     * the data gives [sky, rose].
     */
    public static List<Wallpaper> favoriteData;
    public static Gson gson;
    /**
     * Editor on the same "setting" preferences the favourites are read from below.
     */
    public static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Without the extra, Constants.wallpaperModel must already be set, because the loop below
        // and the categories list read it.
        if (getIntent().hasExtra("wallpaperModel")) {
            Constants.wallpaperModel = (WallpaperModel) getIntent().getSerializableExtra("wallpaperModel");
        }

        gson = new Gson();
        SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The stored value is a JSON array of URL strings; a missing key reads as "[]", which
        // gives an empty list rather than null.
        listFavorites = gson.fromJson(sharedPreferences.getString("favorites", "[]"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        favoriteData = new ArrayList<>();
        // Matching is by exact URL string through contains, so each wallpaper scans the whole
        // favourites list; a URL with no wallpaper in the data is kept in listFavorites but shows
        // nowhere.
        for (Wallpaper wallpaper : Constants.wallpaperModel.getWallpapers()) {
            if (listFavorites.contains(wallpaper.getWallpaperUrl())) {
                favoriteData.add(wallpaper);
            }
        }

        // The interstitials are set up before any list can call showFacebookInterstitial.
        LinearLayout adContainer = findViewById(R.id.adContainer);
        // One flag picks the network for both the banner and the interstitial.
        if (SettingsClasse.isFacebookAdPriority) {
            admobfacebook.facebookBannerCall(this, adContainer);
            admobfacebook.initialFacebookInterstitial(this);
        } else {
            admobfacebook.admobBannerCall(this, adContainer);
            admobfacebook.initialAdmobInterstitial(this);
        }

        // Only on a fresh start: after re-creation the fragment manager restores whichever list
        // was showing, and replacing it here would lose that.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CategoriesFragment.newInstance(Constants.wallpaperModel.getCategories()))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the favourites list goes on the back stack, so Back returns to the categories list,
        // which stays the bottom screen.
        if (item.getItemId() == R.id.favorites) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new FavoritesFragment())
                    .addToBackStack(null)
                    .commit();
            return true;
        } else if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is also handed to CategoryActivity.ShareSteps, the share helper the
        // favourites list uses, since that list lives in this activity and the permission answer
        // arrives here.
        CategoryActivity.ShareSteps.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Opens the grid of one category: its name as title and its wallpapers as the list.
     */
    public void showcategoryWallpapers(String categoryType) {
        // The title stays empty if no category matches; the loop does not stop early, so with
        // duplicate types the last match wins.
        String title = "";
        for (Category category : Constants.wallpaperModel.getCategories()) {
            if (category.getCategoryType().equals(categoryType)) {
                title = category.getCategoryName();
            }
        }
        // An ArrayList so it can go in the intent as a Serializable extra; wallpapers keep the
        // data file's order.
        ArrayList<Wallpaper> list = new ArrayList<>();
        for (Wallpaper wallpaper : Constants.wallpaperModel.getWallpapers()) {
            if (categoryType.equals(wallpaper.getCategoryType())) {
                list.add(wallpaper);
            }
        }
        startActivity(new Intent(this, CategoryActivity.class)
                .putExtra("title", title)
                .putExtra("list", list));
    }
}
