/*
 * Turns incoming GCM push messages into status-bar notifications or a ping reply. onReceive skips
 * send-error and deleted messages, then handles only the first extras key it finds, in this order:
 * an invoice JSON under "data", an info JSON under "datainfo", a ping value under "ping", or
 * transaction text under "trancaction". Invoices collect in a static list, and the notification
 * text shows its size. All three notification methods post with the same static id, so each new
 * notification replaces the one currently shown.
 */
package ua.renlalix.ap24;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.request.RequestExecutor;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.apcore.invoices.InvoiceInfoActivity;
import ua.renlalix.ap24.apcore.invoices.ReceivedInvoicesBasket;
import ua.renlalix.ap24.apcore.invoices.model.ReceivedInvoice;
import ua.renlalix.ap24.plugins.PluginEnvironment;

public class GcmBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Only read in this class, so it stays 1 and every notify call below targets the same
	 * notification slot.
	 */
	private static int notificationId = 1;

	/**
	 * Static and shared by all receiver instances, so it grows with each invoice for the life of
	 * the process; its size is the count shown in the invoice notification.
	 */
	public static ArrayList<ReceivedInvoice> pendingInvoices = new ArrayList<ReceivedInvoice>();

	/**
	 * Builds an expandable BigTextStyle notification that opens InvoiceInfoActivity on tap and
	 * PluginEnvironment from its action button, then vibrates and plays the default notification
	 * sound.
	 */
	public void showTransactionNotification(String body, Context context)
			throws JSONException {
		// Title and content are passed through a JSONObject so the intent extras are filled the
		// same way as in showInfoNotification.
		JSONObject json = new JSONObject();

		json.put("title", "Новая транзакция");
		json.put("content", body);

		try {
			Intent notificationIntent = new Intent(context,
					InvoiceInfoActivity.class);
			if (notificationIntent.getExtras() != null) {
				notificationIntent.getExtras().clear();
			}
			notificationIntent.putExtra("title", json.getString("title"));
			notificationIntent.putExtra("content", json.getString("content"));
			PendingIntent myIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
			
			 Intent intentPlugins = new Intent(context,
					 PluginEnvironment.class);
			 if (intentPlugins.getExtras() != null) {
				 intentPlugins.getExtras().clear();
			 }
			 PendingIntent plugins = PendingIntent.getActivity(context, 0,
					 intentPlugins, Intent.FLAG_ACTIVITY_NEW_TASK);
			
			Notification notification = new NotificationCompat.Builder(
					context)
			        .setContentTitle("Уведомление о транзакции")
			        .setContentText(body)
			        .setSmallIcon(R.drawable.ap24_ic_launcher)
			        .setLargeIcon(((BitmapDrawable) context.getResources()
			                .getDrawable(R.drawable.ap24_ic_launcher)).getBitmap())
			        .setContentIntent(myIntent)
			        .addAction(R.drawable.ic_action_archive_notify,
			                "В приложение", plugins)
			        .setStyle(
			                new NotificationCompat.BigTextStyle()
			                        .bigText(body)).build();
			
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Uses |= so the flags the builder already set are kept.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			nm.notify(notificationId, notification);
			Vibrator v = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 300 ms.
			v.vibrate(300);

		} catch (Exception e) {
			// Any failure while building or posting ends the method here, so no sound plays for a
			// notification that was never shown.
			e.printStackTrace();
			return;
		}

		// The sound is tried on its own; if there is no default ringtone or playback fails, the
		// exception is ignored and the notification stays up.
		try {
			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(
					context.getApplicationContext(), notification);
			r.play();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the notification with the legacy Notification fields. "title" and "content" are both
	 * read with getString, so a JSON missing either throws JSONException to the caller before
	 * anything is posted.
	 */
	public void showInfoNotification(JSONObject json, Context context)
			throws JSONException {

		Notification notification = new Notification();
		notification.icon = R.drawable.ap24_ic_launcher;
		notification.when = System.currentTimeMillis();
		Intent notificationIntent = new Intent(context,
				InvoiceInfoActivity.class);
		if (notificationIntent.getExtras() != null)
			notificationIntent.getExtras().clear();
		notificationIntent.putExtra("title", json.getString("title"));
		notificationIntent.putExtra("content", json.getString("content"));
		PendingIntent myIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

		notification.setLatestEventInfo(context, "Получено уведомление",
				json.optString("title"), myIntent);
		// Assigns the flags rather than OR-ing them in; FLAG_INSISTENT keeps repeating the sound
		// until the notification is cancelled or the notification window is opened.
		notification.flags = Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_INSISTENT;
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notification);
	}

	/**
	 * Stamps the invoice with the time of receipt; "H:mm" gives no leading zero on the hour, so
	 * 09:05 becomes 9:05. The invoice is then added to pendingInvoices, and the notification shows
	 * the running total, so the third invoice produces a count of 3.
	 */
	public void showInvoiceNotification(ReceivedInvoice invoice, Context context) {
		SimpleDateFormat df = new SimpleDateFormat("H:mm");
		invoice.setTime(df.format(System.currentTimeMillis()));
		pendingInvoices.add(invoice);
		Notification notification = new Notification();
		notification.icon = R.drawable.ap24_rates;
		Intent notificationIntent = new Intent(context,
				ReceivedInvoicesBasket.class);
		PendingIntent myIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.setLatestEventInfo(context, "Invoice", "Новых счетов: "
				+ pendingInvoices.size(), myIntent);
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notification);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		GoogleCloudMessaging gcm = GoogleCloudMessaging
				.getInstance(context);
		String messageType = gcm.getMessageType(intent);
		// Every other message type goes on to the key checks, including a null type when the
		// intent is not a GCM message.
		if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)
				&& !GoogleCloudMessaging.MESSAGE_TYPE_DELETED
						.equals(messageType)) {
			try {
				Bundle data = intent.getExtras();

				// A null extras bundle throws here, and that exception is caught below in the same
				// way as malformed JSON.
				if (data.containsKey("data")) {
					ReceivedInvoice invoice = new ReceivedInvoice(new JSONObject(
							data.getString("data")));
					showInvoiceNotification(invoice, context);
				} else if (data.containsKey("datainfo")) {
					showInfoNotification(new JSONObject(data.getString("datainfo")),
							context);
				} else if (data.containsKey("ping")) {
					// The ping value is sent back through a request that runs on the current
					// AppCore activity.
					SentMessageListener listener = new SentMessageListener(this, "mess_sended", data.getString("ping"));
					PingCallback callback = new PingCallback(this, listener, context);
					RequestExecutor task = new RequestExecutor(callback, AppCore.getInstance().getActivity());
					task.execute();
				} else if (data.containsKey("trancaction")) {
					showTransactionNotification( data.getString("trancaction"),
							context);
				}

			} catch (Exception e) {
				// Errors are only logged, so a bad message is dropped without any notification.
				e.printStackTrace();
			}
		}
		// Runs on every path, including after a caught error, so the broadcast always reports OK.
		setResultCode(Activity.RESULT_OK);
	}

}
