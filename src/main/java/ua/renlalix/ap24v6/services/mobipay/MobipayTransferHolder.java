/*
 * Sets up the collaborators of a MobiPay transfer: two lazily built helpers, a ScreenDataHolder
 * wired with success and failure handlers, and a ConfirmRepository over the saved state. It also
 * turns the stored params map into MobiPayParams. The repository's result launcher is exposed as
 * its only activity result launcher.
 */
package ua.renlalix.ap24v6.services.mobipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import dynamic.components.elements.edittext.DispatchRunnable;
import kotlin.Lazy;
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository;
import ua.renlalix.core.network.errors.ErrorManager;
import ua.renlalix.core.network.errors.Message;
import ua.renlalix.core.progress.ProgressDialogController;
import ua.renlalix.core.utils.ScreenDataHolder;
import ua.renlalix.p24core.auth.LauncherProvider;

public final class MobipayTransferHolder implements LauncherProvider {
    public Map<String, String> params;
    public WeakReference<MobiPayFragment> fragmentRef;
    public final Lazy<ProgressDialogController> fioLazy;
    public final Lazy<ErrorManager> errorManagerLazy;
    public final ScreenDataHolder errorBuilder;
    public final ConfirmRepository transferService;

    public MobipayTransferHolder(SavedStateHandle savedStateHandle) {
        // Each ProgressOrErrorAction receives this holder. Variant 0 is stored as the
        // ProgressDialogController lazy and variant 1 as the ErrorManager lazy.
        ProgressOrErrorAction progressOrErrorAction = new ProgressOrErrorAction(this, 0);
        Lazy<ProgressDialogController> firstLazy = (Lazy<ProgressDialogController>) (Lazy<?>) LazyKt.lazy(progressOrErrorAction);
        this.fioLazy = firstLazy;
        ProgressOrErrorAction progressOrErrorAction2 = new ProgressOrErrorAction(this, 1);
        Lazy<ErrorManager> secondLazy = (Lazy<ErrorManager>) (Lazy<?>) LazyKt.lazy(progressOrErrorAction2);
        this.errorManagerLazy = secondLazy;
        // Calling getValue here builds the ErrorManager during construction, while fioLazy stays
        // unbuilt until first read. The holder must exist before the ConfirmRepository, which
        // receives it.
        ScreenDataHolder screenDataHolder = new ScreenDataHolder(null, null, null, null, null, secondLazy.getValue(), null, new MobiPayResultHandler.Success(this), new MobiPayResultHandler.Failure(this));
        this.errorBuilder = screenDataHolder;
        this.transferService = new ConfirmRepository(savedStateHandle, screenDataHolder);
    }

    // Shows the message from the main thread
    public static final void showMessage(Context context, Message message) {
        // Each call makes a new main-looper Handler and posts without waiting, so the runnable
        // runs later even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(14, message, context));
    }

    public final MobiPayParams buildParams() {
        Map<String, String> map;
        Map<String, String> map2;
        Map<String, String> map3;
        // Each key is read only when params is non-null; a null map or a missing key gives null.
        // For example, {to=A, amt=100} yields to A, from null, amount 100 and currency UAH.
        String to = (map3 = this.params) != null ? map3.get("to") : null;
        String from = (map2 = this.params) != null ? map2.get("from") : null;
        String amount = (map = this.params) != null ? map.get("amt") : null;
        return new MobiPayParams(null, null, to, null, from, amount, "UAH");
    }

    @Override
    public final List getActivityResultLaunchers() {
        return CollectionsKt.listOf(this.transferService.getResultLauncher());
    }
}
