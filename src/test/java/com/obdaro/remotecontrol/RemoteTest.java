/*
 * Tests RemoteActivity's sixteen buttons. Every button gives haptic feedback unless vibrationKey
 * is 1; with the key absent, vibration is on. The settings, gift and exit buttons are also checked
 * for where they navigate. The vibrator helper reads the shadow of the system vibrator service, so
 * the assertions see what the activity asked that service to do.
 */
package com.obdaro.remotecontrol;

import static com.obdaro.remotecontrol.PickTvTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/** The remote's buttons. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    static final int[] BUTTONS = { R.id.imgpower, R.id.img3d, R.id.imghome, R.id.imgmore, R.id.imgsetting,
            R.id.imginfo, R.id.imgback, R.id.imgexit, R.id.imgok, R.id.imgtv, R.id.imgwire, R.id.imggift,
            R.id.imgchup, R.id.imgchdown, R.id.imgvlminus, R.id.imgvlplus };

    static ShadowVibrator vibrator(Context context) {
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void everyButtonVibratesFiveMillisecondsWhileVibrationIsOn() {
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        for (int id : BUTTONS) {
            // Advancing 10 ms lets the previous 5 ms vibration end, so each click is checked
            // starting from a still vibrator.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertFalse(vibrator(activity).isVibrating());
            activity.findViewById(id).performClick();
            assertTrue(vibrator(activity).isVibrating());
            assertEquals(5, vibrator(activity).getMilliseconds());
        }
    }

    @Test
    public void noButtonVibratesWhileVibrationIsOff() {
        // Storing 1 turns vibration off; the test above leaves the key absent and gets vibration.
        prefs().edit().putInt(PrefKeys.vibrationKey, 1).commit();
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        for (int id : BUTTONS) {
            activity.findViewById(id).performClick();
        }
        assertFalse(vibrator(activity).isVibrating());
    }

    @Test
    public void settingsOpensAboveExitFinishesAndGiftOpensTheDeveloperPage() {
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        activity.findViewById(R.id.imgsetting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Settings opens on top, so the remote stays underneath for Back.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.imggift).performClick();
        Intent gift = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gift.getAction());
        // Only the developer-page query in the URI is checked, not the full address.
        assertTrue(gift.getDataString().contains("developer?id="));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.imgexit).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
