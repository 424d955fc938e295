package ua.renlalix.ap24.beta.modules.biplan3.util;

import android.app.Activity;

import java.text.Collator;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.modules.biplan3.models.AddressModel;
import ua.renlalix.ap24.beta.modules.qr.model.SendQrRequest;
import ua.renlalix.ap24.beta.modules.qr.sendQr.model.QrApiResponseModel;
import ua.renlalix.ap24.beta.utils.LinkUtils;

/**
 * Address helpers of the utility payments: narrowing a found address list, and handling a payment
 * QR code handed over from outside the app.
 */
public final class AddressFilter {

    public interface Listener {
        void onComplete();

        void onCancel();
    }

    private AddressFilter() {
    }

    /**
     * Keeps only the addresses of the asked type (all when no type is asked) and orders them by
     * name as the interface language sorts.
     */
    public static void filter(List<AddressModel> addresses, String language, String addressType) {
        if (addresses == null) return;
        if (addressType != null) {
            for (Iterator<AddressModel> it = addresses.iterator(); it.hasNext(); ) {
                if (!addressType.equals(it.next().getType())) it.remove();
            }
        }
        final Collator collator = Collator.getInstance(language != null ? new Locale(language) : Locale.getDefault());
        Collections.sort(addresses, (a, b) -> collator.compare(a.getName(), b.getName()));
    }

    /**
     * Sends the code to the QR service and opens what it names; the listener hears the end (or the
     * cancel, for an empty code or an error).
     */
    public static void process(final Activity activity, String qr, final Listener listener) {
        if (qr == null || qr.isEmpty()) {
            listener.onCancel();
            return;
        }
        PojoRequest<QrApiResponseModel> request = new PojoRequest<QrApiResponseModel>("qrapi", new SendQrRequest(qr), QrApiResponseModel.class) {
            @Override
            public void onPostOperation(QrApiResponseModel responseModel) {
                LinkUtils.handleQrResponse(activity, responseModel);
                listener.onComplete();
            }

            @Override
            public boolean onResponceError(int errorCode, String description, PojoProxyRequestProcessed request) {
                listener.onCancel();
                return super.onResponceError(errorCode, description, request);
            }
        };
        new OperationExecutor(request, activity).execute(true);
    }
}
