/*
 * Screen for choosing the connection mode among ip, ir and wifi, each shown as a row with a radio
 * icon. A tapped row updates the icons and commits its mode to preferences at once, so Cancel and
 * back leave that choice stored. OK either reports back to the settings screen or starts the
 * connecting screen, depending on the connection flag the settings screen sets. An interstitial ad
 * is requested on create and shown once loaded.
 */
package com.obdaro.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SecondActivity extends Activity {

	LinearLayout ipModeLayout,irModeLayout,wifiModeLayout,okLayout,cancelLayout;
	ImageView ipModeIcon,irModeIcon,wifiModeIcon,backIcon;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private InterstitialAd facebookInterstitial;

	private void loadFacebookAd() {
		facebookInterstitial = new InterstitialAd(SecondActivity.this, "YOUR_FACEBOOK_PLACEMENT_ID");
		facebookInterstitial.setAdListener(new InterstitialAdListener() {

			@Override
			public void onAdLoaded(Ad ad) {
				// Shown as soon as it loads, on top of this screen.
				facebookInterstitial.show();
			}

			@Override
			public void onError(Ad ad, AdError error) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		facebookInterstitial.loadAd();
	}

	/**
	 * Callers pass the chosen icon first and the other two in either order; all three are set, so
	 * only one shows radio_on.
	 */
	public void selectOption(ImageView selectIcon,ImageView unselectIcon1,ImageView unselectIcon2){
		selectIcon.setBackgroundResource(R.mipmap.radio_on);
		unselectIcon1.setBackgroundResource(R.mipmap.radio_off);
		unselectIcon2.setBackgroundResource(R.mipmap.radio_off);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		
		// Editor and reader use the same file and mode, so a commit here is seen by prefs and by
		// the other screens.
		prefsEditor=this.getSharedPreferences(PrefKeys.prefsFileName,this.MODE_PRIVATE).edit();
		prefs=this.getSharedPreferences(PrefKeys.prefsFileName,this.MODE_PRIVATE);
		ipModeLayout=(LinearLayout)findViewById(R.id.lycon1);
		irModeLayout=(LinearLayout)findViewById(R.id.lycon2);
		wifiModeLayout=(LinearLayout)findViewById(R.id.lycon3);
		okLayout=(LinearLayout)findViewById(R.id.lyok);
		cancelLayout=(LinearLayout)findViewById(R.id.lycancel);
		ipModeIcon=(ImageView)findViewById(R.id.imgcon1);
		irModeIcon=(ImageView)findViewById(R.id.imgcon2);
		wifiModeIcon=(ImageView)findViewById(R.id.imgcon3);
		backIcon=(ImageView)findViewById(R.id.imgback);

		loadFacebookAd();
		// With nothing stored, the default "Connection" selects the ip row, as "ip" does; matching
		// ignores case, and any other value leaves the icons as the layout has them.
		String choosenMode=prefs.getString(PrefKeys.connectionModeKey, "Connection");
		
		if(choosenMode.equalsIgnoreCase("Connection") || choosenMode.equalsIgnoreCase("ip")){
			selectOption(ipModeIcon, irModeIcon, wifiModeIcon);
		}else if(choosenMode.equalsIgnoreCase("ir")){
			selectOption(irModeIcon, ipModeIcon, wifiModeIcon);
		}else if(choosenMode.equalsIgnoreCase("wifi")){
			selectOption(wifiModeIcon, ipModeIcon, irModeIcon);
		}
			
		ipModeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selectOption(ipModeIcon, irModeIcon, wifiModeIcon);
				prefsEditor.putString(PrefKeys.connectionModeKey, "ip");
				// commit writes at once, so the mode is stored before OK or the caller's result
				// handler reads it.
				prefsEditor.commit();
			}
		});
		
		irModeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selectOption(irModeIcon, ipModeIcon, wifiModeIcon);
				prefsEditor.putString(PrefKeys.connectionModeKey, "ir");
				prefsEditor.commit();
			}
		});
		
		wifiModeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				selectOption(wifiModeIcon, ipModeIcon, irModeIcon);
				prefsEditor.putString(PrefKeys.connectionModeKey, "wifi");
				prefsEditor.commit();
			}
		});
		
		okLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Opened from the settings screen: report back instead of starting the connection flow
				if(prefs.getInt(PrefKeys.connectionFlagKey, 0)==1){
					Intent returnIntent = new Intent();
					// The intent carries no extras; the caller reads the new mode from
					// preferences.
					setResult(Activity.RESULT_OK,returnIntent);
				}else{
					Intent intent = new Intent(SecondActivity.this,ConnectingSycActivity.class);
					startActivity(intent);
				}
				finish();
			}
		});
		
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// No result is set, so a caller gets RESULT_CANCELED, while a mode tapped earlier
				// stays stored.
				finish();
			}
		});
		
		backIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

}
