/*
 * Hosts the app's fragment screens in one container and turns launch intents into screens through
 * its presenter. Each intent is classified by a ScreenType extra (message, operator company or
 * standalone) or, failing that, by its channel and company ids. The first launch goes through
 * handleIntent from onCreate, and later ones go through onNewIntent and routeIntent. For shared
 * images, processIntent records a URI and a channel id that createPresenter passes on, and
 * sendImage runs once storage permission is granted. As the RouterHolder it exposes a router built
 * from the core component, and it releases the core singleton when finishing unless an image was
 * handed off.
 */
package ua.renlalix.channels.presentationlayer.navigation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.util.Pair;

import java.io.Serializable;
import java.util.List;

import sdk.channels.core.ChannelsConfig;
import sdk.channels.core.ChannelsCore;
import sdk.channels.core.R;
import sdk.channels.core.data.DataManager;
import sdk.channels.core.navigation.router.Router;
import sdk.channels.core.navigation.router.RouterHolder;
import sdk.channels.core.navigation.router.RouterModule;
import sdk.channels.core.sharing.PendingImageStore;
import sdk.channels.core.ui.channels.ChannelScreens;
import sdk.channels.core.ui.chat.ChannelPayloadScreens;
import sdk.channels.permissions.PermissionCallback;

import ua.renlalix.channels.notification.MessageNotifier;
import ua.renlalix.channels.presentationlayer.basemvp.BackPressedHandler;
import ua.renlalix.channels.presentationlayer.basemvp.MvpActivity;
import ua.renlalix.channels.presentationlayer.standalone.StandaloneScreens;
import ua.renlalix.channels.utils.FragmentTransactions;
import ua.renlalix.channels.utils.UriUtils;

public class NavigationActivity extends MvpActivity<NavigationView, NavigationPresenter> implements NavigationView, RouterHolder {

    /**
     * Extra keys read by the routing methods; the static factories below set only some of them,
     * and any others must come from the incoming intent.
     */
    private static final String SCREEN_TYPE_ARG = "SCREEN_TYPE_ARG";
    private static final String COMPANY_ID_ARG = "COMPANY_ID_ARG";
    private static final String CHANNEL_ID_ARG = "CHANNEL_ID_ARG";
    private static final String CHANNEL_PAYLOAD_ARG = "CHANNEL_PAYLOAD_ARG";
    private static final String CHANNEL_ALIAS_ARG = "CHANNEL_ALIAS_ARG";
    private static final String CHANNEL_NAME_ARG = "CHANNEL_NAME_ARG";
    private static final String CHANNEL_TYPE_ARG = "CHANNEL_TYPE_ARG";
    private static final String MESSAGE_ID_ARG = "MESSAGE_ID_ARG";
    private static final String STANDALONE_FRAGMENT_TAG_ARG = "STANDALONE_FRAGMENT_TAG_ARG";
    private static final String STANDALONE_DATA_ARG = "STANDALONE_DATA_ARG";
    private static final String IS_NEED_TO_LOAD_CHANNEL_ARG = "IS_NEED_TO_LOAD_CHANNEL_ARG";

    /**
     * These fields are filled by injection at the start of onCreate, and router is then assigned
     * from plus(new RouterModule()).
     */
    Router router;
    MessageNotifier notificationHandler;
    PendingImageStore pendingImageStore;
    ChannelsConfig config;
    DataManager dataManager;
    /**
     * Handed to the presenter in createPresenter together with channelId; sendImage resolves it to
     * a file path when no path is stored yet.
     */
    private Uri uri;
    private String channelId;
    /**
     * Cleared once an image path is handed to the presenter, which stops onPause from releasing
     * the core while finishing.
     */
    private boolean releaseOnPause = true;
    private boolean finishOnResume = false;

