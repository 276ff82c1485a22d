/*
 * Shows one category's wallpapers in a two-column grid and shares a tapped wallpaper as an image
 * file. The activity reads the theme code, styles the window and toolbar, and takes the wallpaper
 * list from its launch intent. Taps from the adapter reach onClickCallback, which hands them to a
 * ShareSteps object. ShareSteps picks a file extension and asks for the storage permission when
 * needed. It then loads the image with Glide, writes it to a folder under external storage on a
 * background task, registers it with DownloadManager and opens a share chooser. The static
 * wallpaper field and the static waiting share carry state between the tap, the permission result
 * and the async callbacks.
 */
package com.lannetro.cutebackgrounds.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.adapter.CategoryWallAdapter;
import com.lannetro.cutebackgrounds.globals.AdapterCallback;
import com.lannetro.cutebackgrounds.globals.Constants;
import com.lannetro.cutebackgrounds.globals.GlideApp;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements AdapterCallback so the grid adapter can report taps back to this activity.
 */
public class CategoryActivity extends AppCompatActivity implements AdapterCallback {
    /**
     * Root view whose background is set to follow the chosen theme.
     */
    ConstraintLayout back;
    List<Wallpaper> listCategoryWallpaper;
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * One-letter theme code read in onCreate: "w", "b" and "p" each pick a style and colors, and
     * any other value keeps the manifest theme and the layout's own colors.
     */
    String theme;
    ShareSteps shareSteps;
    /**
     * Static and written by ShareSteps on each tap. setShareImage and its Glide and AsyncTask
     * callbacks read it only when they run, so they use whichever wallpaper was tapped last,
     * across all ShareSteps instances.
     */
    static Wallpaper wallpaper;
    String fulldescPerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays, and
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // setTheme has to run before setContentView, or the views inflate with the manifest theme.
        theme = new Constants(this).getTheme();
        if (theme.equals("w")) {
            setTheme(R.style.AppTheme_NoActionBarWhite);
        } else if (theme.equals("b")) {
            setTheme(R.style.AppTheme_NoActionBarDark);
        } else if (theme.equals("p")) {
            setTheme(R.style.AppTheme_NoActionBarPink);
        }

        setContentView(R.layout.activity_category);
        toolbar = findViewById(R.id.toolbar2);
        back = findViewById(R.id.back);
        // The launching intent supplies the toolbar title under "title" and the wallpaper list as
        // a Serializable under "list".
        String title = getIntent().getStringExtra("title");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = findViewById(R.id.recycler);
        // The same list object goes to the adapter and to ShareSteps, so a grid position indexes
        // the list that the share reads from.
        listCategoryWallpaper = (List<Wallpaper>) getIntent().getExtras().getSerializable("list");
        shareSteps = new ShareSteps(this, listCategoryWallpaper);
        // With an empty list no adapter is attached, and the grid stays blank.
        if (listCategoryWallpaper.size() > 0) {
            setUpRecycler(listCategoryWallpaper);
        }

