/*
 * Holds app-wide static settings read by other screens: ad unit and app identifiers, store links,
 * the privacy policy both as an HTML anchor and as a plain URL, and an AdMob on/off switch.
 */
package allapp.videos.graphsoft.downloader;

public class Graphsoftech_const {
        public static String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        public static String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

        public static String StartApp_id = "STARTAPP_APP_ID";
    
        public static String MORE_APP = "https://play.google.com/store/apps/developer?id=SampleStudio";
        public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=SampleStudio";
    
    public static String PRIVACY_POLICY = "<a href='http://policy.example/privacy-policy.html'>User Protocol</a>";

    public static String PRIVACY_POLICY2 = "http://policy.example/privacy-policy.html";
        public static boolean isActive_adMob = true;

    }
