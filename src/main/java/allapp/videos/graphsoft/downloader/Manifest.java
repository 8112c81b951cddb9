/*
 * Exposes two permission names as string constants, one under this app's package and one
 * platform-defined.
 */
package allapp.videos.graphsoft.downloader;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "allapp.videos.graphsoft.downloader.permission.C2D_MESSAGE";
        public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";
    }
}
