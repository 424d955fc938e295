/*
 * Routes a click on a search result row to one of three adapter delegates' static handlers. The
 * delegate is chosen by the integer type fixed at construction, and each handler receives the
 * row's holder and the clicked view.
 */
package dynamic.components.elements.autoComplete;

import android.view.View;

import dynamic.components.elements.autoComplete.letter.SearchLetterAdapterDelegate;
import dynamic.components.elements.autoComplete.letter.SearchNoLetterAdapterDelegate;

public final class SearchItemClickListener implements View.OnClickListener {

    /**
     * The same holder type is passed on every route, so all three delegates' handlers take the
     * simple delegate's view holder.
     */
    private final SearchSimpleAdapterDelegate.SearchViewHolder holder;
    private final int type;

    public SearchItemClickListener(SearchSimpleAdapterDelegate.SearchViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 0 - simple delegate, 1 - letter delegate, anything else - no-letter delegate
        switch (type) {
            case 0:
                SearchSimpleAdapterDelegate.notifyItemClick(holder, v);
                break;

            case 1:
                SearchLetterAdapterDelegate.onItemClick(holder, v);
                break;

            default:
                SearchNoLetterAdapterDelegate.onItemClick(holder, v);
                break;
        }
    }
}
