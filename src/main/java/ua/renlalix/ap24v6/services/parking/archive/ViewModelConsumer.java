package ua.renlalix.ap24v6.services.parking.archive;

import aws.sdk.kotlin.runtime.auth.credentials.J;

import io.reactivex.functions.Consumer;

import ua.renlalix.ap24v6.repositories.ContactsCallback;
import ua.renlalix.ap24v6.repositories.TemplatesViewModelCallback;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitCallback;
import ua.renlalix.ap24v6.services.eds.ActionDispatcher;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmCallback;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmViewModel;
import ua.renlalix.ap24v6.services.parking.main.MainParkingCallback;
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment;
import ua.renlalix.ap24v6.services.scanner.BaseScannerViewModel;
import ua.renlalix.ap24v6.services.scanner.ScannerCallback;
import ua.renlalix.ap24v6.services.templates.TemplatesViewModel;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplatesHeaderCallback;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplatesHeaderViewModel;
import ua.renlalix.ap24v6.services.tickets_to_web.TicketsToWebCallback;
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedViewModel;
import ua.renlalix.ap24v6.services.train.archive_detailed.DetailedViewModelCallback;
import ua.renlalix.ap24v6.services.train.payment.TrainPaymentCallback;
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentViewModel;
import ua.renlalix.ap24v6.services.train.route.TrainRouteFragment;
import ua.renlalix.ap24v6.services.train.search.ListScrollAction;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment;
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel;
import ua.renlalix.ap24v6.services.train.start.StartViewModelCallback;
import ua.renlalix.ap24v6.services.transfer.password_restore.NeedPasswordRestoreViewModel;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsListCallback;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsViewModel;
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsCallback;
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsViewModel;

// Passes each emitted value to the callback, routed through the handler selected by kind.
public final class ViewModelConsumer implements Consumer {

    /**
     * Fixed at construction, it decides both the handler and the cast applied to callback.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * The callback's runtime class must match the cast its kind uses, or accept throws
     * ClassCastException.
     */
    public ViewModelConsumer(int i10, kotlin.jvm.functions.Function1 callback) {
        this.kind = i10;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        // Kinds 0 to 28 each have their own route, and any other value, including negatives, goes
        // to PaymentsSettingsViewModel. Kinds 3, 5, 6, 14 to 17, 27 and 28 invoke the callback
        // directly. The others pass through a view model helper.
        switch (this.kind) {
            case 0:
                // Kind 0 expects a CreditLimitCallback, the same type that kind 5 invokes
                // directly.
                ParkingArchiveDetailViewModel.consumeResult((CreditLimitCallback) callback, obj);
                return;
            case 1:
                // Kinds 1 and 2 share one ParkingConfirmCallback type, for result and update
                // respectively.
                ParkingConfirmViewModel.consumeResult((ParkingConfirmCallback) callback, obj);
                return;
            case 2:
                ParkingConfirmViewModel.consumeUpdate((ParkingConfirmCallback) callback, obj);
                return;
            case 3:
                {
                    ((MainParkingCallback) callback).invoke(obj);
                    return;
                }
            case 4:
                BaseScannerViewModel.consumeResult((ScannerCallback) callback, obj);
                return;
            case 5:
                {
                    ((CreditLimitCallback) callback).invoke(obj);
                    return;
                }
            case 6:
                {
                    ((ActionDispatcher) callback).invoke(obj);
                    return;
                }
            case 7:
                // Kinds 7 and 8 share TemplatesViewModelCallback. Header kinds 9 to 11 share
                // TemplatesHeaderCallback across result, update and state.
                TemplatesViewModel.consumeResult((TemplatesViewModelCallback) callback, obj);
                return;
            case 8:
                TemplatesViewModel.consumeUpdate((TemplatesViewModelCallback) callback, obj);
                return;
            case 9:
                TemplatesHeaderViewModel.consumeResult((TemplatesHeaderCallback) callback, obj);
                return;
            case 10:
                TemplatesHeaderViewModel.consumeUpdate((TemplatesHeaderCallback) callback, obj);
                return;
            case 11:
                TemplatesHeaderViewModel.consumeState((TemplatesHeaderCallback) callback, obj);
                return;
            case 12:
                TrainTicketsArchiveDetailedViewModel.consumeResult((DetailedViewModelCallback) callback, obj);
                return;
            case 13:
                TrainTicketsPaymentViewModel.consumeResult((TrainPaymentCallback) callback, obj);
                return;
            case 14:
                {
                    ((J) callback).invoke(obj);
                    return;
                }
            case 15:
                {
                    ((J) callback).invoke(obj);
                    return;
                }
            case 16:
                {
                    ((ListScrollAction) callback).invoke(obj);
                    return;
                }
            case 17:
                {
                    ((ListScrollAction) callback).invoke(obj);
                    return;
                }
            case 18:
                TrainStartViewModel.consumeResult((StartViewModelCallback) callback, obj);
                return;
            case 19:
                // Kind 19 expects a TicketsToWebCallback, not the StartViewModelCallback used by
                // kind 18.
                TrainStartViewModel.consumeUpdate((TicketsToWebCallback) callback, obj);
                return;
            case 20:
                // Kind 20 expects an ActionDispatcher, the type that kind 6 invokes directly.
                NeedPasswordRestoreViewModel.consumeResult((ActionDispatcher) callback, obj);
                return;
            case 21:
                // Contacts kinds alternate. Odd kinds 21, 23 and 25 take results as
                // TicketsToWebCallback, while even kinds 22, 24 and 26 take errors as
                // ContactsListCallback.
                ContactsViewModel.consumeFirstResult((TicketsToWebCallback) callback, obj);
                return;
            case 22:
                ContactsViewModel.consumeFirstError((ContactsListCallback) callback, obj);
                return;
            case 23:
                ContactsViewModel.consumeSecondResult((TicketsToWebCallback) callback, obj);
                return;
            case 24:
                ContactsViewModel.consumeSecondError((ContactsListCallback) callback, obj);
                return;
            case 25:
                ContactsViewModel.consumeThirdResult((TicketsToWebCallback) callback, obj);
                return;
            case 26:
                ContactsViewModel.consumeThirdError((ContactsListCallback) callback, obj);
                return;
            case 27:
                {
                    ((ContactsCallback) callback).invoke(obj);
                    return;
                }
            case 28:
                {
                    ((ContactsCallback) callback).invoke(obj);
                    return;
                }
            default:
                // Reached by every kind not listed above, so an unexpected kind value lands here
                // and needs a PaymentsSettingsCallback.
                PaymentsSettingsViewModel.consumeResult((PaymentsSettingsCallback) callback, obj);
                return;
        }
    }
}
