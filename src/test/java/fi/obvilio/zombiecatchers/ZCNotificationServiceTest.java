/*
 * Tests local notifications. scheduleNotification stores each schedule as JSON in the schedules
 * preferences under its id and sets an RTC_WAKEUP alarm whose intent starts ZCNotificationService.
 * Firing the alarm starts the service, which posts the notification under the same id, removes the
 * stored schedule, releases its wake lock and stops itself. The tests also check that several
 * alarms firing at once all release their wake locks, and that cancelAll clears preferences,
 * alarms and posted notifications together.
 */
package fi.obvilio.zombiecatchers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ZCNotificationServiceTest {
    private ZCActivity game;
    private ShadowAlarmManager alarms;
    private SharedPreferences schedules;

    @Before
    public void launch() throws Exception {
        game = GameRun.launch();
        alarms = shadowOf(game.getSystemService(AlarmManager.class));
        schedules = game.getSharedPreferences("schedules", Context.MODE_PRIVATE);
        // Makes AsyncTask work run inline on the calling thread, so anything the service starts
        // that way completes before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Fires the alarm as the system does and runs the service that it starts. */
    private ZCNotificationService fire(ScheduledAlarm alarm) {
        // Firing the alarm only queues the service start. The intent is picked up here and handed
        // to a built service with startId 1.
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(game.getApplication()).getNextStartedService();
        ServiceController<ZCNotificationService> service = Robolectric.buildService(ZCNotificationService.class, started).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        // The service must stop itself once its work is done.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        return service.get();
    }

    @Test
    public void scheduleSetsOneAlarmPerId() throws Exception {
        long now = System.currentTimeMillis();
        ZCNotificationService.scheduleNotification(game, 60, "The horde is near", "horde", "default", 7);
        // Both calls use id 7, so the second replaces the first's alarm and stored schedule. One
        // alarm remains, carrying the later message.
        ZCNotificationService.scheduleNotification(game, 120, "The horde is here", "horde", "default", 7);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        JSONObject schedule = new JSONObject(schedules.getString("7", null));
        assertEquals("The horde is here", schedule.getString("Message"));
        // The stored time equals the alarm's trigger time.
        assertEquals(alarm.triggerAtTime, schedule.getLong("Time"));
        // A 120 s delay gives a trigger 120000 ms ahead. The extra 5000 ms allows for time passed
        // between reading now and scheduling.
        assertTrue(alarm.triggerAtTime - now >= 120000 && alarm.triggerAtTime - now < 125000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ZCNotificationService.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("id", 0));
        assertEquals("The horde is here", intent.getStringExtra("msg"));
        assertEquals("horde", intent.getStringExtra("call"));
    }

    @Test
    public void firedAlarmPostsTheNotification() throws Exception {
        ZCNotificationService.scheduleNotification(game, 60, "The horde is near", "horde", "default", 7);
        fire(alarms.peekNextScheduledAlarm());

        Notification notification = shadowOf(game.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("ZC", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The horde is near", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notification, notification.getSmallIcon().getResId());
        assertEquals(game.getColor(R.color.iconGreen), notification.color);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ZCActivity.class.getName(), tap.getComponent().getClassName());
        assertFalse(schedules.contains("7"));
        // The wake lock taken for the delivery must be released afterwards.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void alarmsFiringTogetherReleaseTheWakeLock() throws Exception {
        ZCNotificationService.scheduleNotification(game, 60, "The horde is near", "horde", "default", 1);
        ZCNotificationService.scheduleNotification(game, 60, "The horde is here", "horde", "default", 2);
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        ServiceController<ZCNotificationService> service = Robolectric.buildService(ZCNotificationService.class,
                shadowOf(game.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The first start's wake lock is captured before the second start replaces the latest one,
        // so the test checks that the earlier lock was released too.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        // Both intents go to one service instance with startIds 1 and 2, as when two alarms fire
        // together.
        service.withIntent(shadowOf(game.getApplication()).getNextStartedService()).startCommand(0, 2);
        shadowOf(getMainLooper()).idle();
        service.destroy();

        assertEquals(2, shadowOf(game.getSystemService(NotificationManager.class)).size());
        assertFalse(first.isHeld());
    }

    @Test
    public void cancelAllClearsSchedulesAlarmsAndNotifications() throws Exception {
        ZCNotificationService.scheduleNotification(game, 60, "The horde is near", "horde", "default", 1);
        // Id 1 is fired and posted, while ids 2 and 3 stay pending. That leaves a stored schedule,
        // alarms and a posted notification for cancelAll to clear.
        fire(alarms.peekNextScheduledAlarm());
        ZCNotificationService.scheduleNotification(game, 60, "The horde is near", "horde", "default", 2);
        ZCNotificationService.scheduleNotification(game, 90, "The horde is here", "horde", "default", 3);

        ZCNotificationService.cancelAll(game);
        assertTrue(schedules.getAll().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(game.getSystemService(NotificationManager.class)).size());
    }
}
