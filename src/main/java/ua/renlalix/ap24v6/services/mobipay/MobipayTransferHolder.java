package ua.renlalix.ap24v6.services.mobipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.internal.mlkit_vision_common.M2;
import com.google.android.gms.internal.mlkit_vision_common.S2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import dynamic.components.elements.edittext.DispatchRunnable;
import kotlin.Lazy;
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository;
import ua.renlalix.core.network.errors.ErrorManager;
import ua.renlalix.core.network.errors.Message;
import ua.renlalix.core.utils.ScreenDataHolder;
import ua.renlalix.p24core.auth.LauncherProvider;

public final class MobipayTransferHolder implements LauncherProvider {
    public Map<String, String> params;
    public WeakReference<MobiPayFragment> fragmentRef;
    public final Lazy fioLazy;
    public final Lazy errorManagerLazy;
    public final ScreenDataHolder errorBuilder;
    public final ConfirmRepository transferService;

    /**
     * The order matters. Both Lazy fields must exist before the ScreenDataHolder is built, because
     * it reads the second one. transferService comes last, because it needs that holder.
     */
    public MobipayTransferHolder(SavedStateHandle savedStateHandle) {
        ProgressOrErrorAction progressOrErrorAction = new ProgressOrErrorAction(this, 0);
        Lazy firstLazy = M2.b(progressOrErrorAction);
        this.fioLazy = firstLazy;
        ProgressOrErrorAction progressOrErrorAction2 = new ProgressOrErrorAction(this, 1);
        Lazy secondLazy = M2.b(progressOrErrorAction2);
        this.errorManagerLazy = secondLazy;
        // Calling getValue here resolves the error-manager Lazy during construction rather than on
        // first use.
        ScreenDataHolder screenDataHolder = new ScreenDataHolder(new MobiPayResultHandler(this, 0), null, null, null, new MobiPayResultHandler(this, 1), null, null, (ErrorManager) secondLazy.getValue(), null, 3950);
        this.errorBuilder = screenDataHolder;
        this.transferService = new ConfirmRepository(savedStateHandle, screenDataHolder);
    }

    // Shows the message from the main thread
    public static final void postMessage(Context context, Message message) {
        // post is asynchronous, so this returns before the message is shown. It can be called from
        // any thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(14, message, context));
    }

    public final MobiPayParams buildParams() {
        Map<String, String> map;
        Map<String, String> map2;
        Map<String, String> map3;
        // When params is null, to, from and amount are all null. A missing key also yields null.
        String to = (map3 = this.params) != null ? map3.get("to") : null;
        String from = (map2 = this.params) != null ? map2.get("from") : null;
        String amount = (map = this.params) != null ? map.get("amt") : null;
        // The currency is always "UAH", whatever params holds.
        return new MobiPayParams(null, null, to, null, from, amount, "UAH", 907);
    }

    @Override
    public final List getActivityResultLaunchers() {
        // The list is built only from transferService.resultLauncher.
        return S2.f(this.transferService.resultLauncher);
    }
}
