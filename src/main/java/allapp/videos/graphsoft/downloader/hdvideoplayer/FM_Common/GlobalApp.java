/*
 * Stateless static helpers: a connectivity check and a null-or-empty string test.
 */
package allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GlobalApp {

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isEmpty(String text) {
        // Whitespace counts as text: " " is not empty.
        return text == null || text.length() == 0;
    }
}
