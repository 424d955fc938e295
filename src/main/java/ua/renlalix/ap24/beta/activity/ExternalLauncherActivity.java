/*
 * Lives only as long as the "EK_QR" intent value needs it: onCreate passes the value to
 * AddressFilter.process and finishes when processing completes or is cancelled. On every pause and
 * resume it also finishes if its fragment manager holds no non-null fragment, so it does not stay
 * open with nothing shown.
 */
package ua.renlalix.ap24.beta.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import java.util.List;

import ua.renlalix.ap24.beta.BaseActivity;
import ua.renlalix.ap24.beta.modules.biplan3.util.AddressFilter;

public class ExternalLauncherActivity extends BaseActivity {

    /**
     * Finishes and returns true when the fragment list is null, empty or holds only null entries;
     * otherwise it returns false.
     */
    private boolean finishIfEmpty() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments == null) {
            finish();
            return true;
        }
        if (fragments.size() == 0) {
            finish();
            return true;
        }

        boolean isEmpty = true;

        for (Fragment element : fragments)
        {
            if (element != null) isEmpty = false;
        }

        if (isEmpty) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AddressFilter.process(this, getIntent().getStringExtra("EK_QR"), new AddressFilter.Listener() {
            @Override
            public void onComplete() {
                // The isFinishing check skips a second finish if finishIfEmpty has already closed
                // the activity.
                if(!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onCancel() {
                if(!isFinishing()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        finishIfEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishIfEmpty();
    }
}
