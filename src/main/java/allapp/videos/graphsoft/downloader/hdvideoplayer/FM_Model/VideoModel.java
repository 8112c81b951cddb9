/*
 * Mutable holder whose filePath is set after construction and may be empty.
 */
package allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model;

/**
 * One video of the device, as GraphVideo_MainActivity reads it from the media store.
 */
public class VideoModel {
    public String filePath;
}
