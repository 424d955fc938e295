/*
 * Activity that shows the test_dynamic_component_activity layout. Its private helper wraps a
 * numbered EditText in a new LinearLayout and appends that to a given layout.
 */
package dynamic.components;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TestWeghtActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_dynamic_component_activity);
    }

    private void addView(LinearLayout layout, int i) {
        LinearLayout itemLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayout.setLayoutParams(params);
        // params is one object shared by the item layout and the EditText, so this weight of 2
        // applies to both even though it is set after setLayoutParams.
        params.weight = 2;

        EditText editText = new EditText(this);
        editText.setLayoutParams(params);
        editText.setText("text " + i);
        itemLayout.addView(editText);
        layout.addView(itemLayout);
    }
}
