/*
 * Seeds two favourite URLs in the "setting" preferences before launch and opens the favourites
 * list from the menu. It then checks share and removal on its rows, including the saved JSON after
 * each removal and the empty label after the last one.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetro.cutebackgrounds.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void favouritesListSharesDeletesAndShowsEmptyLabelAfterTheLast() throws Exception {
        // Written before startApp because MainActivity reads the preference only in onCreate;
        // commit writes it synchronously.
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
        preferences.edit().putString("favorites",
                "[\"http://127.0.0.1:18765/images/rose.png\",\"http://127.0.0.1:18765/images/sky.png\"]").commit();
        MainActivity main = AppRun.startApp();
        shadowOf(main).clickMenuItem(R.id.favorites);
        // The fragment transaction runs later, so the test waits until the list's label view
        // exists.
        AppRun.waitFor(() -> main.findViewById(R.id.textView_favourite) != null);
        RecyclerView list = main.findViewById(R.id.recycleView);
        TextView empty = main.findViewById(R.id.textView_favourite);
        // Both seeded URLs match wallpapers in the stub data, which gives two rows and a hidden
        // label.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        // Share runs the grid's share steps on the favourite's row.
        AppRun.devicePictures();
        // Sharing needs writable storage, so devicePictures prepares it first. A file name
        // starting with "Rose" shows row 1 is the rose wallpaper although it was saved first,
        // because favoriteData follows the data file's order.
        AppRun.row(list, 1, R.id.wallpaperShare).performClick();
        assertTrue(((Uri) AppRun.chooser(main).getParcelableExtra("android.intent.extra.STREAM")).getLastPathSegment().startsWith("Rose"));

        // Removing row 0, the sky wallpaper, leaves only the rose URL in the saved JSON.
        AppRun.row(list, 0, R.id.wallpaperFavorite).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[\"http://127.0.0.1:18765/images/rose.png\"]", preferences.getString("favorites", null));
        AppRun.row(list, 0, R.id.wallpaperFavorite).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("[]", preferences.getString("favorites", null));
    }
}
