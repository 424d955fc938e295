/*
 * RxJava Consumer that routes each emitted value to a callback fixed at construction, so one class
 * serves many screens: credit-limit documents, auto, EDS, FacePay, digital cards, remote
 * identification, home cards, MobiPay, payment results and parking archive. The integer actionId
 * decides which cast applies and whether a static helper or a direct invoke handles the value.
 * Each id must be paired with a callback of the type its branch expects; a mismatch throws
 * ClassCastException when the first value arrives, not at construction.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document;

import aws.sdk.kotlin.runtime.auth.credentials.J;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CallbackDispatcher;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.AutoViewModel;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.AutoViewModelCallback;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginActionHandler;
import ua.renlalix.ap24v6.services.change_password.BaseViewModelAction;
import ua.renlalix.ap24v6.services.eds.ActionDispatcher;
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel;
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModelCallbacks;
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraCallback2;
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraViewModel;
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsCallback;
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsViewModel;
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutAction2;
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutViewModel;
import ua.renlalix.ap24v6.services.home.remoteidentification.IdentificationEventHandler;
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationCallback;
import ua.renlalix.ap24v6.services.home.views.cards.CardModelInvoker;
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView;
import ua.renlalix.ap24v6.services.mobipay.MobiPayResultHandler;
import ua.renlalix.ap24v6.services.mobipay.MobiPayViewModel;
import ua.renlalix.ap24v6.services.mobipay.PaymentResultHandler;
import ua.renlalix.ap24v6.services.mobipay.PaymentResultViewModel;
import ua.renlalix.ap24v6.services.parking.archive.ArchiveActionHandler;
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingCallbacks;
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingFragment;
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingViewModel;

public final class DocumentEventConsumer implements Consumer {
    /**
     * Selects the switch branch; ids 0 to 28 have explicit cases, and any other value, including
     * 29 and negative numbers, falls to the default parking-archive start callback.
     */
    public final int actionId;
    /**
     * Held as a plain Function1 and cast in each branch, so its real type must match what the
     * chosen branch expects.
     */
    public final Function1 callback;

    public DocumentEventConsumer(int i, Function1 function1) {
        this.actionId = i;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.callback;
        switch (this.actionId) {
            // Ids 0 and 1 pass the value to AdditionalDocumentViewModel helpers, with a
            // DocumentViewModelCallback and a DocumentViewModelAction as the respective targets.
            case 0:
                AdditionalDocumentViewModel.invokeCallback((DocumentViewModelCallback) function1, obj);
                return;
            case 1:
                AdditionalDocumentViewModel.invokeAction((DocumentViewModelAction) function1, obj);
                return;
            case 2:
                AutoViewModel.invokeConsumer((AutoViewModelCallback) function1, obj);
                return;
            // Ids 3 and 4 share one callbacks type but go to separate error and success helpers,
            // so swapping the ids swaps the outcome reported.
            case 3:
                BaseEdsViewModel.notifyEdsInitError((BaseEdsViewModelCallbacks) function1, obj);
                return;
            case 4:
                BaseEdsViewModel.notifyEdsInitSuccess((BaseEdsViewModelCallbacks) function1, obj);
                return;
            // Some branches skip any static helper and call the callback's own invoke with the raw
            // value.
            case 5:
                ((ActionDispatcher) function1).invoke(obj);
                return;
            // Ids 6 and 7 both target FacePayCameraCallback2, but through different helpers: one
            // for the background consumer and one for accepting the value.
            case 6:
                FacePayCameraViewModel.invokeBackgroundConsumer((FacePayCameraCallback2) function1, obj);
                return;
            case 7:
                FacePayCameraViewModel.acceptConsumerValue((FacePayCameraCallback2) function1, obj);
                return;
            case 8:
                FacePaySettingsViewModel.applyRunSingleCallback((FacePaySettingsCallback) function1, obj);
                return;
            // Id 9 casts to J instead of the settings callback type used by id 8.
            case 9:
                FacePaySettingsViewModel.applyRunSingleResult((J) function1, obj);
                return;
            case 10:
                DigitalCardsAboutViewModel.deliverValue((DigitalCardsAboutAction2) function1, obj);
                return;
            // Ids 11 to 16 alternate between two handler types with identical bodies, so odd ids
            // expect IdentificationEventHandler and even ids expect RemoteIdentificationCallback.
            case 11:
                ((IdentificationEventHandler) function1).invoke(obj);
                return;
            case 12:
                ((RemoteIdentificationCallback) function1).invoke(obj);
                return;
            case 13:
                ((IdentificationEventHandler) function1).invoke(obj);
                return;
            case 14:
                ((RemoteIdentificationCallback) function1).invoke(obj);
                return;
            case 15:
                ((IdentificationEventHandler) function1).invoke(obj);
                return;
            case 16:
                ((RemoteIdentificationCallback) function1).invoke(obj);
                return;
            // Ids 17 and 18 behave the same way, each invoking a CardModelInvoker directly.
            case 17:
                int i = HomeCardView.DEFAULT_VALUE;
                ((CardModelInvoker) function1).invoke(obj);
                return;
            case 18:
                int i2 = HomeCardView.DEFAULT_VALUE;
                ((CardModelInvoker) function1).invoke(obj);
                return;
            // Ids 19 and 20 both take a ChangeLoginActionHandler but call separate MobiPay
            // helpers.
            case 19:
                MobiPayViewModel.notifyContactsLoaded((ChangeLoginActionHandler) function1, obj);
                return;
            case 20:
                MobiPayViewModel.notifyContacts((ChangeLoginActionHandler) function1, obj);
                return;
            case 21:
                ((CallbackDispatcher) function1).invoke(obj);
                return;
            case 22:
                ((MobiPayResultHandler) function1).invoke(obj);
                return;
            case 23:
                PaymentResultViewModel.invokeTimerAction((PaymentResultHandler) function1, obj);
                return;
            // Id 24 casts to the mobipay package's ActionDispatcher, a different type from the eds
            // ActionDispatcher cast by id 5.
            case 24:
                PaymentResultViewModel.invokeTimerResult((ua.renlalix.ap24v6.services.mobipay.ActionDispatcher) function1, obj);
                return;
            // Ids 25 and 26 are identical direct invokes on BaseViewModelAction.
            case 25:
                ((BaseViewModelAction) function1).invoke(obj);
                return;
            case 26:
                ((BaseViewModelAction) function1).invoke(obj);
                return;
            case 27:
                KProperty[] properties = ArchiveParkingFragment.delegatedProperties;
                ((ArchiveActionHandler) function1).invoke(obj);
                return;
            case 28:
                ArchiveParkingViewModel.invokeTimerCallback((ArchiveParkingCallbacks) function1, obj);
                return;
            default:
                ArchiveParkingViewModel.invokeStartCallback((ArchiveParkingCallbacks) function1, obj);
                return;
        }
    }
}
