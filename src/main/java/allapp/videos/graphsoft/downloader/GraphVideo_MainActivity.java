/*
 * Loads video paths either in onCreate, when READ_EXTERNAL_STORAGE is already held, or in the
 * permission callback once it is granted. Each load swaps a new list into the static field. The
 * folder button works at any time, so Em_FolderActivity may open before any load and then sees the
 * field's earlier contents, which is an empty list on a first run.
 */
package allapp.videos.graphsoft.downloader;

import allapp.videos.graphsoft.downloader.hdvideoplayer.Em_FolderActivity;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model.VideoModel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

/**
 * Loads the device's videos into videoRows_without_native, which Em_FolderActivity builds its
 * folder tree from. Reading them needs READ_EXTERNAL_STORAGE, which is asked for when missing.
 */
public class GraphVideo_MainActivity extends AppCompatActivity {

    /**
     * Reassigned by each load, never cleared or appended to, so a reference taken before a load
     * keeps the old videos.
     */
    public static ArrayList<VideoModel> videoRows_without_native = new ArrayList<VideoModel>();
    /**
     * Request code matched in onRequestPermissionsResult; any other code is ignored there.
     */
    private static final int REQUEST_READ_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphvideo_main);

        findViewById(R.id.btn_video_folders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Em_FolderActivity.class));
            }
        });

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty grantResults from a cancelled request, loads nothing and leaves
        // the list as it was.
        if (requestCode == REQUEST_READ_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    /**
     * Replaces videoRows_without_native with the file path of every video in the media store.
     */
    private void loadVideos() {
        ArrayList<VideoModel> videos = new ArrayList<VideoModel>();
        // Only the DATA column is projected, so column 0 below is the file path; no filter or sort
        // order is given.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        // With a null cursor the empty list is still assigned, which wipes earlier results.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoModel video = new VideoModel();
                video.filePath = cursor.getString(0);
                videos.add(video);
            }
            cursor.close();
        }
        videoRows_without_native = videos;
    }
}
