/*
 * Runs the whole launch path with native graphics so drawing produces real pixels. It prints the
 * action bar title and the text of each category row laid out, then writes the whole window as a
 * PNG under target.
 */
package com.lannetro.cutebackgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetro.cutebackgrounds.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not part of the test run): launches the app under Robolectric as Android does, prints
 * what the main screen shows and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = AppRun.startApp();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        RecyclerView categories = main.findViewById(R.id.recycleView);
        // Only rows the RecyclerView has laid out are children, so rows off screen are not
        // printed, and each child is cast as a TextView.
        for (int i = 0; i < categories.getChildCount(); i++) {
            System.out.println("Category: " + ((TextView) categories.getChildAt(i)).getText());
        }
        View screen = main.getWindow().getDecorView();
        // Uses the decor view's laid-out size, which is set because startApp makes the activity
        // visible.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value does not apply to PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
