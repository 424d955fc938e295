/*
 * Wraps a sale-center request model into a proxied request under the "shoppingcenter" action. When
 * a response arrives, parseResponce pulls out its nested "data" object and stores that object's
 * JSON text and its "action" field, then hands over to the base class parsing. Until a response is
 * parsed, getResponce and getNextAction return empty strings.
 */
package ua.renlalix.ap24.beta.modules.salecenter.api;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiException;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterBaseRequestModel;
import ua.renlalix.ap24.beta.utils.DebugLog;

public final class SaleCenterCommonOperation {

    public static final class SaleCenterRequest extends PojoProxyRequestProcessed {

        private String dataResponce;
        private String nextAction;
        private final SaleCenterBaseRequestModel reqBaseRequestModel;

        public SaleCenterRequest(SaleCenterBaseRequestModel reqBaseRequestModel) {
            // The same model is passed to ShopCenter for sending and is also kept for later reads
            // through getReqBaseRequestModel.
            super("shoppingcenter", new ShopCenter(reqBaseRequestModel), null);
            this.reqBaseRequestModel = reqBaseRequestModel;
            this.nextAction = "";
            this.dataResponce = "";
        }

        public final String getDataResponce() {
            return this.dataResponce;
        }

        public final String getNextAction() {
            return this.nextAction;
        }

        public final SaleCenterBaseRequestModel getReqBaseRequestModel() {
            return this.reqBaseRequestModel;
        }

        @Override
        public String getResponce() {
            return this.dataResponce;
        }

        @Override
        public void parseResponce(String responce) throws JSONException, ApiException {
            // Any failure here, such as a missing "data" key, is logged and swallowed, and the
            // earlier values are left in place. Base parsing still runs afterwards.
            try {
                JSONObject receivedObject = new JSONObject(responce).getJSONObject("data");
                String jsonObject = receivedObject.toString();
                this.dataResponce = jsonObject;
                // optString gives an empty string when "action" is absent.
                String optString = receivedObject.optString("action");
                this.nextAction = optString;
            } catch (Exception e) {
                DebugLog.logError(e);
            }
            super.parseResponce(responce);
        }

        public final void setDataResponce(String dataResponce) {
            this.dataResponce = dataResponce;
        }

        public final void setNextAction(String nextAction) {
            this.nextAction = nextAction;
        }
    }
}
