/*
 * Loops the sound picked by RecyclerViewAdapter_12.sound_selector from the moment the screen is
 * created until the finish view is tapped, which returns to MainActivity12. The selector must be
 * between 0 and 21 to index the sound array.
 */
package com.selriza.flysoundprank;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Transperent_Act extends AppCompatActivity {

    MediaPlayer mediaPlayer;
    ImageView finish;

    /**
     * The same 22 sounds in the same order as the adapters' arrays, so a selector value plays the
     * sound that was previewed for that row.
     */
    int[] sounds = {
            R.raw.door_bell01, R.raw.door_bell02, R.raw.door_bell03, R.raw.door_bell04, R.raw.door_bell05
            , R.raw.door_bell06, R.raw.door_bell07, R.raw.door_bell08, R.raw.door_bell09, R.raw.door_bell10
            , R.raw.door_bell11, R.raw.door_bell12, R.raw.door_bell13, R.raw.door_bell14, R.raw.door_bell15
            , R.raw.door_bell16, R.raw.door_bell17, R.raw.door_bell18, R.raw.door_bell19, R.raw.door_bell20
            , R.raw.door_bell21, R.raw.door_bell22
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.transparent);


        // The selector is read once here; later row taps do not change the sound that is playing.
        mediaPlayer = MediaPlayer.create(Transperent_Act.this, sounds[RecyclerViewAdapter_12.sound_selector]);
        mediaPlayer.start();
        // Looping set after start still applies, so playback repeats until stopped.
        mediaPlayer.setLooping(true);

        finish = findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the main screen before stopping, then finishes; the release in onDestroy
                // follows.
                Intent intent = new Intent(Transperent_Act.this, MainActivity12.class);
                startActivity(intent);
                mediaPlayer.stop();
                finish();

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing also stops the looping sound when the screen is left without the finish view,
        // for example with back.
        mediaPlayer.release();
    }
}
