/*
 * Schedules local notifications and shows them when they fire. scheduleNotification writes a JSON
 * record into the "schedules" preferences under the id as a decimal string. It then sets an
 * RTC_WAKEUP alarm whose PendingIntent starts this service, with id, msg and call as extras. When
 * the alarm fires, onStartCommand takes a wake lock and runs PollTask in the background; PollTask
 * deletes the record and posts the notification. stopSelf then leads to onDestroy, which releases
 * the lock. cancelAll uses the stored keys to find and cancel pending alarms, clears the records,
 * and removes every notification that has already been shown.
 */
package fi.obvilio.zombiecatchers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZCNotificationService extends Service {
	
	static final String TAG = "ZCNotificationService";

	/**
	 * Packs the context and intent into one value, because PollTask's varargs parameter takes a
	 * single type.
	 */
	private class Params {
		public final Context context;
		public final Intent intent;

		Params(final Context context, final Intent intent) {
			this.context = context;
			this.intent = intent;
		}
	}

	private class PollTask extends AsyncTask<Params, Void, Void> {

		@Override
		protected Void doInBackground(Params... params) {

			// handleIntent always passes exactly one Params, so only the first element is read.
			final Params param = params[0];
			final Context context = param.context;
			final Intent intent = param.intent;

			// ペイロードの取得
			final int id = intent.getIntExtra("id", 0xD00D);
			final String msg = intent.getStringExtra("msg");
			final String call = intent.getStringExtra("call");

			// Deletes the record written under the same key by scheduleNotification. For example,
			// id 7 is stored as "7", so cancelAll no longer looks for an alarm that has already
			// fired.
			final SharedPreferences schedule = getSharedPreferences("schedules", Context.MODE_PRIVATE);
			schedule.edit().remove("" + id).apply();

			Log.d(TAG, "PollTask.doInBackground() id " + (id));
			// msg is null if the intent lacks that extra, and it is passed on unchanged as the
			// notification text.
			ZCNotificationService.post(context, msg, id);

			return null;
		}

		/**
		 * Runs on the main thread after doInBackground returns; stopSelf leads to onDestroy, which
		 * releases the wake lock taken in handleIntent.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// サービスを開放
			stopSelf();
		}
	}

	/**
	 * インテントに記述された命令を実行します。
	 *
	 * @param intent インテント、もろもろの詰め合わせ
	 */
	private void handleIntent(Intent intent) {

		// WakeLockを確保し、デバイスをスリープさせないようにします。
		final PowerManager pm =
			(PowerManager)this.getSystemService(Context.POWER_SERVICE);
		// One lock serves every start of this service, and it is held once, so the single release
		// in onDestroy frees it; it has no timeout, so the service must reach stopSelf for that.
		if (mWakeLock == null) {
			mWakeLock =
				pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
			mWakeLock.setReferenceCounted(false);
		}
		mWakeLock.acquire();

		// The service itself is the context given to the task; post uses it for resources, the app
		// label and system services.
		final Params params = new Params(this, intent);
		// 非同期でポーリングタスクを開始
		new PollTask().execute(params);
	}

	/**
	 * "プッシュ通知"を投げます。
	 *
	 * @param context コンテキスト
	 * @param msg     プッシュ通知のメッセージ
	 * @param id      プッシュ通知のID
	 */
	private static void post(Context context, String msg, int id) {

		// タップしたらメインアクティビティに起動するようにします。
		Intent intent = new Intent(context, ZCActivity.class);
		// The action and category match a launcher start of ZCActivity.
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// FLAG_ONE_SHOT lets the tap intent be used only once; the notification id as request code
		// gives each notification its own.
		int flags = PendingIntent.FLAG_ONE_SHOT;
		PendingIntent pending =
			PendingIntent.getActivity(context, id, intent, flags);

		// Icons are looked up by name at run time from this package's drawables; getIdentifier
		// returns 0 when no resource has that name.
		Resources resources = context.getResources();
		String pkgName = context.getPackageName();

		// アイコンのID
		int notification = resources.getIdentifier("notification", "drawable", pkgName);
		// 大きいアイコンのID
		int icon = resources.getIdentifier("icon", "drawable", pkgName);
		// アプリケーションの名前
		String appName = context.getString(context.getApplicationInfo().labelRes);

		Notification.Builder builder = new Notification.Builder(context)
			.setSmallIcon(notification)
			.setLargeIcon(BitmapFactory.decodeResource(resources, icon))
			.setContentTitle(appName)
			.setContentText(msg)
			.setAutoCancel(true)
			.setContentIntent(pending);

		// Notification.Builder.setColor exists only from API 21, so the accent colour is skipped
		// on older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setColor(ContextCompat.getColor(context, R.color.iconGreen));
		}
		Notification notify = getNotification(builder);

		NotificationManager manager =
			(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reusing the schedule id as the notification id means a later notification with the same
		// id replaces the one already shown.
		manager.notify(id, notify);
	}

	@SuppressWarnings("deprecation")
	private static Notification getNotification(Notification.Builder builder) {
		// Builder.build was added in API 16; older releases only offer the deprecated
		// getNotification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return builder.build();
		} else {
			return builder.getNotification();
		}
	}

	// Bindingは不要なのでnullを返すだけ
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// 起動された際に呼び出されます
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 起動引数をログに出力しておく
		Log.d(TAG, "onStartCommand " + startId);

		// サービスの本体を実行します
		handleIntent(intent);

		// START_NOT_STICKY means that if the system kills the process, it recreates the service
		// only when more start requests are pending.
		return START_NOT_STICKY;
	}

	/**
	 * Created on the first handleIntent call and released in onDestroy.
	 */
	private PowerManager.WakeLock mWakeLock = null;

	@Override
	public void onDestroy() {
		super.onDestroy();

		// デバイスをスリープさせないようにしていたおまじないを開放
		mWakeLock.release();
	}

	/**
	 * 登録済みのスケジュールをすべてキャンセル
	 */
	static public void cancelAll(Context context) {
		Log.i(TAG, "cancelAll()");

		// The map of all records is read before the clear, so the loop below still has every
		// scheduled id after the preferences are emptied.
		final SharedPreferences schedule = context.getSharedPreferences("schedules", Context.MODE_PRIVATE);

		// すべてのスケジュールを取得
		final Map<String, ?> all = schedule.getAll();
		// すべてのスケジュールを削除
		schedule.edit().clear().apply();

		final AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		// PendingIntent matching ignores extras, so this intent with no extras, together with the
		// id as request code, finds the PendingIntent that scheduleNotification registered.
		final Intent intent = new Intent(context, ZCNotificationService.class);
		for (String key: all.keySet()) {
			Log.d(TAG, "remove schedule " + key);
			// FLAG_NO_CREATE returns null instead of creating a PendingIntent when none exists for
			// that id. Integer.decode turns a key such as "12" back into the request code 12.
			PendingIntent pending = PendingIntent.getService(context, Integer.decode(key), intent, PendingIntent.FLAG_NO_CREATE);
			if (pending != null) {
				// アラームのキャンセル
				alarm.cancel(pending);
				// 保留中のインテントをキャンセル
				pending.cancel();
			}
		}

		// 表示済みのすべての通知をキャンセル
		final NotificationManager notification = (NotificationManager)context
			.getSystemService(NOTIFICATION_SERVICE);
		// Removes every notification this app has posted, not only the ones created by this class.
		notification.cancelAll();
	}

	/**
	 * 指定された時刻にプッシュ通知を行なうスケジュールの登録
	 */
	static public void scheduleNotification(
		Context context, int later, String msg, String call, String sound, int id)
	{
		// later is in seconds, and multiplying by 1000L keeps the arithmetic in long so large
		// delays cannot overflow int. For example, later = 90 gives an alarm at now + 90000 ms.
		Log.d(TAG, "scheduleNotification id " + id + " after " + later + " seconds");

		// 「後」(later)から絶対時間へ変換
		long time = System.currentTimeMillis() + later * 1000L;

		// JSONに変換
		JSONObject json = new JSONObject();
		try {
			json.put("Time", time);
			json.put("Message", msg);
			json.put("Call", call);
			json.put("Sound", sound);

			String jsonStr = json.toString();

			SharedPreferences schedule = context.getSharedPreferences("schedules", Context.MODE_PRIVATE);
			// An existing record with the same id is overwritten, so scheduling an id twice leaves
			// only the newer record.
			schedule.edit().putString("" + id, jsonStr).apply();
			Log.d(TAG, "add: " + jsonStr);

			AlarmManager alarm = (AlarmManager)context.getSystemService(ALARM_SERVICE);

			Intent intent = new Intent(context, ZCNotificationService.class);
			intent.putExtra("id", id);
			intent.putExtra("msg", msg);
			intent.putExtra("call", call);

			// FLAG_UPDATE_CURRENT makes an existing PendingIntent with this request code take the
			// new extras, so a rescheduled id carries the new message.
			PendingIntent pending = PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// 通知のキャンセルをセット
			alarm.cancel(pending);

			// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires; the
			// system may deliver a set alarm somewhat late.
			alarm.set(AlarmManager.RTC_WAKEUP, time, pending);
		}
		catch(JSONException e) {
			// Storing the record and setting the alarm both happen inside the try, so on this
			// exception nothing is scheduled.
			Log.e(TAG, "JSONException", e);
		}
	}
}
