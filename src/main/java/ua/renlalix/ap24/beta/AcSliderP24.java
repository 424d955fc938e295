/*
 * Hosts the main pager, whose pages come from SliderPagerAdapter. The adapter is told which page
 * is shown after a settled swipe, on resume, on a load_page intent and when Google Pay statuses
 * load. Back steps the pager from page 2 to 1 to 0 and then asks for a two-press exit. On creation
 * it may open an SMS dialog; while that dialog is started, Tap and Pay prompts are stored in
 * pendingAction and run when it is dismissed. Static helpers clear session data, log out and
 * relaunch this activity, reaching shared state through AppCore, DataStore, CacheManager and the
 * application instance.
 */
package ua.renlalix.ap24.beta;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.coordinator.AppCoordinator;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.adapters.SliderPagerAdapter;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.storage.DataStore;
import ua.renlalix.ap24.beta.apcore.sms.SmsPrefs;
import ua.renlalix.ap24.beta.apcore.dialogs.BaseDialog;
import ua.renlalix.ap24.beta.apcore.requests.AuthSource;
import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.ap24.beta.modules.myDocs.MyDocsService;
import ua.renlalix.ap24.beta.modules.tapandpay.TapAndPayManager;
import ua.renlalix.ap24.beta.modules.cache.CacheManager;
import ua.renlalix.ap24.beta.utils.ActivityUtils;
import ua.renlalix.ap24.beta.utils.KeyboardUtils;
import ua.renlalix.ap24.beta.utils.SessionHelper;

public class AcSliderP24 extends BaseActivity {

  /**
   * An activity result with this request code, RESULT_OK and an action_key extra of "action_exit"
   * forces the exit path in onActivityResult.
   */
  public static int exitRequestCode = 101;
  private ViewPager viewPager;
  /**
   * currentPage and previousPage differ only between onPageSelected and the idle state that
   * handles the change.
   */
  private int currentPage = 0;
  private int previousPage;
  SliderPagerAdapter pagerAdapter;
  /**
   * Starts at 0, so the first exit request always shows the toast.
   */
  private long lastBackPressTime = 0;
  /**
   * dialogShowing is true from the SMS dialog's onStart until its dismiss. pendingAction holds at
   * most one deferred prompt, and a later one replaces an earlier one.
   */
  private boolean dialogShowing = false;
  private Runnable pendingAction;

  /**
   * Static and activity-free, it reaches everything through ApplicationP24.getInstance(), so the
   * application must already be created. The image loader's memory and disk caches are wiped along
   * with the app's own caches, cards, core data and token.
   */
  public static void clearSessionData() {
    SessionHelper.instance.clear();
    CacheManager.clearAll(ApplicationP24.getInstance());
    clearPhotoCache();
    DataStore.getInstance(ApplicationP24.getInstance()).clear();
    DataStore.getInstance(ApplicationP24.getInstance()).clearAll();
    CacheManager.removeBySuffix("_operatorPhoto");
    AppCore.setCards(new ArrayList<Card>());
    AppCore.clearData();
    AppCore.setSessionToken("");
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
    AppCore.reset(ApplicationP24.getInstance());
  }

  public static void logout(Activity activity) {
    logoutAndNavigate(activity, true, false, true);
  }

  /**
   * toLogin wins over toCleanStart. With both false, only the reset, the server call, the clearing
   * and the stopping of MyDocsService happen, and the activity stays open; exitApp relies on this
   * before it finishes the activity itself. The logout call's result is ignored by its empty
   * callback.
   */
  public static void logoutAndNavigate(Activity activity, boolean toLogin,
      boolean toCleanStart, boolean notifyServer) {
    AppCoordinator.getInstance().reset();
    if (notifyServer) {
      new OperationExecutor(
          new ApiOperation(new AuthSource()) {
            @Override
            public void onPostOperation(ApiRequestBased result,
                boolean success) {
            }
          }, activity).execute(false);
    }
    clearSessionData();
    Intent myDocsService = new Intent(ApplicationP24.getInstance(),
        MyDocsService.class);
    ApplicationP24.getInstance().stopService(myDocsService);

    if (toLogin) {
      // The app's own sign-in: its main screen asks for it once the session is cleared.
      if (activity != null) {
        openMainScreen(activity);
      }
    } else if (toCleanStart) {
      // Drops the stored key_agreement_user entry before the splash screen is launched and the
      // caller is finished.
      AppCore.getPreferences().edit().remove("key_agreement_user").commit();
      SplashActivity.launchSplash();
      if (activity != null) {
        activity.finish();
      }
    }
  }

  /**
   * Reloads the cards' Google Pay statuses (TapAndPayManager: nothing without Google Pay); the
   * flag is not read by that load.
   */
  private void loadGooglePayStatuses(boolean force) {
    // currentPage is read when the callback runs, so the page showing once the load ends is the
    // one notified.
    TapAndPayManager.getInstance().loadStatus(this, ignored -> pagerAdapter.onPageShown(currentPage));
  }

