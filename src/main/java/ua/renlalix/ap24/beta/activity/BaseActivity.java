package ua.renlalix.ap24.beta.activity;

/**
 * The base activity of the older screens ({@link ua.renlalix.ap24.beta.BaseActivity}) for the
 * activities that name their title by getTitleResId.
 */
public abstract class BaseActivity extends ua.renlalix.ap24.beta.BaseActivity {

    /** The toolbar title; 0 keeps the one of getToolbarTitleRes. */
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return getTitleResId() != 0 ? getTitleResId() : super.getTitleRes();
    }
}
