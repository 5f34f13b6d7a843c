/*
 * Tests SettingActivity's vibration and sound toggles, the rows that show the stored TV name and
 * connection mode, and CustomTextView's font. It also checks the ad fields of three activities
 * running against the stub ad SDKs. A stored int of 1 means off, and 0 or an absent key means on.
 * radio() from PickConnectionModeTest tells which mipmap each icon uses.
 */
package com.obdaro.remotecontrol;

import static com.obdaro.remotecontrol.PickConnectionModeTest.radio;
import static com.obdaro.remotecontrol.PickTvTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen, the ads and the app's font. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void vibrationAndSoundRowsShowAndToggleTheirStoredState() {
        // Sound is stored as 1 (off) and vibration is absent, so imgcon1 for vibration starts on
        // and imgcon2 for sound starts off.
        prefs().edit().putInt(PrefKeys.soundKey, 1).commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.mipmap.radio_on, radio(activity, R.id.imgcon1));
        assertEquals(R.mipmap.radio_off, radio(activity, R.id.imgcon2));

        // Each tap flips the stored value and redraws the icon: on to off writes 1, and the second
        // tap writes 0 again.
        activity.findViewById(R.id.lyvibration).performClick();
        assertEquals(R.mipmap.radio_off, radio(activity, R.id.imgcon1));
        assertEquals(1, prefs().getInt(PrefKeys.vibrationKey, 0));
        activity.findViewById(R.id.lyvibration).performClick();
        assertEquals(R.mipmap.radio_on, radio(activity, R.id.imgcon1));
        assertEquals(0, prefs().getInt(PrefKeys.vibrationKey, 1));

        activity.findViewById(R.id.lysound).performClick();
        assertEquals(R.mipmap.radio_on, radio(activity, R.id.imgcon2));
        assertEquals(0, prefs().getInt(PrefKeys.soundKey, 1));

        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedTvAndModeAreShownInTheirRows() {
        // The rows show the stored strings as they are, so "ir" is not turned into a display name.
        prefs().edit().putString(PrefKeys.tvNameKey, "LG").putString(PrefKeys.connectionModeKey, "ir").commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("LG", ((TextView) activity.findViewById(R.id.txtmodelname)).getText().toString());
        assertEquals("ir", ((TextView) activity.findViewById(R.id.txtconnectionname)).getText().toString());
    }

    @Test
    public void remoteAndSettingsFallBackToAdMobWhenTheFacebookAdFailsAndShowNothing() {
        Activity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity connection = Robolectric.buildActivity(SecondActivity.class).setup().get();

        // The fields are read by name through reflection, so renaming them in the activities
        // breaks this test.
        InterstitialAd remoteFallback = ReflectionHelpers.getField(remote, "interstitialAd");
        InterstitialAd settingsFallback = ReflectionHelpers.getField(settings, "adMobInterstitial");
        assertNotNull(remoteFallback);
        assertNotNull(settingsFallback);
        // With the stub SDKs, the Facebook load errors and every AdMob load fails with no fill. So
        // the fallback ad exists but never loads, and the remote starts nothing.
        assertFalse(remoteFallback.isLoaded());
        assertNotNull(ReflectionHelpers.getField(connection, "facebookInterstitial"));
        assertNull(shadowOf(remote).getNextStartedActivity());
    }

    @Test
    public void textViewsUseTheAppFont() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.txtmodelname);
        // The layout uses CustomTextView, which sets a typeface other than the platform default.
        assertTrue(name instanceof CustomTextView);
        assertNotNull(name.getTypeface());
        assertNotSame(Typeface.DEFAULT, name.getTypeface());
    }
}
