/*
 * Runs bplan address lookups for a city, a street or a final address, and passes each parsed
 * result to a Handler. The constructor fixes the context, handler, model class, message code and
 * request parameters, so one instance sends the same query every time it runs. Each execute method
 * builds a parser for the model class and starts the request. Its listener then posts a message
 * whose what is the stored code and whose obj is the parsed model.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers;

import android.content.Context;
import android.os.Handler;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NDefaultParser;
import ua.renlalix.ap24.beta.sdk.methods.bplan.NApiBplan;
import ua.renlalix.ap24.beta.sdk.model.NApiModel;
import ua.renlalix.ap24.beta.sdk.model.NResponse;

public class BplanApiManager {

    /**
     * Message code put on every result message, so one handler can tell which search answered.
     */
    int what;
    private Context context;
    private Class<? extends NApiModel> modelClass;
    Handler handler;
    private NParameters requestParams;

    public BplanApiManager(Context context, Handler handler, Class<? extends NApiModel> modelClass, int what, NParameters requestParams) {
        this.context = context;
        this.handler = handler;
        this.modelClass = modelClass;
        this.what = what;
        this.requestParams = requestParams;
    }

    public void executeCitySearch() {
        // A fresh parser is built on each call from the chosen model class, and it sets the type
        // of response.parsedModel.
        NDefaultParser parser = new NDefaultParser(modelClass);

        NApiBplan.address().city(requestParams, parser).executeWithListener(context, new NRequest.NRequestListener() {

            @Override
            public void onPostOperation(NResponse response) {
                // obtainMessage takes a pooled Message, which the handler then processes on its
                // own looper thread.
                handler.sendMessage(handler.obtainMessage(what, response.parsedModel));
            }
        });
    }

    public void executeHouseSearch() {
        NDefaultParser parser = new NDefaultParser(modelClass);

        NApiBplan.address().finalAddress(requestParams, parser).executeWithListener(context, new NRequest.NRequestListener() {

            @Override
            public void onPostOperation(NResponse response) {
                handler.sendMessage(handler.obtainMessage(what, response.parsedModel));
            }
        });
    }

    public void executeStreetSearch() {
        NDefaultParser parser = new NDefaultParser(modelClass);

        NApiBplan.address().street(requestParams, parser).executeWithListener(context, new NRequest.NRequestListener() {

            @Override
            public void onPostOperation(NResponse response) {
                handler.sendMessage(handler.obtainMessage(what, response.parsedModel));
            }
        });
    }
}
