/*
 * Splash screen that decides where a launched user goes next. When the permission request in
 * onStart is granted, or the next button is tapped, checkAuthorization picks an AuthSource trigger
 * from an intent extra and two preference files. With a trigger it runs startAccessCheck; without
 * one it runs a cache-check operation 200 ms later. A passed cache check opens the next screen
 * through openNextScreen, while failed checks call the onAccessFailed hook and reveal the fallback
 * buttons. The isProcessing field stops trigger-based checks from overlapping, and the icon views
 * open the main, map and discount screens.
 */
package ua.renlalix.ap24.beta;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.requests.AuthSource;
import ua.renlalix.ap24.beta.apcore.requests.CacheOptions;
import ua.renlalix.ap24.beta.coordinator.AppCoordinator;
import ua.renlalix.ap24.beta.modules.discount.AcDiscount;
import ua.renlalix.ap24.beta.fragments.mapv2.MapV2Activity;
import ua.renlalix.ap24.beta.modules.mapv2.fragments.MapFragment;
import ua.renlalix.ap24.beta.utils.ActivityUtils;
import ua.renlalix.ap24.beta.utils.paint.CircleImageView;
import ua.renlalix.ap24.beta.utils.Logger;
import ua.renlalix.ap24.beta.utils.Permissions;
import ua.renlalix.permissions.PermissionCallback;
import ua.renlalix.permissions.PermissionErrorHandler;

