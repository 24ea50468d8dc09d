/*
 * Checks that each main-menu button starts its own screen: the sounds button opens the sound list
 * and the other opens the prank timer. Each getNextStartedActivity call consumes one started
 * intent, so each check must directly follow its tap.
 */
package com.selriza.flysoundprank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity12Test {

    /** The menu's buttons open the sound list and the prank timer. */
    @Test
    public void buttonsOpenSoundListAndPrankTimer() {
        MainActivity12 menu = Robolectric.setupActivity(MainActivity12.class);

        menu.findViewById(R.id.sounds).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.prank_timer).performClick();
        assertEquals(ScheduleActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
