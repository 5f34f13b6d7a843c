/*
 * Robolectric tests for ConnectingSycActivity on a paused main looper. They cover the delayed
 * start of RemoteActivity, the cancel-and-stop on destroy, and where the dots land, read back from
 * draw calls. The @Before pause must run before each activity is built. The helpers read the
 * drawable back from the image view and move the looper clock forward.
 */
package com.obdaro.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The connecting screen and its bouncing dots. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    /**
     * Casts the image view's drawable, which onCreate set to a BouncingDotsDrawable.
     */
    static BouncingDotsDrawable dots(ConnectingSycActivity activity) {
        return (BouncingDotsDrawable) ((ImageView) activity.findViewById(R.id.imgdots)).getDrawable();
    }

    static void idle(ConnectingSycActivity activity, long millis) {
        // idleFor moves the paused looper's clock forward and runs every task due by then,
        // including the delayed runnable.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void framesOnlyAsTheClockMoves() {
        // Otherwise Robolectric runs every animation frame at once, moving the clock past the wait.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void dotsBounceUntilTheRemoteOpensAfterTheWait() {
        assertFalse(new BouncingDotsDrawable().isRunning());
        ConnectingSycActivity activity = Robolectric.buildActivity(ConnectingSycActivity.class).setup().get();
        // A paused choreographer runs one frame a step: the first one passes the start delays.
        idle(activity, 250);
        idle(activity, 250);
        assertTrue(dots(activity).isRunning());

        // After 250 + 250 ms, waiting 3000 - 501 = 2499 ms more puts the clock at 2999, one
        // millisecond short of the delay, so nothing has started yet.
        idle(activity, ConnectingSycActivity.CONNECT_DELAY_MS - 501);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This last millisecond reaches 3000, so the posted runnable runs.
        idle(activity, 1);
        assertEquals(RemoteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheWaitStopsTheDotsAndOpensNoRemote() {
        ActivityController<ConnectingSycActivity> controller = Robolectric.buildActivity(ConnectingSycActivity.class).setup();
        ConnectingSycActivity activity = controller.get();
        idle(activity, 250);
        idle(activity, 250);
        assertTrue(dots(activity).isRunning());
        controller.pause().stop().destroy();
        assertFalse(dots(activity).isRunning());
        // Waiting a full delay after destroy still starts nothing, which shows the callback was
        // removed rather than only late.
        idle(activity, ConnectingSycActivity.CONNECT_DELAY_MS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void threeDotsFillTheShorterSideWithTheMiddleOneCentred() {
        final List<float[]> circles = new ArrayList<>();
        // Adds the last translate offset to each circle. The offset is replaced, not summed, so
        // the recorder is correct only if draw translates once per circle from the origin.
        Canvas recorder = new Canvas() {
            float x, y;

            @Override
            public void translate(float dx, float dy) {
                x = dx;
                y = dy;
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(new float[] { x + cx, y + cy, radius });
            }
        };
        BouncingDotsDrawable dots = new BouncingDotsDrawable();
        dots.setBounds(0, 0, 100, 60);
        dots.draw(recorder);

        assertEquals(3, circles.size());
        // Three diameters plus two 4-pixel gaps span the shorter side: 6r + 8 = 60 gives r ≈ 8.67.
        float radius = (60 - 8) / 6.0f;
        for (int i = 0; i < 3; i++) {
            // The centres sit 2r + 4 ≈ 21.33 apart around x = 50, so they fall at about 28.67, 50
            // and 71.33, all at y = 30.
            assertEquals(50 + (i - 1) * (2 * radius + 4), circles.get(i)[0], 0.01f);
            assertEquals(30, circles.get(i)[1], 0.01f);
            assertEquals(radius, circles.get(i)[2], 0.01f);
        }
    }
}
