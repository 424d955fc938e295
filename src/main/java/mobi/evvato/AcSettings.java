/*
 * Settings screen that binds seven switches to boolean keys in the default shared preferences and
 * sends taps on text rows to dialogs, other activities or bus events. onCreate must assign
 * preferences before initViews runs, because each switch reads its stored value during setup.
 * Switch changes go through onCheckedChanged, which writes the matching key at once; taps go
 * through onClick, which dispatches by view id. Four actions (reset settings, clear history, clear
 * media, device disable) first show a yes/no dialog whose positive listener receives this
 * activity, and the wallet row is gated on connectivity and two flags in the app-wide preferences.
 */
package mobi.evvato;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import mobi.evvato.storage.ChatStorage;
import mobi.evvato.events.ChatNotifyEvent;
import mobi.evvato.events.ChatsReloadEvent;
import mobi.evvato.events.ProfileUpdateEvent;
import mobi.evvato.model.ChatUser;
import mobi.evvato.tool.LWallet;
import mobi.evvato.tool.ThemeUtil;
import mobi.evvato.tool.Tool;
import ua.renlalix.ap24.beta.apcore.Bus;

public class AcSettings extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Default shared preferences of this context; null until onCreate assigns it, so initViews and
	 * onCheckedChanged must not run before that.
	 */
	SharedPreferences preferences;
	private boolean startFromMaster;

	/**
	 * Starts AcBtcPass with a "mode" extra; onClick passes either "verify" or "btc_pass_changed".
	 */
	private void openBtcPass(String mode) {
		Intent i = new Intent(this, AcBtcPass.class);
		i.putExtra("mode", mode);
		startActivity(i);
	}

	/**
	 * Each switch gets its listener before setChecked, so whenever the stored value differs from
	 * the layout's initial state, onCheckedChanged fires and writes the same value back. Defaults
	 * are true for every key except track_location, which defaults to false.
	 */
	final void initViews() {
		Switch sw;
		sw = (Switch) findViewById(ResId.sContent18);
		sw.setOnCheckedChangeListener(this);
		sw.setChecked(preferences.getBoolean("content_18", true));

		sw = (Switch) findViewById(ResId.sFilter);
		sw.setOnCheckedChangeListener(this);
		sw.setChecked(preferences.getBoolean("filter_msg", true));
		
		sw = (Switch) findViewById(ResId.sStatus);
		sw.setOnCheckedChangeListener(this);
		sw.setChecked(preferences.getBoolean("send_read_status", true));

		sw = (Switch) findViewById(ResId.sBackground);
		sw.setOnCheckedChangeListener(this);
		sw.setChecked(preferences.getBoolean("background", true));

		sw = (Switch) findViewById(ResId.sLocation);
		sw.setOnCheckedChangeListener(this);
		sw.setChecked(preferences.getBoolean("track_location", false));

		findViewById(ResId.tvListBlackNumbers).setOnClickListener(this);
		findViewById(ResId.tvDecodeHere).setOnClickListener(this);
		findViewById(ResId.tvBitcoinPurse).setOnClickListener(this);

		sw = (Switch) findViewById(ResId.sSound);
		sw.setOnCheckedChangeListener(this);
		sw.setChecked(preferences.getBoolean("sound", true));

		sw = (Switch) findViewById(ResId.sNotification);
		sw.setOnCheckedChangeListener(this);
		sw.setChecked(preferences.getBoolean("notifications", true));

		findViewById(ResId.tvClearHistory).setOnClickListener(this);
		findViewById(ResId.tvDeviceDisable).setOnClickListener(this);
		findViewById(ResId.tvResetSettings).setOnClickListener(this);
		findViewById(ResId.tvDisableDevices).setOnClickListener(this);
		findViewById(ResId.tvClearMedia).setOnClickListener(this);
	}

	/**
	 * Runs without confirmation: posts a ChatsReloadEvent, opens AcChat on the chat id that
	 * Tool.getP2PchatId derives from ChatUser.ofPreset("sender"), then finishes this activity so
	 * back does not return here.
	 */
	private void disableDevices() {
		Bus.getInstance().post(new ChatsReloadEvent());
		Intent i = new Intent(this, AcChat.class);
		i.putExtra("extra_chat_id", Tool.getP2PchatId(ChatUser.ofPreset("sender")));
		startActivity(i);
		finish();
	}

	/**
	 * The negative button has a null listener, so No only dismisses the dialog and Yes alone runs
	 * ResetSettingsListener; the three confirm methods below repeat this pattern with their own
	 * listener classes.
	 */
	private void confirmResetSettings() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(ResString.title_reset_settings));
		builder.setMessage(getString(ResString.msg_reset_settings));
		builder.setPositiveButton(getString(ResString.yes), new ResetSettingsListener(this));
		builder.setNegativeButton(getString(ResString.no), null);
		builder.create().show();
	}

	private void confirmDisableDevice() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(ResString.title_disable_device));
		builder.setMessage(getString(ResString.msg_disable_device));
		builder.setPositiveButton(getString(ResString.yes), new DisableDevicesListener(this));
		builder.setNegativeButton(getString(ResString.no), null);
		builder.create().show();
	}

	private void confirmClearHistory() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(ResString.title_clear_history));
		builder.setMessage(getString(ResString.msg_clear_history));
		builder.setPositiveButton(getString(ResString.yes), new ClearHistoryListener(this));
		builder.setNegativeButton(getString(ResString.no), null);
		builder.create().show();
	}

	private void confirmClearMedia() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(ResString.title_clear_media));
		builder.setMessage(getString(ResString.msg_clear_media));
		builder.setPositiveButton(getString(ResString.yes), new ClearMediaListener(this));
		builder.setNegativeButton(getString(ResString.no), null);
		builder.create().show();
	}

	/**
	 * Returns silently when no root public key is available; otherwise it posts a
	 * ProfileUpdateEvent carrying the key and shows a success toast.
	 */
	private void exportWalletKey() {
		String pubKey = getRootPubKey();
		if (pubKey == null) {
			return;
		}
		ProfileUpdateEvent pue = new ProfileUpdateEvent();
		pue.setPubKey(pubKey);
		Bus.getInstance().post(pue);
		Tool.showToast(this, getString(ResString.success));
	}

	/**
	 * With zero blocked users it only shows a toast; otherwise it opens AcContactsMulti with a
	 * mode_black_list extra whose value is an empty string.
	 */
	private void openBlackList() {
		if (ChatStorage.getInstance().getBlockedCount() > 0) {
			Intent intent = new Intent(this, AcContactsMulti.class);
			intent.putExtra("mode_black_list", "");
			startActivity(intent);
		} else {
			Tool.showToast(this, (getString(ResString.no_blocked_users)));
		}
	}

	/**
	 * Yields null both when LWallet.getInstance returns null and when any exception is thrown,
	 * since the exception is only printed; exportWalletKey treats null as "no key".
	 */
	private static String getRootPubKey() {
		String token = null;
		try {
			LWallet w = LWallet.getInstance(App.getInstance().getApplicationContext());
			if (w != null) {
				token = w.getMyRootPubKey();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return token;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * commit() writes synchronously on the calling thread; an id not listed here falls through and
	 * nothing is stored.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == ResId.sContent18) {
			preferences.edit().putBoolean("content_18", isChecked).commit();
		} else if (id == ResId.sFilter) {
			preferences.edit().putBoolean("filter_msg", isChecked).commit();
		} else if (id == ResId.sLocation) {
			preferences.edit().putBoolean("track_location", isChecked).commit();
		} else if (id == ResId.sStatus) {
			preferences.edit().putBoolean("send_read_status", isChecked).commit();
		} else if (id == ResId.sBackground) {
			preferences.edit().putBoolean("background", isChecked).commit();
		} else if (id == ResId.sSound) {
			preferences.edit().putBoolean("sound", isChecked).commit();
		} else if (id == ResId.sNotification) {
			preferences.edit().putBoolean("notifications", isChecked).commit();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResId.tvListBlackNumbers) {
			openBlackList();
		} else if (id == ResId.tvBitcoinPurse) {
			// The checks run in order. Offline shows a toast. If btc_sync_correctly is false (its
			// default), the password screen opens in verify mode. If btc_is_default_pass is true
			// (its default), a long toast is shown and the screen opens in btc_pass_changed mode.
			// AcBtc opens only when sync is correct and the default flag is false. For example,
			// fresh prefs with neither key lead to verify mode.
			if (!Tool.isOnline(this)) {
				Tool.showToast(this, getString(ResString.check_internet_connection));
			} else if (!App.getInstance().getPrefs().getBoolean("btc_sync_correctly", false)) {
				openBtcPass("verify");
			} else if (App.getInstance().getPrefs().getBoolean("btc_is_default_pass", true)) {
				Toast.makeText(this, "Перед использованием сервиса, установите новый пароль", Toast.LENGTH_LONG).show();
				openBtcPass("btc_pass_changed");
			} else {
				startActivity(new Intent(this, AcBtc.class));
			}
		} else if (id == ResId.tvDecodeHere) {
			exportWalletKey();
		} else if (id == ResId.ivBack) {
			onBackPressed();
		} else if (id == ResId.tvClearMedia) {
			confirmClearMedia();
		} else if (id == ResId.tvClearHistory) {
			confirmClearHistory();
		} else if (id == ResId.tvDeviceDisable) {
			confirmDisableDevice();
		} else if (id == ResId.tvResetSettings) {
			confirmResetSettings();
		} else if (id == ResId.tvDisableDevices) {
			disableDevices();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeUtil.setTeme(this);
		setContentView(LayoutIds.ac_settings);
		Bus.getInstance().post(new ChatNotifyEvent("pr", "p", null));
		// Must come before initViews, which reads preferences for every switch.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		startFromMaster = getIntent().getBooleanExtra("startFromMaster", false);
		initViews();
		findViewById(ResId.ivBack).setOnClickListener(this);
	}
}
