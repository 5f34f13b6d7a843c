/*
 * Settings screen with vibration and sound toggles and rows that open the TV and connection
 * pickers. Toggles are stored as ints, with 0 showing radio_on and 1 radio_off, and a missing
 * value reads as 0. Before a picker opens, its flag is committed as 1 so the picker knows it came
 * from here; onActivityResult then refreshes the label from preferences and resets the flag. On
 * create an interstitial is requested, with an AdMob interstitial tried only after the first one
 * fails.
 */
package com.obdaro.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SettingActivity extends Activity
{

	LinearLayout vibrationLayout,soundLayout,selectTvLayout,selectConnectionLayout;
	TextView modelNameText,connectionNameText;
	ImageView vibrationIcon,soundIcon,backIcon;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private InterstitialAd facebookInterstitial;
	private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

	private void loadFacebookAd() {
		facebookInterstitial = new InterstitialAd(SettingActivity.this, "YOUR_FACEBOOK_PLACEMENT_ID");
		facebookInterstitial.setAdListener(new InterstitialAdListener() {

			@Override
			public void onAdLoaded(Ad ad) {
				// Shown as soon as it loads, on top of this screen.
				facebookInterstitial.show();
			}

			@Override
			public void onError(Ad ad, AdError error) {
				// Fall back to an AdMob interstitial when the Facebook ad fails
				adMobInterstitial = createAdMobInterstitial();
				// The field is assigned before this call because loadAdMobRequest loads through
				// the field and onAdLoaded shows through it.
				loadAdMobRequest();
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
	 * Builds the interstitial with the ad unit id from resources; its onAdLoaded shows the ad once
	 * loaded, reading the field that onError assigns before the load starts.
	 */
	private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial() {
		com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_int));
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}


			@Override
			public void onAdLoaded() {
				// The null and isLoaded checks keep show from running on an unset field or on an
				// ad that is not ready.
				if (adMobInterstitial != null
						&& adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				}
			}
		});
		return interstitial;
	}

	private void loadAdMobRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Needs adMobInterstitial to be set; its only caller is onError, after the assignment.
		adMobInterstitial.loadAd(adRequest);
	}



	/**
	 * Request code 1 is the TV picker (MainActivity) and 2 is the connection picker
	 * (SecondActivity). The new value is read back from preferences, not from data, also when the
	 * picker was left through Cancel or back, as a tapped mode is already stored. If the stored
	 * value is empty, the text stays unchanged. The flag goes back to 0 however the picker ends.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		if(requestCode==1){
			if(!prefs.getString(PrefKeys.tvNameKey, "").equalsIgnoreCase("") ){
				modelNameText.setText(prefs.getString(PrefKeys.tvNameKey, ""));
			}
			prefsEditor.putInt(PrefKeys.tvFlagKey, 0);
			prefsEditor.commit();
		}
		if(requestCode==2){
			if(!prefs.getString(PrefKeys.connectionModeKey, "").equalsIgnoreCase("") ){
				connectionNameText.setText(prefs.getString(PrefKeys.connectionModeKey, ""));
			}
			prefsEditor.putInt(PrefKeys.connectionFlagKey, 0);
			prefsEditor.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Editor and reader share file and mode, so values committed by the pickers are read here.
		prefsEditor=this.getSharedPreferences(PrefKeys.prefsFileName,this.MODE_PRIVATE).edit();
		prefs=this.getSharedPreferences(PrefKeys.prefsFileName,this.MODE_PRIVATE);

		loadFacebookAd();
		
		vibrationLayout=(LinearLayout)findViewById(R.id.lyvibration);
		soundLayout=(LinearLayout)findViewById(R.id.lysound);
		selectTvLayout=(LinearLayout)findViewById(R.id.lyselecttv);
		selectConnectionLayout=(LinearLayout)findViewById(R.id.lyselectconnection);
		modelNameText=(TextView)findViewById(R.id.txtmodelname);
		connectionNameText=(TextView)findViewById(R.id.txtconnectionname);
		vibrationIcon=(ImageView)findViewById(R.id.imgcon1);
		soundIcon=(ImageView)findViewById(R.id.imgcon2);
		backIcon=(ImageView)findViewById(R.id.imgback);
		
		// A missing key reads 0, so radio_on shows on first run; the click handlers below use the
		// same 0/1 rule.
		if(prefs.getInt(PrefKeys.vibrationKey, 0)==0){
			vibrationIcon.setBackgroundResource(R.mipmap.radio_on);
		}else{
			vibrationIcon.setBackgroundResource(R.mipmap.radio_off);
		}
		
		if(prefs.getInt(PrefKeys.soundKey, 0)==0){
			soundIcon.setBackgroundResource(R.mipmap.radio_on);
		}else{
			soundIcon.setBackgroundResource(R.mipmap.radio_off);
		}
		
		// An empty or missing name keeps the layout's own text, and the same holds for the mode
		// below.
		if(!prefs.getString(PrefKeys.tvNameKey, "").equalsIgnoreCase("") ){
			modelNameText.setText(prefs.getString(PrefKeys.tvNameKey, ""));
		}
		
		if(!prefs.getString(PrefKeys.connectionModeKey, "").equalsIgnoreCase("") ){
			connectionNameText.setText(prefs.getString(PrefKeys.connectionModeKey, ""));
		}
		
		vibrationLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Toggle based on which radio drawable is currently shown
				if(vibrationIcon.getBackground().getConstantState() == getResources().getDrawable(R.mipmap.radio_on).getConstantState()){
					vibrationIcon.setBackgroundResource(R.mipmap.radio_off);
					prefsEditor.putInt(PrefKeys.vibrationKey,1);
					prefsEditor.commit();
					
				}else{
					vibrationIcon.setBackgroundResource(R.mipmap.radio_on);	
					prefsEditor.putInt(PrefKeys.vibrationKey,0);
					prefsEditor.commit();
				}
			}
		});
		
		soundLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Same toggle as vibration, stored under the sound key.
				if(soundIcon.getBackground().getConstantState() == getResources().getDrawable(R.mipmap.radio_on).getConstantState()){
					soundIcon.setBackgroundResource(R.mipmap.radio_off);
					prefsEditor.putInt(PrefKeys.soundKey,1);
					prefsEditor.commit();
				}else{
					soundIcon.setBackgroundResource(R.mipmap.radio_on);
					prefsEditor.putInt(PrefKeys.soundKey,0);
					prefsEditor.commit();
				}
			}
		});
		
		selectTvLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The flag is committed before the activity starts so that the started screen can
				// read it. onActivityResult resets it to 0 when the picker ends.
				prefsEditor.putInt(PrefKeys.tvFlagKey, 1);
				prefsEditor.commit();
				Intent intent = new Intent(SettingActivity.this,MainActivity.class);
				startActivityForResult(intent, 1);
			}
		});
		
		selectConnectionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// SecondActivity reads this flag on OK to return a result instead of opening the
				// connecting screen; request code 2 matches onActivityResult.
				prefsEditor.putInt(PrefKeys.connectionFlagKey, 1);
				prefsEditor.commit();
				Intent intent = new Intent(SettingActivity.this,SecondActivity.class);
				startActivityForResult(intent,2);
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
