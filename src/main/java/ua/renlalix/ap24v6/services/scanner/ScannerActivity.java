/*
 * Shows the scanner screen: the activity applies the app theme, builds a full-size frame in code
 * and places a ScannerFragment in it. Callers build the launching Intent through Companion, which
 * can pass a flag asking for a close button. onCreate reads that flag, defaulting to false, and
 * hands it with the activity to the fragment factory. The fragment is added only on a fresh start,
 * not when the activity is recreated from saved state.
 */
package ua.renlalix.ap24v6.services.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.scanner.ScannerFragment;
import ua.renlalix.core.base.BaseActivity;
import ua.renlalix.core.base.EmptyViewModel;
import ua.renlalix.p24core.utils.ThemeHelper;

public final class ScannerActivity extends BaseActivity<EmptyViewModel> implements ScannerHost {
    private final Class<EmptyViewModel> viewModelClass = EmptyViewModel.class;
    private final int layoutId = R.layout.empty_scanner_layout;
    /**
     * Intent extra key that createIntent writes and onCreate reads.
     */
    private static final String IS_NEED_CLOSE_BUTTON_ARG = "IS_NEED_CLOSE_BUTTON_ARG";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Activity activity, boolean isNeedCloseButton) {
            Intent intent = new Intent(activity, ScannerActivity.class);
            intent.putExtra(ScannerActivity.IS_NEED_CLOSE_BUTTON_ARG, isNeedCloseButton);
            intent.setAction("data");
            return intent;
        }

        /**
         * Sets no close-button extra, so onCreate falls back to false.
         */
        public final Intent createIntentForFragment(Fragment fragment) {
            Intent intent = new Intent(fragment.getContext(), ScannerActivity.class);
            intent.setAction("data");
            return intent;
        }
    }

    public static final Companion Companion = new Companion(null);

    /** Started for a result, so every scan goes back to the caller. */
    @Override
    public boolean isOutsideUsage() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected Class<EmptyViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is set before any views are created.
        ThemeHelper.ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        FrameLayout contentFrame = new FrameLayout(this);
        // Fixed id that the fragment transaction below uses as its container.
        contentFrame.setId(101);
        setContentView(contentFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // On recreation the fragment manager restores the earlier fragment into the frame with the
        // same id, so adding one here as well would stack a second scanner.
        if (savedInstanceState == null) {
            boolean isNeedCloseButton = false;
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    isNeedCloseButton = bundle.getBoolean(IS_NEED_CLOSE_BUTTON_ARG, false);
                }
            }

            final ScannerFragment scannerFragment = ScannerFragment.Companion.newInstance(this, isNeedCloseButton);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(contentFrame.getId(), scannerFragment);
            // commit schedules the add to run later rather than running it at once.
            transaction.commit();
        }
    }
}
