package ua.renlalix.ap24v6.services.train.search;

/**
 * The search screen as its sort dialog sees it: it gets the sort order the user picked.
 */
public interface TrainTicketsSearchListener {
    void onSortTypeClick(SortField sortType);
}
