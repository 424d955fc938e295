/*
 * Shows the user's phone number beside a QR image of it loaded from a remote chart service, and
 * handles scan results returned in onActivityResult. A result is posted on the bus as
 * ScanResultEvent; for most contents a 60-second TimeoutTask is scheduled and ShowWaitRunnable is
 * posted to the UI thread. The activity is subscribed only between onResume and onPause. A
 * ContactsChangedEvent may open AcChat on the returned chat id, and a ChatStateEvent runs
 * ErrorRunnable; both first cancel the timer and run HideWaitRunnable. onPause unsubscribes,
 * cancels the timer and hides the dialog, so replies that arrive while paused are not handled
 * here.
 */
package mobi.evvato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import mobi.evvato.events.ContactsChangedEvent;
import mobi.evvato.events.ScanResultEvent;
import mobi.evvato.events.state.ChatStateEvent;
import mobi.evvato.tool.Tool;

public class AcQrCode extends BaseActivity implements Bus.Subscriber {

	/**
	 * Coordinates saved on ACTION_DOWN and compared on ACTION_UP for the swipe-back check.
	 */
	private float touchDownX;
	private float touchDownY;
	ProgressDialog waitDialog;
	/**
	 * Replaced by a new Timer on each scheduleTimeout; cancelTimer cancels the latest one but
	 * keeps the reference.
	 */
	protected Timer refreshTimer;
	private TimerTask timeoutTask;
	private View.OnClickListener clickListener;
	private String phoneNumber;

	/**
	 * Navigates only when the response options contain forceOpen set to true; otherwise nothing
	 * opens. The current intent's extras are copied before extra_chat_id is added. For the sender
	 * add-contact action with a user name, user_name is passed; otherwise a chat id such as
	 * "user+42" yields user_id "42".
	 */
	private void onOpenChatEvent(ContactsChangedEvent event) {
		hideWaitDialog();
		cancelTimer();
		if (event.getResponse().getOptions().has("forceOpen") && event.getResponse().getOptions().optBoolean("forceOpen")) {
			Intent i = new Intent(this, AcChat.class);
			i.putExtras(getIntent());
			i.putExtra("extra_chat_id", event.getResponse().getChatId());
			if ("offer.addCtByUserId.sender".equals(event.getResponse().getAction()) && event.getUserName() != null) {
				i.putExtra("user_name", event.getUserName());
			} else if (event.getResponse().getChatId().startsWith("user+")) {
				String friend_id = event.getResponse().getChatId().replace("user+", "");
				i.putExtra("user_id", friend_id);
			}
			AcQrCode.this.startActivity(i);
			AcQrCode.this.finish();
			overridePendingTransition(Anims.translate_right_in, Anims.translate_left_out);
		}
	}

	/**
	 * Schedules the timeout first, then posts the wait runnable to the UI thread.
	 */
	private void startTimeout() {
		scheduleTimeout();
		runOnUiThread(new ShowWaitRunnable(AcQrCode.this));
	}

	final void hideWaitDialog() {
		runOnUiThread(new HideWaitRunnable(AcQrCode.this));
	}

	private void scheduleTimeout() {
		refreshTimer = new Timer();
		timeoutTask = new TimeoutTask(AcQrCode.this);
		// One-shot delay of 60000 ms: TimeoutTask runs once after 60 seconds unless cancelTimer
		// runs first.
		refreshTimer.schedule(timeoutTask, 60000);
	}

	public void cancelTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK is handled, so a cancelled scan does nothing. Scanning one's own number
		// shows a toast and posts nothing. Contents starting with "promin" or "lp" skip the
		// timeout and wait runnable but are still posted.
		if (resultCode == RESULT_OK) {
			String contents = intent.getStringExtra("SCAN_RESULT");
			if (contents.equals(phoneNumber)) {
				Toast.makeText(AcQrCode.this, getString(ResString.you_cannot_add_yourself), Toast.LENGTH_LONG).show();
			} else {
				App.log("scan result: " + contents);
				if (!contents.startsWith("promin") && !contents.startsWith("lp")) {
					startTimeout();
				}
				Bus.getInstance().post(new ScanResultEvent(contents));
			}

		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(Anims.scale_to_middle, Anims.scale_from_middle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets the transition before super.onCreate, using the same scale animations as
		// onBackPressed.
		overridePendingTransition(Anims.scale_to_middle, Anims.scale_from_middle);
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.ac_qr_code);
		clickListener = new BackClickListener(this);
		findViewById(ResId.tvScanQr).setOnClickListener(clickListener);
		findViewById(ResId.ivBack).setOnClickListener(clickListener);
		ImageView avatar = (ImageView) findViewById(ResId.ivQr);
		phoneNumber = getIntent().getStringExtra("phone_number");
		((TextView) findViewById(ResId.tvPhoneNumber)).setText(phoneNumber);
		// Requests a 400x400 image whose data is the URL-encoded phone number; if encoding the
		// chld value throws, url stays null and no image load is attempted.
		final int SQARE_SIZE = 400;
		String url = null;
		try {
			url = String.format("https://chart.googleapis.com/chart?cht=qr&chs=%sx%s&chl=%s&chld=%s", SQARE_SIZE,
					SQARE_SIZE, URLEncoder.encode(phoneNumber),
					URLEncoder.encode("L|0", "UTF-8"));

		} catch (UnsupportedEncodingException ex) {
			App.logError(ex);
		}
		if (!Tool.isEmptyString(url)) {
			Tool.loadImage(this, url, null, avatar, 0, 0);
		}

		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage(getString(ResString.wait_msg));
		// Cancelable, so the user can dismiss the wait dialog with back.
		waitDialog.setCancelable(true);
	}

	@Override
	public void onEvent(BusEvent event) {
		if (event instanceof ContactsChangedEvent) {
			onOpenChatEvent((ContactsChangedEvent) event);
		} else if (event instanceof ChatStateEvent) {
			hideWaitDialog();
			cancelTimer();
			runOnUiThread(new ErrorRunnable(this, event));
		}
	}

	@Override
	protected void onPause() {
		Bus.getInstance().unregister(this);
		cancelTimer();
		hideWaitDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Subscriptions are keyed by simple class name; onPause removes this subscriber.
		Bus.getInstance().register(this, ContactsChangedEvent.class.getSimpleName());
		Bus.getInstance().register(this, ChatStateEvent.class.getSimpleName());
	}

	/**
	 * A gesture counts as going back when the finger lifts more than 200 px to the right of where
	 * it went down and moved under 100 px vertically. For example, down at (50,300) and up at
	 * (300,340) gives dx 250 and dy 40, so onBackPressed runs. The event is still passed on to
	 * super.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
			touchDownY = event.getY();
		}

		if (MotionEvent.ACTION_UP == event.getAction()) {
			float currentX = event.getX();
			float currentY = event.getY();

			// Swipe from left to right detection
			if ((currentX - touchDownX) > 200 && Math.abs(touchDownY - currentY) < 100)
				onBackPressed();
		}
		return super.onTouchEvent(event);
	}
}