public class SplashActivity extends BaseActivity
		implements
			View.OnClickListener {

	private static final String TAG = "SplashActivity";
	/**
	 * Preferences holding the application flag.
	 */
	private SharedPreferences preferences;
	/**
	 * <ButtonNextView> user next or go to login screen
	 */
	private ButtonNextView buttonNext;
	/**
	 * <ButtonNextView> user go to SMS commands screen
	 */
	private ButtonNextView sendCommandsBtn;
	/**
	 * <LinearLayout> container for icons block
	 */
	private LinearLayout icons;

	/**
	 * Map block; it is hidden when a cache check fails with any code other than 2 and 104.
	 */
	private ViewGroup mapContainer;
	private ImageView mapImage;
	/**
	 * False while an access check started by startAccessCheck is running.
	 */
	private Boolean isProcessing = true;

	/**
	 * Restarts the splash as the only activity in a fresh task, passing the two values as the
	 * "serviceId" and "redirectData" extras; NEW_TASK is needed because the intent is started from
	 * the application context rather than from an activity.
	 */
	public static void startWithExtras(String serviceId, String sessionId) {
		Intent i = new Intent(ApplicationP24.getInstance(), SplashActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		i.putExtra("serviceId", serviceId);
		i.putExtra("redirectData", sessionId);
		ApplicationP24.getInstance().startActivity(i);
	}

	/**
	 * Runs at most one access check at a time: the guard sets isProcessing to false before the
	 * request, and each callback sets it back to true, so a second call while one is pending
	 * returns early. AppCore.prepareSession runs before the guard, so it still runs on a skipped
	 * call.
	 */
	private void startAccessCheck(AuthSource.Trigger trigger) {
		AppCore.prepareSession();

		if (!isProcessing)
			return;
		else
			isProcessing = false;

		new OperationExecutor(new ApiOperation(new AuthSource(trigger)) {
			// Reached on success through onPostOperation; the flag is reopened before AcSliderP24
			// takes over navigation.
			public void onAccessChecked(AuthSource dpa, boolean isAnswerFast) {
				isProcessing = true;
				AcSliderP24.logoutAndNavigate(SplashActivity.this, true, false, false);
			}

			@Override
			public boolean onAnyOperationError(int err, String msg) {
				onAccessFailed();
				// On failure the next and SMS buttons are shown, so the user can retry or send SMS
				// commands.
				if (null != buttonNext) {
					buttonNext.setVisibility(View.VISIBLE);
				}

				if (null != sendCommandsBtn) {
					sendCommandsBtn.setVisibility(View.VISIBLE);
				}
				isProcessing = true;
				return super.onAnyOperationError(err, msg);
			}

			@Override
			public void onPostOperation(ApiRequestBased based, boolean isAnswerFast) {
				// Forwards the finished request, cast to AuthSource, to the success handler.
				onAccessChecked((AuthSource) based, isAnswerFast);
			}
		}, this).execute(true);
	}

	/**
	 * Same as startWithExtras, but with no service or redirect data.
	 */
	public static void launchSplash() {
		startWithExtras(null, null);
	}

	/**
	 * on create
	 * 
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_splash);
		initViews();
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		// The splash is drawn fullscreen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// With a translucent status bar, the logo gets top padding equal to the status bar height
		// so it is not drawn under the bar.
		if (ActivityUtils.hasTranslucentStatus(this)) {
			ImageView logo = (ImageView) findViewById(R.id.ivLogo);
			if (logo != null)
				logo.setPadding(0, ActivityUtils.getStatusBarHeight(this), 0, 0);
		}

		buttonNext = (ButtonNextView) findViewById(R.id.buttonNext);
		// The next button reruns the full authorization check, including the choice of trigger.
		buttonNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkAuthorization();
			}
		});
		sendCommandsBtn = (ButtonNextView) findViewById(R.id.sendCommandsBtn);
		sendCommandsBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the SMS banking fragment in a cleared task, so Back does not return to the
				// splash.
				Intent i = new Intent(SplashActivity.this, FragmentEnvironment.class);
				i.putExtra("fragment", "SmsBankingFragment");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
		});
		icons = (LinearLayout) findViewById(R.id.ll_icons);

		CircleImageView p24 = (CircleImageView) findViewById(R.id.image_p_24);
		CircleImageView discount = (CircleImageView) findViewById(R.id.image_discounts);

		mapContainer = (ViewGroup) findViewById(R.id.vgMap);
		mapImage = (CircleImageView) findViewById(R.id.image_map);

		p24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The older unauthorized screens are not built: the app's own main screen (and its
				// sign-in) opens instead.
				AcSliderP24.openMainScreen(SplashActivity.this);
			}
		});

		mapImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map icon opens MapV2Activity on top of the splash.
				Intent intent = new Intent(SplashActivity.this, MapV2Activity.class);
				startActivity(intent);
			}
		});

		discount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens discounts with a splash flag in a new task, without clearing the current
				// one.
				Intent intent = new Intent(SplashActivity.this, AcDiscount.class);
				intent.putExtra("fragment", "SmsBankingFragment");
				intent.putExtra("splash", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
	}

	/**
	 * With no pending service, opens AcSliderP24 with the stored phone as the only activity in its
	 * task. Otherwise it reads the pending service and its data, clears both in AppCore so they
	 * are handled only once, passes them to MainActivity and finishes the splash.
	 */
	protected void openNextScreen() {
		if (AppCore.getPendingService() == null) {
			Intent i = new Intent(this, AcSliderP24.class);
			i.putExtra("phone", AppCore.getPhone());
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.startActivity(i);
		} else {
			ServiceId st = AppCore.getPendingService();
			String param = AppCore.getPendingServiceData();
			AppCore.setPendingService((ServiceId) null);
			AppCore.setPendingServiceData(null);
			// The service opens in the app's main screen, which routes services now.
			MainActivity.Companion.startWithService(this, st, param);
			this.finish();
		}
	}

	/**
	 * Hook called on every failed check; it is empty here and subclasses can override it.
	 */
	protected void onAccessFailed() {
	}

	/**
	 * Called from the permission callback once permissions are granted; it starts the
	 * authorization check.
	 */
	protected void onPermissionGranted() {
		checkAuthorization();
	}

	/**
	 * Picks a trigger in this order: a "deauthorizingSender" extra gives sender; an empty
	 * "application_flag" in "ap24" gives reinstall; "key_sms_always" set in "keySmsPref" gives
	 * alwaysSms. For example, with no extra, a stored flag "x" and key_sms_always false, the last
	 * branch runs the cache check instead of startAccessCheck.
	 */
	void checkAuthorization() {
		// The cache options use a refresh time of 0 and no repeat after a passed check.
		ApiOperation action = new ApiOperation(new CacheOptions() {
			@Override public int getCacheRefreshTime() { return 0; }
			@Override public boolean isNeedRepeatAfterCheckPass() { return false; }
		}) {
			public void onCheckPassed(CacheOptions apiRequest, boolean isAnswerFast) {
				// On a passed check, the next screen opens first and then the coordinator is told
				// the user is authorized.
				openNextScreen();
				AppCoordinator.getInstance().onAuthorized();
			}

			@Override
			public boolean onAnyOperationError(int errCode, String msg) {
				onAccessFailed();
				// Error codes 2 and 104 leave the screen as it is; any other code shows the retry
				// and SMS buttons and the icon row, and hides the map block.
				if (errCode != 2
						&& errCode != 104) {
					if (null != buttonNext)
						buttonNext.setVisibility(View.VISIBLE);

					if (null != sendCommandsBtn)
						sendCommandsBtn.setVisibility(View.VISIBLE);

					if (null != icons)
						icons.setVisibility(View.VISIBLE);

					if (null != mapContainer)
						mapContainer.setVisibility(View.GONE);
				}
				return super.onAnyOperationError(errCode, msg);
			}

			@Override
			public void onPostOperation(ApiRequestBased based, boolean isAnswerFast) {
				onCheckPassed((CacheOptions) based, isAnswerFast);
			}
		};
		preferences = getSharedPreferences("ap24", MODE_PRIVATE);

		// A missing flag reads as the default "", so it counts as a first authorization.
		boolean firstAuth = preferences.getString("application_flag", "").isEmpty();

		final AuthSource.Trigger trigger;
		
		if(getIntent().getStringExtra("deauthorizingSender") != null) {
			trigger = AuthSource.Trigger.sender;
		} else if(firstAuth) {
			trigger = AuthSource.Trigger.reinstall;
		} else if(getSharedPreferences("keySmsPref", MODE_PRIVATE).getBoolean("key_sms_always", false)) {
			trigger = AuthSource.Trigger.alwaysSms;
		} else {
			// The no-argument Handler posts to the calling thread's looper, which here is the main
			// thread, and runs the cache check 200 ms later; the return skips startAccessCheck.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					new OperationExecutor(action, SplashActivity.this).execute(true);
				}
			}, 200);
			return;
		}
		startAccessCheck(trigger);
	}

	@Override
	public boolean getStatusBarShift() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a successful result for AcSliderP24.exitRequestCode; only "action_exit" in
		// "action_key" closes the splash, and any other action is ignored.
		if (resultCode == RESULT_OK && requestCode == AcSliderP24.exitRequestCode) {
			final String action = data.getStringExtra("action_key");
			switch (action) {
				case "action_exit" :
					SplashActivity.this.finish();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
			case R.id.buttonNext :
				checkAuthorization();
				break;

			case R.id.sendCommandsBtn :
				intent = new Intent(SplashActivity.this, FragmentEnvironment.class);
				intent.putExtra("fragment", "SmsBankingFragment");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;

			case R.id.image_p_24 :
				// As the P24 button above: the app's own main screen (and its sign-in).
				AcSliderP24.openMainScreen(this);
				break;

			case R.id.image_map :
				Bundle bundle = new Bundle();
				bundle.putBoolean("splash", true);
				// Shows MapFragment through AppCore, with a splash flag in its arguments.
				AppCore.showFragment(this, MapFragment.class, bundle, true, null, false);

				break;

			case R.id.image_discounts :

				intent = new Intent(this, AcDiscount.class);
				intent.putExtra("fragment", "SmsBankingFragment");
				intent.putExtra("splash", true);
				// Opens discounts in a cleared task, unlike the listener set in initViews.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);

				break;

			default :
				break;
		}
	}

	/**
	 * Requests the required permissions unless they are already granted.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Requests the permissions only when they are missing: a grant starts
			// checkAuthorization and a denial finishes the splash. Any exception is logged and
			// passed to PermissionErrorHandler, and a failure there is only logged.
			if (!permissionController.isGranted()) {
				permissionController.request(new PermissionCallback() {
					@Override
					public void onGranted() {
						Logger.debug(TAG, "onGranted");
						onPermissionGranted();
					}

					@Override
					public boolean onDenied() {
						SplashActivity.this.finish();
						Logger.debug(TAG, "onDenied");
						return false;
					}
				}, Permissions.required);
			}
		} catch (Exception e) {
			Logger.error(e);
			try {
				PermissionErrorHandler.handle(SplashActivity.this);
			} catch (Exception e1) {
				Logger.error(e1);
			}
		}
	}
}
