package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.lannetro.cutebackgrounds.activities.CategoryActivity;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.globals.SettingsClasse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import java.util.function.BooleanSupplier;

import stubserver.StubDataServer;

/**
 * Drives the app the way Android does: the launcher activity from the manifest, against the stub
 * data server, then the activity it opens.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Idles the main looper, letting background work (AsyncTask, Glide) run in between, until the
     * condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The loop runs at most 200 rounds of 50 ms, about 10 seconds, before failing.
        for (int i = 0; i < 200; i++) {
            // The looper is idled before each check, so posted work such as onPostExecute can run
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping gives real background threads, for the network and Glide, time to
                // finish.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Creates the manifest's launcher activity from the launcher intent, with the data URL setting
     * pointed at the stub server.
     */
    public static Activity launch() throws Exception {
        // The server must be up before launch, because the splash starts loading in onCreate.
        StubDataServer.start();
        // This URL must be set before launch, because SplashActivity reads it in onCreate.
        SettingsClasse.dataUrl = StubDataServer.DATA_URL;
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        // The class comes from the manifest rather than being named here, so a change of launcher
        // is followed automatically.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * The activity the given one started next, created and shown.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The splash starts MainActivity only after its background load, which is why this waits.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The test fails if a different activity was started, such as the store page.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static MainActivity startApp() throws Exception {
        return next(launch(), MainActivity.class);
    }

    /**
     * The view with the given id in the list's row at the given position.
     */
    public static <T extends View> T row(RecyclerView list, int position, int viewId) {
        // Idling first lets pending layout run. findViewByPosition returns null for a row that has
        // not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position).findViewById(viewId);
    }

    /**
     * Gives the test a device's external storage: one fixed folder, as FileProvider expects, that
     * holds an empty Pictures/ (Robolectric's starts empty and moves with every test), and the
     * permission to write it.
     */
    public static File devicePictures() throws IOException {
        File storage = new File("target/external-storage").getAbsoluteFile();
        if (storage.exists()) {
            // Reverse order deletes the deepest paths first, so files go before their folders.
            Files.walk(storage.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = new File(storage, "Pictures");
        // mkdirs returns false when the folder already exists, so this assert also checks that the
        // clean-up worked.
        assertTrue(pictures.mkdirs());
        return pictures;
    }

    /**
     * Waits for the chooser that a share starts, passing over other started activities (such as
     * the permission request).
     */
    public static Intent chooser(Activity from) {
        Intent[] chooser = new Intent[1];
        waitFor(() -> {
            // Each round drains every started intent and keeps the target of a chooser found among
            // them. The target is the share intent itself, not the chooser.
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    chooser[0] = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                }
            }
            return chooser[0] != null;
        });
        return chooser[0];
    }

    /**
     * The colour of the grid's toolbar title.
     */
    public static int titleColor(CategoryActivity grid) {
        ViewGroup toolbar = grid.findViewById(R.id.toolbar2);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The first TextView child of the toolbar is taken as the title.
            if (toolbar.getChildAt(i) instanceof TextView) {
                return ((TextView) toolbar.getChildAt(i)).getCurrentTextColor();
            }
        }
        throw new AssertionError("no title");
    }

    /**
     * Taps the main screen's category row at the given position and shows the grid it opens.
     */
    public static CategoryActivity openCategory(MainActivity main, int position) {
        // The tap lands on the category's name view inside the row.
        row(main.findViewById(R.id.recycleView), position, R.id.textView_cetgory).performClick();
        return next(main, CategoryActivity.class);
    }
}