    /**
     * Checks run in a fixed order and the first match wins. With no extras, or none of the three
     * screen types, the notification handler sees the intent first, and routing is skipped when
     * the boolean extra "notification" is true.
     */
    private void handleIntent() {
	Bundle extras = getIntent().getExtras();
	if (extras != null && isMessageScreen(extras)) {
	    getPresenter().showScreen(ChannelScreens.newInstanceByAlias(extras.getString(COMPANY_ID_ARG),
			    extras.getString(CHANNEL_ALIAS_ARG), extras.getString(CHANNEL_NAME_ARG),
			    extras.getString(CHANNEL_TYPE_ARG)), false);
	} else if (extras != null && isOperCompanyScreen(extras)) {
	    presenter.openOperCompanyScreen();
	} else if (extras != null && isStandaloneScreen(extras)) {
	    openFromBundle(extras);
	} else {
	    notificationHandler.handleIntent(getPresenter(), getIntent());
	    if (!getIntent().getBooleanExtra("notification", false)) {
		routeIntent(getIntent(), false);
	    }
	}
    }

    private void popBackStack() {
	// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name, it pops every
	// back-stack entry.
	getSupportFragmentManager().popBackStack(null, 1);
    }

    public static Intent createOperCompanyIntent(Context context) {
	Intent intent = new Intent(context, NavigationActivity.class);
	// With SINGLE_TOP, an instance already on top receives this intent in onNewIntent and routes
	// it with created set to true.
	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	intent.putExtra(SCREEN_TYPE_ARG, ScreenType.OPER_COMPANY_SCREEN);
	return intent;
    }

    /**
     * No screen type is set, so routeIntent reaches the company-id branch unless the channel
     * matches the active notification channel.
     */
    public static Intent createChannelIntent(Context context, String companyId, String channelId, Serializable payload) {
	Intent intent = new Intent(context, NavigationActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	intent.putExtra(COMPANY_ID_ARG, companyId);
	intent.putExtra(CHANNEL_ID_ARG, channelId);
	intent.putExtra(CHANNEL_PAYLOAD_ARG, payload);
	return intent;
    }

    /**
     * openFromBundle shows the standalone fragment only when STANDALONE_DATA_ARG is non-empty;
     * this factory doesn't set it, so on its own it yields a channel screen for the message.
     */
    public static Intent createStandaloneIntent(Context context, String messageId, String fragmentTag,
		    String companyId, String channelId) {
	Intent intent = new Intent(context, NavigationActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	intent.putExtra(SCREEN_TYPE_ARG, ScreenType.STANDALONE);
	intent.putExtra(MESSAGE_ID_ARG, messageId);
	intent.putExtra(COMPANY_ID_ARG, companyId);
	intent.putExtra(CHANNEL_ID_ARG, channelId);
	intent.putExtra(STANDALONE_FRAGMENT_TAG_ARG, fragmentTag);
	return intent;
    }

    public static void startAsNewTask(Context context) {
	Intent intent = new Intent(context, NavigationActivity.class);
	// Clearing the task drops every existing activity in it before this one starts.
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	context.startActivity(intent);
    }

    private void routeIntent(Intent intent, boolean created) {

        Bundle arguments = intent.getExtras();

	// Read before the null check, but consulted only when no screen type matched.
	Pair<String, String> notify = notificationHandler.getActiveChannel();

	if(arguments == null) return;
	if (isMessageScreen(arguments)) {
	    getPresenter().showScreen(ChannelScreens.newInstanceByAlias(arguments.getString(COMPANY_ID_ARG),
			    arguments.getString(CHANNEL_ALIAS_ARG), arguments.getString(CHANNEL_NAME_ARG),
			    arguments.getString(CHANNEL_TYPE_ARG)), false);
	} else if (isOperCompanyScreen(arguments)) {
	    presenter.openOperCompanyScreen();
	} else if (isStandaloneScreen(arguments)) {
	    // The whole back stack is cleared before the standalone or message screen is shown.
	    popBackStack();
	    openFromBundle(arguments);
	} else if (notify != null && TextUtils.equals(notify.first, arguments.getString(CHANNEL_ID_ARG))) {
	    // ignore going to the notification channel if it is active.
	} else if (!TextUtils.isEmpty(arguments.getString(COMPANY_ID_ARG))) {
	    // Example: createChannelIntent(ctx, "c1", "ch1", p) carries no loading flag, so it takes
	    // the ChannelPayloadScreens branch and passes created on; the loading branch passes false.
	    if(arguments.getBoolean(IS_NEED_TO_LOAD_CHANNEL_ARG, false)){
		getPresenter().showScreen(ChannelScreens.newLoadingInstance(arguments.getString(COMPANY_ID_ARG),
				arguments.getString(CHANNEL_ID_ARG), arguments.getSerializable(CHANNEL_PAYLOAD_ARG)), false);
	    }else {
		getPresenter().showScreen(ChannelPayloadScreens.newInstance(arguments.getString(COMPANY_ID_ARG),
				arguments.getString(CHANNEL_ID_ARG), arguments.getSerializable(CHANNEL_PAYLOAD_ARG)), created);
	    }
	}
    }

    /**
     * Enum constants keep their identity through serialization, so a reference comparison is
     * enough; a missing extra gives null and matches none of the three checks.
     */
    private boolean isMessageScreen(Bundle bundle) {
	return bundle.getSerializable(SCREEN_TYPE_ARG) == ScreenType.MESSAGE_SCREEN;
    }

    private boolean isOperCompanyScreen(Bundle bundle) {
	return bundle.getSerializable(SCREEN_TYPE_ARG) == ScreenType.OPER_COMPANY_SCREEN;
    }

    private boolean isStandaloneScreen(Bundle bundle) {
	return bundle.getSerializable(SCREEN_TYPE_ARG) == ScreenType.STANDALONE;
    }

    private void openFromBundle(Bundle bundle) {
	if (!TextUtils.isEmpty(bundle.getString(STANDALONE_DATA_ARG))) {
	    getPresenter().showScreen(StandaloneScreens.newInstance(bundle.getString(MESSAGE_ID_ARG)),
			    false,
			    bundle.getString(STANDALONE_FRAGMENT_TAG_ARG));
	} else {
	    getPresenter().showScreen(ChannelScreens.newInstanceForMessage(bundle.getString(MESSAGE_ID_ARG),
			    bundle.getString(COMPANY_ID_ARG), bundle.getString(CHANNEL_ID_ARG)), false);
	}
    }

    @Override
    public Router getRouter() {
	return router;
    }

    @Override
    protected NavigationPresenter createPresenter() {
	return new NavigationPresenterImpl(uri, channelId);
    }

    @Override
    public void startIntent(Intent intent) {
	startActivity(intent);
    }

    @Override
    public void startIntentWithOptions(Intent intent, Bundle bundle) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	    startActivity(intent, bundle);
	} else {
	    startActivity(intent);
	}
    }

