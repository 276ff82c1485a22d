/*
 * Exercises the share button on a CategoryActivity row with native graphics. A share writes the
 * image as a file in a Wallpapers directory under the device pictures folder, records it as a
 * completed download, and sends an ACTION_SEND chooser carrying a content URI from the app's file
 * provider. Other tests cover the storage permission request, a failed image load, and how the
 * file extension follows the URL. Rows come either from the loaded data file or from a list that
 * grid builds against StubDataServer.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetro.cutebackgrounds.activities.CategoryActivity;
import com.lannetro.cutebackgrounds.models.wallpaperModel.Wallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import stubserver.StubDataServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * The directory each test counts written files in: Wallpapers under the folder
     * AppRun.devicePictures gives.
     */
    File folder;

    @Before
    public void devicePicturesFolder() throws Exception {
        folder = new File(AppRun.devicePictures(), "Wallpapers");
    }

    @Test
    public void shareWritesPngRecordsDownloadAndOffersContentUri() throws Exception {
        CategoryActivity grid = AppRun.openCategory(AppRun.startApp(), 0);
        AppRun.row(grid.findViewById(R.id.recycler), 0, R.id.wallpaperShare).performClick();

        Intent send = AppRun.chooser(grid);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant is what lets the receiving app open the provider URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lannetro.cutebackgrounds.provider", uri.getAuthority());
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // The name is the wallpaper name, then a four-digit field and five "_nn" groups, then
        // ".png".
        assertTrue(files[0].getName().matches("Blue Sky\\d{4}(_\\d\\d){5}\\.png"));
        // The URI's last segment equals the file's name, so the shared URI names the file just
        // written.
        assertEquals(uri.getLastPathSegment(), files[0].getName());
        try (FileInputStream png = new FileInputStream(files[0])) {
            // Decoding the saved PNG and comparing its top-left pixel with the colour expected of
            // that image shows real image bytes were written, not an empty bitmap.
            assertEquals(0xFF81D4FA, BitmapFactory.decodeStream(png).getPixel(0, 0));
        }
        ShadowDownloadManager downloads = shadowOf((DownloadManager) grid.getSystemService(Context.DOWNLOAD_SERVICE));
        // One completed download means the file was recorded once.
        assertEquals(1, downloads.getCompletedDownloadsCount());
    }

    @Test
    public void shareStartsOnlyOnceTheStoragePermissionIsGranted() throws Exception {
        CategoryActivity grid = AppRun.openCategory(AppRun.startApp(), 0);
        // With the permission denied, the click must request WRITE_EXTERNAL_STORAGE instead of
        // starting; so no progress dialog exists yet.
        shadowOf(grid.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.row(grid.findViewById(R.id.recycler), 0, R.id.wallpaperShare).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowActivity.PermissionsRequest request = shadowOf(grid).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(grid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting alone does not resume anything; the share goes on only when the activity gets
        // the permission result with the same request code.
        grid.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The returned intent is unused: reaching a chooser and finding one file show the deferred
        // share ran to its end exactly once.
        AppRun.chooser(grid);
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void failedImageLoadClosesTheProgressDialog() throws Exception {
        // missing.png is absent from stubs/data, so the server answers 404 and the image load
        // fails.
        CategoryActivity grid = grid("http://127.0.0.1:18765/images/missing.png");
        AppRun.row(grid.findViewById(R.id.recycler), 0, R.id.wallpaperShare).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is up while the image loads; the failure must dismiss it, and
        // waitFor polls until it does.
        assertTrue(progress.isShowing());
        AppRun.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void fileExtensionFollowsTheUrlsLastThreeLetters() throws Exception {
        // Both URLs fetch sky.png and differ only in their text after the path, so any difference
        // in extension comes from the URL string, not the image.
        CategoryActivity grid = grid("http://127.0.0.1:18765/images/sky.png?name=photo.JPEG",
                "http://127.0.0.1:18765/images/sky.png?v=2");
        RecyclerView recycler = grid.findViewById(R.id.recycler);

        AppRun.row(recycler, 0, R.id.wallpaperShare).performClick();
        // The first URL, ending in JPEG, is expected to give a .jpeg file.
        assertTrue(((Uri) AppRun.chooser(grid).getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".jpeg"));
        AppRun.row(recycler, 1, R.id.wallpaperShare).performClick();
        // The second, ending in a query with no image suffix, is expected to give .jpg.
        assertTrue(((Uri) AppRun.chooser(grid).getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".jpg"));
    }

    /**
     * A grid of wallpapers with the given URLs, all named Sky.
     */
    CategoryActivity grid(String... urls) throws Exception {
        // The URLs point at the local server, so it must run before the activity starts loading;
        // start returns at once when it is already up.
        StubDataServer.start();
        ArrayList<Wallpaper> list = new ArrayList<>();
        for (String url : urls) {
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.setWallpaperName("Sky");
            wallpaper.setWallpaperUrl(url);
            list.add(wallpaper);
        }
        // The activity gets the wallpapers through the "list" and "title" extras, bypassing the
        // data file and MainActivity.
        return Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("title", "Sky").putExtra("list", list)).setup().get();
    }
}
