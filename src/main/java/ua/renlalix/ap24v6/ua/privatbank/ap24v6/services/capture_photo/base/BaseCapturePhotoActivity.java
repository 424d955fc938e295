/*
 * Hosts one fragment that fills the screen. onCreate applies the theme and makes a FrameLayout
 * with a fixed id the whole content view. On a fresh start it reads a HashMap from the launching
 * Intent and adds the fragment built by createFragment. createIntent writes that map under
 * getExtraKey and onCreate reads it back under the same key, so a subclass supplies both the key
 * and the fragment factory.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import ua.renlalix.ap24.R;
import ua.renlalix.core.base.BaseActivity;
import ua.renlalix.core.base.EmptyViewModel;
import ua.renlalix.p24core.utils.ThemeHelper;

/**
 * Activity, що дозволяє робити фото та зберігати його на пристрої.
 * */
public abstract class BaseCapturePhotoActivity extends BaseActivity<EmptyViewModel> {

    @Override
    @LayoutRes
    protected int getLayoutId()
    {
        return R.layout.empty_scanner_layout;
    }

    @Override
    protected Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    /**
     * Ключ Intent extra для передачі аргументів.
     * */
    @Nullable
    public String getExtraKey() {
        return null;
    }

    /**
     * Uses getClass(), so the Intent targets whichever subclass this instance is. The map goes in
     * as a Serializable extra under getExtraKey.
     */
    @NonNull
    public Intent createIntent(@NonNull Activity activity, @NonNull HashMap<String, Object> args) {
        Intent intent = new Intent(activity, getClass());
        intent.putExtra(getExtraKey(), args);
        return intent;
    }

    @NonNull
    public abstract Fragment createFragment(@Nullable HashMap<String, Object> args);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme is in place before any view is created.
        ThemeHelper.ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);

        // Hard-coded id shared by the container and the fragment transaction below; both must use
        // the same value.
        final int fragmentContainerId = 101;

        FrameLayout container = new FrameLayout(this);
        container.setId(fragmentContainerId);

        setContentView(
                container,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        // Only on a first launch: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second copy.
        if(savedInstanceState == null) {
            Bundle arguments = null;
            Intent intent = getIntent();
            if (intent != null) {
                arguments = intent.getExtras();
            }
            HashMap<String, Object> argumentsMap = null;
            if (arguments != null) {
                // Unchecked cast. A missing extra leaves the map null, so createFragment must
                // accept null.
                argumentsMap = (HashMap<String, Object>) arguments.get(getExtraKey());
            }
            Fragment fragment = createFragment(argumentsMap);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(fragmentContainerId, fragment);
            fragmentTransaction.commit();
        }
    }
}
