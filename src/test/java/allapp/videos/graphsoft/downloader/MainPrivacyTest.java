/*
 * Checks Main_Privacy's launch rules and buttons, plus the two screens it leads to, through stored
 * preferences, started intents and shown drawables. A launch counter in "cntSP" and a "checked"
 * flag in default preferences decide whether the consent screen is skipped. The check button flips
 * that flag together with the accept button's state and image.
 */
package allapp.videos.graphsoft.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPrivacyTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private Main_Privacy launch() {
        return Robolectric.setupActivity(Main_Privacy.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start, or
     * null when none is queued.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private boolean savedChecked() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("checked", false);
    }

    /**
     * Compares the resource id the drawable came from, so images are matched without pixels.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchCountsAndStays() {
        Main_Privacy activity = launch();
        // A first launch raises the counter from 0 to 1.
        assertEquals(1, app.getSharedPreferences("cntSP", 0).getInt("cntKey", 0));
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void laterLaunchSkipsOnlyWhenSavedChecked() {
        // A counter preset to 1 stands for a later launch, and on its own it does not skip the
        // screen.
        app.getSharedPreferences("cntSP", 0).edit().putInt("cntKey", 1).commit();
        Main_Privacy unchecked = launch();
        assertFalse(unchecked.isFinishing());
        assertNull(nextStarted(unchecked));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checked", true).commit();
        Main_Privacy checked = launch();
        // With both the count and the saved flag set, the screen forwards and finishes.
        assertEquals(GraphVideo_TapToStartActivity.class.getName(), nextStarted(checked));
        assertTrue(checked.isFinishing());
    }

    @Test
    public void checkBoxTogglesAcceptAndAcceptOpensTapToStart() {
        Main_Privacy activity = launch();
        ImageView accept = activity.findViewById(R.id.btn_accept);
        assertEquals(R.drawable.acc_disebal, drawableOf(accept));
        // Accept does nothing while the box is unchecked.
        accept.performClick();
        assertNull(nextStarted(activity));

        activity.findViewById(R.id.btn_check).performClick();
        assertTrue(savedChecked());
        assertTrue(accept.isEnabled());
        assertEquals(R.drawable.acc_enbal, drawableOf(accept));

        // A second tap undoes the first: the flag is cleared and accept is disabled, with the
        // disabled image back.
        activity.findViewById(R.id.btn_check).performClick();
        assertFalse(savedChecked());
        assertFalse(accept.isEnabled());
        assertEquals(R.drawable.acc_disebal, drawableOf(accept));

        // A third tap re-checks the box, so accept now works.
        activity.findViewById(R.id.btn_check).performClick();
        accept.performClick();
        assertEquals(GraphVideo_TapToStartActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineWhileCheckedOnlyWarns() {
        Main_Privacy activity = launch();
        activity.findViewById(R.id.btn_check).performClick();
        // Declining while checked only shows a toast and keeps the screen open.
        activity.findViewById(R.id.btn_deccine).performClick();
        assertEquals("Please Checkbox UnCheck", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyTextOpensPolicyPage() {
        Main_Privacy activity = launch();
        activity.findViewById(R.id.ttprivacy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privacy_Policy_activity.class.getName(), next.getComponent().getClassName());

        Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class, next).setup().get();
        // The policy page's WebView is the sole child of the content frame.
        WebView webView = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Graphsoftech_const.PRIVACY_POLICY2, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void tapToStartOpensMainScreen() {
        // TapToStart needs no preferences; its button alone starts the main screen.
        GraphVideo_TapToStartActivity activity = Robolectric.setupActivity(GraphVideo_TapToStartActivity.class);
        activity.findViewById(R.id.btn_tap_to_start).performClick();
        assertEquals(GraphVideo_MainActivity.class.getName(), nextStarted(activity));
    }
}
