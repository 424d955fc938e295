// Stand-in for ActionBarSherlock (com.actionbarsherlock.app.SherlockDialogFragment), which is served only as sources
// (apklib).
package com.actionbarsherlock.app;

import android.support.v4.app.DialogFragment;

public class SherlockDialogFragment extends DialogFragment {
    public SherlockFragmentActivity getSherlockActivity() {
        return (SherlockFragmentActivity) getActivity();
    }
}
