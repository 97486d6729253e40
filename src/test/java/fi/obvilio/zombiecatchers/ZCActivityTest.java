/*
 * Checks that the launcher activity starts with its services ready behind a showing splash, and
 * that hideSplash removes that splash after its fade without opening another dialog.
 */
package fi.obvilio.zombiecatchers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.lib.ResizeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZCActivityTest {

    @Test
    public void launcherStartsBehindTheSplashUntilTheGameHidesIt() throws Exception {
        ZCActivity game = GameRun.launch();

        assertTrue(game instanceof ZCGoogleAcitivty);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof ZCSplashDialog);
        assertTrue(splash.isShowing());
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ResizeLayout);
        assertNotNull(game.mConnectionService);
        assertTrue(game.mAdsNetworkService.ironSourceisInitialised());

        game.hideSplash();
        // Idles for one second, past the 500 ms fade, so the animation's end discards the splash.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(splash.isShowing());
        // The same dialog is still the latest one, so hiding the splash opened no other dialog.
        assertSame(splash, ShadowDialog.getLatestDialog());
    }
}