  /**
   * Serves as the callback of the first status load in onCreate.
   */
  private void onTapAndPayCallback(Void res) {
    showTapAndPay();
  }

  /**
   * Errors from building or removing the photo key are only printed, so clearSessionData
   * continues.
   */
  public static void clearPhotoCache() {
    AppCore.getPreferences().edit().remove("get_photo").commit();
    try {
      CacheManager.remove(AppCore.getUserId() + "_photo");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only the session id is emptied; the other session data stay.
   */
  public static void clearSessionAndFinish(Activity activity) {
    SessionHelper.instance.setSessionId("");
    activity.finish();
  }

  /**
   * Resets core state, then, unless pref_key_need_recreate is set, checks up to 10 running tasks.
   * When one has a base activity in the ua.renlalix.ap24 package whose name contains AcSliderP24,
   * the caller just finishes and that slider is reused; otherwise a new slider replaces the task.
   */
  public static void relaunchSlider(Activity curr_activity) {
    if (curr_activity == null) {
      return;
    }
    AppCore.currentFragment = null;

    AppCore.resetState();

    ActivityManager am = (ActivityManager) curr_activity
        .getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(10);

    if (!AppCore.getPreferences().getBoolean("pref_key_need_recreate", false)) {
      for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
        if (runningTaskInfo.baseActivity.flattenToShortString()
            .startsWith("ua.renlalix.ap24") && runningTaskInfo.baseActivity
            .flattenToShortString().contains("AcSliderP24")) {
          curr_activity.finish();
          return;
        }
      }
    }
    launchSlider(curr_activity);
  }

  /**
   * Page 0 must be a ModP24. It is refreshed before the prompt is shown, or before the prompt is
   * deferred while the SMS dialog is up.
   */
  private void showTapAndPay() {
    ((ModP24) this.pagerAdapter.getPage(0)).refresh(null);

    if (dialogShowing) {
      pendingAction = new Runnable() {
        @Override
        public void run() {
          TapAndPayManager.getInstance().showIfNeeded(AcSliderP24.this, false);
        }
      };
    } else {
      TapAndPayManager.getInstance().showIfNeeded(this, false);
    }
  }

  /**
   * Leaves the older screens for the app's main screen: a screen of the older set's container
   * closes back to it; any other (the entry screen) starts it anew, as the launcher does.
   */
  public static void openMainScreen(Activity activity) {
    Navigator.attachActivity(activity);
    Navigator.goToMainMenu();
    // Activities in the older container rely on the navigator calls above. Any other activity
    // starts the launcher intent with NEW_TASK and CLEAR_TASK, which drops every activity of the
    // current task.
    if (!(activity instanceof FragmentEnvironment)) {
      Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
      start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(start);
    }
  }

  /**
   * NEW_TASK with CLEAR_TASK starts this activity as the only one in a fresh task, and the caller
   * finishes as well.
   */
  public static void launchSlider(Activity context) {
    Intent smsIntent = new Intent(context, AcSliderP24.class);
    smsIntent.setPackage(context.getPackageName());
    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    smsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    smsIntent.putExtra("clearStack", true);
    context.startActivity(smsIntent);
    context.finish();
  }

  /**
   * The dialog appears only when key_sms_always is false and SmsPrefs reports it is needed.
   * dismiss clears dialogShowing before running the pending prompt, and the prompt is nulled after
   * running so it fires once.
   */
  private void showSmsDialog() {

    SharedPreferences pref = getSharedPreferences(
        "keySmsPref", MODE_PRIVATE);
    Boolean makeSmsAlways = pref
        .getBoolean("key_sms_always", false);
    if (!makeSmsAlways) {
      if (SmsPrefs.instance.isSmsDialogNeeded()) {
        new BaseDialog(this) {
          @Override
          public void dismiss() {
            dialogShowing = false;
            super.dismiss();
            if (pendingAction != null) {
              pendingAction.run();
              pendingAction = null;
            }
          }

          @Override
          protected void onStart() {
            super.onStart();
            dialogShowing = true;
          }
        }.show();
      }
    }

  }

  /**
   * After onCreate this is the same object as pagerAdapter.
   */
  private SliderPagerAdapter getPagerAdapter() {
    return (SliderPagerAdapter) viewPager.getAdapter();
  }

  private void hideKeyboard() {
    if (KeyboardUtils.isKeyboardShown((Context) this)) {
      KeyboardUtils.hideKeyboard((Activity) this);
    }
    if (getCurrentFocus() != null) {
      getCurrentFocus().clearFocus();
    }
  }

  /**
   * Jumps without animation and notifies the adapter directly; the null check covers calls made
   * before onCreate has set pagerAdapter.
   */
  public void loadPage(int page) {
    viewPager.setCurrentItem(page, false);

    if (pagerAdapter != null) {
      pagerAdapter.onPageShown(page);
    }
  }

  public void exitApp(boolean force) {
    // Example: a first request at 10000 ms shows the toast and stores 10000. A second request at
    // 11500 passes, since 10000 >= 9500. One at 12500 fails (10000 < 10500) and restarts the
    // window.
    if (force || lastBackPressTime >= System.currentTimeMillis() - 2000) {
      SharedPreferences pref = getSharedPreferences(
          "keySmsPref", MODE_PRIVATE);
      Boolean makeSmsAlways = pref
          .getBoolean("key_sms_always", false);
      // With key_sms_always set, the user is logged out without navigation and the activity is
      // finished. Otherwise the activity finishes and the whole process is killed.
      if (makeSmsAlways) {
        logoutAndNavigate(this, false, false, true);
        clearSessionAndFinish(this);
      } else {
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
      }
    } else {
      Toast.makeText(this,
          getString(R.string.to_exit_the_application_press_the_button_again),
          Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    }
  }

  public void requestExit() {
    exitApp(false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == exitRequestCode) {
      if (data != null && data.getStringExtra("action_key") != null) {
        String action = data.getStringExtra("action_key");
        switch (action) {
          case "action_exit":
            exitApp(true);
            break;
        }
      }
    }
    // Every result, including the exit one, is then forwarded to the current page, which must
    // implement ActivityResultHandler.
    SliderPagerAdapter adapter = this.getPagerAdapter();
    ((ActivityResultHandler) adapter.getPage(currentPage))
        .onActivityResult(requestCode, resultCode, data);
    // The NFC settings request with RESULT_CANCELED shows the Tap and Pay prompt again with
    // true. It is deferred in the same way while the SMS dialog is open.
    if (requestCode == TapAndPayManager.REQUEST_NFC_SETTINGS && resultCode == RESULT_CANCELED) {

      if (dialogShowing) {
        pendingAction = new Runnable() {
          @Override
          public void run() {
            TapAndPayManager.getInstance().showIfNeeded(AcSliderP24.this, true);
          }
        };
      } else {
        TapAndPayManager.getInstance().showIfNeeded(AcSliderP24.this, true);
      }

    }
  }

  /**
   * Page 0, or any index other than 1 or 2, leads to the two-press exit.
   */
  @Override
  public void onBackPressed() {
    if (viewPager
        .getCurrentItem() == 2) {
      viewPager.setCurrentItem(1,
          true);
    } else if (viewPager
        .getCurrentItem() == 1) {
      viewPager
          .setCurrentItem(0,
              true);
    } else {
      requestExit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Clearing this flag first means a later relaunchSlider again checks for a running slider
    // before launching a new one.
    AppCore.getPreferences().edit().remove("pref_key_need_recreate").commit();
    ActivityUtils.setup(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_drawer);

    viewPager = (ViewPager) findViewById(R.id.vpMain);

    viewPager.setAdapter(pagerAdapter = new SliderPagerAdapter(this));
    viewPager
        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset,
              int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int position) {
            Log.v("module", "change page = " + position);
            // Only records the change; the page hooks wait for the idle state below.
            previousPage = currentPage;
            currentPage = position;
          }

          @Override
          public void onPageScrollStateChanged(int state) {
            // The page hooks run only once a scroll settles on a new page,
            // so a swipe that snaps back does nothing.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
              if (previousPage != currentPage) {
                // Matching the two values here keeps a later idle state on the same page from
                // running the hooks again.
                previousPage = currentPage;
                hideKeyboard();
                pagerAdapter.onPageShown(currentPage);
              }
            }
          }
        });

