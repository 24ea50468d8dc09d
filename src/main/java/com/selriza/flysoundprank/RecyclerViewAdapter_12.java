/*
 * Shows each list item as a row labelled "Door Bell" with its 1-based position, and the row's
 * button previews that position's sound through one static MediaPlayer shared by every row. A tap
 * on the row stores its position in the static sound_selector. ScheduleActivity checks that field
 * before it sets an alarm, and Transperent_Act uses it to pick the sound it loops. Starting a
 * preview sets playing to 1. The completion listener, or a tap on a button that reads pause, sets
 * it back to 0 and releases the player.
 */
package com.selriza.flysoundprank;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * This class handles the view components for each item in the RecyclerView.
 */
@SuppressWarnings("FieldCanBeLocal")
class RecyclerViewAdapter_12 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The only view type getItemViewType returns, so every row uses the same layout.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * Replaced on each start tap and by each new adapter. The completion listener and the pause
     * branch release whatever player it holds.
     */
    public static MediaPlayer mp;
    /**
     * Position of the last tapped row. It starts at 0 by Java's default, and because it is static
     * it outlives this adapter and its screen.
     */
    static int sound_selector;

    /**
     * Set to 1 when a sound starts and back to 0 by the completion listener or a tap on the button
     * labelled pause. Other taps made while a sound plays do nothing.
     */
    static int playing;
    static int playedPosition;
    /**
     * Indexed by row position. Transperent_Act keeps its own array in the same order, so a stored
     * sound_selector picks the same sound there.
     */
    private static int[] sound = {

            R.raw.door_bell01,R.raw.door_bell02, R.raw.door_bell03, R.raw.door_bell04, R.raw.door_bell05
            , R.raw.door_bell06,R.raw.door_bell07, R.raw.door_bell08, R.raw.door_bell09, R.raw.door_bell10
            , R.raw.door_bell11,R.raw.door_bell12, R.raw.door_bell13, R.raw.door_bell14, R.raw.door_bell15
            , R.raw.door_bell16,R.raw.door_bell17, R.raw.door_bell18, R.raw.door_bell19, R.raw.door_bell20
            , R.raw.door_bell21, R.raw.door_bell22,
    };

    private final Context mContext;
    private final List<Object> mRecyclerViewItems;

    public RecyclerViewAdapter_12(Context context, List<Object> recyclerViewItems) {
        mContext = context;
        mRecyclerViewItems = recyclerViewItems;
        // A player exists from the start, so the first start tap has one to release.
        mp = new MediaPlayer();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Uses the _12 row layout. Its play button and row area must be Buttons, because
        // MenuItemViewHolder assigns them to Button fields.
        view = inflater.inflate(R.layout.menu_item_container_12, viewGroup, false);
        return new MenuItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {

            case MENU_ITEM_VIEW_TYPE:
                // fall through

            default:

                final RecyclerViewAdapter_12.MenuItemViewHolder menuItemHolder = (RecyclerViewAdapter_12.MenuItemViewHolder) holder;
                MenuItem menuItem = (MenuItem) mRecyclerViewItems.get(position);
                // The label comes from the position, not from the item's name: position 0 reads
                // "Door Bell 1" and position 21 reads "Door Bell 22".
                menuItemHolder.menuItemName.setText("Door Bell "+(position+1));

                menuItemHolder.btnplaypause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        playedPosition = position;

                        // Starts only when nothing is playing, whichever row started the last
                        // sound.
                        if(playing == 0){

                            // The last player is released before a new one is created for this row.
                            mp.release();
                            // The sound index is the position captured at bind time.
                            mp = MediaPlayer.create(mContext, sound[position]);

                            menuItemHolder.btnplaypause.setText("pause");

                            playing = 1;

                            mp.start();

                            // On completion the label returns to "play", playing to 0 and the player
                            // is released, so the next tap can start a sound again.
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    {

                                        menuItemHolder.btnplaypause.setText("play");
                                        playing = 0;
                                        // Here mp is the callback's parameter, which hides the
                                        // static field. This stops and releases the player that
                                        // finished.
                                        mp.stop();
                                        mp.release();
                                    }
                                }
                            });

                        }

                        // While a sound plays, the button labelled pause stops and releases it.
                        else if("pause".contentEquals(menuItemHolder.btnplaypause.getText())){
                            menuItemHolder.btnplaypause.setText("play");
                            playing = 0;
                            // The player is released while it plays; release also ends its
                            // playback.
                            mp.release();
                        }

                    }


                });

                menuItemHolder.menu_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stays until another row is tapped, and is still there after this screen
                        // is gone.
                        sound_selector = position;


                        Toast.makeText(mContext, "Sound Selected", Toast.LENGTH_SHORT).show();
                    }


                });
        }
    }

    /**
     * Sets the ringtone
     */
    private void setDefaultRingtone() {

        ContentValues cv = new ContentValues();

        File dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(), "Ringtones");
        } else {
            dir = mContext.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }


        File file = new File(dir, "Fart 1" );
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Write the raw resource to file
            try {
                InputStream in = mContext.getResources().openRawResource(sound[0]);

                OutputStream out = null;

                out = new FileOutputStream(file);

                byte[] buff = new byte[1024];
                int read = 0;

                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                out.flush();
                out.close();
                in.close();
            } catch (Exception e) {
                // Copy failures are ignored
            }
        }

        // Ask the media scanner to scan the file
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));

        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.Audio.Media.IS_RINGTONE};

        Cursor c = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        boolean found = false;
        Uri uri1 = null;
        if (c != null) {
            int idColumn = c.getColumnIndex(MediaStore.MediaColumns._ID);
            final int PATH_COLUMN_INDEX = c.getColumnIndex(MediaStore.MediaColumns.DATA);
            final int IS_RINGTONE_COLUMN_INDEX = c.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

            while (c.moveToNext()) {

                String path = c.getString(PATH_COLUMN_INDEX);
                if (c.getString(IS_RINGTONE_COLUMN_INDEX) != null && c.getString(IS_RINGTONE_COLUMN_INDEX).equals("1")) {
                    Uri baseUri = MediaStore.Audio.Media.getContentUriForPath(path);
                    uri1 = Uri.withAppendedPath(baseUri, c.getString(idColumn));
                    found = true;
                }
            }
            c.close();
        }

        Toast.makeText(mContext, "Ring Tone Successfully", Toast.LENGTH_SHORT).show();

        if (found) {
            if (!Settings.System.canWrite(mContext)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                mContext.startActivity(intent);
            } else {
                RingtoneManager.setActualDefaultRingtoneUri(
                        mContext, RingtoneManager.TYPE_RINGTONE,
                        uri1);
            }
        } else {
            cv.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            cv.put(MediaStore.MediaColumns.SIZE, file.length());
            cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);



            Uri newUri = mContext.getContentResolver().insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv);
            RingtoneManager.setActualDefaultRingtoneUri(mContext,
                    RingtoneManager.TYPE_RINGTONE, newUri);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Always 0; the switch in onBindViewHolder treats it the same as any other value.
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // One row per list item; the sound array covers positions 0 to 21 only.
        return mRecyclerViewItems.size();
    }

    /**
     * Caches the label and the two Buttons. The row layout must hold Buttons under these IDs,
     * since findViewById's result goes into Button fields.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private TextView menuItemName;
        Button btnplaypause;
        Button menu_item;


        MenuItemViewHolder(View view) {
            super(view);
            menuItemName = view.findViewById(R.id.menu_item_name);
            btnplaypause =view.findViewById(R.id.btnplaypause);

            menu_item = view.findViewById(R.id.menu_item);
        }
    }


}