        Log.i("mytem", theme);
        // Toolbar title color and background are set after the views are found, using the same
        // theme code as the style choice above.
        if (theme.equals("w")) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
            back.setBackground(getDrawable(R.color.white));
        } else if (theme.equals("b")) {
            toolbar.setTitleTextColor(Color.WHITE);
            back.setBackground(getDrawable(R.color.colorPrimary));
        } else if (theme.equals("p")) {
            toolbar.setTitleTextColor(Color.WHITE);
            back.setBackground(getDrawable(R.color.pink1));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, goes back; super then
        // supplies the return value.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Two columns. The activity is passed as both context and callback, which is how taps reach
     * onClickCallback.
     */
    private void setUpRecycler(List<Wallpaper> listCategoryWallpaper) {
        CategoryWallAdapter adapter = new CategoryWallAdapter(listCategoryWallpaper, this, this);
        GridLayoutManager manager =
         new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickCallback(View v, int positon) {
        shareSteps.onClickCallback(v, positon);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The static handler finds the waiting share itself, so the result reaches it with only
        // the request code to match.
        ShareSteps.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * The share steps of a list of wallpapers, kept apart from the activity so the favourites list
     * runs them too. The wrapped activity is the context of the dialog, the files and the chooser.
     */
    public static class ShareSteps extends ContextWrapper implements AdapterCallback {
        /**
         * Positions given to onClickCallback index this list.
         */
        List<Wallpaper> listCategoryWallpaper;
        /**
         * extension is set on each tap. fileplace and directory are set by setShareImage and read
         * later by the background task and onPostExecute.
         */
        String extension, fileplace, directory;
        ProgressDialog progressDialog;
        /**
         * Request code 0 is used both when asking for the permission and when matching the result.
         */
        static final int downloadStorageRequest = 0;
        /**
         * The share that waits for the storage permission.
         */
        static ShareSteps waiting;

        /**
         * The activity becomes the base context. The permission request later casts the base
         * context back to Activity, so it must be one.
         */
        public ShareSteps(Activity activity, List<Wallpaper> listCategoryWallpaper) {
            super(activity);
            this.listCategoryWallpaper = listCategoryWallpaper;
        }

        @Override
        public void onClickCallback(View v, int positon) {
            wallpaper = listCategoryWallpaper.get(positon);
            if (wallpaper != null) {
                // Takes the last three characters of the lowercased URL, e.g. a URL ending
                // "cat.JPEG" ends in "peg" and gives ".jpeg", while one ending "webp" gives "ebp"
                // and falls to ".jpg".
                switch (wallpaper.getWallpaperUrl().toLowerCase().substring(wallpaper.getWallpaperUrl().length() - 3)) {
                    case "jpg":
                        extension = ".jpg";
                        break;
                    case "png":
                        extension = ".png";
                        break;
                    case "gif":
                        extension = ".gif";
                        break;
                    case "peg":
                        extension = ".jpeg";
                        break;
                    default:
                        extension = ".jpg";
                        break;
                }
                // The share work starts only once the storage permission is held; else it waits for
                // the permission result.
                if (!isRunTimPermissionNeeded()) {
                    Log.e("eerirr", "if");
                    setShareImage();
                } else {
                    // Only one share can wait: a second tap before the result arrives replaces the
                    // first.
                    waiting = this;
                    Log.e("eerirr", "else");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((Activity) getBaseContext()).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, downloadStorageRequest);
                    }
                }
            }
        }

        /**
         * Goes on with the waiting share once the activity hears that the permission is granted.
         */
        public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
            // Other request codes are ignored and leave waiting set. For this code the waiting
            // share is cleared whether the permission was granted or denied, or the array is
            // empty, so a denial drops the share.
            if (requestCode == downloadStorageRequest && waiting != null) {
                // Only one permission is requested, so only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    waiting.setShareImage();
                }
                waiting = null;
            }
        }

        /**
         * Shows a non-cancelable progress dialog, builds the target path and share text, then
         * starts an asynchronous Glide load; the rest happens in its callbacks.
         */
        private void setShareImage() {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading....");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
            Date date = new Date();
            // Wallpaper "Sky" gives "Sky" followed by the time as
            // year_month_day_hour_minute_second, then the extension, so repeated shares of one
            // wallpaper get separate files unless they fall in the same second.
            String imgname = wallpaper.getWallpaperName() + dateFormat.format(date);
            String fname = imgname + extension;
            // The file goes to "/Pictures/<app name>/" under the external storage root.
            directory = "/Pictures/" + getResources().getString(R.string.app_name) + "/";
            fileplace = Environment.getExternalStorageDirectory() + directory + fname;
            // The share text ends with a Play Store link built from the package name.
            String shareMessage = getString(R.string.share_text) + " " + getString(R.string.app_name)
                    + " app by " + getString(R.string.dev) + ": \n\n" + getString(R.string.app_name)
                    + "\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName();

            File folder = new File(Environment.getExternalStorageDirectory() +
                    directory);
            // mkdir creates only this last folder level.
            if (!folder.exists()) {
                folder.mkdir();
            }

            // submit() runs the load without a view target, so results arrive only through the
            // listener.
            GlideApp.with(this.getApplicationContext())
                    .asBitmap()
                    .load(wallpaper.getWallpaperUrl())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide run its normal failure handling. The progress
                            // dialog is cancelable false, so it is dismissed here as well.
                            progressDialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            // The disk write runs off the main thread. onPostExecute then runs on
                            // the main thread, where the dialog and chooser can be touched.
                            new AsyncTask<Void, Void, Long>() {
                                @Override
                                protected Long doInBackground(Void... voids) {
                                    File shareFile = new File(fileplace);
                                    try (FileOutputStream fOut = new FileOutputStream(shareFile)) {
                                        // PNG is lossless, so the quality 90 has no effect. The
                                        // file holds PNG data whatever extension its name carries.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // No file: nothing is recorded or shared.
                                        return null;
                                    }

                                    // The length of the PNG written goes to DownloadManager.
                                    return shareFile.length();
                                }

                                @Override
                                protected void onPostExecute(Long aLong) {
                                    super.onPostExecute(aLong);
                                    // The dialog is dismissed before the null check, so it closes
                                    // on a failed write too.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    if (aLong == null) {
                                        return;
                                    }
                                    DownloadManager mgr = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                                    // Registers the already-written file: title is the wallpaper
                                    // name, the description is "By" plus the dev string, it is
                                    // media-scannable, has type image/png and the measured length,
                                    // and a notification is shown.
                                    mgr.addCompletedDownload(wallpaper.getWallpaperName(), "By" + getString(R.string.dev), true, "image/png", fileplace, aLong, true);


                                    // Allow sharing file:// URIs on API 24+
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        try {
                                            // Looked up by name through reflection; any failure is
                                            // only printed, and the share goes on.
                                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                            m.invoke(null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    File shareFile = new File(fileplace);
                                    Uri uri = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // The authority is the package name plus the authority
                                        // string, and it has to match a FileProvider declared for
                                        // the app.
                                        uri = FileProvider.getUriForFile(ShareSteps.this, getPackageName() + getString(R.string.authority), shareFile);
                                    } else {
                                        uri = Uri.fromFile(shareFile);
                                    }

                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    // The read grant lets the receiving app open the content URI.
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareIntent.setType("image/*");
                                    startActivity(Intent.createChooser(shareIntent, "Share wallpaper via:"));

                                }
                            }.execute();


                            // Returning false lets Glide also hand the bitmap to the submit
                            // target.
                            return false;
                        }
                    })
                    .submit();

        }

        /**
         * Returns true on API 23 and above, where storage access is granted at runtime, while it is
         * not yet granted.
         */
        private boolean isRunTimPermissionNeeded() {
            // Below API 23 storage access is granted at install.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        }
    }

}
