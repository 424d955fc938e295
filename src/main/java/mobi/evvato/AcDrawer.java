/*
 * Hosts the main screen: a ViewPager of modules supplied by ModulePagerAdapter, with page 0 for
 * contacts and page 1 for chats. onCreate makes this activity the app's current activity and
 * subscribes to ShowChatEvent and ShowContactsEvent, which switch pages. Lifecycle calls are
 * forwarded to the modules: pause on onPause, resume of the current module on onResume, and
 * activity results to the current module. onResume also closes the screen when the user is not
 * authorised and shows or hides a connection toast from the "pref_connectivity" preference.
 * Launching any activity refreshes all modules.
 */
package mobi.evvato;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import mobi.evvato.adapter.ModulePagerAdapter;
import mobi.evvato.event.ConnectionCheckEvent;
import mobi.evvato.event.NameRequiredEvent;
import mobi.evvato.event.ShowChatEvent;
import mobi.evvato.event.ShowContactsEvent;
import mobi.evvato.event.VersionChangedEvent;
import mobi.evvato.modules.BaseModule;
import mobi.evvato.tool.Tool;
import mobi.evvato.widgets.loadToast.LoadToast;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;

public class AcDrawer extends BaseActivity implements Bus.Subscriber {
    LoadToast loadToast;
    private ViewPager pager;
    /**
     * Index of the module that receives activity results and resume calls, and that is named in
     * error reports.
     */
    int currentModule = 0;
    SharedPreferences prefs;
    int pendingPage;
    private RelativeLayout.LayoutParams handParams;
    private RelativeLayout.LayoutParams infoParams;

    /**
     * Resolves both resources by name: a string named tip and a drawable named tip plus "_hand".
     * Example: tip "x" looks up string x and drawable x_hand. The wrapper is tagged with tip
     * before it is shown. Any lookup or binding failure is caught and printed, so a missing
     * resource does not crash the screen.
     */
    private void showTip(String tip) {
        try {
            int resId = getResources().getIdentifier(tip, "string", getPackageName());
            int handId = getResources().getIdentifier(tip + "_hand", "drawable", getPackageName());
            findViewById(R.id.rlTipWrapper).setTag(tip);
            ((ImageView) findViewById(R.id.ivHand)).setImageResource(handId);
            ((TextView) findViewById(R.id.tvInfo)).setText(resId);
            findViewById(R.id.rlTipWrapper).setVisibility(View.VISIBLE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    final ModulePagerAdapter getModuleAdapter() {
        return (ModulePagerAdapter) pager.getAdapter();
    }

    final void clearFocusAndKeyboard() {
        // The keyboard is hidden first, then focus is cleared, so no text field keeps input focus
        // while the activity is paused.
        if (Tool.isOpenKeyboard(this)) Tool.hideSoftKeyboard(AcDrawer.this);
        if (getCurrentFocus() != null) getCurrentFocus().clearFocus();
    }

    public void showMainPage() {
        // Jumps straight to page 1 without a scroll animation.
        pager.setCurrentItem(1, false);
    }

    @Override
    public void showNoConnection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is created lazily and reused until hideNoConnection drops it. The work
                // runs inside runOnUiThread, so both methods can be called from any thread.
                if (loadToast == null) loadToast = new LoadToast(AcDrawer.this);
                loadToast.setText(getString(R.string.loading)).setTranslationY(100).show();
            }
        });
    }

    @Override
    public void hideNoConnection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadToast != null) {
                    // Ends the toast with its success state, then clears the reference so the next
                    // showNoConnection builds a fresh toast.
                    loadToast.success();
                    loadToast = null;
                }
            }
        });
    }

    public void refreshUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getModuleAdapter().refreshModules();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((BaseModule) getModuleAdapter().getModule(currentModule)).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Screens opened with a true "fromNotificator" extra close at once. Otherwise back steps
        // one page toward page 0 (2 to 1, 1 to 0), and only page 0 closes the activity.
        if (getIntent().getBooleanExtra("fromNotificator", false)) finish();
        else if (pager.getCurrentItem() == 2) {
            pager.setCurrentItem(1, true);
        } else if (pager.getCurrentItem() == 1) {
            pager.setCurrentItem(0, true);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is registered with App and with the bus before super.onCreate, so
        // page-switch events posted during creation can reach it.
        App.getInstance().setActivity(this);
        Bus.getInstance().register(this, ShowChatEvent.class.getSimpleName());
        Bus.getInstance().register(this, ShowContactsEvent.class.getSimpleName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_drawer);
        // Both layout params are 300dp squares: the hand sits at the bottom centre, and the info
        // view sits centred below tvInfo with a 64dp top margin.
        int logoSize = (int) Tool.convertDpToPixel(300, this);
        handParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        handParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        handParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        infoParams.addRule(RelativeLayout.BELOW, R.id.tvInfo);
        infoParams.topMargin = (int) Tool.convertDpToPixel(64, this);
        findViewById(R.id.rlTipWrapper).setOnTouchListener(new TipTouchListener(AcDrawer.this));
        pager = (ViewPager) findViewById(R.id.vpMain);
        pager.setAdapter(new ModulePagerAdapter(this));
        pager.setOnPageChangeListener(new PageChangeListener(this, (ModulePagerAdapter) pager.getAdapter()));
        prefs = PreferenceManager.getDefaultSharedPreferences(AcDrawer.this);
        // A missing "my_name" preference means the user has not set a display name yet, so other
        // listeners are asked to request one.
        if (prefs.getString("my_name", null) == null) {
            Bus.getInstance().post(new NameRequiredEvent());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and clearing App's activity reference come before super.onDestroy, undoing
        // the registrations made in onCreate.
        Bus.getInstance().unregister(this);
        App.getInstance().setActivity(null);
        super.onDestroy();
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event instanceof ShowContactsEvent) {
            pager.setCurrentItem(0);
        } else if (event instanceof ShowChatEvent) {
            pager.setCurrentItem(1);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        showMainPage();
    }

    @Override
    protected void onPause() {
        getModuleAdapter().pauseModules();
        clearFocusAndKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "is_auth" preference defaults to false, so a user without an auth flag gets no main
        // screen.
        if (!PreferenceManager.getDefaultSharedPreferences(AcDrawer.this).getBoolean("is_auth", false)) {
            finish();
        }
        Bus.getInstance().post(new ConnectionCheckEvent());
        if (Tool.isVerChanged(this)) {
            Bus.getInstance().post(new VersionChangedEvent());
        }
        // "load_page" works as a one-time flag: its presence opens page 1, and commit removes it
        // synchronously so the jump happens only once.
        if (PreferenceManager.getDefaultSharedPreferences(this).contains("load_page")) {
            showMainPage();
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("load_page").commit();
        }
        getModuleAdapter().resumeModule(currentModule);
        // "pref_connectivity" defaults to true, so the loading toast appears only after something
        // has stored false.
        if (!prefs.getBoolean("pref_connectivity", true)) showNoConnection();
        else hideNoConnection();
    }

    @Override
    protected HashMap<String, String> getReportData() {
        HashMap<String, String> data = super.getReportData();
        // Adds the current module's class name to crash reports, or "NotInitialized" when pager
        // has not been set up yet.
        data.put("Module", pager != null ? ((BaseModule) getModuleAdapter().getModule(currentModule)).getClass().getSimpleName()
                : "NotInitialized");
        return data;

    }

    @Override
    public void startActivity(Intent intent) {
        // Both launch methods refresh every module right after handing off the intent.
        super.startActivity(intent);
        refreshUi();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        refreshUi();
    }
}
