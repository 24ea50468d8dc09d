/*
 * Runs the prank alarm end to end under Robolectric. A broadcast to the receiver starts the prank
 * screen. The test then checks that screen's player for the chosen sound, for looping playback,
 * and for how playback ends. The chosen sound is a static on the timer's adapter, so it is set
 * before the screen is built. The player's media info must be registered before any player
 * prepares that source.
 */
package com.selriza.flysoundprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /** The alarm's broadcast opens the prank screen, which loops the selected sound until finish or back. */
    @Test
    public void alarmLoopsSelectedSoundUntilFinish() {
        // Index 4 is expected to select the fifth door bell, which is door_bell05.
        RecyclerViewAdapter_12.sound_selector = 4;
        DataSource door5 = DataSource.toDataSource("android.resource://com.selriza.flysoundprank/" + R.raw.door_bell05);
        // The shadow player can prepare only sources with registered info; here that is a 300 ms
        // duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(door5, new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // started activity can be read.
        ShadowLooper.idleMainLooper();
        Intent prank = shadowOf(app).getNextStartedActivity();
        assertEquals(Transperent_Act.class.getName(), prank.getComponent().getClassName());

        // The screen is built from the same intent the receiver started, so it sees what a real
        // launch would.
        Transperent_Act act = Robolectric.buildActivity(Transperent_Act.class, prank).setup().get();
        ShadowMediaPlayer player = Shadow.extract(act.mediaPlayer);
        assertEquals(door5, player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(act.mediaPlayer.isLooping());

        // Finish should stop the player, open the main menu and close the screen.
        act.findViewById(R.id.finish).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertEquals(MainActivity12.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());

        // A second instance checks the back path: after back and the rest of the lifecycle, its
        // player must be released and in the END state.
        ActivityController<Transperent_Act> back = Robolectric.buildActivity(Transperent_Act.class, prank).setup();
        back.get().onBackPressed();
        back.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(back.get().mediaPlayer)).getState());
    }
}
