/*
 * Drives GachaAnimImageView on Robolectric's main looper, advancing virtual time in steps and
 * checking which capsule drawable is shown, to pin down frame timing, how often the finish
 * listener runs, and that start replays from the first frame.
 */
package org.garvivo.android.kansaimemo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.garvivo.android.kansaimemo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GachaAnimImageViewTest {
    GachaAnimImageView view = new GachaAnimImageView(RuntimeEnvironment.getApplication(), null);
    int first, second;

    /**
     * Runs callbacks due within ms of virtual time, then asserts the drawable came from the given
     * capsule resource.
     */
    void idle(long ms, int capsule) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        assertEquals(capsule, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playsFramesNotifiesOnceThenReplays() {
        view.setOnListener(() -> first++);
        view.start();
        idle(0, R.drawable.img_capsule_01);
        idle(1000, R.drawable.img_capsule_01);
        view.start();
        idle(200, R.drawable.img_capsule_02);
        idle(200, R.drawable.img_capsule_03);
        idle(200, R.drawable.img_capsule_04);
        // Still silent 599 ms into the last frame; the next 1000 ms brings exactly one callback.
        idle(599, R.drawable.img_capsule_04);
        assertEquals(0, first);
        idle(1000, R.drawable.img_capsule_04);
        assertEquals(1, first);
        view.start();
        idle(0, R.drawable.img_capsule_01);
    }

    @Test
    public void laterListenerReplacesEarlierAndNullStops() {
        view.setOnListener(() -> first++);
        // Replaces the first listener, so only second counts.
        view.setOnListener(() -> second++);
        view.start();
        idle(2200, R.drawable.img_capsule_04);
        // A null listener still animates to the end, but changes no counter.
        view.setOnListener(null);
        view.start();
        idle(2200, R.drawable.img_capsule_04);
        assertEquals(0, first);
        assertEquals(1, second);
    }
}
