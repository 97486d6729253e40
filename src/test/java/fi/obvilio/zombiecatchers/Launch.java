/*
 * Launches the game as its host would and prints what is on screen and what the game was handed.
 * The output covers the view tree with sizes, the splash dialog's state, ads initialisation and
 * video availability, sign-in and auto-login status, and the native calls recorded so far. Nothing
 * is asserted, so its output is for reading.
 */
package fi.obvilio.zombiecatchers;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the game as its host does and prints what is on screen and what the game was handed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ZCActivity game = GameRun.launch();
        // The app name is resolved through the label resource of the application info.
        System.out.println("started " + game.getClass().getSimpleName() + " \"" + game.getString(game.getApplicationInfo().labelRes) + "\"");
        print(game.getWindow().getDecorView(), "  ");
        Dialog splash = ShadowDialog.getLatestDialog();
        System.out.println("splash " + splash.getClass().getSimpleName() + (splash.isShowing() ? " showing" : " hidden"));
        System.out.println("ads initialised: " + game.mAdsNetworkService.ironSourceisInitialised()
                + ", videos available: " + game.mAdsNetworkService.hasVideosAvailable());
        System.out.println("signed in: " + game.mConnectionService.isSignedIn()
                + ", auto-login: " + game.mConnectionService.isAutoLoginEnabled());
        System.out.println("handed to the game: " + GameRun.results(game));
    }

    /**
     * Walks the views depth first, adding two spaces of indent per level. Sizes are those measured
     * by the launch's layout pass.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
