package com.selriza.flysoundprank;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound list: hosts RecyclerViewFragment, which takes its items from here.
 */
public class MainActivity extends AppCompatActivity {

    private List<Object> mRecyclerViewItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One item per sound, named as the prank timer names them: positions index the adapter's
        // sound array.
        for (String name : new ScheduleActivity().Names) {
            mRecyclerViewItems.add(new MenuItem(name));
        }

        setContentView(R.layout.activity_main);

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new RecyclerViewFragment())
                    .commit();
        }
    }

    public List<Object> getRecyclerViewItems() {
        return mRecyclerViewItems;
    }
}
