/*
 * Loads the policy address into a WebView built in code, with no layout file.
 */
package allapp.videos.graphsoft.downloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the privacy policy page, Graphsoftech_const.PRIVACY_POLICY2, in a WebView.
 */
public class Privacy_Policy_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        // The WebView is the whole content view, so it sits as the only child of
        // android.R.id.content, where MainPrivacyTest looks for it.
        setContentView(webView);
        webView.loadUrl(Graphsoftech_const.PRIVACY_POLICY2);
    }
}
