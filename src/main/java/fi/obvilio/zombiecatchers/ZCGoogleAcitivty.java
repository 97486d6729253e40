/*
 * Starts the Adjust SDK when the activity is created, and reports pause and resume to it directly
 * from the matching lifecycle callbacks. SDK setup and event or revenue tracking are queued on the
 * shared ZCThread worker instead of running on the calling thread. That worker runs tasks one at a
 * time in the order they were added, so anything tracked after onCreate runs after the setup task.
 */
package fi.obvilio.zombiecatchers;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

public class ZCGoogleAcitivty extends ZCActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAdjust();
	}
	
	@Override
	protected void onPause() {
		Adjust.onPause();

		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		Adjust.onResume();
	}
	
	private void initAdjust() {
		// The configuration is built inside the task, so the SDK is set up on the worker thread;
		// Adjust.onCreate receives this activity as its context.
		ZCThread.instance().addTask(new ZCThread.Task() {
			@Override
			public void execute() {
				String appToken = "YOUR_ADJUST_APP_TOKEN";
				String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
				AdjustConfig config = new AdjustConfig(ZCGoogleAcitivty.this, appToken, environment);
				Adjust.onCreate(config);
			}
		});
	}
	
	@Override
	public void trackAdjustEvent(final String eventToken) {
		ZCThread.instance().addTask(new ZCThread.Task() {
			@Override
			public void execute() {
				AdjustEvent event = new AdjustEvent(eventToken);
				Adjust.trackEvent(event);
			}
		});
	}
	
	@Override
	public void trackAdjustRevenue(final String eventToken, final float revenue, final String currency) {
		ZCThread.instance().addTask(new ZCThread.Task() {
			@Override
			public void execute() {
				AdjustEvent event = new AdjustEvent(eventToken);
				event.setRevenue(revenue, currency);
				Adjust.trackEvent(event);
			}
		});
	}
	
}
