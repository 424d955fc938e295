/*
 * Drives the settings screen: a profile card with name, description and avatar, theme and language
 * spinners, SMS, sender, full-version and fingerprint switches, and links to other screens and a
 * password-restore request. onCreateView binds every view from shared preferences and App state.
 * onResume then picks the language row and subscribes to profile-status events, and onPause
 * unsubscribes. The profile card toggles between view mode and edit mode; photo edits go through
 * the photo dialog, a crop activity and onActivityResult into photoBytes, which saveProfile
 * publishes on the Bus. The prefs field is reassigned in onCreateView and onResume, so readers get
 * whichever store was assigned last.
 */
package ua.renlalix.ap24.beta.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import mobi.evvato.AcSettings;
import mobi.evvato.App;
import ua.renlalix.ap24.beta.apcore.Bus;
import mobi.evvato.BaseActivity;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;
import mobi.evvato.Dimens;
import mobi.evvato.ResId;
import mobi.evvato.LayoutIds;
import mobi.evvato.ResRaw;
import mobi.evvato.ResString;
import mobi.evvato.storage.ChatStorage;
import mobi.evvato.events.ChatNotifyEvent;
import mobi.evvato.events.FullVersionEvent;
import mobi.evvato.events.ProfileStatusEvent;
import mobi.evvato.events.ProfileUpdateEvent;
import mobi.evvato.events.WakeUpEvent;
import mobi.evvato.tool.Tool;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.dialogs.ConfirmDialog;
import ua.renlalix.ap24.beta.apcore.dialogs.FullVersionDialog;
import ua.renlalix.ap24.beta.apcore.requests.auth.PhoneAuthRequest;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.fragments.creditrating.CreditRatingFragment;
import ua.renlalix.ap24.beta.fragments.timesheet.TimesheetFragment;
import ua.renlalix.ap24.beta.utils.PhoneUtils;
import ua.renlalix.ap24.beta.utils.SettingsHelper;
import ua.renlalix.ap24.beta.utils.AdminUtils;
import ua.renlalix.ap24.beta.utils.FontUtils;
import ua.renlalix.ap24.beta.utils.FontType;

