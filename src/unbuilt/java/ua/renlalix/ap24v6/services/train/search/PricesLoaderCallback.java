/*
 * One-argument callback holding a search item and a prices loader helper. Invoke casts its
 * argument to SearchItem and passes all three to a static helper chosen by kind: kind 0 uses
 * matchesLoadedItemB$lambda$8 and any other kind uses matchesLoadedItemA$lambda$4. The helper's
 * result is returned unchanged.
 */
package ua.renlalix.ap24v6.services.train.search;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem;

public final class PricesLoaderCallback implements Function1 {
    public final int kind;
    /**
     * Despite its name, this holds the search item given to the constructor.
     */
    public final SearchItem adapter;
    public final TrainTicketsSearchViewModel.PricesAdditionalUploader.LoaderPricesHelper loaderHelper;

    public PricesLoaderCallback(SearchItem searchItem, TrainTicketsSearchViewModel.PricesAdditionalUploader.LoaderPricesHelper loaderPricesHelper, int kind) {
        this.kind = kind;
        this.adapter = searchItem;
        this.loaderHelper = loaderPricesHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TrainTicketsSearchViewModel.PricesAdditionalUploader.LoaderPricesHelper.matchesLoadedItemB$lambda$8(this.adapter, this.loaderHelper, (SearchItem) obj);
            default:
                return TrainTicketsSearchViewModel.PricesAdditionalUploader.LoaderPricesHelper.matchesLoadedItemA$lambda$4(this.adapter, this.loaderHelper, (SearchItem) obj);
        }
    }
}
