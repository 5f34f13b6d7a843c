/*
 * Shows a remote-control screen of image buttons. Every button gives a short vibration when
 * tapped, and only settings, exit and gift also do something else. onCreate inflates the layout,
 * opens the preferences that vibrateIfEnabled reads, binds the buttons and then starts an
 * interstitial ad request. The Audience Network interstitial is shown as soon as it loads. If it
 * reports an error, an AdMob interstitial is built, stored in interstitialAd and requested, and
 * its own listener shows it once loaded.
 */
package com.obdaro.remotecontrol;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RemoteActivity extends Activity {

    ImageView powerButton;
    ImageView button3d;
    ImageView homeButton;
    ImageView moreButton;
    ImageView settingButton;
    ImageView infoButton;
    ImageView backButton;
    ImageView exitButton;
    ImageView okButton;
    ImageView tvButton;
    ImageView wireButton;
    ImageView giftButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;

    /**
     * Assigned in onCreate before any click listener is attached, so vibrateIfEnabled always finds
     * it set when a tap arrives.
     */
    SharedPreferences prefs;

    /**
     * Kept in a field so the anonymous load listener can call show() on the same instance it was
     * attached to.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Stays null unless the Audience Network ad fails. The AdMob load callback reads this field
     * instead of the local instance built in createInterstitial.
     */
    private InterstitialAd interstitialAd;

    /**
     * The listener is attached to facebookInterstitial before facebookInterstitial.loadAd() is
     * called, so its callbacks, including the AdMob fallback, are in place first.
     */
    private void loadFacebookAd() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad the moment it finishes loading rather than waiting for any user
                // action.
                facebookInterstitial.show();
            }

            // Falls back to an AdMob interstitial when the Facebook ad fails
            @Override
            public void onError(Ad ad, AdError error) {
                // The field must be assigned before the request. onAdLoaded in createInterstitial
                // checks interstitialAd, and if the field were still null the loaded ad would
                // never be shown.
                interstitialAd = createInterstitial();
                requestAdMobAd();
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
     * Builds and configures an AdMob interstitial with the unit id from string resources but does
     * not load it. requestAdMobAd starts the load.
     */
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_int));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                // Both checks pass once onError has stored this instance and the load has
                // completed, so the ad is shown straight away.
                if (interstitialAd != null)
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
            }
        });

        return interstitial;
    }

    /**
     * Depends on interstitialAd already being non-null, so it must run after createInterstitial
     * has been assigned to the field, as onError does.
     */
    private void requestAdMobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Vibrates for 5 ms only when the stored vibration value is 0. A missing key also reads as 0,
     * so vibration is on by default, and any other stored value turns it off. Any exception from
     * getting or using the vibrator service is caught and printed, so a tap never fails because of
     * it.
     */
    public void vibrateIfEnabled() {
        if (prefs.getInt(PrefKeys.vibrationKey, 0) == 0) {
            try {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, because the findViewById calls below look up views
        // inside it.
        setContentView(R.layout.remote_activity);
        prefs = this.getSharedPreferences(PrefKeys.prefsFileName, Context.MODE_PRIVATE);
        powerButton = (ImageView) findViewById(R.id.imgpower);
        button3d = (ImageView) findViewById(R.id.img3d);
        homeButton = (ImageView) findViewById(R.id.imghome);
        moreButton = (ImageView) findViewById(R.id.imgmore);
        settingButton = (ImageView) findViewById(R.id.imgsetting);
        infoButton = (ImageView) findViewById(R.id.imginfo);
        backButton = (ImageView) findViewById(R.id.imgback);
        exitButton = (ImageView) findViewById(R.id.imgexit);
        okButton = (ImageView) findViewById(R.id.imgok);
        tvButton = (ImageView) findViewById(R.id.imgtv);
        wireButton = (ImageView) findViewById(R.id.imgwire);
        giftButton = (ImageView) findViewById(R.id.imggift);
        channelUpButton = (ImageView) findViewById(R.id.imgchup);
        channelDownButton = (ImageView) findViewById(R.id.imgchdown);
        volumeDownButton = (ImageView) findViewById(R.id.imgvlminus);
        volumeUpButton = (ImageView) findViewById(R.id.imgvlplus);
        // The ad request starts while the screen is still being set up. Loading continues in the
        // background, and the ad may appear over the remote screen once it loads.
        loadFacebookAd();
        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Most buttons, including this one, only give the tap vibration and send nothing
                // further.
                vibrateIfEnabled();
            }
        });
        button3d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
                // Opens the settings screen on top of this one, so returning from it comes back
                // here.
                Intent intent = new Intent(RemoteActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
                // finish() closes this screen after the vibration, returning to whatever activity
                // was below it.
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        wireButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
                // Opens the developer's store page with a view intent. If no activity can handle
                // that intent, the catch block starts a view intent for the same address.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample Developer");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample Developer")));
                }
            }
        });
        // Channel and volume buttons, like the rest, only trigger vibrateIfEnabled.
        channelUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        channelDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateIfEnabled();
            }
        });
    }
}
