/*
 * Tests SecondActivity, the connection-mode picker, in two roles: as the step after the TV picker,
 * and as a screen that SettingActivity opens for result with request code 2. The radio helpers
 * find which mipmap each icon's background came from, so assertSelected can check one icon on and
 * two off. Preferences come from PickTvTest's prefs helper, and each test relies on starting with
 * nothing stored.
 */
package com.obdaro.remotecontrol;

import static com.obdaro.remotecontrol.PickTvTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The connection mode, in the main flow and from settings. */
@RunWith(RobolectricTestRunner.class)
public class PickConnectionModeTest {

    static int radio(Activity activity, int iconId) {
        // getCreatedFromResId gives the resource the background drawable was loaded from, which
        // tells radio_on from radio_off.
        return shadowOf(activity.findViewById(iconId).getBackground()).getCreatedFromResId();
    }

    static void assertSelected(Activity activity, int onId, int offId1, int offId2) {
        assertEquals(R.mipmap.radio_on, radio(activity, onId));
        assertEquals(R.mipmap.radio_off, radio(activity, offId1));
        assertEquals(R.mipmap.radio_off, radio(activity, offId2));
    }

    @Test
    public void storedModeIsShownATapStoresItAndOkOpensTheConnectingScreen() {
        prefs().edit().putString(PrefKeys.connectionModeKey, "wifi").commit();
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Stored "wifi" selects the third row, and the tap below on the second row stores "ir". So
        // rows 1 to 3 stand for the no-value default, "ir" and "wifi".
        assertSelected(activity, R.id.imgcon3, R.id.imgcon1, R.id.imgcon2);

        activity.findViewById(R.id.lycon2).performClick();
        assertSelected(activity, R.id.imgcon2, R.id.imgcon1, R.id.imgcon3);
        assertEquals("ir", prefs().getString(PrefKeys.connectionModeKey, null));

        // With the settings flag unset, OK continues the main flow to the connecting screen and
        // finishes the picker.
        activity.findViewById(R.id.lyok).performClick();
        assertEquals(ConnectingSycActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noStoredModeReadsAsIpAndCancelOrBackJustFinish() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertSelected(activity, R.id.imgcon1, R.id.imgcon2, R.id.imgcon3);
        activity.findViewById(R.id.lycancel).performClick();
        assertTrue(activity.isFinishing());

        // A second instance is built to check the back image, which finishes without starting any
        // activity.
        SecondActivity again = Robolectric.buildActivity(SecondActivity.class).setup().get();
        again.findViewById(R.id.imgback).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void settingsConnectionRowRoundTripsThroughThePicker() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.lyselectconnection).performClick();
        // The click sets connectionFlagKey to 1 before starting the picker, and that makes the
        // picker answer with a result instead of moving on.
        assertEquals(1, prefs().getInt(PrefKeys.connectionFlagKey, 0));
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        assertEquals(SecondActivity.class.getName(), request.intent.getComponent().getClassName());

        SecondActivity picker = Robolectric.buildActivity(SecondActivity.class, request.intent).setup().get();
        // Drops anything the picker started during setup, so the null check below sees only what
        // OK did.
        shadowOf(picker).clearNextStartedActivities();
        picker.findViewById(R.id.lycon3).performClick();
        picker.findViewById(R.id.lyok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Delivering the result makes settings reread the stored mode into its row and reset the
        // flag to 0.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("wifi", ((TextView) settings.findViewById(R.id.txtconnectionname)).getText().toString());
        assertEquals(0, prefs().getInt(PrefKeys.connectionFlagKey, 1));
    }

    @Test
    public void cancellingThePickerFromSettingsLeavesOkInTheMainFlowOpeningTheConnectingScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.lyselectconnection).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // Settings also clears the flag on a cancelled result. Without that, the next picker's OK
        // would return a result instead of starting the connecting screen.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);

        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.lyok).performClick();
        assertEquals(ConnectingSycActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
