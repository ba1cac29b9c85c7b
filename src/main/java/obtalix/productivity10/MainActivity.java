/*
 * Serves as the launch menu: it inflates the main layout, finds five playlist tiles and an info
 * icon, and gives each a click listener that opens one fixed screen through an explicit Intent. No
 * extras are put in the Intents, so each target screen picks its own content on its own.
 */
package obtalix.productivity10;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups return null and the
        // setOnClickListener calls below throw.
        setContentView(R.layout.activity_main);

        // Each lookup id must exist in activity_main; a missing id yields null and a
        // NullPointerException when its listener is set.
        RelativeLayout playlist01 = findViewById(R.id.playlist01);
        ImageView info = findViewById(R.id.info);

        //Button for RISE
        playlist01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because plain this here is the anonymous listener,
                // not a Context.
                Intent intent_playlist01 = new Intent(MainActivity.this, Playlist01.class);
                startActivity(intent_playlist01);
            }
        });

        //Button for MEDITATE
        RelativeLayout playlist02 = findViewById(R.id.playlist02);
        playlist02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_playlist02 = new Intent(MainActivity.this, Playlist02.class);
                startActivity(intent_playlist02);
            }
        });

        //Button for READING
        RelativeLayout playlist03 = findViewById(R.id.playlist03);
        playlist03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_playlist03 = new Intent(MainActivity.this, Playlist03.class);
                startActivity(intent_playlist03);
            }
        });

        //Button for WORK
        RelativeLayout playlist04 = findViewById(R.id.playlist04);
        playlist04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_playlist04 = new Intent(MainActivity.this, Playlist04.class);
                startActivity(intent_playlist04);
            }
        });


        //Button for RELAX
        RelativeLayout playlist05 = findViewById(R.id.playlist05);
        playlist05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_playlist05 = new Intent(MainActivity.this, Playlist05.class);
                startActivity(intent_playlist05);
            }
        });

        //Button for INFO
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the tiles, but the target is the Info screen and the trigger is
                // an ImageView rather than a layout group.
                Intent intent_info = new Intent(MainActivity.this, Info.class);
                startActivity(intent_info);
            }
        });
    }
}
