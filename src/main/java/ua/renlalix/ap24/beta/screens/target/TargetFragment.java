package ua.renlalix.ap24.beta.screens.target;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/** The target screen that the main screen opens (MainView.openTargetScreen) in the older screens' host. */
public class TargetFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.ap24_target_fragment;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.target_screen_title;
    }
}
