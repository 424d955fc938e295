package mobi.evvato.modules;

import android.content.Intent;
import android.view.View;

import mobi.evvato.BaseActivity;

/**
 * One page of the messenger's drawer. It builds its view once, refreshes it when resumed or asked
 * to, and may take the results of screens it started.
 */
public abstract class BaseModule {

    protected final BaseActivity activity;
    private View view;
    private boolean resumed;

    protected BaseModule(BaseActivity activity) {
        this.activity = activity;
    }

    /** Builds the module's view. */
    protected abstract View createView();

    /** Shows the module's current data. */
    public abstract void refresh();

    public final View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    public void onResume() {
        resumed = true;
        refresh();
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    /** A screen the module started has finished; a module that starts none ignores it. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resumed) {
            refresh();
        }
    }
}
