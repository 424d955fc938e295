/*
 * Main host activity that hands its lifecycle, menu, back and tab events to the shared AppCore
 * singleton, which it attaches in onCreate. The linear-navigation preference decides which custom
 * action bar layout is inflated and whether the tab bar stays visible; tabs are built from
 * TabListProvider in list order. A GCM registration id is kept in a private preferences file
 * together with the app version and an expiry one week ahead, and it is treated as absent if
 * either no longer holds. Logout and the double back-press exit either clear that registration or
 * send a logout request, depending on "key_sms_always".
 */
package ua.renlalix.ap24.plugins;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.a.NavigationConfig;
import ua.renlalix.ap24.a.RequestExecutor;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.apcore.CoreCardManager;
import ua.renlalix.ap24.apcore.d.CardListRequest;
import ua.renlalix.ap24.apcore.d.ClearSessionRequest;
import ua.renlalix.ap24.apcore.d.LogoutRequest;
import ua.renlalix.ap24.apcore.e.a.TemplateItem;
import ua.renlalix.ap24.apcore.e.TemplateUtils;
import ua.renlalix.ap24.apcore.support.CorePreferences;
import ua.renlalix.ap24.c.CardRepository;
import ua.renlalix.ap24.c.TabItem;
import ua.renlalix.ap24.plugins.services.PushService;
import ua.renlalix.ap24.utils.AppLog;
import ua.renlalix.ap24.utils.SessionHelper;
import ua.renlalix.ap24.utils.ThemeHelper;
import ua.renlalix.ap24.utils.ui.MessageType;

public class PluginEnvironment extends SherlockFragmentActivity implements ActionBar.TabListener {

	final static String LOG_TAG = "GCMDemo";

	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";

	GoogleCloudMessaging gcm;
	String senderId = "YOUR_GCM_SENDER_ID";
	String regId;

	private static final String PROPERTY_APP_VERSION = "appVersion";
	/**
	 * Stores an absolute wall-clock time in milliseconds, not a duration.
	 */
	private static final String PROPERTY_EXPIRATION_TIME = "onServerExpirationTimeMs";

	// One week
	public static final long REGISTRATION_EXPIRY_MS = 1000 * 60 * 60 * 24 * 7;

	/**
	 * Set in onCreate; isRegistrationExpired reads it, so registration checks must not run before
	 * onCreate.
	 */
	Context appContext;

	private int savedOrientation;

	public PluginEnvironment() {
		super();
		// flags is final and this constructor is the only place that assigns it.
		this.flags = 1;
	}

	// REQUEST CODES
	public final static int REQUEST_PICK_ID = 5647;
	public final static int REQUEST_SELECT_TEMPLATE = 1000;

	private void addTab2(int iconId) {
		ActionBar.Tab tab = getSupportActionBar().newTab();
		// The tab whose title id is R.string.privat24 shows the home icon; every other title id is
		// shown as text.
		if (iconId != R.string.privat24) {
			tab.setText(iconId);
		} else {
			tab.setIcon(R.drawable.ap24_home);
		}
		// setText() allows for tabs with text, setIcon() for tabs with icons
		tab.setTabListener(PluginEnvironment.this);
		// Tabs are appended in list order, so a tab's position equals its index in the
		// TabListProvider list that onTabSelected reads.
		getSupportActionBar().addTab(tab);
	}

	AppCore session;

	private long lastBackPressTime = 0;

	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		// The version is saved with the id so getRegistrationId can reject an id stored before an
		// app update.
		int appVersion = getAppVersion(context);
		AppLog.log("Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// With the one-week constant of 604,800,000 ms, an id saved at time T expires at T +
		// 604,800,000.
		long expirationTime = System.currentTimeMillis() + REGISTRATION_EXPIRY_MS;

		AppLog.log("Setting registration expiry time to " + new Timestamp(expirationTime));
		editor.putLong(PROPERTY_EXPIRATION_TIME, expirationTime);
		editor.commit();
	}

