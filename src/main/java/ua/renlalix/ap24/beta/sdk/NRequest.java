/*
 * Describes one API call by method name, parameters and HTTP verb, turns it into a loading
 * operation, queues that operation on the HTTP client and reports the outcome to a listener.
 * executeWithListener is the entry point: when the app is ready, it wraps the caller's listener
 * and calls start. start builds the operation through getOperation and records the calling
 * thread's looper. getOperation builds a model operation when parseModel is on and a model class
 * or parser is set, and a JSON operation otherwise. Results pass through provideResponse, which
 * wraps them in an NResponse and posts the listener call to the recorded looper, or to the main
 * looper when none was recorded.
 */
package ua.renlalix.ap24.beta.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import mobi.evvato.App;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.network.params.RequestParams;
import ua.renlalix.ap24.beta.apcore.AppConfig;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.client.NAbstractOperation;
import ua.renlalix.ap24.beta.sdk.client.NHttpClient;
import ua.renlalix.ap24.beta.sdk.client.NHttpOperation;
import ua.renlalix.ap24.beta.sdk.client.NJsonOperation;
import ua.renlalix.ap24.beta.sdk.client.NModelOperation;
import ua.renlalix.ap24.beta.sdk.model.NApiModel;
import ua.renlalix.ap24.beta.sdk.model.NResponse;
import ua.renlalix.ap24.beta.utils.PhoneUtils;

public class NRequest {

    public final String methodName;
    public final HttpMethod httpMethod;
    /**
     * Held weakly, so the latest NResponse stays reachable only while something else, such as the
     * listener, still refers to it.
     */
    public WeakReference<NResponse> response;
    public int attempts;
    /**
     * Turned on by a non-null model class or parser, and never turned off by those setters, so
     * passing null afterwards leaves it true.
     */
    public boolean parseModel;
    /**
     * Kept after getOperation so that provideResponse can read the raw response string from it.
     */
    NAbstractOperation mLoadingOperation;
    NRequestListener requestListener;
    private int mAttemptsUsed;
    private NParameters mMethodParameters;
    private NParameters mPreparedParameters;
    private Class<? extends NApiModel> mModelClass;
    /**
     * Set in start from the calling thread; Looper.myLooper() is null on a thread without a
     * looper, and runOnLooper then falls back to the main looper.
     */
    private Looper mLooper;
    private HashMap<String, String> headers;
    private NParser mModelParser;

    public NRequest(final String aMethod, NParameters params, HttpMethod httpMethod) {
        this.methodName = aMethod;
        // A null argument becomes an empty object, so getMethodParameters and
        // getPreparedParameters never return null.
        this.mMethodParameters = params == null ? new NParameters() : params;
        this.httpMethod = httpMethod;
        this.mAttemptsUsed = 0;
        attempts = 1;
    }

    public NRequest(String method, NParameters params, HttpMethod httpMethod, Class<? extends NApiModel> modelClass) {
        this(method, params, httpMethod);

        setModelClass(modelClass);
    }

    /**
     * Only links the error back to this request; nothing here passes it on to the listener.
     */
    private void provideError(NError error) {
        error.request = this;
    }

    final void provideResponse(JSONObject json, Object model) {
        NResponse response = new NResponse();
        response.request = this;
        response.json = json;
        response.parsedModel = model;

        this.response = new WeakReference<NResponse>(response);

        // The raw response text is copied only when the operation is an HTTP operation; otherwise
        // responseString is left unset.
        if (mLoadingOperation instanceof NHttpOperation) {
            response.responseString = ((NHttpOperation) mLoadingOperation).getResponseString();
        }

        // Posting moves the listener call onto the looper recorded at start, instead of running it
        // on whichever thread called provideResponse.
        runOnLooper(new Runnable() {
            @Override
            public void run() {
                if (requestListener != null) {
                    requestListener.onPostOperation(response);
                }
            }
        });
    }

    private void runOnLooper(Runnable runnable) {
        runOnLooper(runnable, 0);
    }

    /**
     * The delay is in milliseconds; zero or a negative value posts the runnable without delay.
     */
    private void runOnLooper(Runnable runnable, int delay) {
        if (mLooper == null) {
            mLooper = Looper.getMainLooper();
        }

        if (delay > 0) {
            new Handler(mLooper).postDelayed(runnable, delay);
        } else {
            new Handler(mLooper).post(runnable);
        }
    }

    /**
     * Always targets the main looper and ignores the looper recorded in start.
     */
    private void runOnMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * When AppHelper.isReady() is false nothing is started and the listener is never called; a
     * null listener is accepted but throws NullPointerException once a callback fires.
     */
    public void executeWithListener(final Context aContext, final NRequestListener listener) {
        if (AppHelper.isReady()) {
            this.requestListener = new NRequestListener() {
                @Override
                public void onPostOperation(NResponse aResponse) {
                    listener.onPostOperation(aResponse);
                }

                @Override
                public void onOperationError() {
                    listener.onOperationError();
                }
            };
            try {
                start();
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is only printed, so the listener receives neither a response
                // nor an error call.
                e.printStackTrace();
            }
        }
    }

