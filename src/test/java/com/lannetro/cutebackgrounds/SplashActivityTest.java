/*
 * Launches the app through SplashActivity and checks both outcomes of loading the wallpaper data
 * file. On success, MainActivity receives the loaded model and lists its three categories beside a
 * hidden banner container. On failure, a toast reports it and no activity starts; this case points
 * SettingsClasse.dataUrl at a path StubDataServer does not serve.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.activities.SplashActivity;
import com.lannetro.cutebackgrounds.globals.Constants;
import com.lannetro.cutebackgrounds.globals.SettingsClasse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubDataServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherLoadsDataFileAndShowsItsCategories() throws Exception {
        MainActivity main = AppRun.startApp();

        // MainActivity's intent carries the very object held as the global model, not a copy.
        assertSame(Constants.wallpaperModel, main.getIntent().getSerializableExtra("wallpaperModel"));
        RecyclerView categories = main.findViewById(R.id.recycleView);
        // Three rows are expected, named in the order they appear in the served data file.
        assertEquals(3, categories.getAdapter().getItemCount());
        String[] names = {"Sky", "Flowers", "Pastel"};
        for (int i = 0; i < names.length; i++) {
            TextView row = AppRun.row(categories, i, R.id.textView_cetgory);
            assertEquals(names[i], row.getText().toString());
        }
        // The banner waits, hidden, in its container for an ad that never loads here.
        LinearLayout adContainer = main.findViewById(R.id.adContainer);
        assertEquals(View.GONE, adContainer.getVisibility());
        assertEquals(AdView.class, adContainer.getChildAt(0).getClass());
    }

    @Test
    public void failedLoadSaysSoAndOpensNothing() throws Exception {
        StubDataServer.start();
        // The data URL is a static field, so setting it before SplashActivity is built redirects
        // the load to a file the server answers with 404.
        SettingsClasse.dataUrl = "http://127.0.0.1:" + StubDataServer.PORT + "/missing.json";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The toast comes only when the load finishes, so waitFor polls for it instead of
        // asserting straight after setup.
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        // No started activity means the app stays on the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
