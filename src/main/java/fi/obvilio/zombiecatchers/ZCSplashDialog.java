/*
 * Shows a full-screen, translucent dialog that the user cannot dismiss, displaying one image from
 * a given layout. onCreate inflates the layout and fades the image in over 750 ms. fadeOut later
 * plays the opposite fade on the same view and reports progress to a caller-supplied listener.
 * discard drops the stored context and closes the dialog.
 */
package fi.obvilio.zombiecatchers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ZCSplashDialog extends Dialog  {
	private static final String TAG = "SplashDialog";

	private Context context = null;
	private int layoutID;
	private int splashID;
	private ImageView image = null;
	
	public ZCSplashDialog(final Context context, int layout, int imageid)  {
		// The translucent full-screen theme has no title bar, so the layout covers the whole
		// screen.
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.layoutID = layout;
		this.splashID = imageid;
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(layoutID);
		
		// splashID must be an ImageView in the layoutID layout; fadeOut uses this field, so it
		// must be called after onCreate.
		image = findViewById(splashID);
		
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		Animation anim;
		// The alpha goes from 0 to 1 with an accelerating curve, so the image brightens slowly at
		// first.
		anim = new AlphaAnimation(0.0f, 1.0f);
	        anim.setInterpolator(new AccelerateInterpolator());
	        anim.setStartOffset(0);
	        anim.setDuration(750);
		        
	        image.startAnimation(anim);
		
		// The back key and outside taps no longer close the dialog; cancel() in discard still can.
		setCancelable(false);
		
		// The dialog has its own window, so immersive mode is applied to that window as well as
		// the activity's.
		ZCActivity.setImmersiveMode(getWindow());
	}
	
	/**
	 * duration is in milliseconds. No fillAfter is set, so the image returns to full opacity once
	 * the fade ends, and the listener is where the caller can close the dialog.
	 */
	public void fadeOut(int duration, final Animation.AnimationListener listener)
	{
		Animation anim;
		anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setStartOffset(0);
		anim.setDuration(duration);
		anim.setAnimationListener(listener);
		
		image.startAnimation(anim);
	}
	
	/**
	 * cancel() dismisses the dialog and notifies any cancel listener.
	 */
	public void discard() {
		context = null;
		cancel();
	}
}