    // Method name followed by the app and device credentials as query parameters
    public String getCredentialParameters() throws UnsupportedEncodingException {
        RequestParams errors = new RequestParams();
        errors.add("appkey", AppConfig.appKey);
        // Falls back to PhoneUtils.getDeviceId when the stored IMEI is null or empty.
        errors.add("imei", AppHelper.getImei() == null || AppHelper.getImei().length() == 0
                ? PhoneUtils.getDeviceId(App.b()) : AppHelper.getImei());
        // Only the device name is URL-encoded here; the other values are added as they are.
        errors.add("device", URLEncoder.encode(AppHelper.getDeviceName(), "UTF-8"));
        errors.add("version", AppHelper.getAppVersion(App.b()));
        errors.add("ireal", AppHelper.getRealImei(App.b()));
        errors.add("cookie", AppHelper.getCookie());
        errors.add("versionOS", AppHelper.osVersion);
        // For a methodName of "list" the result starts with "list&", followed by the text
        // RequestParams renders for the added pairs.
        return String.format("%s&%s", methodName, errors.toString());
    }

    /**
     * The map is created once and then reused, so changes a caller makes to the returned map
     * persist for later calls.
     */
    public HashMap<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");
        }

        return headers;
    }

    public NParameters getMethodParameters() {
        return mMethodParameters;
    }

    /**
     * A model class takes precedence over a parser when both are set, and both model branches
     * deliver only the parsed model, with null JSON.
     */
    public NAbstractOperation getOperation() throws UnsupportedEncodingException {
        if (parseModel) {
            if (mModelClass != null) {
                // getPreparedRequest can return null, and the operation is still built with that
                // null request.
                mLoadingOperation = new NModelOperation(getPreparedRequest(), mModelClass);
                ((NModelOperation) mLoadingOperation).setModelOperationListener(new NModelOperation.NModelOperationCompleteListener() {
                    @Override
                    public void onComplete(NModelOperation aOperation, NApiModel aModel) {
                        provideResponse(null, aModel);
                    }
                });
            } else if (mModelParser != null) {
                mLoadingOperation = new NModelOperation(getPreparedRequest(), mModelParser);
                ((NModelOperation) mLoadingOperation).setModelOperationListener(new NModelOperation.NModelOperationCompleteListener() {
                    @Override
                    public void onComplete(NModelOperation aOperation, NApiModel aModel) {
                        provideResponse(null, aModel);
                    }
                });
            }
        }

        // Reached when parseModel is off, or when it is on but the model class and parser were
        // both reset to null; a JSON operation left from an earlier call is returned again rather
        // than rebuilt.
        if (mLoadingOperation == null) {
            mLoadingOperation = new NJsonOperation(this, getPreparedRequest());
            ((NJsonOperation) mLoadingOperation).setJsonOperationListener(new NJsonOperation.NJsonOperationCompleteListener() {
                @Override
                public void onComplete(NJsonOperation aOperation, JSONObject aJson) {
                    if (aJson.has("error")) {
                    }

                    provideResponse(aJson, mLoadingOperation instanceof NModelOperation ? ((NModelOperation) mLoadingOperation).parseModel : null);
                }

                @Override
                public void onError(NJsonOperation aOperation, NError aError) {
                    // The NError is not forwarded, so the listener learns only that the call
                    // failed.
                    if (requestListener != null) {
                        requestListener.onOperationError();
                    }
                }
            });
        }

        return mLoadingOperation;
    }

    /**
     * On first use this becomes the same object as the method parameters, not a copy, so changes
     * to either are seen through both.
     */
    public NParameters getPreparedParameters() {
        if (mPreparedParameters == null) {
            mPreparedParameters = mMethodParameters;
        }

        return mPreparedParameters;
    }

    /**
     * When the client cannot build a request, an error is created and linked to this request, but
     * null is still returned to the caller.
     */
    public HttpUriRequest getPreparedRequest() throws UnsupportedEncodingException {
        HttpUriRequest request = NHttpClient.requestWithNRequest(this);
        if (request == null) {
            NError error = new NError(NError.N_REQUEST_NOT_PREPARED);
            provideError(error);
        }

        return request;
    }

    public NRequestListener getRequestListener() {
        return this.requestListener;
    }

    public void setModelClass(Class<? extends NApiModel> cls) {
        this.mModelClass = cls;

        if (this.mModelClass != null) {
            parseModel = true;
        }
    }

    public void setResponseParser(NParser parser) {
        this.mModelParser = parser;

        if (this.mModelParser != null) {
            parseModel = true;
        }
    }

    /**
     * The looper is recorded only after the operation is built, and only when one exists; a null
     * operation means nothing is queued.
     */
    public void start() throws UnsupportedEncodingException {
        mLoadingOperation = getOperation();
        if (mLoadingOperation != null) {
            mLooper = Looper.myLooper();
            NHttpClient.enqueueOperation(mLoadingOperation);
        }
    }

    public static enum HttpMethod {
        GET, POST
    }

    /**
     * Subclasses must handle responses; error handling is optional and does nothing by default.
     */
    public static abstract class NRequestListener {
        public abstract void onPostOperation(NResponse aResponse);

        public void onOperationError() {
        }
    }
}
