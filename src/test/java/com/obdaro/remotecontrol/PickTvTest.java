/*
 * Tests MainActivity's TV list, both from the launcher and when SettingActivity opens it for
 * result with request code 1, and TvListAdapter's tick on recycled rows. prefs() opens the app's
 * preferences file and is shared with the other test classes. row() asks the adapter for a row
 * directly, outside the ListView's own layout.
 */
package com.obdaro.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The TV picker, from the launcher and from settings. */
@RunWith(RobolectricTestRunner.class)
public class PickTvTest {

    static SharedPreferences prefs() {
        // Opens the preferences file the same way the activities do, so values written here are
        // the ones they read.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.prefsFileName, Context.MODE_PRIVATE);
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void launcherListsTheNamesTicksTheStoredOneAndATapOpensTheConnectionMode() {
        // The stored value is lower case, yet the "Sony" row is ticked below, so the adapter's
        // name match ignores case.
        prefs().edit().putString(PrefKeys.tvNameKey, "sony").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lsttv);
        String[] names = activity.getResources().getStringArray(R.array.tv_names);
        // indexOf finds the capitalised entry, so the test does not depend on the order of the
        // array.
        int sony = Arrays.asList(names).indexOf("Sony");

        assertEquals(names.length, list.getCount());
        assertEquals("Sony", ((TextView) row(list, sony).findViewById(R.id.txtval)).getText().toString());
        assertEquals(View.VISIBLE, row(list, sony).findViewById(R.id.imagetick).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.imagetick).getVisibility());

        // The view is null and the listener is called with position 0. MainActivity uses only the
        // position.
        list.performItemClick(null, 0, 0);
        assertEquals(names[0], prefs().getString(PrefKeys.tvNameKey, null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecycledRowLosesTheTickOfItsPreviousName() {
        prefs().edit().putString(PrefKeys.tvNameKey, "LG").commit();
        TvListAdapter adapter = new TvListAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(Arrays.asList("LG", "Sony"));

        View recycled = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.imagetick).getVisibility());
        // The ticked row reused for "Sony" must come back as the same view with its tick cleared,
        // or a scrolled list would show two ticked rows.
        assertEquals(recycled, adapter.getView(1, recycled, null));
        assertEquals(View.INVISIBLE, recycled.findViewById(R.id.imagetick).getVisibility());
        assertEquals("Sony", adapter.getItem(1));
    }

    @Test
    public void settingsTvRowRoundTripsThroughThePicker() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.lyselecttv).performClick();
        // The flag set to 1 is what makes MainActivity return a result instead of opening the
        // connection mode.
        assertEquals(1, prefs().getInt(PrefKeys.tvFlagKey, 0));
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(MainActivity.class.getName(), request.intent.getComponent().getClassName());

        MainActivity picker = Robolectric.buildActivity(MainActivity.class, request.intent).setup().get();
        // Drops anything started during setup, so the null check below sees only what the tap did.
        shadowOf(picker).clearNextStartedActivities();
        ((ListView) picker.findViewById(R.id.lsttv)).performItemClick(null, 2, 2);
        // Entry 2 of tv_names is the name the tap stored, and settings should show it once the
        // result arrives.
        String picked = picker.getResources().getStringArray(R.array.tv_names)[2];
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // On RESULT_OK, settings rereads tvNameKey into txtmodelname and clears the flag.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(picked, ((TextView) settings.findViewById(R.id.txtmodelname)).getText().toString());
        assertEquals(0, prefs().getInt(PrefKeys.tvFlagKey, 1));
    }

    @Test
    public void backingOutOfThePickerChangesNothingInSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.lyselecttv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();

        // Settings must clear the flag even on a cancel, or a later launch of MainActivity from
        // the launcher would return a result instead of moving on.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Tv Name", ((TextView) settings.findViewById(R.id.txtmodelname)).getText().toString());
        assertFalse(prefs().contains(PrefKeys.tvNameKey));
        assertEquals(0, prefs().getInt(PrefKeys.tvFlagKey, 1));
    }
}
