package ua.renlalix.ap24.beta.modules.archive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.adapters.ListAdapter;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * An archive of one service: the orders of the last weeksCount weeks (one at first, one more with
 * each "load more"), the period shown above them, a message when there are none, and the service's
 * action button below.
 */
public abstract class BaseArchiveFragment extends BaseFragment {

    protected ListAdapter adapter;
    protected ListView actualListView;
    protected TextView tvDateRange;
    protected Calendar calendarFrom = Calendar.getInstance();
    protected int weeksCount = 1;

    private TextView emptyView;

    /** Fills the adapter the orders are shown by. */
    public abstract void initAdapter();

    /** Asks the orders since now minus weeksCount weeks. */
    public abstract void requestArchive();

    /** The service's own action below the list (buy, order, ...). */
    protected abstract void initActionButton(Button actionBt);

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        tvDateRange = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        tvDateRange.setPadding(padding, padding, padding, padding);

        actualListView = new ListView(inflater.getContext());
        actualListView.addHeaderView(tvDateRange, null, false);
        Button loadMore = new Button(inflater.getContext());
        loadMore.setText(R.string.load_more);
        loadMore.setOnClickListener(v -> {
            weeksCount++;
            requestArchive();
        });
        actualListView.addFooterView(loadMore, null, false);
        root.addView(actualListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        emptyView = new TextView(inflater.getContext());
        emptyView.setText(R.string.empty_payment_placeholder);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);

        Button actionBt = new Button(inflater.getContext());
        initActionButton(actionBt);
        root.addView(actionBt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initAdapter();
        actualListView.setAdapter(adapter);
        requestArchive();
        return root;
    }

    /**
     * True when there are orders: the list shows; false shows the empty message instead.
     */
    protected void setEmptyModuleVisible(boolean hasOrders) {
        if (emptyView != null) emptyView.setVisibility(hasOrders ? View.GONE : View.VISIBLE);
    }
}
