/*
 * Checks the launch path: the splash screen should open the main menu at exactly five seconds of
 * main-looper time and then finish. The test also prints the menu's buttons. The looper is
 * advanced by hand, so the 4999 ms and 1 ms steps fall on either side of the delay.
 */
package com.selriza.flysoundprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The README's start: prints the screen that the launch reaches. */
    @Test
    public void opensMainMenuAfterFiveSeconds() {
        // Only create runs here, so the delayed start is queued but has not run.
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();

        ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
        // peek leaves the queue as it is, so the later get still returns this first start.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity12.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The menu is built from the intent the splash sent, as a real launch would build it.
        Activity menu = Robolectric.buildActivity(MainActivity12.class, next).setup().get();
        StringBuilder screen = new StringBuilder(menu.getClass().getSimpleName() + ":");
        buttons(menu.getWindow().getDecorView(), screen);
        System.out.println(screen);
        assertEquals("MainActivity12: [Sounds] [Prank Timer]", screen.toString());
    }

    /**
     * Walks the view tree depth first in child order and appends " [label]" for each button,
     * giving "[Sounds] [Prank Timer]" for the menu.
     */
    private static void buttons(View view, StringBuilder screen) {
        if (view instanceof Button) {
            screen.append(" [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
