/*
 * Shows the reading playlist screen with a banner ad and controls audio_reading playback through
 * MusicService. Unlike Playlist01 and Playlist02 it extends AppCompatActivity, but the flow is the
 * same: bind in onCreate, receive the service in onServiceConnected, forward button taps, stop on
 * back and unbind on destroy.
 */
package obtalix.productivity10;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Playlist03 extends AppCompatActivity {

    MusicService musicService;
    Boolean isBind = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist03);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        Intent intent = new Intent(Playlist03.this, MusicService.class);
        // The service reference arrives later in mConnection, so no call on musicService can
        // happen inside onCreate.
        bindService(intent, mConnection, BIND_AUTO_CREATE);

        //displays the Ad
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because the service returns its own LocalBinder in this
            // process.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            // getService returns the service object itself, so field writes and calls reach the
            // live instance.
            musicService = binder.getService();
            isBind = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBind = false;
        }
    };


    public void getStartMusic(View view) {
        musicService.songFile = R.raw.audio_reading;
        musicService.startMusic();
    }

    public void getStopMusic(View view) {
        musicService.stopMusic();
    }

    public void getPauseMusic(View view) {
        // Has effect only while playing; otherwise the service ignores it.
        musicService.pauseMusic();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isBind) {
            musicService.stopMusic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the connection opened in onCreate, so each bind has one matching unbind.
        unbindService(mConnection);
    }
}
