package fi.obvilio.zombiecatchers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/** The host's part: starts the launcher activity from the manifest and lets the work it queued run. */
final class GameRun {

    static ActivityController<? extends Activity> start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class comes from the manifest, so tests run whatever the launcher entry names.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, as a real launch does.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        settle();
        return controller;
    }

    static ZCActivity launch() throws Exception {
        return (ZCActivity) start().get();
    }

    /** Runs every task queued on ZCThread so far, then what they and the main thread posted. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ZCThread.instance().addTask(done::countDown);
        // await gives up after 10 seconds without throwing, and the test goes on.
        done.await(10, TimeUnit.SECONDS);
        // Then the main looper runs what those tasks posted.
        shadowOf(getMainLooper()).idle();
    }

    /** What the game was handed, in order. */
    static List<String> results(Activity game) {
        // Filled by ShadowZCActivity; the list is live, so tests clear it between checks.
        return ((ShadowZCActivity) Shadow.extract(game)).results;
    }
}
