/*
 * Checks the Adjust integration through a Robolectric shadow that replaces Adjust's static entry
 * points with ones recording each call as a string. The test launches the game and expects the
 * start-up configuration to have reached Adjust. It then clears the record and expects a pause, a
 * resume and two tracked events, in exactly that order.
 */
package fi.obvilio.zombiecatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdjustTrackingTest.ShadowAdjust.class)
public class AdjustTrackingTest {

    /** Records what the game hands to Adjust. */
    @Implements(Adjust.class)
    public static class ShadowAdjust {
        /**
         * The list is static and shared by everything in this JVM, so it is cleared before the
         * ordered comparison.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void onCreate(AdjustConfig adjustConfig) {
            calls.add("onCreate " + adjustConfig.appToken + " " + adjustConfig.environment);
        }

        @Implementation
        protected static void onPause() {
            calls.add("onPause");
        }

        @Implementation
        protected static void onResume() {
            calls.add("onResume");
        }

        @Implementation
        protected static void trackEvent(AdjustEvent event) {
            // Revenue prints as a Double, so 0.99f widens to 0.9900000095367432. An event tracked
            // without revenue prints null for both revenue and currency.
            calls.add("trackEvent " + event.eventToken + " " + event.revenue + " " + event.currency);
        }
    }

    @Test
    public void adjustStartsFollowsTheActivityAndTracksEvents() throws Exception {
        ActivityController<?> controller = GameRun.start();
        ZCActivity game = (ZCActivity) controller.get();
        assertTrue(ShadowAdjust.calls.contains("onCreate YOUR_ADJUST_APP_TOKEN " + AdjustConfig.ENVIRONMENT_PRODUCTION));

        ShadowAdjust.calls.clear();
        controller.pause().resume();
        game.trackAdjustEvent("zombie");
        game.trackAdjustRevenue("coins", 0.99f, "EUR");
        // Lets work queued on the game thread and the main looper finish before the record is
        // compared.
        GameRun.settle();
        assertEquals(Arrays.asList("onPause", "onResume", "trackEvent zombie null null", "trackEvent coins 0.9900000095367432 EUR"),
                ShadowAdjust.calls);
    }
}
