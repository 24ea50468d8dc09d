/*
 * Tests the sound list: its rows, the play toggle on a row, and a row tap that sets the row's
 * sound as the ringtone. Playback state lives in static fields on the list adapter, so setUp
 * resets the playing flag before building a fresh activity. The ringtone path writes through the
 * content resolver, so the test registers a provider of its own for the media authority. That
 * provider records the inserted values and answers their MIME types.
 */
package com.selriza.flysoundprank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // This static would otherwise carry over from an earlier test in the same run.
        RecyclerViewAdapter.playing = 0;
        // Row 2 is expected to play door_bell03; without this info the shadow player cannot
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.selriza.flysoundprank/" + R.raw.door_bell03),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.recycler_view);
    }

    /**
     * Only rows that have been laid out have a holder; for other positions the lookup returns null
     * and this call throws.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Rows show their names; the play view starts the row's sound, a second tap stops it. */
    @Test
    public void playViewStartsAndStopsRowSound() {
        // There are 22 rows, one for each name in the timer's name array; row 2 is the third,
        // hence "Fly Sound 3".
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("Fly Sound 3", ((TextView) row(2).findViewById(R.id.menu_item_name)).getText().toString());

        View play = row(2).findViewById(R.id.btnplaypause);
        play.performClick();
        // mp is a static on the adapter, so the player is read from there after the tap.
        ShadowMediaPlayer player = Shadow.extract(RecyclerViewAdapter.mp);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());

        // A second tap is expected to release the player (END), not just stop it, and to restore
        // the play icon.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    /** Without write-settings access a row tap asks for it; with it, the sound becomes the ringtone. */
    @Test
    public void rowTapSetsRingtoneOnceAccessIsGranted() throws IOException {
        // Registers the recording provider under the "media" authority, which the media store's
        // content URIs use.
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        // While writing settings is denied, a tap should only open the system screen for this
        // package and insert nothing.
        writeSettings(AppOpsManager.MODE_ERRORED);
        row(4).findViewById(R.id.menu_item).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        assertEquals("package:com.selriza.flysoundprank", ask.getDataString());
        assertTrue(MediaProvider.rows.isEmpty());

        // Once writing is allowed, the tap should insert one row. The file at that row's path
        // should hold the same bytes as door_bell05, the sound for row 4.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        row(4).findViewById(R.id.menu_item).performClick();
        assertEquals(1, MediaProvider.rows.size());
        assertTrue(MediaProvider.rows.get(0).getAsLong(MediaStore.MediaColumns.SIZE) > 0);
        assertArrayEquals(activity.getResources().openRawResource(R.raw.door_bell05).readAllBytes(),
                Files.readAllBytes(Paths.get(MediaProvider.rows.get(0).getAsString(MediaStore.MediaColumns.DATA))));
        // The provider numbers inserts from the list size, so the first insert gets ID 1 and the
        // ringtone setting should end in /1.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1",
                Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Ring Tone Successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets this app's mode for the write-settings operation, by its uid and package, to the access
     * that the ringtone tap checks.
     */
    private void writeSettings(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    /** The host's media store: keeps what is inserted and answers its MIME type. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can read what the activity inserted; onCreate clears it, so each
         * registration starts empty.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // IDs are 1-based list positions: the first insert returns uri/1, and getType maps an
            // ID back by subtracting one.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // Returns the MIME type stored with that insert; an ID with no row throws an index
            // error.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
