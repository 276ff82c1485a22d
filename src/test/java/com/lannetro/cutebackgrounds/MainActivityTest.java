/*
 * Checks that tapping category row 1 opens the grid with that category's name as title and only
 * wallpapers of its type.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;

import com.lannetro.cutebackgrounds.activities.CategoryActivity;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void categoryTapOpensGridOfThatCategoryOnly() throws Exception {
        MainActivity main = AppRun.startApp();
        CategoryActivity grid = AppRun.openCategory(main, 1);

        assertEquals("Flowers", grid.getIntent().getStringExtra("title"));
        // Unchecked cast of the ArrayList extra; the stub data holds two wallpapers of type
        // "flowers".
        List<Wallpaper> list = (List<Wallpaper>) grid.getIntent().getSerializableExtra("list");
        assertEquals(2, list.size());
        for (Wallpaper wallpaper : list) {
            assertEquals("flowers", wallpaper.getCategoryType());
        }
    }
}
