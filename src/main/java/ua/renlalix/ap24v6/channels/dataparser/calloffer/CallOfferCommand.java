/*
 * Handles the incoming call offer action. It converts the data object to a CallOfferDataBean,
 * shows an incoming-call notification for it, and then acknowledges the offer through the cache on
 * an IO thread, with the outcome delivered on the main thread.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.actualization.SwitchRunnable;
import ua.renlalix.ap24v6.channels.dataparser.CommandHandler;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;

public final class CallOfferCommand extends CommandHandler {

    @Override
    public final Class getPojoClass() {
        // Returning null disables the base class's conversion path, which is why handleResponse is
        // overridden here.
        return null;
    }

    @Override
    public final void handleResponse(JSONObject rootObject, boolean result, String reqId, JSONObject dataObj, boolean isFromTcpService) throws JSONException {
        // Unlike the base class, this does not check result, so a failed response that still has
        // data shows the notification.
        if (dataObj == null) {
            return;
        }

        // create data bean from json
        CallOfferDataBean bean = JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(dataObj.toString(), CallOfferDataBean.class);

        // The 60 * 1000L argument is 60000 ms.
        CallOfferNotifications.showIncomingCallNotification(rootObject, bean, null, 60 * 1000L, R.string.incoming_voip_call_description);

        // In the subscribe call, completion goes to SwitchRunnable and errors go to
        // CallOfferConsumer, which also receives the bean.
        ServiceLocator.getCache().acknowledgeCallOffer(bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new SwitchRunnable(this, 1), new CallOfferConsumer(0, this, bean)
                );
    }
}
