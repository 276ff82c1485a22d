/*
 * Turns each incoming Firebase message into a notification that opens SplashActivity with the
 * message's newAppName. onMessageReceived copies the payload into service fields and starts an
 * AsyncTask. The task snapshots those fields, downloads the optional image off the main thread,
 * then writes the values back and calls bigPictureNotification. bigPictureNotification reads only
 * the service fields, so it relies on onPostExecute having just set them.
 */
package com.lannetro.cutebackgrounds.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.activities.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    String message;
    String title;
    String newAppName, newAppImage;
    Bitmap bitmapNewAppImage;
    Context mContext;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Saved for bigPictureNotification, which uses it for the NotificationManager and the
        // builder.
        mContext = this.getApplicationContext();
        // The fields change only when the message carries data. Otherwise they keep the previous
        // message's values, and a notification is still posted with them.
        if (remoteMessage.getData().size() > 0) {
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("message");
            newAppName = remoteMessage.getData().get("newAppName");
            newAppImage = remoteMessage.getData().get("newAppImage");
            Log.e(TAG, "Data: " + remoteMessage.getData());
        }

        sendBigPictureNotification();
    }

    private void sendBigPictureNotification() {
        new generatePictureStyleNotification().execute();
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread. The
     * field initializers run when sendBigPictureNotification constructs the task, before execute.
     */
    class generatePictureStyleNotification extends AsyncTask<String, Void, String> {
        // This message's values, kept apart from the next message's until its notification is
        // posted.
        String title = MyFirebaseMessagingService.this.title, message = MyFirebaseMessagingService.this.message;
        String newAppName = MyFirebaseMessagingService.this.newAppName, newAppImage = MyFirebaseMessagingService.this.newAppImage;
        Bitmap bitmapNewAppImage;

        public generatePictureStyleNotification() {
            super();
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream in;
            try {
                // Only a non-null, non-empty image URL is fetched. Without one the bitmap stays
                // null, and the text style is used.
                if (newAppImage != null && !newAppImage.equals("")) {
                    URL url = new URL(newAppImage);
                    HttpURLConnection connection =
                            (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    in = connection.getInputStream();
                    // Can be null if the stream is not a decodable image.
                    bitmapNewAppImage = BitmapFactory.decodeStream(in);
                    in.close();
                    connection.disconnect();

                }
                Log.e("Notificaiton", "Doinbackground complete");

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Puts this task's values back into the service fields, since a later message may have
            // overwritten them while the download ran.
            MyFirebaseMessagingService.this.title = title;
            MyFirebaseMessagingService.this.message = message;
            MyFirebaseMessagingService.this.newAppName = newAppName;
            MyFirebaseMessagingService.this.newAppImage = newAppImage;
            MyFirebaseMessagingService.this.bitmapNewAppImage = bitmapNewAppImage;
            bigPictureNotification();

        }
    }

    public void bigPictureNotification() {

        // Seconds since the epoch, reduced below Integer.MAX_VALUE so the int cast cannot
        // overflow. For example, 5,000,000,000,000 ms gives 5,000,000,000 s, and that mod
        // 2,147,483,647 is 705,032,706. Two notifications in the same second share an id, so the
        // later one replaces the earlier.
        int notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);

        Log.e("Notificaiton", "PostExecute");
        Notification notification = null;
        Intent intent = new Intent(this.getApplicationContext(), SplashActivity.class);
        intent.putExtra("newAppName", newAppName);
        // The notification id as request code gives each notification its own PendingIntent, so
        // tapping one opens its own newAppName.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder notificationBuilder = new Notification.Builder(mContext)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(soundUri)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setVibrate(new long[]{100, 250, 100, 250, 100, 250})
                .setWhen(System.currentTimeMillis());


        // Replaces the BigTextStyle set above, and the message becomes the summary text under the
        // picture.
        if (newAppImage != null && !newAppImage.equals("")) { //If image is available
            notificationBuilder.setStyle(new Notification.BigPictureStyle()
                    .bigPicture(bitmapNewAppImage)
                    .setSummaryText(message));
        }
        notification = notificationBuilder.build();
        // Removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notification);
    }

}
