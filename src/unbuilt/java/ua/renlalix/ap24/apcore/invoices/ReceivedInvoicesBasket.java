/*
 * Lists the invoices waiting in GcmBroadcastReceiver.pendingInvoices and opens a chosen one in
 * InvoiceActivity. Opening an invoice removes it from that shared list and cancels notification 1
 * once the list is empty. onResume opens the only invoice automatically unless the user has just
 * returned from an opened one. It then finishes the screen when nothing is pending and refreshes
 * the adapter and the count.
 */
package ua.renlalix.ap24.apcore.invoices;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import ua.renlalix.ap24.GcmBroadcastReceiver;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.apcore.invoices.model.ReceivedInvoice;
import ua.renlalix.ap24.utils.ListAdapterBase;
import ua.renlalix.ap24.utils.ThemeHelper;

public class ReceivedInvoicesBasket extends SherlockFragmentActivity {

    Context context = AppCore.getInstance().getContext();
    /**
     * Cleared when an invoice started from here returns, so coming back does not reopen the last
     * remaining invoice automatically.
     */
    boolean canAutoOpen = true;

    TextView amountView;
    ListAdapterBase adapter;

    /**
     * position indexes the shared list. All seven extras are read before the entry is removed
     * after startActivityForResult, so they all come from the same invoice before the later
     * entries shift down.
     */
    final void openInvoice(int position) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra(InvoiceActivity.ID_EXTRA, ((ReceivedInvoice) GcmBroadcastReceiver.pendingInvoices.get(position)).getId());
        intent.putExtra(InvoiceActivity.PHONE_EXTRA, ((ReceivedInvoice) GcmBroadcastReceiver.pendingInvoices.get(position)).getPhone());
        intent.putExtra(InvoiceActivity.TYPE_EXTRA, ((ReceivedInvoice) GcmBroadcastReceiver.pendingInvoices.get(position)).getType());
        intent.putExtra(InvoiceActivity.AMOUNT_EXTRA, ((ReceivedInvoice) GcmBroadcastReceiver.pendingInvoices.get(position)).getAmount());
        intent.putExtra(InvoiceActivity.DESCR_EXTRA, ((ReceivedInvoice) GcmBroadcastReceiver.pendingInvoices.get(position)).getDescription());
        intent.putExtra(InvoiceActivity.CCY_EXTRA, ((ReceivedInvoice) GcmBroadcastReceiver.pendingInvoices.get(position)).getCurrency());
        intent.putExtra(InvoiceActivity.CARD_EXTRA, ((ReceivedInvoice) GcmBroadcastReceiver.pendingInvoices.get(position)).getCard());
        startActivityForResult(intent, 1);
        GcmBroadcastReceiver.pendingInvoices.remove(position);

        if (GcmBroadcastReceiver.pendingInvoices.size() == 0) {
            NotificationManager mNotificationManager = (NotificationManager) AppCore.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        // Any result for request 1, including a cancel, turns auto-opening off.
        if (requestCode == 1) {
            canAutoOpen = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setTheme(ThemeHelper.getThemeId());
        ThemeHelper.setup(this);
        setContentView(R.layout.ap24_received_invoices_basket);

        amountView = (TextView) findViewById(R.id.amountInvoices);
        ListView listView = (ListView) findViewById(R.id.listView);
        Button clearButton = (Button) findViewById(R.id.clean);

        clearButton.setOnClickListener(new ClearListener(this));

        adapter = new BasketAdapter(this, this, GcmBroadcastReceiver.pendingInvoices, R.layout.ap24_item_invoices_basket);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onResume() {
        // Example: on the first resume with one pending invoice, that invoice is opened and
        // removed, the size drops to 0 and the screen finishes below. With two invoices, nothing
        // opens automatically.
        if (GcmBroadcastReceiver.pendingInvoices.size() == 1 && canAutoOpen) {
            openInvoice(0);
        }

        super.onResume();

        if (GcmBroadcastReceiver.pendingInvoices.size() == 0) {
            this.finish();
        }

        // This runs after the finish check as well, so the list and the count view always reflect
        // the current shared list.
        adapter.setItems(GcmBroadcastReceiver.pendingInvoices);
        amountView.setText("" + GcmBroadcastReceiver.pendingInvoices.size());
    }

}
