// Stand-in for ActionBarSherlock (com.actionbarsherlock.app.SherlockFragment), which is served only as sources (apklib).
package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

public class SherlockFragment extends Fragment {
    public SherlockFragmentActivity getSherlockActivity() {
        return (SherlockFragmentActivity) getActivity();
    }
}
