/*
 * Drives the messaging service with data-only messages and checks the notification it posts.
 * Without an image it is the big-text form, whose tap leads through SplashActivity to the store
 * page. With an image URL served by the stub server it is the big-picture form.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.lannetro.cutebackgrounds.activities.SplashActivity;
import com.lannetro.cutebackgrounds.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

import stubserver.StubDataServer;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Plays the push service: hands the message to the manifest's messaging service.
     */
    Notification post(Map<String, String> data) {
        // A new service instance per call, created and started the way the system would start it.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        ShadowNotificationManager manager = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // Waits until exactly one notification is there and returns it; each test posts a single
        // message, so the first is the right one.
        AppRun.waitFor(() -> manager.size() == 1);
        return manager.getAllNotifications().get(0);
    }

    @Test
    public void messagePostsBigTextNotificationWhoseTapOpensTheNewAppsStorePage() {
        // No newAppImage key here, so the expected style is big text.
        Notification notification = post(Map.of("title", "New app", "message", "Try it", "newAppName", "com.example.newapp"));

        assertEquals("New app", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // The intent saved in the pending intent is replayed by building SplashActivity with it,
        // so its newAppName extra takes the store-page branch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp", store.getDataString());
    }

    @Test
    public void messageWithAServedImagePostsBigPicture() throws Exception {
        // The server must be running so the image URL can be fetched.
        StubDataServer.start();
        Notification notification = post(Map.of("title", "New app", "message", "Try it",
                "newAppImage", "http://127.0.0.1:18765/images/sun.png"));

        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // The picture extra is present, which shows the served image was fetched and attached.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }
}