	private SharedPreferences getGcmPreferences(Context context) {
		// The file is named after this class's simple name, the same file clearRegistration opens
		// through AppCore's context.
		return getSharedPreferences(PluginEnvironment.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always be found; the checked exception is wrapped so
			// callers need no handler.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private boolean isRegistrationExpired() {
		final SharedPreferences prefs = getGcmPreferences(appContext);
		// With no stored time the default is -1, which the current time always exceeds, so a
		// missing entry counts as expired.
		long expirationTime = prefs.getLong(PROPERTY_EXPIRATION_TIME, -1);

		return System.currentTimeMillis() > expirationTime;
	}

	private void clearRegistration() {
		SharedPreferences prefs = AppCore.getInstance().getContext().getSharedPreferences(PluginEnvironment.class.getSimpleName(), Context.MODE_PRIVATE);

		// Writing an empty id makes getRegistrationId report that no registration exists.
		prefs.edit().putString(PROPERTY_REG_ID, "").commit();
		new RequestExecutor(new ClearRegistrationRequest(this, new ClearSessionRequest()), this).execute(false);
	}

	public String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");

		if (registrationId.length() == 0) {
			AppLog.log("Registration not found.");
			return "";
		}

		// A stored registration is invalid after an app update or once it has expired
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion || isRegistrationExpired()) {
			AppLog.log("App version changed or registration expired.");
			return "";
		}