    @Override
    public void showFragment(Fragment fragment) {
	showFragment(fragment, true);
    }

    @Override
    public void showFragmentWithTransitions(Fragment fragment, List<Pair<View, String>> sharedElements) {
	FragmentTransactions.showWithSharedElements(sharedElements, this, fragment, R.id.masterFrame);
    }

    @Override
    public void showFragment(Fragment fragment, boolean replace) {
	FragmentTransactions.show(this, fragment, R.id.masterFrame, replace);
    }

    @Override
    public void showFragmentWithAnimations(Fragment fragment, boolean replace, int enterAnimation,
		    int exitAnimation, int popEnterAnimation, int popExitAnimation, boolean addToBackStack) {
	FragmentTransactions.show(this, fragment, R.id.masterFrame, replace,
			enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation, addToBackStack);
    }

    @Override
    public void showFragmentWithTag(Fragment fragment, boolean replace, String tag) {
	FragmentTransactions.show(this, fragment, R.id.masterFrame, replace, tag);
    }

    @Override
    public void popToFragment(String fragmentOneTag, String fragmentTwoTag) {
	// When the first tag isn't found, the second is tried; if neither exists, nothing is popped.
	Fragment fragmentOne = getSupportFragmentManager().findFragmentByTag(fragmentOneTag);
	if(fragmentOne == null) fragmentOne = getSupportFragmentManager().findFragmentByTag(fragmentTwoTag);

	if(fragmentOne != null){
	    FragmentManager fm = getSupportFragmentManager();
	    int backIndex = fm.getBackStackEntryCount() - 1;
	    // Pops from the top until it reaches an entry named after the fragment's class, leaving
	    // that entry in place; e.g. entries [A, B, C] with target class B pop once. If no entry
	    // matches, every entry is popped.
	    for (int i = backIndex; i >= 0; i--) {
		if (!TextUtils.equals(fm.getBackStackEntryAt(i).getName(), fragmentOne.getClass().getName())) {
		    fm.popBackStack();
		} else {
		    break;
		}
	    }
	}
    }

