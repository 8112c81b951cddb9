/*
 * Each node keeps its own path, its parent's path and a live list of children that callers grow
 * through addSubMediaFiles. Whether a node is a video is decided only by videodetails being
 * non-null.
 */
package allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model;

import java.util.ArrayList;

/**
 * A node of Em_FolderActivity's folder tree: a folder, whose path ends with "/", or a video, which
 * carries its VideoModel.
 */
public class Media_files_object {
    private String name;
    private String path;
    private String parentPath;
    private VideoModel videodetails;
    /**
     * getSubMediaFiles hands out this same list, so changes made through it change the node.
     */
    private ArrayList<Media_files_object> subMediaFiles = new ArrayList<Media_files_object>();
    /**
     * Stored only: this class never counts children, so the value stays 0 until setTotalVideos is
     * called.
     */
    private int totalVideos;

    public Media_files_object(String name, String path, String parentPath, VideoModel videodetails) {
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.videodetails = videodetails;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public ArrayList<Media_files_object> getSubMediaFiles() {
        return subMediaFiles;
    }

    public void addSubMediaFiles(Media_files_object mediaFilesObject) {
        subMediaFiles.add(mediaFilesObject);
    }

    /**
     * A folder is any node built with null videodetails; My_files_Adapter uses this to pick the
     * row label.
     */
    public boolean isVideodetails() {
        return videodetails != null;
    }

    public VideoModel getVideodetails() {
        return videodetails;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
    }
}
