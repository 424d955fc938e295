package ua.renlalix.ap24.beta;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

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
