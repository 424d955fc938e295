/*
 * Hosts a single activity shell in which fragments are shown by class name, with a shared toolbar,
 * optional tabs and a coordinator layout padded below the status bar. startWithFragment launches
 * it in a fresh task with the fragment's class name under the "fragment" extra. onResume reads
 * that name, or one restored from saved state, asks Navigator to show it, then removes the extra
 * so later resumes do not reopen it. onSaveInstanceState stores an empty name, which onResume
 * treats as nothing to open. Back presses hide the keyboard, let an optional interceptor take
 * them, pop the fragment back stack, and otherwise finish the activity.
 */
package ua.renlalix.ap24.beta;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

import lib.base.common.fragments.FragmentManagerAdapter;
import lib.base.resources.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.ui.smsbanking.SmsBankingFragment;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.DensityUtils;
import ua.renlalix.core.base.AppDirectories;
import ua.renlalix.core.base.ActivityHost;
import ua.renlalix.p24core.activity.EmptyViewModel;

public class FragmentEnvironment extends BaseActivity implements ActivityHost {
    CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private boolean tabsVisible;
    private int navigationIconRes;

    /**
     * Name read from saved state: null means none was saved and the intent extra is used; empty
     * means the fragment returns with the activity and nothing is opened.
     */
    private String pendingFragment;

    /**
     * Gets the first chance at each back press; onDestroy sets it back to null.
     */
    public BackPressInterceptor backPressInterceptor;


    public void setBackPressInterceptor(BackPressInterceptor backPressInterceptor) {
        this.backPressInterceptor = backPressInterceptor;
    }

