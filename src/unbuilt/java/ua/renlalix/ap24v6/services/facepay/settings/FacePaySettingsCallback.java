/*
 * Stands for six settings view model callbacks, chosen by kind. Each casts its argument and passes
 * it to a static FacePaySettingsViewModel helper. The arguments are a confirm result, loaded
 * partners, loaded markets, a confirm reference string, a Disposable, and, for kind 5 or above, a
 * saved FacePayState.
 */
package ua.renlalix.ap24v6.services.facepay.settings;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmResult;
import ua.renlalix.ap24v6.services.facepay.FacePayState;

public final class FacePaySettingsCallback implements Function1 {
    public final int kind;
    public final FacePaySettingsViewModel viewModel;

    public FacePaySettingsCallback(FacePaySettingsViewModel facePaySettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = facePaySettingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        FacePaySettingsViewModel facePaySettingsViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                ConfirmResult result = (ConfirmResult) obj;
                return FacePaySettingsViewModel.onFaceUserConfirmResult(facePaySettingsViewModel, result);
            case 1:
                // Cases 1 and 2 both take raw Lists; which helper runs depends only on kind, not
                // on what the list holds.
                List partners = (List) obj;
                return FacePaySettingsViewModel.onPartnersLoaded(facePaySettingsViewModel, partners);
            case 2:
                List list = (List) obj;
                return FacePaySettingsViewModel.onMarketsLoaded(facePaySettingsViewModel, list);
            case 3:
                String data = (String) obj;
                return FacePaySettingsViewModel.onSaveConfirmRef(facePaySettingsViewModel, data);
            case 4:
                // The Disposable is the handle RxJava gives out when a subscription starts.
                io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) obj;
                return FacePaySettingsViewModel.onSubscribe(facePaySettingsViewModel, it);
            // Kind 5 and any unknown kind end up here, so a mismatched kind fails at the
            // FacePayState cast.
            default:
                FacePayState it2 = (FacePayState) obj;
                return FacePaySettingsViewModel.onFacePhotoSaved(facePaySettingsViewModel, it2);
        }
    }
}
