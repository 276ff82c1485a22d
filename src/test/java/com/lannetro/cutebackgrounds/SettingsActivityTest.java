/*
 * Drives SettingsActivity under Robolectric through its theme dialog, its notification dialog and
 * its back action. Each effect is checked outside the activity: in the "setting" shared
 * preferences, in the topic set of the FirebaseMessaging singleton, and in the Intent handed to
 * the next activity. The theme test reaches settings from a running MainActivity so that a
 * category grid opened afterwards has to read the saved choice.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioGroup;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lannetro.cutebackgrounds.activities.CategoryActivity;
import com.lannetro.cutebackgrounds.activities.MainActivity;
import com.lannetro.cutebackgrounds.activities.SettingsActivity;
import com.lannetro.cutebackgrounds.globals.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void pickedThemeIsSavedAndTheNextGridTakesItsColours() throws Exception {
        MainActivity main = AppRun.startApp();
        // Clicking the settings menu item starts SettingsActivity from main; AppRun.next is given
        // main and the class expected to have been started from it.
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = AppRun.next(main, SettingsActivity.class);

        settings.findViewById(R.id.theme).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking white must both dismiss the dialog and store the code "w" under the key "theme"
        // before any grid is opened.
        dialog.findViewById(R.id.white).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("w", settings.getSharedPreferences("setting", 0).getString("theme", null));

        // The grid opens only after the preference is written, so its background and title colours
        // show the theme was read back from storage; under white the title takes colorPrimary.
        CategoryActivity grid = AppRun.openCategory(main, 0);
        assertEquals(grid.getColor(R.color.white), ((ColorDrawable) grid.findViewById(R.id.back).getBackground()).getColor());
        assertEquals(grid.getColor(R.color.colorPrimary), AppRun.titleColor(grid));
    }

    @Test
    public void notificationChoiceIsSavedSubscribedAloneAndShownCheckedAgain() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.noti).performClick();
        RadioGroup group = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup);
        // With nothing saved yet, the dialog preselects the all option.
        assertEquals(R.id.all, group.getCheckedRadioButtonId());
        group.findViewById(R.id.week).performClick();
        assertEquals("week", settings.getSharedPreferences("setting", 0).getString("noti", null));
        // The topic set must equal exactly {"week"}, so the choice subscribes to that one topic
        // and leaves no other topic subscribed.
        assertEquals(Set.of("week"), FirebaseMessaging.getInstance().topics);
        // Closing with ok lets the next click build a fresh dialog, whose preselection can only
        // come from the saved "week" value.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        settings.findViewById(R.id.noti).performClick();
        RadioGroup reopened = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup);
        assertEquals(R.id.week, reopened.getCheckedRadioButtonId());
    }

    @Test
    public void backOpensMainScreenOnTopWithTheModel() throws Exception {
        // Starting the app first lets Constants.wallpaperModel be filled before SettingsActivity
        // is built; assertSame then checks the very same object rides in the back intent's extra.
        AppRun.startApp();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.onBackPressed();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masking the flags keeps the check on FLAG_ACTIVITY_CLEAR_TOP alone, so other flags on
        // the intent do not fail it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertSame(Constants.wallpaperModel, intent.getSerializableExtra("wallpaperModel"));
        // Back also finishes settings rather than leaving it beneath the reopened main screen.
        assertTrue(settings.isFinishing());
    }
}
