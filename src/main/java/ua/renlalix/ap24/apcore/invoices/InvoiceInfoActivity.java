/*
 * Shows a read-only message screen: onCreate runs the theme setup, inflates the invoice info
 * layout and copies the "title" and "content" string extras into the two text views.
 */
package ua.renlalix.ap24.apcore.invoices;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.utils.ThemeHelper;

public class InvoiceInfoActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.setup(this);
        setContentView(R.layout.ap24_invoice_info);

        // Both strings come from the launching intent's extras bundle, and a missing key leaves
        // its view without text.
        String title = getIntent().getExtras().getString("title");
        String content = getIntent().getExtras().getString("content");

        TextView textTitle = (TextView) findViewById(R.id.messageTitle);
        TextView textContent = (TextView) findViewById(R.id.messageContent);

        textTitle.setText(title);
        textContent.setText(content);
    }

}
