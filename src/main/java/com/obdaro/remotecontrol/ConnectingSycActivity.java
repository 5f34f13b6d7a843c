/*
 * onCreate starts the drawable's animation and posts one delayed runnable on the main looper.
 * onDestroy undoes both, so the handler and runnable kept in fields are what link the two.
 */
package com.obdaro.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Shows bouncing dots for a short wait, then opens the remote and finishes.
 */
public class ConnectingSycActivity extends Activity {

	/**
	 * Milliseconds from onCreate until RemoteActivity starts. ConnectTest checks that nothing has
	 * started at 2999 and that the start happens at 3000.
	 */
	static final long CONNECT_DELAY_MS=3000;

	ImageView dotsImage;
	BouncingDotsDrawable dotsDrawable;
	Handler handler;
	Runnable openRemote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connecting);

		dotsImage=(ImageView)findViewById(R.id.imgdots);
		dotsDrawable=new BouncingDotsDrawable();
		dotsImage.setImageDrawable(dotsDrawable);
		dotsDrawable.start();

		handler=new Handler(Looper.getMainLooper());
		openRemote=new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(ConnectingSycActivity.this,RemoteActivity.class);
				startActivity(intent);
				// Finishing takes this screen off the back stack, so Back from the remote does not
				// return to the dots.
				finish();
			}
		};
		handler.postDelayed(openRemote, CONNECT_DELAY_MS);
	}

	@Override
	protected void onDestroy() {
		// Leaving before the wait is over opens no remote.
		handler.removeCallbacks(openRemote);
		dotsDrawable.stop();
		super.onDestroy();
	}

}
