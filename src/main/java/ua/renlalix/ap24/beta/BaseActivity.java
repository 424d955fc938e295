package ua.renlalix.ap24.beta;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory;
import ua.renlalix.permissioncontroller.PermissionController;

/**
 * Base of the activities of the older screens: sets the layout and the toolbar title, creates the
 * view model and its permission requests, and makes itself the activity that {@link Navigator}
 * shows screens and messages on.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ViewModel viewModel;
    /** The runtime permission requests of the activity. */
    protected PermissionController permissionController;

    /** The content layout; 0 for none. */
    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutRes() {
        return getLayoutId();
    }

    /** The class of the view model to create, or null. */
    protected Class<? extends ViewModel> getViewModelClass() {
        return null;
    }

    /** The toolbar title; 0 keeps the activity's label. */
    public int getToolbarTitleRes() {
        return 0;
    }

    public int getTitleRes() {
        return getToolbarTitleRes();
    }

    protected boolean showToolbar() {
        return hasToolbar();
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean hasTabs() {
        return false;
    }

    /** Whether the content goes below the status bar. */
    public boolean getStatusBarShift() {
        return true;
    }

    /** The pager of the tabs, for an activity that shows them. */
    public PagerAdapter createPagerAdapter() {
        return null;
    }

    /** The tabs of the activity's layout (its first tab bar); null without one. */
    public TabLayout getTabLayout() {
        return findTabLayout(findViewById(android.R.id.content));
    }

    private static TabLayout findTabLayout(View view) {
        if (view instanceof TabLayout) return (TabLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TabLayout tabs = findTabLayout(group.getChildAt(i));
                if (tabs != null) return tabs;
            }
        }
        return null;
    }

    /** Shows the pages of pager as the activity's tabs. */
    public void setupTabLayout(ViewPager pager) {
        TabLayout tabs = getTabLayout();
        if (tabs != null) tabs.setupWithViewPager(pager);
    }

    /** The activity's action bar as the older screens use it; null without one. */
    public ActionBarCompat getActionBarCompat() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null ? new ActionBarCompat(actionBar) : null;
    }

    /** The action bar calls of the older screens. */
    public static class ActionBarCompat {
        private final ActionBar actionBar;

        ActionBarCompat(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Home as an "up" button. */
        public void setHomeEnabled(boolean enabled) {
            actionBar.setHomeButtonEnabled(enabled);
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void show() {
            actionBar.show();
        }
    }

    /** The default back handling, for an activity that intercepts back presses. */
    public void onBackPressedDefault() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Navigator.attachActivity(this);
        permissionController = new PermissionController(this, getSharedPreferences("permissions", Context.MODE_PRIVATE),
                new DefaultPermissionExplanationDialogFactory(this, 0, 0));
        if (getLayoutRes() > 0) setContentView(getLayoutRes());
        Class<? extends ViewModel> modelClass = getViewModelClass();
        if (modelClass != null) viewModel = new ViewModelProvider(this).get(modelClass);
        if (getTitleRes() != 0) setTitle(getTitleRes());
        if (!showToolbar() && getSupportActionBar() != null) getSupportActionBar().hide();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionController.handlePermissionsRequestResponse(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Navigator.attachActivity(this);
    }
}
