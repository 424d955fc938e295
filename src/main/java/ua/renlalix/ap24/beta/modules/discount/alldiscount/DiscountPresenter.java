package ua.renlalix.ap24.beta.modules.discount.alldiscount;

import android.app.Activity;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.discount.models.AllDiscountModel;
import ua.renlalix.ap24.beta.modules.discount.requests.AllDiscountCardRequest;

/**
 * Makes a discount card of a service from its filled form ("createCard"), and hands the new card's
 * number on to the listener.
 */
public class DiscountPresenter {

    private final CardListener listener;

    public DiscountPresenter(CardListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is sent while the form has an invalid field. The card number is the answer's
     * data.cardNumber (or data.array.cardNumber).
     */
    public void createCard(Activity activity, AllDiscountModel model, StringUtils validator, JSONObject form) {
        if (validator != null && !validator.validate()) return;
        AllDiscountCardRequest request = new AllDiscountCardRequest("createCard", model.getId(), form);
        ApiOperation<AllDiscountCardRequest> operation = new ApiOperation<AllDiscountCardRequest>(request) {
            @Override
            public void onPostOperation(AllDiscountCardRequest done, boolean fromCache) {
                String responce = done.getResponce();
                String cardNumber = "";
                try {
                    JSONObject data = new JSONObject(responce).optJSONObject("data");
                    if (data != null) {
                        JSONObject array = data.optJSONObject("array");
                        cardNumber = data.optString("cardNumber", array != null ? array.optString("cardNumber") : "");
                    }
                } catch (Exception e) {
                    // no number in the answer: the confirmation shows the answer alone
                }
                listener.openConfirmation(cardNumber, responce);
            }
        };
        new OperationExecutor(operation, activity).execute(true);
    }
}
