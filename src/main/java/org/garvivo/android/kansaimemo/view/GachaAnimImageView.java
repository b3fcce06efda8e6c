/*
 * Plays a capsule frame animation on an image view: start() shows the first frame and schedules a
 * chain of delayed steps, each showing the next frame and scheduling another until the last frame,
 * which clears the running flag and calls the end listener.
 */
package org.garvivo.android.kansaimemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.garvivo.android.kansaimemo.R;
import org.garvivo.android.kansaimemo.common.DelayedTasks;

public class GachaAnimImageView extends ImageView {
    /**
     * Repeats hold an image for several steps: six on the first, four on the last.
     */
    private static final int frames[] = {
            R.drawable.img_capsule_01,
            R.drawable.img_capsule_01,
            R.drawable.img_capsule_01,
            R.drawable.img_capsule_01,
            R.drawable.img_capsule_01,
            R.drawable.img_capsule_01,
            R.drawable.img_capsule_02,
            R.drawable.img_capsule_03,
            R.drawable.img_capsule_04,
            R.drawable.img_capsule_04,
            R.drawable.img_capsule_04,
            R.drawable.img_capsule_04,
    };

    public interface OnAnimationEndListener {
        public void onFinished();
    }

    private int frameIndex = 0;
    /**
     * Stops a second start() during playback from resetting the index or scheduling a parallel
     * chain.
     */
    private boolean running = false;
    private OnAnimationEndListener listener = null;

    public GachaAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the next frame every 200 ms; at the last frame the listener is notified.
    private void advanceFrame() {
        DelayedTasks.postDelayed(new DelayedTasks.Task() {
            @Override
            public void run() {
                // The end check stops at the last index, keeping this increment in range.
                frameIndex++;
                setImageResource(frames[frameIndex]);
                // At 200 ms per step the listener fires about 2200 ms after start().
                if (frameIndex >= frames.length - 1) {
                    running = false;
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
                else {
                    advanceFrame();
                }
            }
        }, 200);
    }

    public void start() {
        if (!running) {
            frameIndex = 0;
            running = true;
            setImageResource(frames[0]);
            advanceFrame();
        }
    }

    public void setOnListener(OnAnimationEndListener listener) {
        // Only the most recent listener is kept; passing null silences the end notification.
        this.listener = listener;
    }
}
