/*
 * Keeps one looping MediaPlayer and drives it from two flags, isPlaying and isPaused. Clients
 * bind, set songFile to a raw resource id, then call startMusic, pauseMusic or stopMusic; the
 * flags decide whether a call creates, resumes or ignores the player.
 */
package obtalix.productivity10;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MusicService extends Service {
    public MediaPlayer mediaPlayer;
    Boolean isPlaying = false;
    Boolean isPaused = false;
    int currentPosition = 0;
    int songFile = 0;


    private final IBinder mBinder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }


    public void startMusic() {

        // A new songFile is only read here, when stopped; a paused player resumes its old track.
        if (!isPlaying && !isPaused) {
            mediaPlayer = MediaPlayer.create(this, songFile);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } else if (!isPlaying && isPaused) {
            mediaPlayer.seekTo(currentPosition);
            mediaPlayer.start();
        }
        isPlaying = true;
    }

    public void stopMusic() {
        if(isPlaying || isPaused) {
            mediaPlayer.stop();
            mediaPlayer.release();
            isPlaying = false;
            isPaused = false;
        }
    }

    public void pauseMusic() {
        if (isPlaying) {
            mediaPlayer.pause();
            // Saved so that a resume in startMusic seeks back here.
            currentPosition = mediaPlayer.getCurrentPosition();
            isPaused = true;
            isPlaying = false;
        }
    }
}
