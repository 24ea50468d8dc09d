/*
 * Shows the sound rows through RecyclerViewAdapter_12, where tapping a row stores its position in
 * a static selector. A delay button then schedules one alarm through AlarmManager that broadcasts
 * to AlarmReceiver after the chosen delay, and the screen closes. The selector is read straight
 * from RecyclerViewAdapter_12 instead of being passed along, so both classes rely on that shared
 * static field.
 */
package com.selriza.flysoundprank;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends AppCompatActivity {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    /**
     * 22 names, one per row. The adapter labels rows by position, so these only decide how many
     * rows appear.
     */
    String []  Names = {"Fly Sound 1", "Fly Sound 2", "Fly Sound 3", "Fly Sound 4", "Fly Sound 5"
            , "Fly Sound 6", "Fly Sound 7", "Fly Sound 8", "Fly Sound 9", "Fly Sound 10"
            , "Fly Sound 11", "Fly Sound 12", "Fly Sound 13", "Fly Sound 14", "Fly Sound 15"
            , "Fly Sound 16", "Fly Sound 17", "Fly Sound 18", "Fly Sound 19", "Fly Sound 20"
            , "Fly Sound 21" ,"Fly Sound 22"};

    private List<Object> mRecyclerViewItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_schedule);

        alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        // The same intent and request code give the same PendingIntent each time, so a new alarm
        // set with it replaces one that has not fired yet.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);


        // Items and the adapter are set up on every creation, including recreation from saved state.
        addMenuItemsFromNames();
    }
    public void onButtonClick(View  v){

        // Turned into milliseconds below. For example, _5m gives 300, so the alarm fires 300000 ms
        // from now.
        long delaySeconds = 0;

        if(RecyclerViewAdapter_12.sound_selector==0){
            Toast.makeText(this, "No Sound Selected", Toast.LENGTH_SHORT).show();
        }

        else {

            // An ID not listed here leaves the delay at 0, so the alarm fires almost at once.
            switch (v.getId()) {
                case R.id._15m:

                    delaySeconds = 15 * 60;
                    break;
                case R.id._01m:
                    delaySeconds = 1 * 60;
                    break;
                case R.id._30s:
                    delaySeconds = 30;

                    break;
                case R.id._5m:
                    delaySeconds = 5 * 60;
                    break;

                case R.id._10s:
                    delaySeconds = 10;
                    break;

            }

            // Elapsed real time keeps counting during deep sleep, and the WAKEUP type wakes the
            // device when the alarm is due.
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() +
                            delaySeconds *1000, alarmIntent);
            // Closing right after setting leaves the alarm pending in AlarmManager.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back opens MainActivity12 as a new start and closes this screen.
        Intent it = new Intent(this,MainActivity12.class);
        startActivity(it);
        finish();
    }

    /**
     * Runs from onCreate, so each activity instance fills its own empty list before the adapter is
     * attached.
     */
    private void addMenuItemsFromNames() {
        for (int i=0;i<Names.length;i++)
        {
            MenuItem menuItem = new MenuItem(Names[i]);
            mRecyclerViewItems.add(menuItem);
        }
        loadMenu();

    }


    private void loadMenu() {

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerViewAdapter_12(this, mRecyclerViewItems));
    }
}
