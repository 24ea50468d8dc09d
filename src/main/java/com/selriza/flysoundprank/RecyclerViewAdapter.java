/*
 * Shows each list item as a row whose position picks a bundled sound from the sound array, so rows
 * past index 21 have no sound to play. The row's play/pause button plays or stops that sound
 * through one static MediaPlayer and the static playing flag, which every row and every instance
 * of this adapter share. On API 23 and later, tapping the row's image first makes sure the app may
 * write system settings. It then copies the sound to a file, finds or creates its MediaStore audio
 * entry and makes that entry the default ringtone.
 */
package com.selriza.flysoundprank;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Static, so every row and every adapter instance drives the same player. Each start tap and
     * each new adapter assign a fresh player to it.
     */
    public static MediaPlayer mp;

    /**
     * Holds 0 when the next button tap starts a sound and 1 when it stops one. Nothing in this
     * class resets it when a sound ends on its own. After a sound finishes, the next tap therefore
     * takes the stop path, and only the tap after that starts playback again.
     */
    static int playing;
    static int playedPosition;
    /**
     * Indexed by adapter position: position 0 plays the first entry, and the last of the 22
     * entries belongs to position 21.
     */
    private static int[] sound = {

            R.raw.door_bell01,R.raw.door_bell02, R.raw.door_bell03, R.raw.door_bell04, R.raw.door_bell05
            , R.raw.door_bell06,R.raw.door_bell07, R.raw.door_bell08, R.raw.door_bell09, R.raw.door_bell10
            , R.raw.door_bell11,R.raw.door_bell12, R.raw.door_bell13, R.raw.door_bell14, R.raw.door_bell15
            , R.raw.door_bell16,R.raw.door_bell17, R.raw.door_bell18, R.raw.door_bell19, R.raw.door_bell20
            , R.raw.door_bell21, R.raw.door_bell22,
    };
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    private final Context mContext;
    private final List<Object> mRecyclerViewItems;

    /**
     * The list is kept by reference, so items the caller adds later show up once the adapter is
     * notified. Creating a player here gives the first start tap something to release.
     */
    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        mContext = context;
        mRecyclerViewItems = recyclerViewItems;
        mp = new MediaPlayer();
    }

    /**
     * Determines the view type for the given position.
     */
    @Override
    public int getItemViewType(int position) {
        // Always 0, so every row is inflated from the menu item layout and onBindViewHolder always
        // reaches the same branch.
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Inflates the layout for a menu item and returns the corresponding ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing false for attachToRoot leaves the attaching to RecyclerView, which needs a view
        // that is not yet attached.
        view = inflater.inflate(R.layout.menu_item_container, viewGroup, false);
        return new MenuItemViewHolder(view);
    }

    /**
     * Assigns the given ViewHolder an order to its position in the list, as well as additional user
     * interaction to the view components
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {

            case MENU_ITEM_VIEW_TYPE:
                // fall through

            default:

                final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
                // Every item must be a MenuItem, otherwise this cast throws ClassCastException.
                MenuItem menuItem = (MenuItem) mRecyclerViewItems.get(position);
                menuItemHolder.menuItemName.setText(menuItem.getName());

                // The listener keeps the position from this bind and uses it as the index into the
                // sound array.
                menuItemHolder.btnplaypause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        playedPosition = position;
                        if(playing == 0){

                            // Releases the last player and builds a fresh one for this row's sound
                            // on every start tap.
                            mp.release();
                            mp = MediaPlayer.create(mContext, sound[position]);

                            // Only this row's button changes its icon. If a different row's button
                            // later stops playback, this row keeps showing the pause icon.
                            menuItemHolder.btnplaypause.setBackgroundResource(R.drawable.pause);

                            playing = 1;

                            mp.start();

                        }
                        else {
                            menuItemHolder.btnplaypause.setBackgroundResource(R.drawable.play);
                            playing = 0;

                            // Stops whatever player mp currently holds, which is the one from the
                            // last start tap, no matter which row's button is tapped, and releases it.
                            mp.stop();
                            mp.release();

                        }
                    }


                });
                menuItemHolder.menu_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Below API 23 (Build.VERSION_CODES.M) neither branch runs, so tapping the
                        // image does nothing.
                        int sdk = Build.VERSION.SDK_INT;

                        if (sdk >= Build.VERSION_CODES.M) {

                            // Without write-settings permission the tap only opens the system
                            // screen for this package. The ringtone is set only when the row is
                            // tapped again after the user grants permission.
                            if (!Settings.System.canWrite(mContext)) {

                                Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                i.setData(Uri.parse("package:" + mContext.getPackageName()));
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is
                                // not an Activity.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext. startActivity(i);
                            }

                            else {

                                setDefaultRingtone(position);

                            }

                        }

                    }
                });
        }
    }

    /**
     * Sets the sound at the given position as the ringtone
     */
    private void setDefaultRingtone(int position) {

        // Filled only when no matching MediaStore entry is found, to describe the new ringtone
        // entry.
        ContentValues cv = new ContentValues();

        File dir = null;
        // Uses a Ringtones folder on external storage when storage is mounted, otherwise the app's
        // cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(), "Ringtones");
        } else {
            dir = mContext.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }


        // Each sound has its own file, numbered from 1, and an existing file is kept as it is. The
        // copy therefore happens only on the first call for that sound, and later calls reuse it.
        File file = new File(dir, "Fart " + (position + 1));
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Write the raw resource to file
            try {
                InputStream in = mContext.getResources().openRawResource(sound[position]);

                OutputStream out = null;

                out = new FileOutputStream(file);

                // Copies in 1024-byte chunks until read reports no more bytes. For example, a
                // 2500-byte sound is written as 1024, 1024 and 452 bytes.
                byte[] buff = new byte[1024];
                int read = 0;

                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                out.flush();
                out.close();
                in.close();
            } catch (Exception e) {
                // A failed copy is removed, so no partial file is registered, and a later tap copies
                // again.
                file.delete();
                return;
            }
        }

        // Ask the media scanner to scan the file
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // DATA holds the file path, _ID builds the content URI, and IS_RINGTONE marks entries that
        // can serve as ringtones.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.Audio.Media.IS_RINGTONE};

        // Matches only entries whose stored path equals this file's absolute path, so it finds
        // entries made for this same file.
        Cursor c = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        boolean found = false;
        Uri uri1 = null;
        if (c != null) {
            int idColumn = c.getColumnIndex(MediaStore.MediaColumns._ID);
            final int PATH_COLUMN_INDEX = c.getColumnIndex(MediaStore.MediaColumns.DATA);
            final int IS_RINGTONE_COLUMN_INDEX = c.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

            // Rows whose IS_RINGTONE is null or not "1" are skipped. If several rows qualify, uri1
            // keeps the last one, and found turns true at the first.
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

        // Shown before either branch below runs, whatever the outcome of the steps that follow.
        Toast.makeText(mContext, "Ring Tone Successfully", Toast.LENGTH_SHORT).show();
        if (found) {
            // Permission is checked again here. Without it, the system settings screen opens and
            // the ringtone stays as it was.
            if (!Settings.System.canWrite(mContext)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                mContext.startActivity(intent);
            } else {
                RingtoneManager.setActualDefaultRingtoneUri(
                        mContext, RingtoneManager.TYPE_RINGTONE,
                        uri1);
            }
        } else {
            // No ringtone entry exists for this file yet, so a new one is inserted with its path,
            // size, type and ringtone flag. The URI that the insert returns becomes the default
            // ringtone.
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
    public int getItemCount() {
        // Counts list items, not sounds; the sound array covers only the first 22 positions.
        return mRecyclerViewItems.size();
    }

    /**
     * Looks up the row's three views once per inflated row, so binding can reuse them.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private TextView menuItemName;
        ImageView btnplaypause;
        ImageView menu_item;


        MenuItemViewHolder(View view) {
            super(view);
            menuItemName = view.findViewById(R.id.menu_item_name);
            btnplaypause =view.findViewById(R.id.btnplaypause);
            menu_item = view.findViewById(R.id.menu_item);
        }
    }


}
