/*
 * Hosts the game in a Cocos2d-x activity and wires it to the platform services. onCreate sets
 * immersive mode, shows the splash, then creates the connection and ads services. The lifecycle
 * callbacks then drive those services: start, stop and activity results go to the connection
 * service, and pause and resume go to the ads service. The native methods are how answers reach
 * the game, each carrying back the callback id the game supplied with its request.
 */
package fi.obvilio.zombiecatchers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity: it starts the Play Games and ads services, shows the splash until the game
 * hides it, and hands every result back to the game's native code with the callback id it gave.
 */
public class ZCActivity extends Cocos2dxActivity {

	/**
	 * Created in onCreate. onStart, onStop and onActivityResult call it without a null check, so
	 * it has to exist before they run.
	 */
	protected ConnectionService mConnectionService;
	protected AdsNetworkService mAdsNetworkService;
	private ZCSplashDialog mSplashDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setImmersiveMode(getWindow());

		// The splash is shown before the services start and stays up until the game calls
		// hideSplash.
		mSplashDialog = new ZCSplashDialog(this, R.layout.splash, R.id.splash_image);
		mSplashDialog.show();

		mConnectionService = ConnectionService.getConnectionService();
		mConnectionService.initConnectionService(this);
		mConnectionService.setDebugLogEnabled(BuildConfig.DEBUG_LOG_ENABLED);

		// mFrameLayout is created by the superclass's onCreate, so this must run after
		// super.onCreate. The ads service places its banners in that frame.
		mAdsNetworkService = AdsNetworkService.getAdsNetworkService(this, mFrameLayout);
		mAdsNetworkService.initAdsNetworkService();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mConnectionService.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mConnectionService.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of the sign-in screen and of the achievement and leaderboard screens reach the
		// connection service only through this forward.
		mConnectionService.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAdsNetworkService.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdsNetworkService.onResume();
	}

	/**
	 * Hides the status and navigation bars. STICKY lets a swipe show them briefly before they hide
	 * again, and the LAYOUT flags lay content out as if the bars were absent, so it does not shift
	 * when they appear.
	 */
	public static void setImmersiveMode(Window window) {
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Called by the game once its first scene is up: the splash fades out and is then discarded.
	 */
	public void hideSplash() {
		// The game may call this from its own thread, so the dialog is only touched on the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This is a 500 ms fade. The dialog is discarded only when the animation ends, so
				// it remains showing throughout the fade.
				mSplashDialog.fadeOut(500, new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) { }

					@Override
					public void onAnimationEnd(Animation animation) {
						mSplashDialog.discard();
					}

					@Override
					public void onAnimationRepeat(Animation animation) { }
				});
			}
		});
	}

	public void trackAdjustEvent(String eventToken) { }

	public void trackAdjustRevenue(String eventToken, float revenue, String currency) { }

	// Implemented by the game's native library.
	public native void ironSourceCallback(boolean closed, boolean rewarded, long callback);
	/**
	 * Each answer carries the id the game passed with its request, which lets the game match the
	 * answer to its call.
	 */
	public native void signInResult(boolean success, String playerId, long callback);
	public native void unlockResult(boolean success, long callback);
	public native void nativeCallbackBool(boolean result, long callback);
	public native void getPlayerScoreResult(long score, long callback);
	public native void submitScoreResult(boolean success, long callback);
	public native void loadSnapshotCallback(boolean success, byte[] data, long callback);
}
