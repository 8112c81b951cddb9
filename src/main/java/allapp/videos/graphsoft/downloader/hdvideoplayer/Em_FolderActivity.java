/*
 * Turns the flat video list in GraphVideo_MainActivity.videoRows_without_native into a folder tree
 * and lets the user browse it in a RecyclerView. GetMediaFiles picks a common root path on the UI
 * thread. On a worker thread it then groups videos by their next path segment into nested
 * Media_files_object nodes, with folders ahead of files and a video total on each. The finished
 * root becomes both mMediaFilesObject and the static current folder, which OnRefreshListview
 * shows. Tapping a folder row descends; Back and the toolbar arrow climb to the parent, searched
 * for from the root, and leave the activity at the top.
 */
package allapp.videos.graphsoft.downloader.hdvideoplayer;

import allapp.videos.graphsoft.downloader.GraphVideo_MainActivity;
import allapp.videos.graphsoft.downloader.Graphsoftech_const;
import allapp.videos.graphsoft.downloader.R;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Adapter.My_files_Adapter;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Common.GlobalApp;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model.Media_files_object;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model.VideoModel;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Em_FolderActivity extends AppCompatActivity {


    /**
     * mCurMediaFilesObject is static, so GetCurSongDetails and the adapter can reach the current
     * folder without an activity instance. The adapter is not, so it does not outlive the activity.
     */
    public My_files_Adapter my_files_adapter;
    public static Media_files_object mCurMediaFilesObject;
    Activity activity;
    Context context;
    RecyclerView folderRecyclerview;
    /**
     * Replaced by the GetMediaFiles constructor before the tree is built; canGoBack compares the
     * current folder's path with it to detect the top level.
     */
    private String rootPath = "/";
    /**
     * Root of the whole tree, kept so parents can be searched for while mCurMediaFilesObject moves
     * up and down.
     */
    private Media_files_object mMediaFilesObject;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Alternates on each folder tap: 1 becomes 2, then 2 resets to 0 and increments to 1.
     */
    int ads_count= 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphsoftech_activity_folders);
        context = this;
        activity = this;
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop, hence the version check.
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }

        // Ads load only when online and enabled; any exception from ad setup is caught, so the
        // folder list still loads.
        if (GlobalApp.isOnline(this) && Graphsoftech_const.isActive_adMob) {
            try {

                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);


                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        superBack();

                    }
                });

            } catch (Exception e) {
            }
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Video Folders");
        folderRecyclerview = findViewById(R.id.folderRecyclerview);
        folderRecyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        folderRecyclerview.setLayoutManager(layoutManager);

        // With a null or empty list no task runs, so no tree is built and no adapter is set.
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of on the serial default
        // executor.
        if (GraphVideo_MainActivity.videoRows_without_native != null && GraphVideo_MainActivity.videoRows_without_native.size() > 0) {
            new GetMediaFiles(GraphVideo_MainActivity.videoRows_without_native).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reached from the interstitial's close callback. It shows the ad if one is loaded; otherwise
     * it does the default back handling without a transition animation and finishes.
     */
    private void superBack() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
            overridePendingTransition(0,0);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new adapter is made on each resume to register the row handler; this local shadows the
        // my_files_adapter field.
        My_files_Adapter my_files_adapter = new My_files_Adapter();
        my_files_adapter.clickListener(new My_files_Adapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, View clickedView) {
                // A position indexes the current folder's sub-entries, which the adapter was given
                // in that same folders-first order.
                if (mCurMediaFilesObject.getSubMediaFiles().get(position).isVideodetails()) {
                    ArrayList<VideoModel> sd = GetCurSongDetails();
                    if (sd.size() < mCurMediaFilesObject.getTotalVideos()) {
                        VideoModel _sd = mCurMediaFilesObject.getSubMediaFiles().get(position).getVideodetails();
                        for (int i = 0; i < sd.size(); i++) {
                            if (sd.get(i).filePath.equals(_sd.filePath)) {
                                break;
                            }
                        }
                    }


                } else {
                    if (ads_count== 2){
                        ads_count= 0;
                    }
                    ads_count++;
                    // Descends one level: the tapped folder becomes current and the list is
                    // rebuilt from its entries.
                    mCurMediaFilesObject = mCurMediaFilesObject.getSubMediaFiles().get(position);
                    OnRefreshListview();


                }
            }
        });


    }

    private void OnRefreshListview() {

        String Path = mCurMediaFilesObject.getPath();
        // Tree nodes built by GetMediaFiles carry non-empty paths, so each refresh installs a new
        // adapter here. The branch below then calls OnUpdate on it with the same list, and creates
        // an adapter only when the path was empty.
        if (Path != null && !Path.isEmpty()) {
            my_files_adapter = new My_files_Adapter(context, activity, mCurMediaFilesObject.getSubMediaFiles());
            folderRecyclerview.setAdapter(my_files_adapter);

        }
        if (my_files_adapter == null) {
            my_files_adapter = new My_files_Adapter(context, activity, mCurMediaFilesObject.getSubMediaFiles());
            folderRecyclerview.setAdapter(my_files_adapter);
        } else {
            my_files_adapter.OnUpdate(mCurMediaFilesObject.getSubMediaFiles());
        }

    }

    /**
     * Collects only the video entries of the current folder, in list order, skipping subfolders;
     * it needs mCurMediaFilesObject to be set.
     */
    public static ArrayList<VideoModel> GetCurSongDetails() {
        ArrayList<VideoModel> songdetails = new ArrayList<VideoModel>();
        ArrayList<Media_files_object> mFiles = mCurMediaFilesObject.getSubMediaFiles();
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i).isVideodetails()) {
                songdetails.add(mFiles.get(i).getVideodetails());
            }
        }
        return songdetails;
    }

    public boolean canGoBack() {
        boolean handled = false;
        // At the top level, or before any tree exists, Back leaves the activity and false is
        // returned; otherwise it moves to the parent folder and returns true.
        if (mCurMediaFilesObject == null || mCurMediaFilesObject.getPath().equals(rootPath)) {
            super.onBackPressed();
            overridePendingTransition(0,0);
            finish();

        } else {
            // Looks up the parent by its path string from the full root. For example, current
            // "/storage/emulated/0/" has parent path "/storage/emulated/", found as a child of
            // root "/storage/".
            mCurMediaFilesObject = GetCurMediaFilesObject(mMediaFilesObject, mCurMediaFilesObject.getParentPath());
            OnRefreshListview();
            handled = true;
        }

        return handled;
    }

    private Media_files_object GetCurMediaFilesObject(Media_files_object mediaFilesObject, String parentPath) {

        // Depth-first search: returns this node when its path matches, else checks each child's
        // path, then recurses into folder children; null means no node has that path.
        if (!mediaFilesObject.getPath().equals(parentPath)) {
            ArrayList<Media_files_object> mFiles = mediaFilesObject.getSubMediaFiles();
            for (int i = 0; i < mFiles.size(); i++) {
                if (mFiles.get(i).getPath().equals(parentPath)) {
                    return mFiles.get(i);
                }

                if (!mFiles.get(i).isVideodetails()) {
                    Media_files_object temp = GetCurMediaFilesObject(mFiles.get(i), parentPath);
                    if (temp != null) {
                        return temp;
                    }
                }
            }

            return null;
        }
        return mediaFilesObject;
    }


    @Override
    public void onBackPressed() {
        // The boolean is ignored because canGoBack already finishes the activity when it cannot
        // move up.
        canGoBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The toolbar up arrow behaves exactly like Back and reports the item as handled.
            case android.R.id.home:
                canGoBack();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    class GetMediaFiles extends AsyncTask<Void, Void, Media_files_object> {
        ArrayList<VideoModel> videoDetails;
        int start;

        /**
         * Runs on the UI thread. The first video decides rootPath, and a video outside it widens
         * rootPath to "/". For example, "/storage/" makes start 9.
         */
        public GetMediaFiles(ArrayList<VideoModel> _songDetails) {
            videoDetails = _songDetails;
            if (videoDetails != null && videoDetails.size() > 0) {
                CheckRootPath(videoDetails.get(0).filePath);
                // Any non-empty path outside the chosen root resets rootPath to "/", which every
                // absolute path shares. For example, "/storage/emulated/0/a.mp4" followed by
                // "/sdcard/b.mp4" gives "/".
                for (int i = 0; i < videoDetails.size(); i++) {
                    String songPath = videoDetails.get(i).filePath;
                    if (!GlobalApp.isEmpty(songPath) && !songPath.startsWith(rootPath)) {
                        rootPath = "/";
                    }
                }
            }

            start = rootPath.length();
        }

        private void CheckRootPath(String songPath) {
            // An empty path or an unrecognised prefix falls back to the external storage directory
            // plus a trailing slash.
            if (GlobalApp.isEmpty(songPath)) {
                rootPath = Environment.getExternalStorageDirectory().getPath() + "/";
            } else {
                if (songPath.startsWith("/storage/")) {
                    rootPath = "/storage/";
                } else if (songPath.startsWith("/sdcard/")) {
                    rootPath = "/sdcard/";
                } else if (songPath.startsWith("/mnt/sdcard/")) {
                    rootPath = "/mnt/sdcard/";
                } else if (songPath.startsWith("/storage/sdcard0/")) {
                    rootPath = "/storage/sdcard0/";
                } else if (songPath.startsWith("/storage/sdcard1/")) {
                    rootPath = "/storage/sdcard1/";
                } else {
                    rootPath = Environment.getExternalStorageDirectory().getPath() + "/";
                }
            }
        }

        @Override
        protected Media_files_object doInBackground(Void... params) {
            Media_files_object root = null;
            if (videoDetails != null && videoDetails.size() > 0) {
                ArrayList<VideoModel> temp = new ArrayList<VideoModel>();
                // Works on a copy because GetSongDetails removes entries from the list it is
                // given, so the list in GraphVideo_MainActivity stays intact.
                temp.addAll(videoDetails);
                // The root node's path is rootPath, the prefix stripped from every video path at
                // the first level.
                root = new Media_files_object("/", rootPath, null, null);
                GetMediaFilesObject(root, temp);
            }
            return root;
        }

        private void GetMediaFilesObject(Media_files_object root, ArrayList<VideoModel> songdetails) {
            if (songdetails != null && songdetails.size() > 0) {
                int totalSong = 0;
                // Each level strips its own path, which every video passed to it starts with: the
                // root list after the constructor's check, and child lists because GetSongDetails
                // selects them by that prefix.
                String prePath = root.getPath();
                int i = 0;
                // Folder entries remove their videos from songdetails, so the index only advances for files
                while (i < songdetails.size()) {
                    String folder = null;
                    String songPath = songdetails.get(i).filePath;
                    if (GlobalApp.isEmpty(songPath)) {
                        i++;
                        continue;
                    }
                    String lastPath = songPath.substring(prePath.length());
                    // A slash after the prefix means the video sits in a subfolder named by the
                    // first segment; otherwise it is a direct file of this folder.
                    int folderindex = lastPath.indexOf("/");
                    if (folderindex != -1) {
                        folder = lastPath.substring(0, folderindex);
                        Media_files_object mf;
                        Log.e("folder", folder+ "..");
                        // One child per folder name: GetSongDetails below removes every video
                        // under it from songdetails, so that name cannot come up again at this
                        // level.
                        root.addSubMediaFiles(mf = new Media_files_object(folder, prePath + folder + "/", prePath, null));
                        // The trailing slash keeps "DCIM/" from also matching a sibling "DCIM2/".
                        ArrayList<VideoModel> sd = GetSongDetails(prePath + folder + "/", songdetails);
                        if (sd != null) {
                            totalSong = totalSong + sd.size();
                        }
                        // For example, at "/storage/" with "DCIM/a.mp4", "DCIM/b.mp4" and "c.mp4"
                        // below it, DCIM takes two videos and recurses. Then c.mp4 is a direct
                        // file, so the total here is 3.
                        GetMediaFilesObject(mf, sd);
                    } else {
                        // folder is still null on this path; the entry carries the video itself.
                        root.addSubMediaFiles(new Media_files_object(folder, prePath + folder + "/", prePath, songdetails.get(i)));
                        totalSong++;
                        i++;
                    }

                    // Move folders ahead of video files
                    ArrayList<Media_files_object> subMediaFiles = root.getSubMediaFiles();
                    if (subMediaFiles != null && subMediaFiles.size() > 0) {
                        int songIndex = -1;

                        int j = 0;
                        // Stable partition after each addition: each folder found after the first
                        // video moves to just before the videos. For example, [v1, F1, v2, F2]
                        // becomes [F1, F2, v1, v2].
                        do {
                            if (subMediaFiles.get(j).isVideodetails()) {
                                if (songIndex == -1) {
                                    songIndex = j;
                                }
                            } else {
                                if (songIndex >= 0) {
                                    Media_files_object obj = subMediaFiles.get(j);
                                    subMediaFiles.remove(j);
                                    subMediaFiles.add(songIndex, obj);
                                    songIndex++;
                                    // Skipping j++ re-examines position j, which now holds the
                                    // entry the insertion shifted right, so nothing is passed
                                    // over.
                                    continue;
                                }
                            }
                            j++;
                        } while (j < subMediaFiles.size());
                    }
                }
                // The total counts direct videos plus all videos in nested folders.
                root.setTotalVideos(totalSong);
            }
        }


        /**
         * Moves the matching videos out of temp. The index advances only when nothing was removed.
         * Matching is by prefix.
         */
        private ArrayList<VideoModel> GetSongDetails(String folderPath, ArrayList<VideoModel> temp) {
            ArrayList<VideoModel> newList = new ArrayList<VideoModel>();
            int i = 0;
            while (i < temp.size()) {
                if (temp.get(i).filePath.startsWith(folderPath)) {
                    newList.add(temp.get(i));
                    temp.remove(i);
                } else {
                    i++;
                }
            }
            return newList;
        }

        @Override
        protected void onPostExecute(Media_files_object result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so setting the root, the current folder and the adapter here
            // does not race with the worker.
            mMediaFilesObject = result;
            mCurMediaFilesObject = mMediaFilesObject;
            OnRefreshListview();

        }
    }

}
