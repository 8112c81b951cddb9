/*
 * Feeds fixed paths into GraphVideo_MainActivity's static list, opens Em_FolderActivity with its
 * AsyncTask work run on demand, and reads the shown rows after forcing a layout. The tests pin how
 * the tree's root is chosen, that folders are listed ahead of videos, and the video count of each
 * folder. They also cover navigation by tap, Back and the home item.
 */
package allapp.videos.graphsoft.downloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allapp.videos.graphsoft.downloader.GraphVideo_MainActivity;
import allapp.videos.graphsoft.downloader.R;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model.Media_files_object;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model.VideoModel;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Em_FolderActivityTest {

    /**
     * Holds AsyncTask work until runAll, so each open decides when the tree gets built.
     */
    private final PausedExecutorService executor = new PausedExecutorService();

    @After
    public void tearDown() {
        // Drops tasks left queued by a test.
        executor.shutdownNow();
    }

    /** Opens the folder browser over the given paths and lets its tree be built. */
    private Em_FolderActivity open(String... paths) {
        ArrayList<VideoModel> videos = new ArrayList<VideoModel>();
        for (String path : paths) {
            VideoModel video = new VideoModel();
            video.filePath = path;
            videos.add(video);
        }
        // Both statics are set before creation because they survive between opens; the old tree is
        // cleared so a new one is built.
        GraphVideo_MainActivity.videoRows_without_native = videos;
        Em_FolderActivity.mCurMediaFilesObject = null;
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Em_FolderActivity activity = Robolectric.setupActivity(Em_FolderActivity.class);
        executor.runAll();
        // Runs the main-thread work queued while the background step ran.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(Em_FolderActivity activity) {
        RecyclerView list = activity.findViewById(R.id.folderRecyclerview);
        list.measure(0, 0);
        // Without measure and layout the list has no child views. 2000 pixels is tall enough for
        // every row these tests show, and rows off-screen would be missed.
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's root view is taken to be its TextView.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static void tap(Em_FolderActivity activity, String row) {
        RecyclerView list = activity.findViewById(R.id.folderRecyclerview);
        // The row must be on screen: a missing label gives index -1 and no child to click.
        list.getChildAt(rows(activity).indexOf(row)).performClick();
    }

    @Test
    public void browsesFoldersAndLeavesAtRoot() {
        // The empty path adds no row. With "/storage/" as root only "emulated" is listed, and
        // later Movies comes before b.mp4 even though b.mp4 is given first.
        Em_FolderActivity activity = open("/storage/emulated/0/b.mp4", "/storage/emulated/0/Movies/a.mp4", "",
                "/storage/emulated/0/Movies/Trips/c.mp4");
        assertEquals(Arrays.asList("emulated"), rows(activity));
        tap(activity, "emulated");
        tap(activity, "0");
        assertEquals(Arrays.asList("Movies", "b.mp4"), rows(activity));
        tap(activity, "Movies");
        assertEquals(Arrays.asList("Trips", "a.mp4"), rows(activity));
        // Tapping a video leaves the list as it was.
        tap(activity, "a.mp4");
        assertEquals(Arrays.asList("Trips", "a.mp4"), rows(activity));

        // Back and the home item each climb one level, and Back at the root finishes.
        activity.onBackPressed();
        assertEquals(Arrays.asList("Movies", "b.mp4"), rows(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Arrays.asList("0"), rows(activity));
        activity.onBackPressed();
        assertEquals(Arrays.asList("emulated"), rows(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rootIsTheFirstVideosStoragePrefix() {
        String external = Environment.getExternalStorageDirectory().getPath() + "/";
        String[][] cases = {
                {"/storage/", "/storage/emulated/0/a.mp4"},
                {"/sdcard/", "/sdcard/Movies/a.mp4"},
                {"/mnt/sdcard/", "/mnt/sdcard/Movies/a.mp4"},
                {external, external + "Movies/a.mp4"},
        };
        for (String[] c : cases) {
            open(c[1]);
            // The first video's path picks the root prefix; the message names the failing case.
            assertEquals(c[1], c[0], Em_FolderActivity.mCurMediaFilesObject.getPath());
        }
        // An empty first path is passed over, and the next video picks the root.
        open("", external + "Movies/a.mp4");
        assertEquals(external, Em_FolderActivity.mCurMediaFilesObject.getPath());
    }

    @Test(timeout = 60000)
    public void videoOutsideTheFirstVideosRootGetsItsOwnFolders() {
        Em_FolderActivity activity = open("/storage/emulated/0/a.mp4", "/mnt/media_rw/storage/b.mp4");
        // Both top-level folders show, and b.mp4 is reached through mnt, media_rw and an inner
        // storage folder.
        assertEquals(Arrays.asList("storage", "mnt"), rows(activity));
        tap(activity, "mnt");
        tap(activity, "media_rw");
        tap(activity, "storage");
        assertEquals(Arrays.asList("b.mp4"), rows(activity));
    }

    @Test
    public void folderGathersItsVideosWhereverTheyAreListed() {
        Em_FolderActivity activity = open("/storage/a/1.mp4", "/storage/b/2.mp4", "/storage/a/x/3.mp4", "/storage/4.mp4");
        assertEquals(Arrays.asList("a", "b", "4.mp4"), rows(activity));
        Media_files_object root = Em_FolderActivity.mCurMediaFilesObject;
        // Counts include nested folders: "a" has 1.mp4 and x/3.mp4, though the input lists them
        // apart.
        assertEquals(4, root.getTotalVideos());
        assertEquals(2, root.getSubMediaFiles().get(0).getTotalVideos());
        tap(activity, "a");
        assertEquals(Arrays.asList("x", "1.mp4"), rows(activity));
    }
}
