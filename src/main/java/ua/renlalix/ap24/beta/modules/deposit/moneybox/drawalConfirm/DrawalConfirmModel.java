/*
 * Stores the values needed to confirm a moneybox withdrawal and also acts as the request that
 * sends them. The constructor keeps eight values under the OUT operation. getParams sends seven of
 * them, leaving nameCard out, which is kept only for getNameCard. sendMoneyOutRequest runs this
 * object as an ApiOperation and reports the result to the view.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox.drawalConfirm;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.Navigator;

public class DrawalConfirmModel extends ApiRequestBased
        implements DrawalConfirmProtocol$Model {
    private static final String OUT = "kopl_out_payment_cmt";

    private String refContract;
    private String pan;
    private String paymentPan;
    private String amountPayment;
    private String allFunds;
    private String currency;
    private String daysFromStart;
    private String nameCard;

    DrawalConfirmModel(String refContract,
                       String pan,
                       String paymentPan,
                       String amountPayment,
                       String allFunds,
                       String currency,
                       String daysFromStart,
                       String nameCard) {
        super(OUT);
        this.refContract = refContract;
        this.pan = pan;
        this.paymentPan = paymentPan;
        this.amountPayment = amountPayment;
        this.allFunds = allFunds;
        this.currency = currency;
        this.daysFromStart = daysFromStart;
        this.nameCard = nameCard;
    }

    String getAmountPayment() {
        return amountPayment;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNameCard() {
        return nameCard;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Builds a new map on each call, with keys matching the field names. A null field is
        // stored as a null value, since HashMap allows it.
        HashMap<String, String> params = new HashMap<>();
        params.put("refContract", refContract);
        params.put("pan", pan);
        params.put("paymentPan", paymentPan);
        params.put("amountPayment", amountPayment);
        params.put("allFunds", allFunds);
        params.put("currency", currency);
        params.put("daysFromStart", daysFromStart);
        return params;
    }

    @Override
    public void sendMoneyOutRequest(final DrawalConfirmView callBack) {
        // Passing this makes the object its own request. onPostOperation reports success without
        // checking the response contents.
        ApiOperation<DrawalConfirmModel> o = new ApiOperation<DrawalConfirmModel>(this) {
            @Override
            public boolean onAnyOperationError(int status, String errorMessage) {
                // Status 104 returns true and shows nothing. Any other status shows the message
                // and returns false.
                if (status == 104) return true;
                callBack.showErrorMessage(errorMessage);
                return false;
            }

            @Override
            public void onPostOperation(DrawalConfirmModel response, boolean fromCache) {
                callBack.onSuccess();
            }
        };
        new OperationExecutor(o, Navigator.DEFAULT).run(true);
    }
}