		return registrationId;
	}

	public void registerInBackground() {

		new GcmRegisterTask(this).execute(null, null, null);
	}

	protected void setupTabs(List<TabItem> list) {
		for (TabItem i : list) {
			addTab2(i.getTitleResId());
		}
		// Tabs are added in both modes, but linear navigation switches the bar to standard mode,
		// which hides the tab strip.
		if (session.isLinearNavigation()) {
			getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
	}

	public void resetAndExit() {
		// Cached cards, the card filter and any existing adapter's items are emptied before
		// finishing; the adapter can be null, hence the check.
		CardRepository.setCards(new ArrayList());
		CardRepository.filter = "";
		if (CoreCardManager.getInstance().getAdapter() != null) {
			CoreCardManager.getInstance().getAdapter().setItems(new ArrayList());
			CoreCardManager.getInstance().getAdapter().notifyDataSetChanged();
		}

		if (session != null) {
			session.resetState();
		}
		finish();
	}

	public void toggleOrientation() {

		savedOrientation = getRequestedOrientation();
		// Pins the current orientation by requesting the fixed value that matches the present
		// configuration; unlockOrientation releases it.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // To force set the orientation
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // To force set the orientation
		}
	}

	public void unlockOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	private void handleTemplateSelected(String template_name, String result) {
		// A non-numeric string makes Integer.valueOf throw NumberFormatException. For example, "0"
		// shows the minimum-amount message and "50" searches the templates.
		int res = Integer.valueOf(result);

		if (res >= 1) {
			for (TemplateItem item : AppCore.getInstance().templates.getAll()) {
				// Only the stored name is lowercased, so the argument must already be lowercase to
				// match; the first match wins because of the break.
				if (item.name.toLowerCase().equals(template_name)) {
					TemplateUtils.execute(item, result);
					break;
				}
			}

		} else {
			AppCore.showMessage(this, getString(R.string.min_sum_amount) + " 1 UAH", MessageType.INFO);
			return;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picked id on RESULT_OK is handed to the session and PushService is started; template
		// results on RESULT_OK with data go to handleTemplateSelected, and every other result is
		// forwarded to the session.
		if (requestCode == PluginEnvironment.REQUEST_PICK_ID) {
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				String id = extras.getString("id");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("id", id);
				session.setParams(params);
				session.startService(PushService.class, true);
			}
		}

		else if (PluginEnvironment.REQUEST_SELECT_TEMPLATE == requestCode && resultCode == RESULT_OK
				&& data != null) {

			String bundle = data.getStringExtra("ua.renlalix.ivrlib.SEL_TPL_RESULT");
			String template_name = data.getStringExtra("ua.renlalix.ivrlib.AMMOUNT_RESULT");

			this.handleTemplateSelected(bundle, template_name);

		}

		else
			session.onActivityResult(requestCode, resultCode, data);
	}

	private final int flags;

	@Override
	public void onBackPressed() {
		// The exit sequence runs only when session.handleBack() returns true. Presses at t=0 and
		// t=1500 ms exit; presses at t=0 and t=2500 ms show the hint twice, because 0 < 2500 -
		// 2000.
		if (session.handleBack()) {
			if (lastBackPressTime < System.currentTimeMillis() - (2 * 1000)) {
				AppCore.showMessage(this, getString(R.string.to_exit_the_application_press_the_button_again),
						MessageType.INFO);
				lastBackPressTime = System.currentTimeMillis();

			} else {
				// With "key_sms_always" set, the stored registration is cleared and a
				// clear-session request is sent; otherwise a logout request is sent. Both paths
				// reset the session and then exit.
				if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_sms_always", false)) {
					SessionHelper.reset();
					Log.e("log", "doe step 1");
					clearRegistration();
					session.resetState();
					resetAndExit();
				} else {
					new RequestExecutor(new NavigationConfig(new LogoutRequest()), PluginEnvironment.this).execute(
							false);
					session.resetState();
					resetAndExit();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context outlives this activity and is what isRegistrationExpired uses.
		appContext = getApplicationContext();

		gcm = GoogleCloudMessaging.getInstance(this);

		session = AppCore.getInstance();
		// The session must be attached before it receives the title views and tabs below.
		session.attach(this);
		// The theme is set before setContentView so the inflated layout uses it.
		setTheme(ThemeHelper.getThemeResId());
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		ThemeHelper.setupActionBar(this);
		setContentView(R.layout.ap24_core);
		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The default here is false, while the settings screen treats an unset value as true.
		session.setLinearNavigation(mPrefs.getBoolean("key_navmode_linear", false));

		// Tab mode is set first; setupTabs switches to standard mode afterwards if navigation is
		// linear.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		View customNavigationView;

		if (session.isLinearNavigation()) {
			customNavigationView = getLayoutInflater().inflate(R.layout.cusom_navigation_linear, null);
		} else {
			customNavigationView = getLayoutInflater().inflate(R.layout.cusom_navigation, null);
		}

		// Both custom layouts must contain titleGroup and titleGroupHint, since whichever one was
		// inflated supplies these views.
		session.setTitleView((TextView) customNavigationView.findViewById(R.id.titleGroup));
		session.setTitleHintView((TextView) customNavigationView.findViewById(R.id.titleGroupHint));
		getSupportActionBar().setCustomView(customNavigationView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		setupTabs(TabListProvider.getTabs(session.isLinearNavigation()));
	}

	// menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		session.onCreateMenu(menu);

		ThemeHelper.setupMenu(menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {

		session.onHostDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// The session sees every item first; the numeric ids below are then handled here as well.
		session.onMenuItemSelected(item);

		switch (item.getItemId()) {
		case 2: { // logout
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_sms_always", false)) {
				clearRegistration();
				resetAndExit();
			} else {
				new RequestExecutor(new NavigationConfig(new LogoutRequest()), PluginEnvironment.this).execute(false);
				resetAndExit();
			}
		}
			break;

		case 4: { // refresh
			// The refresh request runs with the session's context rather than this activity.
			new RequestExecutor(new ProfileRequestTask(PluginEnvironment.this, new CardListRequest()), session.getContext()).execute(true);
		}
			break;
		case 3: { // settings
			Intent intent = new Intent(PluginEnvironment.this, CorePreferences.class);
			startActivity(intent);
		}
			break;
		case 10: { // black theme
			ThemeHelper.setBlackTheme(this);
		}
			break;
		case 11: { // white theme
			ThemeHelper.setWhiteTheme(this);
		}
			break;
		case android.R.id.home:
			// Home acts as a single back step through the session, without the double-press exit.
			session.handleBack();
			break;
		default:
			break;
		}

		// Every item is also passed to the superclass, including those handled above.
		return super.onMenuItemSelected(featureId, item);
	}

	// /////////////////////////////////////////////////////
	// //////////// standart Activity methods
	// //////////////////////////////////
	// /////////////////////////////////////////////////////

	@Override
	protected void onPause() {
		super.onPause();
		session.onHostPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The tab index is restored only in tab mode, matching onSaveInstanceState, which saves it
		// only then.
		if (!session.isLinearNavigation()) {
			getSupportActionBar().setSelectedNavigationItem(savedInstanceState.getInt("tab"));
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// The session is notified before and after super.onResume, which lets it split work around
		// the activity resume.
		session.onHostResume();
		super.onResume();
		session.onHostResumed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (!session.isLinearNavigation()) {
			outState.putInt("tab", session.getSelectedTab());
		}
		try {
			super.onSaveInstanceState(outState);
		} catch (Exception e) {
			// failures while saving state are ignored
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics tracking starts here and is stopped in onStop.
		EasyTracker.getInstance().activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
		// Reselecting any tab except the first acts as a back step.
		if (tab.getPosition() != 0)
			session.handleBack();
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
		// The tab list is rebuilt for each selection and indexed by position, so it must keep the
		// same order used in setupTabs.
		session.selectTab(tab.getPosition(), (TabItem) TabListProvider.getTabs(session.isLinearNavigation()).get(tab.getPosition()));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {

	}

}
