/*
 * Binds a search item to the detail view model so that route data arriving later can be posted for
 * it. Type 0 expects a List and calls postRouteList; any other type expects a Pair and calls
 * postRoutePair.
 */
package ua.renlalix.ap24v6.services.train.detail;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem;

public final class TrainDetailCallback implements Function1 {
    public final int type;
    public final TrainTicketDetailViewModel viewModel;
    public final SearchItem searchItem;

    public TrainDetailCallback(TrainTicketDetailViewModel trainTicketDetailViewModel, SearchItem searchItem, int type) {
        this.type = type;
        this.viewModel = trainTicketDetailViewModel;
        this.searchItem = searchItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        SearchItem searchItem = this.searchItem;
        TrainTicketDetailViewModel trainTicketDetailViewModel = this.viewModel;
        // The view model and the search item are fixed at construction, and the static call's
        // result becomes the callback's result.
        switch (type) {
            case 0:
                return TrainTicketDetailViewModel.postRouteList(trainTicketDetailViewModel, searchItem, (List) obj);
            default:
                return TrainTicketDetailViewModel.postRoutePair(trainTicketDetailViewModel, searchItem, (Pair) obj);
        }
    }
}
