package ua.renlalix.ap24.beta.fragments.archive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * Base of the older archive screens laid out with fragment_archive: the empty state
 * (llArchiveEmptyList) shows the period asked (tvPeriod), a "load the next weeks" row (btnView)
 * and the service's own action button (btnGetPaymentClick).
 */
public abstract class BaseArchiveFragment extends BaseFragment {

    protected LinearLayout llEmptyArchive;
    protected TextView tvPeriod;
    protected View btnView;
    private Button actionButton;
    private boolean loading;

    /** Loads the archive again (pull to refresh, retry). */
    public abstract void reloadData();

    /** Sets up the service's action in the empty state (order, buy, ...). */
    protected abstract void btnGetPaymentClick(Button btnAction);

    /** Hook for a subclass that shows its loading; the base only keeps the state. */
    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    protected boolean isLoading() {
        return loading;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The subclass inflates its layout and then calls initViews with it.
        return null;
    }

    /** Finds the empty-state views of the fragment_archive layout in view. */
    protected void initViews(View view) {
        llEmptyArchive = view.findViewById(R.id.llArchiveEmptyList);
        tvPeriod = view.findViewById(R.id.emptyElement);
        btnView = view.findViewById(R.id.loadNextIfListViewIsEmpty);
        if (llEmptyArchive != null && (actionButton == null || actionButton.getParent() != llEmptyArchive)) {
            llEmptyArchive.setOrientation(LinearLayout.VERTICAL);
            actionButton = new Button(view.getContext());
            btnGetPaymentClick(actionButton);
            llEmptyArchive.addView(actionButton, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        showEmptyState(false);
    }

    /** Shows the empty state (with its period, load-next row and action) or hides it. */
    protected void showEmptyState(boolean empty) {
        int visibility = empty ? View.VISIBLE : View.GONE;
        if (llEmptyArchive != null) llEmptyArchive.setVisibility(visibility);
        if (tvPeriod != null) tvPeriod.setVisibility(visibility);
        if (btnView != null) btnView.setVisibility(visibility);
    }
}
