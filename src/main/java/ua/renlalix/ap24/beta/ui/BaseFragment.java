package ua.renlalix.ap24.beta.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.access.ApiResumeOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory;
import ua.renlalix.permissioncontroller.PermissionController;

/**
 * Base of the screens of the older part, shown in {@link FragmentEnvironment}: the arguments go
 * to onReceiveParams, the view comes from onCreateView(inflater, container) or getLayoutId, the
 * toolbar shows the screen's title, and back presses go to customOnBackPressed first. Each screen
 * has a validator for its form, and runs its requests on its activity.
 */
public abstract class BaseFragment extends Fragment implements FragmentEnvironment.BackPressInterceptor, BaseView {

    /** The host of the screen; null while detached or in another activity. */
    public FragmentEnvironment fragmentEnvironment;
    protected StringUtils validator = new StringUtils();
    /** The result a closed screen left for the one below it. */
    private static Object[] pendingResult;
    /** The runtime permission requests of the screen, made when it is attached. */
    protected PermissionController permissionController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentEnvironment) fragmentEnvironment = (FragmentEnvironment) context;
        getPermissionController();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onReceiveParams(getArguments() != null ? getArguments() : new Bundle());
    }

    /** The screen's arguments (an empty bundle without). */
    protected void onReceiveParams(Bundle args) {
    }

    /** The layout of the screen; 0 when onCreateView(inflater, container) makes the view. */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) : null;
    }

    public int getToolbarTitleRes() {
        return 0;
    }

    public int getToolbarSubTitleRes() {
        return 0;
    }

    /** The menu of the toolbar; 0 for none. */
    public int getToolbarMenu() {
        return 0;
    }

    /** The toolbar title as text; null uses getToolbarTitleRes. */
    public String getToolbarTitleString() {
        return null;
    }

    /** Whether the host shows its toolbar over this screen. */
    public boolean showDefaultToolbar() {
        return true;
    }

    /** Whether the host shows its tabs over this screen. */
    public boolean showTabLayout() {
        return false;
    }

    /** The host's tabs; null outside the host. */
    public TabLayout getTabLayout() {
        return fragmentEnvironment != null ? fragmentEnvironment.getTabLayout() : null;
    }

    /** Shows the host's tabs for the pages of pager. */
    public void setupWithViewPager(ViewPager pager) {
        TabLayout tabs = getTabLayout();
        if (tabs == null) return;
        tabs.setupWithViewPager(pager);
        fragmentEnvironment.setTabsVisible(true);
    }

    /** Hands a result to the screen below, which gets it when it shows again. */
    protected void setOnFragmentResult(Object... result) {
        pendingResult = result;
    }

    /** A one-part result of the screen above (see setOnFragmentResult). */
    public void getOnFragmentResult(Object result) {
    }

    /** A result of up to three parts of the screen above (see setOnFragmentResult). */
    public void getOnFragmentResult(Object result0, Object result1, Object result2) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentEnvironment != null) {
            fragmentEnvironment.setBackPressInterceptor(this);
            Toolbar toolbar = fragmentEnvironment.getToolbar();
            if (showTabLayout()) {
                fragmentEnvironment.setTabsVisible(true);
            } else {
                fragmentEnvironment.hideTabs();
            }
            if (toolbar != null) {
                toolbar.setVisibility(showDefaultToolbar() ? View.VISIBLE : View.GONE);
                if (getToolbarTitleString() != null) {
                    toolbar.setTitle(getToolbarTitleString());
                } else if (getToolbarTitleRes() != 0) {
                    toolbar.setTitle(getToolbarTitleRes());
                }
                if (getToolbarSubTitleRes() != 0) toolbar.setSubtitle(getToolbarSubTitleRes());
                toolbar.getMenu().clear();
                if (getToolbarMenu() != 0) toolbar.inflateMenu(getToolbarMenu());
            }
        }
        deliverPendingResult();
    }

    /** Hands the result a closed screen left to this one. */
    private void deliverPendingResult() {
        Object[] result = pendingResult;
        if (result == null) return;
        pendingResult = null;
        if (result.length == 1) {
            getOnFragmentResult(result[0]);
        } else {
            getOnFragmentResult(result.length > 0 ? result[0] : null, result.length > 1 ? result[1] : null,
                    result.length > 2 ? result[2] : null);
        }
    }

    @Override
    public void onPause() {
        if (fragmentEnvironment != null && fragmentEnvironment.backPressInterceptor == this) {
            fragmentEnvironment.setBackPressInterceptor(null);
        }
        super.onPause();
    }

    @Override
    public void onDetach() {
        fragmentEnvironment = null;
        super.onDetach();
    }

    @Override
    public boolean consumeBackPress() {
        return customOnBackPressed();
    }

    /** True when the screen handled the back press itself. */
    protected boolean customOnBackPressed() {
        return false;
    }

    /** A string in the app's language, formatted with args. */
    public String getLocaleString(int resId, Object... args) {
        Context context = getContext() != null ? getContext() : AppContext.getContext();
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    public void showToastMessageShort(String message) {
        Context context = getContext() != null ? getContext() : AppContext.getContext();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Runs the screen's requests with the screen's activity. */
    @Override
    public OperationExecutor getAccessController(ApiResumeOperation operation) {
        return new OperationExecutor<ApiResumeOperation>(operation, getActivity());
    }

    @Override
    public boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /** The runtime permission requests of the screen; the screen must be attached. */
    public PermissionController getPermissionController() {
        if (permissionController == null) {
            SharedPreferences preferences = requireActivity().getSharedPreferences("permissions", Context.MODE_PRIVATE);
            permissionController = new PermissionController(this, preferences,
                    new DefaultPermissionExplanationDialogFactory(requireActivity(), 0, 0));
        }
        return permissionController;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionController != null) {
            permissionController.handlePermissionsRequestResponse(getActivity(), requestCode, permissions, grantResults);
        }
    }

    /** The toolbar of the screen host, or null outside it. */
    public Toolbar getToolbar() {
        return fragmentEnvironment != null ? fragmentEnvironment.getToolbar() : null;
    }

    /** The support action bar of the screen's activity, or null outside an AppCompatActivity. */
    public ActionBar getSupportActionBar() {
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getParentActivity() {
        return getActivity();
    }
}
