/*
 * Shows a consent screen that must be ticked before the app continues to
 * GraphVideo_TapToStartActivity. The tick is saved in the default shared preferences under
 * "checked", and a separate "cntSP" file holds a launch marker. On the first launch the marker
 * goes from 0 to 1 and the screen stays. On any later launch a saved tick skips straight to the
 * next screen and finishes this one. Decline quits the process only while the box is unticked.
 */
package allapp.videos.graphsoft.downloader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Main_Privacy extends AppCompatActivity {

    /**
     * Launch marker from the "cntSP" file: 0 before the first launch, 1 afterwards, since it is
     * written only on the first pass.
     */
    public int count = 0;
    ImageView Decline, Accept;
    CheckBox Check;
    TextView Privacy_Policy;

    private boolean isCheckedValue = true;

    @RequiresApi(api = 26)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_privacy);

        Decline = findViewById(R.id.btn_deccine);
        Accept = findViewById(R.id.btn_accept);
        Check = findViewById(R.id.btn_check);

        Privacy_Policy = findViewById(R.id.ttprivacy);
        Privacy_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                startActivity(i);

            }
        });

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = preferences.edit();

        // Restored before the listener is attached, so restoring the saved value does not run
        // onCheckedChanged.
        Check.setChecked(preferences.getBoolean("checked", false));

        Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedValue = isChecked;
                // Reuses the one editor created in onCreate; apply writes asynchronously, so
                // toggling does not block the UI thread.
                editor.putBoolean("checked", isChecked);
                editor.apply();

                if (isChecked) {
                    Accept.setImageResource(R.drawable.acc_enbal);
                    Accept.setEnabled(true);
                    // Each tick installs a new click listener, replacing the previous one;
                    // finishing after startActivity keeps Back on the next screen from returning
                    // to consent.
                    Accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getApplicationContext(), GraphVideo_TapToStartActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                } else {
                    Accept.setImageResource(R.drawable.acc_disebal);
                    Accept.setEnabled(false);
                }
            }
        });

        Decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Quits only while the box is unticked; with it ticked, a toast asks the user to
                // untick it first.
                if (!Check.isChecked()) {
                    // Terminates the whole process rather than finishing just this activity.
                    System.exit(0);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Checkbox UnCheck", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //The value of the count variable while using the first time is 0.


        //Reading the value of the count variable using SharedPreferences.
        count = readSharedPreferenceInt("cntSP", "cntKey");

        //Checking whether the application opens for the first time or not.
        if (count == 0) {

            count++;
            //Writing the updated value of the count variable in the sharedPreferences
            writeSharedPreference(count, "cntSP", "cntKey");
        } else {
            // An unticked saved state leaves the consent screen showing, even after the first
            // launch.
            if (Check.isChecked()) {
                //Opening Second Activity
                Intent intent = new Intent();
                intent.setClass(Main_Privacy.this, GraphVideo_TapToStartActivity.class);
                startActivity(intent);

                finish();


            }
        }
    }


    //Function that reads the value of the parameter using SharedPreferences
    public int readSharedPreferenceInt(String spName, String key) {
        // A missing key returns 0, which counts as a first launch.
        SharedPreferences sharedPreferences = getSharedPreferences(spName, MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);

    }

    //Function that writes the value of the parameter using SharedPreferences
    public void writeSharedPreference(int amount, String spName, String key) {
        // Uses a named preferences file, separate from the default one holding "checked".
        SharedPreferences sharedPreferences = getSharedPreferences(spName, MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        sharedPreferenceEditor.putInt(key, amount);
        // commit writes synchronously, so the marker is stored before onCreate goes on, unlike the
        // apply used for the checkbox.
        sharedPreferenceEditor.commit();
    }



}
