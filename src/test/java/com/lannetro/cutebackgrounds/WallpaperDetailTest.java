/*
 * Opens WallpaperDetail for one Wallpaper passed in the "wallpaperObject" extra and checks that it
 * shows the name and the rose image loaded from StubDataServer at the window's full width. Native
 * graphics mode lets the loaded bitmap's pixels be read.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetro.cutebackgrounds.activities.WallpaperDetail;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubDataServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDetailTest {

    @Test
    public void showsTheWallpaperFullSizeWithItsName() throws Exception {
        StubDataServer.start();
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.setWallpaperName("Rose");
        wallpaper.setWallpaperUrl("http://127.0.0.1:18765/images/rose.png");
        WallpaperDetail detail = Robolectric.buildActivity(WallpaperDetail.class,
                new Intent().putExtra("wallpaperObject", wallpaper)).setup().visible().get();

        assertEquals("Rose", ((TextView) detail.findViewById(R.id.wallpaperName)).getText().toString());
        ImageView image = detail.findViewById(R.id.wallpaperImage);
        // The image arrives later; waitFor polls until the drawable is a bitmap whose pixel at
        // (1,1) has the colour expected of rose.png, ruling out any placeholder.
        AppRun.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) == 0xFFF48FB1);
        // Matching the root view's width shows the image spans the screen width.
        assertEquals(image.getRootView().getWidth(), image.getWidth());
    }
}
