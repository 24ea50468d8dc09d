/*
 * Shows the main menu and starts one of two screens from its public handlers: openSounds opens the
 * sound list and openPrankTimer opens the prank timer. Neither handler reads the view it is given.
 */
package com.selriza.flysoundprank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main menu: opens the sound list and the prank timer.
 */
public class MainActivity12 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main12);
    }

    public void openSounds(View v) {
        startActivity(new Intent(this, MainActivity.class));
    }

    public void openPrankTimer(View v) {
        startActivity(new Intent(this, ScheduleActivity.class));
    }
}
