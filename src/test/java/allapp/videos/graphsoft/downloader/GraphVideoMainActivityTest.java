/*
 * Drives GraphVideo_MainActivity through a permission that is not yet granted, a simulated grant
 * and a button tap, with a fake media-store provider supplying two video rows. It checks that the
 * request names READ_EXTERNAL_STORAGE and that nothing loads before the grant. It also checks that
 * both paths load afterwards in provider order and that the folder button targets
 * Em_FolderActivity.
 */
package allapp.videos.graphsoft.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allapp.videos.graphsoft.downloader.hdvideoplayer.Em_FolderActivity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GraphVideoMainActivityTest {

    /** The device's media store, as the test registers it. */
    public static class Videos extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            // Rows come back only for the video URI with DATA in the projection, so a load that
            // queried anything else would leave the list empty and fail the test.
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) && Arrays.asList(projection).contains(MediaStore.Video.Media.DATA)) {
                cursor.addRow(new Object[]{"/storage/emulated/0/Movies/a.mp4"});
                cursor.addRow(new Object[]{"/storage/emulated/0/b.mp4"});
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as ready to serve queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /**
     * Reads the static field on every call, since each load replaces the list object.
     */
    private static List<String> loadedPaths() {
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < GraphVideo_MainActivity.videoRows_without_native.size(); i++) {
            paths.add(GraphVideo_MainActivity.videoRows_without_native.get(i).filePath);
        }
        return paths;
    }

    @Test
    public void asksForStorageThenLoadsVideosAndOpensFolders() {
        // Registered before the activity exists, so its content resolver query reaches Videos.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        // The static list outlives single activities, so it is reset for the empty check below.
        GraphVideo_MainActivity.videoRows_without_native = new ArrayList<>();
        GraphVideo_MainActivity activity = Robolectric.setupActivity(GraphVideo_MainActivity.class);

        // Robolectric grants no permission by default, so onCreate took the request branch.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(loadedPaths().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The callback is called by hand with the recorded request code, because no dialog answers
        // in the test.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("/storage/emulated/0/Movies/a.mp4", "/storage/emulated/0/b.mp4"), loadedPaths());

        activity.findViewById(R.id.btn_video_folders).performClick();
        assertEquals(Em_FolderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
