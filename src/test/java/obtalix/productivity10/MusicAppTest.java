/*
 * Drives the app end to end under Robolectric: each test starts it through Launcher, clicks views
 * or buttons found by their text, and follows each screen change by opening the intent the clicked
 * screen recorded. The MusicService built in setUp is shared with every screen through binding, so
 * tests read its mediaPlayer, currentPosition and songFile directly, while ShadowMediaPlayer
 * reports the player's state. TILES, NAMES and SONGS are parallel arrays indexed by playlist.
 */
package obtalix.productivity10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicAppTest {
    /**
     * Index i means the same playlist in all three arrays: index 1 is the playlist02 tile,
     * labelled "MEDITATE", playing audio_mediate.
     */
    static final int[] TILES = {R.id.playlist01, R.id.playlist02, R.id.playlist03, R.id.playlist04, R.id.playlist05};
    static final String[] NAMES = {"RISE", "MEDITATE", "READING", "WORK", "RELAX"};
    static final int[] SONGS = {R.raw.audio_rise, R.raw.audio_mediate, R.raw.audio_reading, R.raw.audio_work, R.raw.audio_relax};

    /**
     * Built fresh in setUp for each test; it is the instance every bound screen talks to.
     */
    MusicService service;

    /** As on a device: binding hands over the real service, and each song can be played. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // create runs the service's onCreate before onBind hands out its binder.
        service = Robolectric.buildService(MusicService.class).create().get();
        // Registers the binder so any bindService for MusicService connects to this very instance,
        // which is what lets the tests inspect its fields.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        for (int song : SONGS) {
            // Registering each song lets the shadow player prepare and play it, each lasting 60000
            // ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(source(song), new MediaInfo(60000, 0));
        }
    }

    static DataSource source(int song) {
        // Builds the resource URI form that the service's player must be given for getDataSource
        // to compare equal.
        return DataSource.toDataSource("android.resource://obtalix.productivity10/" + song);
    }

    static Activity tap(Activity activity, View view) throws ClassNotFoundException {
        // The click only records the started intent under Robolectric; nothing opens until it is
        // passed to Launcher.open.
        view.performClick();
        // If the click started nothing, getNextStartedActivity gives null and open fails.
        return Launcher.open(shadowOf(activity).getNextStartedActivity());
    }

    static Activity openPlaylist(int index) throws ClassNotFoundException {
        Activity main = Launcher.start();
        return tap(main, main.findViewById(TILES[index]));
    }

    static View find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches text case-insensitively as a substring, so this returns the
        // first match in tree order, and throws IndexOutOfBoundsException when nothing matches.
        return found.get(0);
    }

    static void press(Activity screen, String button) {
        find(screen, button).performClick();
    }

    static State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    @Test
    public void launchShowsFiveTilesAndInfo() throws ClassNotFoundException {
        Activity main = Launcher.start();
        assertTrue(main instanceof MainActivity);
        for (int i = 0; i < TILES.length; i++) {
            RelativeLayout tile = main.findViewById(TILES[i]);
            // Each tile's first child is taken as its label.
            assertEquals(NAMES[i], ((TextView) tile.getChildAt(0)).getText().toString());
            // isShown needs the tile and all its parents visible and attached.
            assertTrue(tile.isShown());
        }
        assertTrue(main.findViewById(R.id.info).isShown());
    }

    @Test
    public void eachTileOpensItsOwnPlaylist() throws ClassNotFoundException {
        Class<?>[] screens = {Playlist01.class, Playlist02.class, Playlist03.class, Playlist04.class, Playlist05.class};
        for (int i = 0; i < TILES.length; i++) {
            Activity screen = openPlaylist(i);
            assertSame(screens[i], screen.getClass());
            assertTrue(find(screen, NAMES[i]).isShown());
        }
    }

    @Test
    public void infoIconOpensInfo() throws ClassNotFoundException {
        Activity main = Launcher.start();
        Activity info = tap(main, main.findViewById(R.id.info));
        assertTrue(info instanceof Info);
        ViewGroup content = info.findViewById(android.R.id.content);
        // The Info layout's root is expected to be a single TextView holding info_text.
        assertEquals(info.getString(R.string.info_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void playStartsTheScreensSongLooping() throws ClassNotFoundException {
        for (int i = 0; i < SONGS.length; i++) {
            Activity screen = openPlaylist(i);
            press(screen, "Play");
            assertEquals(source(SONGS[i]), shadowOf(service.mediaPlayer).getDataSource());
            assertTrue(service.mediaPlayer.isLooping());
            assertTrue(service.mediaPlayer.isPlaying());
            // Stopping between rounds releases the player, so the next screen's Play reads its own
            // song instead of resuming the last one.
            press(screen, "Stop");
        }
    }

    @Test
    public void pauseSavesThePositionAndPlayResumesThere() throws ClassNotFoundException {
        Activity screen = openPlaylist(0);
        press(screen, "Play");
        MediaPlayer player = service.mediaPlayer;
        // Pretends 3000 ms of the song have played.
        shadowOf(player).setCurrentPosition(3000);
        press(screen, "Pause");
        assertEquals(State.PAUSED, state(player));
        assertEquals(3000, service.currentPosition);
        // Zeroing the player shows that resuming seeks to the saved 3000 rather than keeping the
        // player's own position.
        shadowOf(player).setCurrentPosition(0);
        press(screen, "Play");
        // Runs any work the resume queued on the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The same instance proves Play resumed the paused player rather than building a new one.
        assertSame(player, service.mediaPlayer);
        assertEquals(State.STARTED, state(player));
        assertEquals(3000, player.getCurrentPosition());
    }

    @Test
    public void stopStopsReleasesAndDoesNothingWhenNothingPlays() throws ClassNotFoundException {
        Activity screen = openPlaylist(1);
        // Stop and Pause with nothing playing must not throw and leave mediaPlayer null.
        press(screen, "Stop");
        press(screen, "Pause");
        assertNull(service.mediaPlayer);
        press(screen, "Play");
        press(screen, "Stop");
        // END is the released state; the service keeps its reference after stopping.
        assertEquals(State.END, state(service.mediaPlayer));
    }

    @Test
    public void backKeyFinishesTheScreenAndStopsTheMusic() throws ClassNotFoundException {
        Activity screen = openPlaylist(2);
        press(screen, "Play");
        // Both down and up are sent because Activity tracks the back key on down and acts on it on
        // up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(State.END, state(service.mediaPlayer));
    }

    @Test
    public void playlistScreenLoadsTheBannerAd() throws ClassNotFoundException {
        AdView ad = openPlaylist(3).findViewById(R.id.adView);
        // The stub banner's text proves the screen called MobileAds.initialize with this id and
        // then loadAd.
        assertEquals("Ad: YOUR_ADMOB_APP_ID", ad.getText().toString());
    }

    /** The service's rules: the song is read only from stopped, and stop works from paused. */
    @Test
    public void serviceReadsTheSongOnlyWhenStartingFromStopped() {
        // Trace: song 0 starts player A; pausing and switching to song 4 then starting resumes A,
        // still on song 0; pause then stop releases A; the next start builds a new player reading
        // song 4.
        service.songFile = SONGS[0];
        service.startMusic();
        MediaPlayer first = service.mediaPlayer;
        service.pauseMusic();
        service.songFile = SONGS[4];
        service.startMusic();
        assertSame(first, service.mediaPlayer);
        assertEquals(source(SONGS[0]), shadowOf(first).getDataSource());
        service.pauseMusic();
        service.stopMusic();
        assertEquals(State.END, state(first));
        service.startMusic();
        assertNotSame(first, service.mediaPlayer);
        assertEquals(source(SONGS[4]), shadowOf(service.mediaPlayer).getDataSource());
    }
}
