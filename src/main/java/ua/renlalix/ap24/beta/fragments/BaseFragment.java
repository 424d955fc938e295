package ua.renlalix.ap24.beta.fragments;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the older form screens: the screen writes its title into the title view it is given,
 * and the toolbar shows it.
 */
public abstract class BaseFragment extends ua.renlalix.ap24.beta.ui.BaseFragment {

    protected void setTitle(TextView title) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentEnvironment != null && getActivity() != null) {
            TextView title = new TextView(getActivity());
            setTitle(title);
            Toolbar toolbar = fragmentEnvironment.getToolbar();
            if (toolbar != null && title.length() > 0) toolbar.setTitle(title.getText());
        }
    }
}
