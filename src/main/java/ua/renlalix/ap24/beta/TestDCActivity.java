/*
 * Plain activity that only inflates the activity_test_dc layout from the dynamic components
 * module's resources.
 */
package ua.renlalix.ap24.beta;

import android.app.Activity;
import android.os.Bundle;

import dynamic.components.R;

public final class TestDCActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_dc);
    }
}
