/*
 * Two handles on the same preferences file are kept: an editor that writes the tapped name and a
 * reader that checks the flag. The item click listener is the only way out of this screen other
 * than Back, and both of its branches finish the activity.
 */
package com.obdaro.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Screen for choosing the TV, and the launcher. The tapped name is stored under tvNameKey; opened
 * from the settings screen it returns a result, otherwise it goes on to the connection mode.
 */
public class MainActivity extends Activity {

	ListView tvListView;
	TvListAdapter tvListAdapter;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Both handles name the same file in private mode, so a value committed through the editor
		// is seen by the reader in the click listener.
		prefsEditor=this.getSharedPreferences(PrefKeys.prefsFileName,this.MODE_PRIVATE).edit();
		prefs=this.getSharedPreferences(PrefKeys.prefsFileName,this.MODE_PRIVATE);
		tvListView=(ListView)findViewById(R.id.lsttv);
		tvListAdapter=new TvListAdapter(this);
		tvListAdapter.setItems(Arrays.asList(getResources().getStringArray(R.array.tv_names)));
		tvListView.setAdapter(tvListAdapter);

		tvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				prefsEditor.putString(PrefKeys.tvNameKey, tvListAdapter.getItemAt(position));
				// commit writes synchronously, so the name is stored before this screen finishes
				// and before the caller reads it.
				prefsEditor.commit();
				// SettingActivity sets this flag to 1 just before starting this screen for result.
				if(prefs.getInt(PrefKeys.tvFlagKey, 0)==1){
					Intent returnIntent = new Intent();
					// The result intent carries no extras, so the caller rereads the chosen name
					// from preferences.
					setResult(Activity.RESULT_OK,returnIntent);
				}else{
					Intent intent = new Intent(MainActivity.this,SecondActivity.class);
					startActivity(intent);
				}
				finish();
			}
		});
	}

}
