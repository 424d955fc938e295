package ua.renlalix.ap24.beta.apcore;

import android.app.Activity;

import com.google.android.gms.internal.mlkit_vision_text_common.j0;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.core.network.NetworkConfiguration;
import ua.renlalix.core.network.helpers.NetworkRequest;

/**
 * Sends a request to the PIN block service (made by {@link PinBlockRequests}) through the app's
 * network layer and hands its reply to onPostOperation on the main thread; a request that fails
 * hands an empty reply.
 */
public abstract class PinBlockOperation {

    private final Activity activity;
    private final String url;

    public PinBlockOperation(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public abstract void onPostOperation(String data);

    public void doOperation(final boolean showProgress) {
        if (showProgress) Navigator.showProgress(activity);
        Single<String> call = j0.a == null
                ? Single.<String>error(new IllegalStateException("The network is not set up"))
                : j0.a.getNetworkConfiguration().get(new NetworkRequest(""), (NetworkConfiguration c) -> {
                    c.baseUrl(url);
                    return null;
                });
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    if (showProgress) Navigator.dismissProgress();
                    onPostOperation(body);
                }, error -> {
                    if (showProgress) Navigator.dismissProgress();
                    DebugLog.logException(error);
                    onPostOperation("");
                });
    }
}
