/*
 * Tests the prank timer: its door-bell rows, playback on a row, choosing a sound, and the time
 * buttons that set the alarm. The chosen sound and the play flag are statics on the timer's
 * adapter. setUp resets both before building the activity, and the no-selection test relies on the
 * value it leaves. Alarm, toast and activity checks read Robolectric's shadows of the system
 * services.
 */
package com.selriza.flysoundprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private ScheduleActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        RecyclerViewAdapter_12.playing = 0;
        RecyclerViewAdapter_12.sound_selector = 0;
        // Row 1 is expected to play door_bell02; its 300 ms duration lets the completion check end
        // playback by advancing the clock.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.selriza.flysoundprank/" + R.raw.door_bell02),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        activity = Robolectric.setupActivity(ScheduleActivity.class);
        list = activity.findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Rows name the door bells; play shows "pause" until a tap or the sound's end stops it; select records the row. */
    @Test
    public void rowsPlayAndSelectTheirSound() {
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("Door Bell 2", ((TextView) row(1).findViewById(R.id.menu_item_name)).getText().toString());

        // This button reports its state through its label, "play" or "pause".
        Button play = row(1).findViewById(R.id.btnplaypause);
        assertEquals("play", play.getText().toString());
        play.performClick();
        assertEquals("pause", play.getText().toString());
        // A new player is expected for each play, so each one is captured right after its tap.
        ShadowMediaPlayer stopped = Shadow.extract(RecyclerViewAdapter_12.mp);
        play.performClick();
        assertEquals("play", play.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, stopped.getState());

        play.performClick();
        ShadowMediaPlayer completed = Shadow.extract(RecyclerViewAdapter_12.mp);
        // Advancing the main looper by the full 300 ms completes playback. That should release the
        // player and reset the label.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("play", play.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, completed.getState());

        // Selecting row 1 should store its position for the alarm and confirm with a toast.
        row(1).findViewById(R.id.menu_item).performClick();
        assertEquals(1, RecyclerViewAdapter_12.sound_selector);
        assertEquals("Sound Selected", ShadowToast.getTextOfLatestToast());

        // After recreation the list must again hold all 22 rows.
        ScheduleActivity rotated = Robolectric.buildActivity(ScheduleActivity.class).setup().recreate().get();
        assertEquals(22, ((RecyclerView) rotated.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** A time button sets a wake-up alarm for AlarmReceiver that far ahead and closes the screen. */
    @Test
    public void timeButtonSchedulesAlarm() {
        row(1).findViewById(R.id.menu_item).performClick();
        // Read before the tap so the expected trigger time is exact; the test clock does not move
        // unless the looper is advanced.
        long now = SystemClock.elapsedRealtime();

        // The 30-second button should schedule the alarm at now + 30000 ms.
        activity.findViewById(R.id._30s).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // An elapsed-realtime wake-up alarm counts from boot time and wakes the device when it
        // fires.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(now + 30000, alarm.getTriggerAtMs());
        // The alarm's pending intent should target AlarmReceiver, which starts the prank screen.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** With no sound selected a time button only says so; back returns to the main menu. */
    @Test
    public void noSelectionSetsNoAlarmAndBackOpensMenu() {
        // setUp leaves no row selected, so this tap should only show the toast, with no alarm and
        // no finish.
        activity.findViewById(R.id._10s).performClick();
        assertEquals("No Sound Selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertFalse(activity.isFinishing());

        // Back should open the main menu and then finish this screen.
        activity.onBackPressed();
        assertEquals(MainActivity12.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
