/*
 * Shows the activity_info layout and does nothing more when created, so the whole screen comes
 * from that layout.
 */
package obtalix.productivity10;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Info screen, opened from the info icon on the home screen.
 */
public class Info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
