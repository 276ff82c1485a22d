/*
 * Launch screen with two paths. With a non-empty newAppName extra it opens that package's Play
 * Store page and closes at once. Otherwise it downloads the data file from SettingsClasse.dataUrl
 * and parses it on a background task. On success the model is stored in Constants, also passed to
 * MainActivity as an extra, and the splash finishes; on failure it only shows a toast and stays
 * open.
 */
package com.lannetro.cutebackgrounds.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.globals.Constants;
import com.lannetro.cutebackgrounds.globals.SettingsClasse;
import com.lannetro.cutebackgrounds.models.wallpaperModel.WallpaperModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Launcher: loads the wallpaper data file and opens MainActivity with it. Opened from a
 * notification that names a new app, it opens that app's store page instead.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String newAppName = getIntent().getStringExtra("newAppName");
        // A blank or missing extra falls through to the normal data load.
        if (newAppName != null && !newAppName.equals("")) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + newAppName)));
            finish();
            return;
        }
        new LoadData().execute(SettingsClasse.dataUrl);
    }

    class LoadData extends AsyncTask<String, Void, WallpaperModel> {

        @Override
        protected WallpaperModel doInBackground(String... params) {
            try {
                // An HTTP error status makes getInputStream throw an IOException, which ends in
                // the null result below.
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                // Closing the reader also closes the connection's input stream.
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    return new Gson().fromJson(reader, WallpaperModel.class);
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(WallpaperModel wallpaperModel) {
            if (wallpaperModel == null) {
                Toast.makeText(SplashActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // Set before MainActivity starts so its onCreate finds the model even when the extra
            // is missing.
            Constants.wallpaperModel = wallpaperModel;
            startActivity(new Intent(SplashActivity.this, MainActivity.class)
                    .putExtra("wallpaperModel", wallpaperModel));
            finish();
        }
    }
}
