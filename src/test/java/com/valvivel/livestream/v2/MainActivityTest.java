/*
 * Drives the app through MainActivity under Robolectric as a user would. Each test starts a fresh
 * activity, types into the main screen and clicks its buttons. It then reads back the station
 * table, the spinner, the shown name and location, the shared MediaPlayer and the stored file.
 * Calls are simulated by setting the shadow TelephonyManager's state, which reaches the listener
 * MainActivity registers.
 */
package com.valvivel.livestream.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

/** The app's jobs, each started from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String URL = "http://127.0.0.1:8000/own.mp3";
    private MainActivity activity;

    @Before
    public void start() {
        // Registers this stream with Robolectric's shadow player as one hour long with no
        // preparation delay, so prepareAsync can finish and the player can report playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // setupActivity takes the activity to the resumed, visible state before every test.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void save(String name, String location, String url) {
        ((EditText) activity.findViewById(R.id.new_name)).setText(name);
        ((EditText) activity.findViewById(R.id.new_location)).setText(location);
        ((EditText) activity.findViewById(R.id.new_url)).setText(url);
        // Save writes the file and rebuilds the table and spinner within the click, so callers can
        // assert right after it.
        activity.findViewById(R.id.save).performClick();
    }

    private TableLayout table() {
        return activity.findViewById(R.id.radio_table);
    }

    private String row(int i) {
        return ((TextView) table().getChildAt(i).findViewById(R.id.row_name)).getText().toString();
    }

    private Spinner userRadios() {
        return activity.findViewById(R.id.user_radios);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean playing() {
        // Idling the main looper delivers the prepared callback that calls start. Without it,
        // isPlaying could still be false right after a tap.
        shadowOf(Looper.getMainLooper()).idle();
        return MusicPlayer.getMediaPlayer().isPlaying();
    }

    @Test
    public void startsOnMainScreenThenStationList() {
        ViewPager pager = activity.findViewById(R.id.pager);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(adapter.getItem(0) instanceof MainScreen);
        assertTrue(adapter.getItem(1) instanceof RadiosScreen);
        // Both page views sit in the pager from the start. RadiosScreen.onActivityCreated relies
        // on this when showRadioList looks up the main screen's views.
        assertSame(pager, adapter.getItem(0).getView().getParent());
        assertSame(pager, adapter.getItem(1).getView().getParent());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void stationListShowsOwnStationsFirst() {
        save("Own FM", "Home", URL);
        // One own station plus the 64 built-in ones this test expects, with own stations placed
        // before the built-in list.
        assertEquals(1 + 64, table().getChildCount());
        assertEquals("Own FM", row(0));
        assertEquals("ABC Radio", row(1));
        assertEquals("Radio Foorti", row(2));
        assertEquals("Instrumentals Forever", row(64));
    }

    @Test
    public void tappingStationShowsAndPlaysItUntilStop() {
        save("Own FM", "Home", URL);
        table().getChildAt(0).performClick();
        assertEquals("Own FM", text(R.id.radio_name));
        assertEquals("Home", text(R.id.radio_location));
        assertTrue(playing());
        // The player's source must be the tapped row's URL.
        assertEquals(DataSource.toDataSource(URL), shadowOf(MusicPlayer.getMediaPlayer()).getDataSource());
        activity.findViewById(R.id.stop).performClick();
        assertFalse(playing());
    }

    @Test
    public void savedStationIsListedAndKeptAcrossRestart() {
        save("Own FM", "Home", URL);
        assertEquals("Own FM", userRadios().getItemAtPosition(0));
        // A new activity makes a new DataManager that rereads the same file, so the saved station
        // must reappear in both places.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Own FM", row(0));
        assertEquals("Own FM", userRadios().getItemAtPosition(0));
    }

    @Test
    public void deletingChosenStationRemovesItEverywhere() {
        save("One", "Home", URL);
        save("Two", "Away", URL);
        // Position 0 is One, as the names follow the order they were saved in.
        userRadios().setSelection(0);
        activity.findViewById(R.id.delete).performClick();
        assertEquals(1, userRadios().getCount());
        assertEquals("Two", userRadios().getItemAtPosition(0));
        assertEquals("Two", row(0));
        assertEquals("ABC Radio", row(1));
        // Only Two's line may stay in the file.
        assertEquals(Arrays.asList("Two<separator>Away<separator>" + URL), MainActivity.getDataManager().loadStoredData());
    }

    @Test
    public void callStopsPlaybackAndHangUpResumesOnlyWhatItStopped() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        save("Own FM", "Home", URL);
        table().getChildAt(0).performClick();
        assertTrue(playing());
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(playing());
        // Going idle restarts the stream the call stopped.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(playing());
        assertEquals(DataSource.toDataSource(URL), shadowOf(MusicPlayer.getMediaPlayer()).getDataSource());

        activity.findViewById(R.id.stop).performClick();
        // After the user's own Stop, a call and hang-up must leave the player silent, since the
        // call stopped nothing.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(playing());
    }
}