    /**
     * Starts from the application context; a null bundle is replaced, and a given one gains the
     * "fragment" entry. NEW_TASK is required outside an activity context, and with CLEAR_TASK it
     * leaves this activity alone in a new task. Failures are logged, not thrown.
     */
    public static void startWithFragment(String tag, Bundle bundle) {
        try {
            Intent intent = new Intent(AppContext.getContext(), FragmentEnvironment.class);

            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putString("fragment", tag);
            intent.putExtras(bundle);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    private void applyWindowSoftInputMode() {
        // Only on API 26 and later is the keyboard kept hidden when the window opens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)  {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Calls the superclass handler directly, skipping the keyboard, interceptor and finish steps
     * of onBackPressed below.
     */
    @Override
    public void onBackPressedDefault() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.master;
    }

    @Override
    protected Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    public interface BackPressInterceptor {
        boolean consumeBackPress();
    }

    /**
     * Reapplies the stored icon, where 0 means the default back arrow, and sends navigation clicks
     * through onBackPressed so they follow the same rules. setToolbarIcon uses the toolbar field,
     * not this argument, so the field must already be set.
     */
    public void setupToolbar(Toolbar toolbar) {
        setToolbarIcon(navigationIconRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setContentPaddingTop(int value) {
        coordinatorLayout.setPadding(0, value, 0, 0);
    }

    /**
     * Passing false only records the flag and leaves the tab layout as it is; hideTabs is what
     * sets it to GONE.
     */
    public void setTabsVisible(boolean visible) {
        tabsVisible = visible;

        if (tabsVisible) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An id of 0 selects the default back arrow but is stored as 0; SRC_IN tinting keeps the
     * drawable's shape and replaces its color with the theme's toolbar icon color.
     */
    public void setToolbarIcon(int id) {
        navigationIconRes = id;
        Drawable drawable = getResources().getDrawable(id == 0 ? DrawableRes.ic_arrow_back_24dp : id);
        drawable.setColorFilter(ResourceCompat.getAttrColor(FragmentEnvironment.this, AttrIds.toolbar_icon_color), PorterDuff.Mode.SRC_IN);
        toolbar.setNavigationIcon(drawable);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
    }

    public void setAltBackground() {
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            coordinatorLayout.setBackground(ResourceCompat.getAttrDrawable(this, AttrIds.alt_background));
        } else {
            coordinatorLayout.setBackgroundDrawable(ResourceCompat.getAttrDrawable(this, AttrIds.alt_background));
        }
    }

    @Override
    public void onBackPressed() {

        // Hiding the keyboard comes first, so it is closed however the press ends.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        // An interceptor returning true consumes the press and no further step runs.
        if (backPressInterceptor != null) {
            if (backPressInterceptor.consumeBackPress())
                return;
        }

        try {
            // Pops one back stack entry when there is one; with an empty stack, or if the fragment
            // manager throws NullPointerException, the activity finishes.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
                return;
            }
        } catch (NullPointerException e) {
            DebugLog.logException(e);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated activity has saved state; a fresh launch leaves pendingFragment null so
        // onResume reads the intent.
        if (savedInstanceState != null) {
            pendingFragment = savedInstanceState.getString("fragment");
        }

        Navigator.attachActivity(this);

        applyWindowSoftInputMode();

        coordinatorLayout = (CoordinatorLayout) findViewById(ViewIds.master_ll);
        toolbar = (Toolbar) findViewById(ViewIds.mainToolbar);

        tabLayout = (TabLayout) findViewById(ViewIds.mainTabs);

        // Padding equal to the status bar height keeps content below it; setContentPaddingTop can
        // change it later.
        coordinatorLayout.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);

        setTabsVisible(false);

        // The toolbar must become the support action bar first, so getSupportActionBar on the next
        // line returns it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupToolbar(toolbar);
    }

    @Override
    protected void onDestroy() {
        try {
            // The interceptor is dropped before superclass teardown; errors from the teardown are
            // logged instead of thrown.
            backPressInterceptor = null;
            super.onDestroy();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    protected void onPause() {
        try {

            super.onPause();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If the state handler invokes the callback, the activity finishes; the lambda returns
        // Unit.INSTANCE to satisfy a Kotlin function type.
        AppDirectories.getInstance().getStateHandler().restoreState(savedInstanceState, () -> {
            finish();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Navigator.currentActivity = this;

        String fragmentIntent = null;
        try {
            // Example: a fresh launch has pendingFragment null and reads the extra; after
            // recreation it is "" and fragmentIntent stays null. Missing extras throw here and are
            // only logged.
            if (pendingFragment == null)
                fragmentIntent = getIntent().getExtras().getString("fragment");
            else if (!pendingFragment.isEmpty()) {
                fragmentIntent = pendingFragment;
            }
        } catch (Exception e) {
            DebugLog.logMessage(e.getMessage());
        }

        if (fragmentIntent != null) {
            try {
                // Any name containing SmsBankingFragment opens that class, with enableInternet set
                // to false in a bundle taken from the intent's extras.
                if (fragmentIntent.contains("SmsBankingFragment")) {

                    Bundle bundle = getIntent().getExtras();
                    bundle.putBoolean("enableInternet", false);


                    Navigator.showFragment(this, SmsBankingFragment.class, bundle, false, Navigator.TransitionType.off, true);
                } else {
                    try {
                        // Other names are loaded as classes by full name; an unknown name prints a
                        // stack trace and shows nothing.
                        Navigator.showFragment(this, (Class) Class.forName(fragmentIntent), getIntent().getExtras(), false, Navigator.TransitionType.off, true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        try {
            // Removing the extra keeps a later resume from opening the same fragment again.
            if (getIntent() != null && getIntent().getExtras() != null)
                getIntent().removeExtra("fragment");
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The shown fragment is restored with the activity, so onResume must not open it again.
        outState.putString("fragment", "");

        AppDirectories.getInstance().getStateHandler().saveState(outState);
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();

            // A service id of finish is reset to null when the activity stops; other ids are kept.
            if (Navigator.getServiceId() == ServiceId.finish)
                Navigator.setServiceId((ServiceId) null);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public FragmentManagerAdapter createPagerAdapter() {
        // Gives pagers an adapter bound to this activity's support fragment manager.
        return new FragmentManagerAdapter(getSupportFragmentManager());
    }
}
