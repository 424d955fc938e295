/*
 * Acts as one Function1 callback for the digital cards about view model, chosen by an action code.
 * It casts its argument to the type that action expects and returns what the matching static
 * handler returns.
 */
package ua.renlalix.ap24v6.services.home.digitalcards;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.channels.ChannelEvent;
import ua.renlalix.ap24v6.services.home.remoteidentification.DocumentsCheckBean;

public final class DigitalCardsAboutAction2 implements Function1 {
    public final int action;
    public final DigitalCardsAboutViewModel viewModel;

    public DigitalCardsAboutAction2(DigitalCardsAboutViewModel digitalCardsAboutViewModel, int i) {
        this.action = i;
        this.viewModel = digitalCardsAboutViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        DigitalCardsAboutViewModel digitalCardsAboutViewModel = this.viewModel;
        // An argument that does not match the type for the action makes the cast throw
        // ClassCastException.
        switch (this.action) {
            case 0:
                return DigitalCardsAboutViewModel.documentsCheckedAction(digitalCardsAboutViewModel, (DocumentsCheckBean) obj);
            default:
                return DigitalCardsAboutViewModel.channelEventAction(digitalCardsAboutViewModel, (ChannelEvent) obj);
        }
    }
}