    // The SMS dialog is requested before the status loads, so a prompt whose load finishes after
    // the dialog has started is deferred. loadStatus is called twice here: once to show the
    // prompt, and once, through loadGooglePayStatuses, to refresh the shown page.
    showSmsDialog();
    TapAndPayManager.getInstance()
        .loadStatus(this, this::onTapAndPayCallback);
    loadGooglePayStatuses(false);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Only load_page is read, defaulting to page 0. setIntent is not called, so getIntent() still
    // returns the first intent.
    if (intent.hasExtra("load_page")) {
      int page = intent.getIntExtra("load_page", 0);
      loadPage(page);
    }
  }

  @Override
  protected void onPause() {

    SliderPagerAdapter adapter = getPagerAdapter();
    // The pages are paused before the keyboard is hidden and before super.onPause.
    adapter.onPause();
    hideKeyboard();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    SliderPagerAdapter adapter = getPagerAdapter();
    adapter.onPageShown(currentPage);
    // A pending service is read and cleared before MainActivity starts it, so it opens once and
    // not again on the next resume.
    ServiceId service = AppCore.getPendingService();
    String value = AppCore.getPendingServiceData();
    AppCore.setPendingService((ServiceId) null);
    AppCore.setPendingServiceData(null);
    if (service != null) {
      MainActivity.Companion.startWithService(this, service, value);
    }
    loadGooglePayStatuses(false);
  }
}