/**
 * Serves as click listener for the profile card and navigation rows, and as checked-change
 * listener for the sender switch. Through setCheckedSilently it can also become the full-version
 * switch's listener.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Bus.Subscriber {
	Spinner languageSpinner;
	CheckBox smsCheckBox;
	CheckBox fullVersionCheckBox;
	CheckBox senderVersionCheckBox;
	CheckBox fingerprintCheckBox;
	/**
	 * prefs points to the default store, then to "ap24" at the end of onCreateView, then back to
	 * the default store in each onResume.
	 */
	SharedPreferences prefs, themePrefs, smsPrefs;
	View rootView;
	RelativeLayout fullVersionLayout;
	ImageView avatarView;
	/**
	 * Read by saveProfile to decide whether to publish a photo removal; cleared by both
	 * saveProfile and cancelEdit.
	 */
	boolean photoRemoved;
	TextView userNameView;
	TextView userInfoView;
	private EditText userNameEdit;
	private EditText userInfoEdit;
	/**
	 * Cropped avatar bytes waiting to be saved. They are filled by the crop result and cleared on
	 * save or cancel, so an abandoned edit is never published.
	 */
	byte[] photoBytes;
	/**
	 * Kept as a field because the crop output file is chosen before the crop activity starts, and
	 * is only read when its result arrives in a later onActivityResult call.
	 */
	String imagePath;

	/**
	 * Detaches the listener so the programmatic change fires no handler. It then attaches this
	 * fragment whatever listener the box had before.
	 */
	final void setCheckedSilently(CheckBox box, boolean state) {
		box.setOnCheckedChangeListener(null);
		box.setChecked(state);
		box.setOnCheckedChangeListener(SettingsFragment.this);
	}

	/**
	 * Fingerprint switch listener. It only re-applies the new state through setFingerprintChecked,
	 * so a user toggle changes nothing beyond the box itself.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			setFingerprintChecked(isChecked);
		}
	};

	/**
	 * Same detach-set-reattach pattern as setCheckedSilently, but it restores checkedListener
	 * rather than the fragment.
	 */
	private void setFingerprintChecked(boolean state) {
		fingerprintCheckBox.setOnCheckedChangeListener(null);
		fingerprintCheckBox.setChecked(state);
		fingerprintCheckBox.setOnCheckedChangeListener(checkedListener);
	}

	/**
	 * Edit fields are seeded from the displayed texts each time, so edits dropped by cancelEdit
	 * never reappear.
	 */
	private void showEditFields() {
		rootView.findViewById(ResId.ivEdit).setVisibility(View.GONE);
		userInfoView.setVisibility(View.GONE);
		userNameView.setVisibility(View.GONE);
		userInfoEdit.setText(userInfoView.getText());
		userNameEdit.setText(userNameView.getText());
		userInfoEdit.setVisibility(View.VISIBLE);
		userNameEdit.setVisibility(View.VISIBLE);
		rootView.findViewById(ResId.tvCancel).setVisibility(View.VISIBLE);
		rootView.findViewById(ResId.tvAccept).setVisibility(View.VISIBLE);
	}

	private void showPhotoDialog() {
		// The dialog opens only in edit mode, which is detected by the visible accept button. Taps
		// on the avatar in view mode do nothing.
		if (rootView.findViewById(ResId.tvAccept).getVisibility() != View.GONE) {
			if (!Tool.isMediaMounted()) {
				Toast.makeText(getActivity(), getString(ResString.media_not_mounted), Toast.LENGTH_LONG).show();
			} else {

				// Each option gets its own listener holding the dialog so it can dismiss it.
				final Dialog dlg = new Dialog(getActivity());
				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlg.setContentView(LayoutIds.dlg_change_photo);
				dlg.show();
				dlg.findViewById(ResId.llRemovePhoto).setOnClickListener(new RemovePhotoListener(this, dlg));
				dlg.findViewById(ResId.llTakePhoto).setOnClickListener(new TakePhotoListener(this, dlg));
				dlg.findViewById(ResId.llSelectPhoto).setOnClickListener(new SelectPhotoListener(this, dlg));
			}
		}
	}

	private void saveProfile() {
		// Values are stored in the default preferences before the Bus event, so the card text
		// survives a restart whatever the event handlers do.
		String name = userNameEdit.getText().toString();
		String info = userInfoEdit.getText().toString();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("my_description", info).putString("my_name", name).commit();
		// Three cases: a new cropped photo, a removed photo, or text-only changes. Text is
		// compared with the still-unchanged display views, so copyEditsToViews must run after this
		// block. If nothing changed and no photo was touched, no event is posted.
		if (photoBytes != null && photoBytes.length > 0) {
			Bus.getInstance().post(new ProfileUpdateEvent(name, photoBytes, info, "jpeg", avatarView, false));
			Bus.getInstance().post(new ProfileUpdateEvent(name, null, info, "jpeg", avatarView, false));
		} else if (photoRemoved) {
			// The last argument is true only when photoBytes is null. The stored photo URL and the
			// avatar tag are then emptied to match.
			Bus.getInstance().post(new ProfileUpdateEvent(name, photoBytes, info, "jpeg", avatarView, photoBytes == null));
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("url_photo", "").commit();
			avatarView.setTag("");
		} else if (!userNameEdit.getText().toString().equals(userNameView.getText().toString()) ||
				!userInfoEdit.getText().toString().equals(userInfoView.getText().toString())) {
			Bus.getInstance().post(new ProfileUpdateEvent(name, null, info, "jpeg", avatarView, false));
		}
		// Pending photo state is reset before leaving edit mode so the next edit starts clean.
		photoBytes = null;
		photoRemoved = false;
		copyEditsToViews();
		showViewMode();
	}

	private void copyEditsToViews() {
		userInfoView.setText(userInfoEdit.getText());
		userNameView.setText(userNameEdit.getText());
	}

	/**
	 * Typed text needs no rollback because the display views were never changed. Only the avatar
	 * preview has to be reloaded from the saved URL, with the placeholder drawable as fallback.
	 */
	private void cancelEdit() {
		photoBytes = null;
		photoRemoved = false;
		Tool.loadImage(
				getActivity(),
				prefs.getString("url_photo", ""),
				null,
				avatarView,
				(int) getActivity().getResources().getDimension(Dimens.d_big_avatar),
				R.drawable.contact_info_add_photo_sender
		);
		showViewMode();
	}

	/**
	 * Hides the keyboard first, then reverses every visibility change made by showEditFields.
	 */
	private void showViewMode() {
		Tool.hideSoftKeyboard(getActivity());
		rootView.findViewById(ResId.tvCancel).setVisibility(View.GONE);
		rootView.findViewById(ResId.tvAccept).setVisibility(View.GONE);
		userInfoEdit.setVisibility(View.GONE);
		userNameEdit.setVisibility(View.GONE);
		userInfoView.setVisibility(View.VISIBLE);
		userNameView.setVisibility(View.VISIBLE);
		rootView.findViewById(ResId.ivEdit).setVisibility(View.VISIBLE);
	}

	/**
	 * Posts a wake-up event first. If any chats are stored, the decision goes to a confirm dialog.
	 * Otherwise full version is turned off at once on the Bus, in App and on the switch. The
	 * result is true in both branches.
	 */
	final boolean confirmExitSender() {
		App.getInstance();
		Bus.getInstance().post(new WakeUpEvent());
		if (ChatStorage.getInstance().getChatCount() > 0) {
			FragmentTransaction fm = this.getActivity().getSupportFragmentManager().beginTransaction();
			ConfirmDialog confirmDialog = new ConfirmDialog(new ExitSenderConfirmListener(this),
					AppHelper.getString(R.string.do_you_want_to_exit_from_sender), false);
			confirmDialog.show(fm, "");
		} else {
			Bus.getInstance().post(new FullVersionEvent(false));
			App.setFullVersion(false);
			fullVersionCheckBox.setChecked(false);
		}
		return true;
	}

	/**
	 * The dialog result is handled by FullVersionConfirmListener, which receives this fragment.
	 */
	public void showConfirmDialog() {
		FragmentTransaction fm = this.getActivity().getSupportFragmentManager().beginTransaction();
		FullVersionDialog dialog = new FullVersionDialog(new FullVersionConfirmListener(this));
		dialog.show(fm, "");
	}


	/**
	 * If the raw resource cannot be read, the error is logged and no dialog appears. Accept and
	 * reject are handled by listeners holding this fragment, and the dialog cannot be cancelled.
	 */
	public void showEula(Activity activity) {

		String eulaText;
		try {
			// Read the short EULA text from the raw resource
			InputStream is = activity.getResources().openRawResource(ResRaw.eula_short);
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			eulaText = new String(buffer);
			is.close();
		} catch (Exception e) {
			App.logError(e);
			return;
		}

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle(ResString.terms_and_conditions);
		alertDialog.setMessage(eulaText);
		alertDialog.setPositiveButton(ResString.accept_eula, new EulaAcceptListener(this));
		alertDialog.setNegativeButton(ResString.reject, new EulaRejectListener(this));
		alertDialog.setCancelable(false); // Disable backkey
		alertDialog.create().show();

	}

	/**
	 * Stores the flag with commit, so it is written synchronously right after the recreate
	 * request.
	 */
	public void recreateActivity() {
		getActivity().recreate();
		AppHelper.getPrefs().edit().putBoolean("pref_key_need_recreate", true).commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Both codes return an image and are handled alike. 2002 is the crop request
				// started below, so a picked or captured image always goes through cropping before
				// it becomes photoBytes.
				case 2001:
				case 2003:
					if (data != null) {
						// Crop the picked or captured image to a square avatar
						Intent cropIntent = new Intent("com.android.camera.action.CROP");
						// Source lookup order: the "path_to_media" extra, then the "path" extra
						// (both turned into content URIs), then the intent's data string.
						String path = data.getStringExtra("path_to_media");
						if (path != null) {
							cropIntent.setDataAndType(Tool.getImageContentUri(getActivity(), new File(path)), "image/*");
						} else {
							path = data.getStringExtra("path");
							if (path != null) {
								cropIntent.setDataAndType(Tool.getImageContentUri(getActivity(), new File(path)), "image/*");
							} else {
								cropIntent.setDataAndType(Uri.parse(data.getDataString()), "image/*");
							}
						}


						// Asks for a 1:1 crop scaled to 400 by 400 pixels, written to a file
						// instead of being returned as data.
						cropIntent.putExtra("crop", true);
						cropIntent.putExtra("aspectX", 1);
						cropIntent.putExtra("aspectY", 1);
						cropIntent.putExtra("outputX", 400);
						cropIntent.putExtra("outputY", 400);
						cropIntent.putExtra("scale", "true");
						cropIntent.putExtra("return-data", "false");

						try {
							imagePath = Tool.getRandomFileName(Bitmap.CompressFormat.JPEG.name());
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The crop writes its JPEG to imagePath, which the 2002 branch reads back.
						cropIntent.putExtra("output", Uri.fromFile(new File(imagePath)));
						cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

						startActivityForResult(cropIntent, 2002);
					}
					break;
				case 2002:
						// Reads the cropped file fully into photoBytes, previews it in the avatar,
						// then runs PhotoLoadedRunnable 300 ms later on this thread's Handler.
						// Open or read errors are only logged, which leaves photoBytes unchanged.
						try {
							if (imagePath != null) {
								InputStream is = new FileInputStream(imagePath);
								photoBytes = Tool.getBytes(is);

								Tool.loadImage(
										getActivity(),
										Tool.fromCache(imagePath),
										null,
										avatarView,
										(int) getActivity().getResources().getDimension(Dimens.d_big_avatar),
										R.drawable.contact_info_add_photo_sender
								);

								is.close();
								new Handler().postDelayed(new PhotoLoadedRunnable(this), 300L);
							} else {
								// Reached only when no output path was ever set; the user sees the
								// take-image error toast.
								Tool.showToast(getActivity(), getActivity().getResources().getString(ResString.take_image_err));
							}

						} catch (FileNotFoundException e) {
							App.logError(e);
						} catch (IOException e) {
							App.logError(e);
						}
					break;

			}
		}

	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// When offline, the toggle is reverted by flipping the box back and a no-connection
		// message is shown. The switch on ID below runs only when online.
		if (!PhoneUtils.isOnline(fragmentEnvironment)) {
			buttonView.setChecked(!isChecked);
			AppHelper.showMessage(fragmentEnvironment, fragmentEnvironment.getString(R.string.error_inet_missing));
		} else {
			switch (buttonView.getId()) {
				// Unchecking disables the sender and silently unticks the full-version box.
				// Checking runs confirmExitSender before enabling the sender. Other IDs that reach
				// this method do nothing once online.
				case R.id.cbSenderVersion:
					if (!isChecked){
						App.setSenderEnabled(isChecked);
						setCheckedSilently(fullVersionCheckBox, false);
					}else {
						confirmExitSender();
						App.setSenderEnabled(isChecked);
					}
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// tvCancel, tvAccept, civAvatar and ivEdit drive the profile card's edit cycle; the
			// rest open screens or start requests.
			case R.id.tvCancel:
				cancelEdit();
				break;
			case R.id.tvAccept:
				saveProfile();
				break;
			case R.id.civAvatar:
				showPhotoDialog();
				break;
			case R.id.ivEdit:
				showEditFields();
				break;
			case R.id.llTimesheet:
				AppHelper.openFragment(getActivity(), TimesheetFragment.class, null, true, AnimationType.off);
				break;
			case R.id.llCreditRating:
				AppHelper.openFragment(getActivity(), CreditRatingFragment.class, null, true, AnimationType.off);
				break;
			case R.id.tvRestorePassword:
				// Sends a phone-auth request with the "auth_go_to_register" action in the
				// background; RestorePasswordCallback handles the reply.
				RestorePasswordCallback callback = new RestorePasswordCallback(this, new PhoneAuthRequest("auth_go_to_register", null, null));
				new ApiRequestTask(callback, getActivity()).start();
				break;
			case R.id.settingsOfChat:
				// Chat settings open only once "is_auth" is true in the store prefs points to.
				// Otherwise a long toast asks the user to try again later.
				if (prefs.getBoolean("is_auth", false)) {
					Intent intent = new Intent(getActivity(),AcSettings.class);
					intent.setFlags(intent.getFlags());
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "Идет синхронизация данных. Пожалуйста, попробуйте позже", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}

	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		themePrefs = getActivity().getSharedPreferences("themeOfApp", Context.MODE_PRIVATE);
		smsPrefs = getActivity().getSharedPreferences("keySmsPref", Context.MODE_PRIVATE);
		TextView tvRestorePassword = (TextView) rootView.findViewById(R.id.tvRestorePassword);
		ButtonNextView buttonNextView = (ButtonNextView) rootView.findViewById(R.id.buttonAdmin);
		TextView tvSettingsOfChats = (TextView) rootView.findViewById(R.id.settingsOfChat);
		tvSettingsOfChats.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
		tvSettingsOfChats.setOnClickListener(this);
		Spinner themeSpinner = (Spinner) rootView.findViewById(R.id.spinnerTheme);
		// Defaults to "P24Light". Only "P24Dark" selects the second row; any other stored value
		// selects the first.
		String selectedTheme = themePrefs.getString("theme", "P24Light");
		ArrayList<HashMap<String, String>> dataAdapterThemes = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> item;
		String[] arrayThemeNames = getActivity().getResources().getStringArray(R.array.listThemeNames);
		for (String name : arrayThemeNames) {
			item = new HashMap<String, String>();
			item.put("name", name);
			dataAdapterThemes.add(item);
		}
		// Each theme name becomes a one-key map bound to R.id.name in the list row.
		SimpleAdapter themeDataAdapter = new SimpleAdapter(getActivity(), dataAdapterThemes, R.layout.ccy_simple_list_item,
				new String[]{"name"},
				new int[]{R.id.name});
		themeDataAdapter.setDropDownViewResource(R.layout.ccy_simple_dropdown_item);
		// attaching data adapter to spinner
		themeSpinner.setAdapter(themeDataAdapter);
		if ("P24Dark".equals(selectedTheme)) {
			themeSpinner.setSelection(1);
		} else {
			themeSpinner.setSelection(0);
		}
		// A touch listener is attached instead of a selection listener. The programmatic
		// setSelection above therefore starts no theme change handler.
		themeSpinner.setOnTouchListener(new ThemeSpinnerTouchListener(this, themeSpinner));
		LinearLayout llTimesheet = (LinearLayout) rootView.findViewById(R.id.llTimesheet);
		llTimesheet.setOnClickListener(this);
		LinearLayout llCreditRating = (LinearLayout) rootView.findViewById(R.id.llCreditRating);
		LinearLayout llRestorePassword = (LinearLayout) rootView.findViewById(R.id.llRestorePassword);
		LinearLayout llsettingsOfChat = (LinearLayout) rootView.findViewById(R.id.llsettingsOfChat);
		llCreditRating.setOnClickListener(this);
		llRestorePassword.setOnClickListener(this);
		llsettingsOfChat.setOnClickListener(this);
		fullVersionLayout = (RelativeLayout) rootView.findViewById(R.id.rlFullVersion);
		tvRestorePassword.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
		TextView tvAuthorization = (TextView) rootView.findViewById(R.id.tvAuthorization);
		tvAuthorization.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
		TextView tvLanguages = (TextView) rootView.findViewById(R.id.langTv);
		tvLanguages.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
		TextView tvTheme = (TextView) rootView.findViewById(R.id.tvTheme);
		tvTheme.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
		TextView tvFullVersion = (TextView) rootView.findViewById(R.id.tvFullVersion);
		tvFullVersion.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
		TextView tvSenderVersion = (TextView) rootView.findViewById(R.id.tvSenderVersion);
		tvSenderVersion.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
		languageSpinner = (Spinner) rootView.findViewById(R.id.spinnerLang);
		// Captured once here and handed to the language touch listener as the current language.
		String language = sPref.getString("language", getActivity().getResources().getString(R.string.def));
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		avatarView = (ImageView) rootView.findViewById(ResId.civAvatar);
		// Loads the saved avatar URL at the big-avatar size, with the add-photo drawable as
		// placeholder. The tag keeps the same URL and is emptied when a photo is removed.
		Tool.loadImage(
				getActivity(),
				prefs.getString("url_photo", ""),
				null,
				avatarView,
				(int) getActivity().getResources().getDimension(Dimens.d_big_avatar),
				R.drawable.contact_info_add_photo_sender
		);
		avatarView.setTag(prefs.getString("url_photo", ""));
		avatarView.setOnClickListener(this);
		userNameView = (TextView) rootView.findViewById(ResId.tvUserName);
		userNameView.setText(prefs.getString("my_name", ""));
		userInfoView = (TextView) rootView.findViewById(ResId.tvUserInfo);
		userInfoView.setText(prefs.getString("my_description", ""));
		userNameEdit = (EditText) rootView.findViewById(ResId.etUserName);
		userInfoEdit = (EditText) rootView.findViewById(ResId.etUserInfo);
		((TextView) rootView.findViewById(R.id.tvAccept)).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.tvCancel)).setOnClickListener(this);


		// Builds language rows from the display names. The parallel value array is passed to the
		// touch listener, which can map a row back to its stored value.
		ArrayList<HashMap<String, String>> dataAdapter = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> item1;
		String[] nameOfLangsArray = getActivity().getResources().getStringArray(R.array.listOfLangNames);
		for (int i = 0; i < nameOfLangsArray.length; i++) {
			item1 = new HashMap<String, String>();
			item1.put("name", nameOfLangsArray[i]);
			dataAdapter.add(item1);
		}
		final String[] nameOfLangsValues = getActivity().getResources().getStringArray(R.array.listlangValues);
		SimpleAdapter dataAdapterFromResources = new SimpleAdapter(getActivity(), dataAdapter, R.layout.ccy_simple_list_item,
				new String[]{"name"},
				new int[]{R.id.name});
		dataAdapterFromResources.setDropDownViewResource(R.layout.ccy_simple_dropdown_item);
		// attaching data adapter to spinner
		languageSpinner.setAdapter(dataAdapterFromResources);

		// The language row is selected in onResume, not here, so it is refreshed each time the
		// screen returns.
		languageSpinner.setOnTouchListener(new LanguageSpinnerTouchListener(this, nameOfLangsValues, language, sPref));

		SettingsHelper.init(getActivity());


		((ImageView) rootView.findViewById(R.id.ivEdit)).setOnClickListener(this);

		smsCheckBox = (CheckBox) rootView.findViewById(R.id.checkBoxSms);
		// Restored from its own "keySmsPref" store, defaulting to off. Changes go through
		// SmsCheckedListener rather than this fragment.
		boolean smsValue = smsPrefs.getBoolean("key_sms_always", false);
		smsCheckBox.setChecked(smsValue);
		smsCheckBox.setOnCheckedChangeListener(new SmsCheckedListener(this));
		buttonNextView.setOnClickListener(new AdminButtonClickListener(this));
		// The admin button is made visible only for admins; otherwise the layout's visibility
		// stays.
		if (AdminUtils.isAdmin(getActivity())) {
			buttonNextView.setVisibility(View.VISIBLE);
		}
		// adding listeners of account management items

		tvRestorePassword.setOnClickListener(this);


		// From here until onResume, prefs reads the "ap24" store.
		prefs = getActivity().getSharedPreferences(
				"ap24",
				Context.MODE_PRIVATE
		);
		App.getHost().setActivity((BaseActivity) null);
		senderVersionCheckBox = (CheckBox) rootView.findViewById(R.id.cbSenderVersion);
		// Ticked from App.isAuthorized(). The fragment listener is attached afterwards, so this
		// initial state fires no handler.
		senderVersionCheckBox.setChecked(App.isAuthorized());
		senderVersionCheckBox.setOnCheckedChangeListener(this);

		fullVersionCheckBox = (CheckBox) rootView.findViewById(R.id.sFFullVersion);
		// Full version uses a touch listener only, so ticking it here starts nothing.
		// setCheckedSilently may later attach this fragment as its checked listener.
		fullVersionCheckBox.setChecked(App.isFullVersion());

		fullVersionCheckBox.setOnTouchListener(new FullVersionTouchListener(this));

		// The fingerprint row is shown only on supported devices. The box is ticked when stored
		// fingerprint data exists.
		if (AppHelper.isFingerprintSupported()) {
			rootView.findViewById(R.id.rlFingerprint).setVisibility(View.VISIBLE);
		}
		fingerprintCheckBox = (CheckBox) rootView.findViewById(R.id.sFingerprint);
		fingerprintCheckBox.setChecked(AppHelper.getFingerprintData(getActivity()) != null);
		fingerprintCheckBox.setOnCheckedChangeListener(checkedListener);

		return rootView;
	}

	@Override
	public void onEvent(BusEvent event) {
		// Only profile-status events are handled, and they are forwarded to the UI thread because
		// Bus may deliver them on another thread. Other events are ignored.
		if (event instanceof ProfileStatusEvent) {
			ProfileStatusEvent statusEvent = (ProfileStatusEvent) event;
			getActivity().runOnUiThread(new ProfileStatusUpdater(this, statusEvent));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so events stop while the screen is paused.
		Bus.getInstance().unregister(this);
	}

	@Override
	public void onResume() {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String language = p.getString("language", getActivity().getResources().getString(R.string.def));
		// The stored language maps to rows 0, 1 and 2 for rus, eng and ukr. Otherwise the device
		// locale's display name decides. If none of them matches, the current selection stays.
		if (language.equals(getResources().getString(R.string.rus))) {
			languageSpinner.setSelection(0);
		} else if (language.equals(getResources().getString(R.string.eng))) {
			languageSpinner.setSelection(1);
		} else if (language.equals(getResources().getString(R.string.ukr))) {
			languageSpinner.setSelection(2);
		} else {
			if (Locale.getDefault().getDisplayLanguage().equals("English")) {
				languageSpinner.setSelection(1);
			} else if (Locale.getDefault().getDisplayLanguage().equals("українська")) {
				languageSpinner.setSelection(2);
			} else if (Locale.getDefault().getDisplayLanguage().equals("русский")) {
				languageSpinner.setSelection(0);
			}
		}
		// Points prefs back to the default store, which the chat-settings check and cancelEdit
		// then read.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Subscribes by the event's simple class name, matching the instanceof check in onEvent.
		Bus.getInstance().register(this, ProfileStatusEvent.class.getSimpleName());
		Bus.getInstance().post(new ChatNotifyEvent("pr","",null));

		// The base resume runs only after the selection, subscription and chat notification above
		// are done.
		super.onResume();
	}

	@Override
	protected void setTitle(TextView tvTitle) {
		// The toolbar shows the settings title.
		tvTitle.setText(R.string.text_settings);
	}
}
