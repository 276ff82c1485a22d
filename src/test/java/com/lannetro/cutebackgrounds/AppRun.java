package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.globals.SettingsClasse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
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
        StubDataServer.start();
        SettingsClasse.dataUrl = StubDataServer.DATA_URL;
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * The activity the given one started next, created and shown.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static MainActivity startApp() throws Exception {
        return next(launch(), MainActivity.class);
    }
}
