/*
 * Only wires btn_tap_to_start. The activity never finishes itself, so it stays beneath
 * GraphVideo_MainActivity in the back stack.
 */
package allapp.videos.graphsoft.downloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Opened by Main_Privacy once the terms are accepted. Its button opens GraphVideo_MainActivity.
 */
public class GraphVideo_TapToStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphvideo_taptostart);

        findViewById(R.id.btn_tap_to_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context works as the Intent's context because the component
                // class is named explicitly; no extras are passed.
                startActivity(new Intent(getApplicationContext(), GraphVideo_MainActivity.class));
            }
        });
    }
}
