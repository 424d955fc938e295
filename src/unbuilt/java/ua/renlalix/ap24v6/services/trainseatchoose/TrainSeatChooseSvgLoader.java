/*
 * No-argument callback with two uses, chosen by the constructor. Type 0 retries the SVG load of
 * TrainSeatChooseViewModel with a train code, route list, date and number. Type 1 continues the
 * check of P2pViewModel with card info, two strings and a result callback. The fields are typed
 * loosely so both sets of values fit, and each branch casts them back.
 */
package ua.renlalix.ap24v6.services.trainseatchoose;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.transfer.P2pViewModel;
import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.p24core.cards.ui.CardInfo2;

public final class TrainSeatChooseSvgLoader implements Function0 {
    // 0 retries the SVG load, anything else continues the P2P check
    public final int type;
    public final BaseP24ViewModel viewModel;
    /**
     * Type 1 stores the card number here.
     */
    public final String trainCode;
    /**
     * Holds the route List for type 0 and the Function1 callback for type 1.
     */
    public final Object routes;
    /**
     * Type 1 stores the phone here.
     */
    public final String trainDate;
    /**
     * Holds the String number for type 0 and the CardInfo2 for type 1.
     */
    public final Object number;

    public TrainSeatChooseSvgLoader(TrainSeatChooseViewModel viewModel, String trainCode, List routes, String trainDate, String number) {
        type = 0;
        this.viewModel = viewModel;
        this.trainCode = trainCode;
        this.routes = routes;
        this.trainDate = trainDate;
        this.number = number;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                String str = trainCode;
                List list = (List) routes;
                return TrainSeatChooseViewModel$loadSvg$1.retryLoadSvg((TrainSeatChooseViewModel) viewModel, str, list, trainDate,
                        (String) number);
            }
            default: {
                // For type 1, trainCode carries the card number and trainDate the phone, in the
                // order proceedWithCheck takes them.
                String str = trainDate;
                return P2pViewModel.proceedWithCheck((P2pViewModel) viewModel, (CardInfo2) number, trainCode, str,
                        (Function1) routes);
            }
        }
    }

    public TrainSeatChooseSvgLoader(P2pViewModel viewModel, CardInfo2 cardInfo, String nudCardNumber, String nudPhone, Function1 callback) {
        type = 1;
        this.viewModel = viewModel;
        number = cardInfo;
        trainCode = nudCardNumber;
        trainDate = nudPhone;
        routes = callback;
    }
}
