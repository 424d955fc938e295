/*
 * No-argument callback that fixes a train bean, a prices uploader and a route variant at
 * construction, so every call works on the same three objects. On invoke it passes them to a
 * static helper chosen by kind: kind 0 uses addRouteAbsentSecondTrain$lambda$38 and any other kind
 * uses addRouteAbsentFirstTrain$lambda$32. The helper's result is returned unchanged.
 */
package ua.renlalix.ap24v6.services.train.search;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.train.models.RouteVariant;
import ua.renlalix.ap24v6.services.train.models.TrainShortBean;

public final class TrainTicketSearchItemFactory implements Function0 {
    public final int kind;
    public final TrainShortBean bean;
    public final TrainTicketsSearchViewModel.PricesAdditionalUploader uploader;
    public final RouteVariant details;

    public TrainTicketSearchItemFactory(TrainShortBean trainShortBean, TrainTicketsSearchViewModel.PricesAdditionalUploader pricesAdditionalUploader, RouteVariant routeVariant, int kind) {
        this.kind = kind;
        this.bean = trainShortBean;
        this.uploader = pricesAdditionalUploader;
        this.details = routeVariant;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TrainTicketsSearchViewModel.PricesAdditionalUploader.addRouteAbsentSecondTrain$lambda$38(this.bean, this.uploader, this.details);
            default:
                return TrainTicketsSearchViewModel.PricesAdditionalUploader.addRouteAbsentFirstTrain$lambda$32(this.bean, this.uploader, this.details);
        }
    }
}