    @Override
    public void popToTag(String tag) {
	Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

	if(fragment != null) {
	    FragmentManager fm = getSupportFragmentManager();
	    int backIndex = fm.getBackStackEntryCount() - 1;
	    for (int i = backIndex; i >= 0; i--) {
		// Same walk as popToFragment, but entries are matched by the fragment's tag rather than by
		// its class name.
		if (!TextUtils.equals(fm.getBackStackEntryAt(i).getName(), fragment.getTag())) {
		    fm.popBackStack();
		} else {
		    break;
		}
	    }
	}else {
	    // An unknown tag falls back to normal back handling, which may close the activity.
	    onBackPressed();
	}
    }

    @Override
    protected void processIntent(Intent intent) {
	Uri uri;
	// channelId changes only when the new intent carries a non-empty one; otherwise the previous
	// value stays.
	if(intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString(CHANNEL_ID_ARG))) {
	    channelId = intent.getExtras().getString(CHANNEL_ID_ARG);
	}
	// A path already in the pending store takes precedence: uri becomes Uri.EMPTY and the intent's
	// type is not checked.
	if(!TextUtils.isEmpty(pendingImageStore.getPath())) {
	    uri = Uri.EMPTY;
	} else if (TextUtils.isEmpty(intent.getType()) || !intent.getType().startsWith("image/")) {
	    // Non-image intents return early and leave the stored uri unchanged.
	    return;
	} else if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
	    if(TextUtils.isEmpty(channelId)){
		finishOnResume = true; // relaunched from history without a channel: close on resume
	    }
	    return;
	} else {
	    // The image URI is read from the EXTRA_STREAM extra; a missing extra leaves uri null.
	    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	this.uri = uri;
    }

    @Override
    public void requestStoragePermission() {
	// lifecycleHelper comes from the superclass; a denial closes the activity and returns true
	// from onDenied.
	lifecycleHelper.requestPermissions(new PermissionCallback() {
	    @Override
	    public boolean onDenied() {
		finish();
		return true;
	    }

	    @Override
	    public void onGranted() {
		sendImage();
	    }
	}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void sendImage() {
	String imagePath = "";
	// A stored path wins; otherwise uri is resolved and the result is stored before it is checked.
	if(pendingImageStore.isEmpty()){
	    imagePath = UriUtils.getPath(uri, this);
	    pendingImageStore.setPath(imagePath);
	}else {
	    imagePath = pendingImageStore.getPath();
	}
	if(!TextUtils.isEmpty(imagePath)) {
	    // Cleared before the presenter is notified, so a finish during the handoff doesn't release
	    // the core in onPause.
	    releaseOnPause = false;
	    getPresenter().onPendingImageReady();
	}else {
	    finish();
	}
    }

    @Override
    public void onBackPressed() {
	Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.masterFrame);
	// A BackPressedHandler fragment that returns false stops the press here. A return of true,
	// another fragment type or an empty container falls through to default back behaviour.
	if(mainFragment != null &&
			mainFragment instanceof BackPressedHandler && !((BackPressedHandler) mainFragment).onBackPressed()){
	    return;
	}

	super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	// Injection and the router are set up before super.onCreate, so they are available to anything
	// the superclass runs during creation.
	ChannelsCore.getInstance().getAppComponent().inject(this);
	router = ChannelsCore.getInstance().getAppComponent().plus(new RouterModule());
	super.onCreate(savedInstanceState);
 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			
	getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
	setContentView(R.layout.navigation_activity);
	// Removes the window background so that only the layout draws behind the fragments.
	getWindow().setBackgroundDrawable(null);
	handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	// Unlike handleIntent, later intents skip the notification handler and pass created=true to
	// the payload-screen branch.
	routeIntent(intent,true);
    }

    @Override
    protected void onPause() {
	super.onPause();
	// The core singleton is released only when the activity is finishing and no pending image was
	// handed off.
	if(isFinishing() && releaseOnPause)
	ChannelsCore.getInstance().release();
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Closes the activity right after resuming when processIntent flagged a relaunch from history.
	if (finishOnResume){
	    finish();
	}
    }

    /**
     * Stored as a Serializable extra and compared by identity in the three screen-type checks.
     */
    enum ScreenType {
	STANDALONE, MESSAGE_SCREEN, OPER_COMPANY_SCREEN
    }
}
