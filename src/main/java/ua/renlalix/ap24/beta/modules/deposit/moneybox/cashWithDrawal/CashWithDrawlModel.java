/*
 * Keeps a moneybox withdrawal forecast and refreshes it from the server. The constructor makes an
 * empty PrognosisDrawl that holds only the currency. sendRequest runs an ApiOperation around a new
 * PrognosisDrawlModel. That model's parseResponce replaces the outer prognosisModel with the
 * object mapped from the "kopilka" JSON. onPostOperation then tells the callback about success or
 * the parse error. Callers should call getData only after onSuccess: the replacement is a new
 * object, so a reference taken earlier keeps the old values, including the constructor's currency.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox.cashWithDrawal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.deposit.moneybox.Model;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public class CashWithDrawlModel implements Model {

    /**
     * Operation name handed to ApiRequestBased for the forecast request.
     */
    private static final String PROGNOSIS = "kopl_out_payment_forecast";

    /**
     * Holds only the currency at first, and is swapped for a new instance after each successful
     * parse.
     */
    private PrognosisDrawl prognosisModel;

    CashWithDrawlModel(String currency) {
        prognosisModel = new PrognosisDrawl();
        prognosisModel.setCurrency(currency);
    }

    @Override
    public PrognosisDrawl getData() {
        return prognosisModel;
    }

    @Override
    public void sendRequest(final CachWithDrawalProtocol.ReturnData callBack) {
        // Each call builds a fresh request object, so a parseError never carries over from an
        // earlier call.
        ApiOperation o = new ApiOperation<PrognosisDrawlModel>(new PrognosisDrawlModel()) {
            @Override
            public boolean onAnyOperationError(int status, String errorMessage) {
                // Status 104 returns true without touching the callback. Any other status reports
                // errorMessage through onError and returns false.
                if (status == 104) {
                    return true;
                } else {
                    callBack.onError(errorMessage);
                    return false;
                }
            }

            @Override
            public void onPostOperation(PrognosisDrawlModel response, boolean fromCache) {
                // A non-null parseError means parseResponce could not read the body, so the
                // forecast was not replaced.
                if (response.parseError != null) {
                    callBack.onError(response.parseError.getMessage());
                } else {
                    callBack.onSuccess();
                }
            }
        };
        new OperationExecutor(o, AppContext.apiContext, false).run(true);
    }

    /**
     * This is an inner, non-static class so that parseResponce can assign the enclosing model's
     * prognosisModel.
     */
    private class PrognosisDrawlModel extends ApiRequestBased {

        private JSONException parseError;

        PrognosisDrawlModel() {
            super(PROGNOSIS);
        }

        @Override
        public HashMap<String, String> getParams() {
            return null;
        }

        @Override
        public void parseResponce(String data) {
            try {
                // The forecast sits under the "kopilka" key. If that key is missing or the body is
                // malformed, a JSONException is kept and reported through onError, and the earlier
                // prognosisModel stays in place.
                JSONObject jsonObject = new JSONObject(data).getJSONObject("kopilka");
                prognosisModel = JsonMapper.getInstance().fromJson(jsonObject.toString(), PrognosisDrawl.class);
                // Clears any failure left on this request object, so onPostOperation sees the
                // result of the latest parse.
                parseError = null;
            } catch (JSONException exception) {
                exception.printStackTrace();
                parseError = exception;
            }
        }
    }

    /**
     * Forecast data for one moneybox. The field initializers give display placeholders such as "-
     * ", "--.-- " and "0.00" for values that have not been set.
     */
    public static class PrognosisDrawl implements Serializable {
        private String cardNumberRaw;
        private String refContract;
        private String pan;
        private String nameCard;
        private String currency;
        private String prcToPayBank = "--.-- ";
        private String allFunds;
        private String daysfromopen;
        private String daystoclose = "- ";
        private String balPenaltyPrc = "- ";
        private String balcontract = "0.00";
        private final String ZERO_DAY = "- ";
        private final String ZERO_DATA = "--.-- ";
        private List<PansBean> pans;
        /**
         * Not filled from the forecast request. It is read and written only through
         * getWithDrawlSum and setWithDrawlSum, whose spelling differs from the field's.
         */
        private String withDrawalSumm = "0.00";

        public PrognosisDrawl() {
        }

        String getAllFunds() {
            return allFunds;
        }

        String getBalPenaltyPrc() {
            return balPenaltyPrc;
        }

        String getBalcontract() {
            return balcontract;
        }

        String getCardNumberRaw() {
            return cardNumberRaw;
        }

        public String getCurrency() {
            return currency;
        }

        String getDaysfromopen() {
            return daysfromopen;
        }

        String getDaystoclose() {
            return daystoclose;
        }

        public String getNameCard() {
            return nameCard;
        }

        public String getPan() {
            return pan;
        }

        List<PansBean> getPans() {
            return pans;
        }

        String getPrcToPayBank() {
            return prcToPayBank;
        }

        String getRefContract() {
            return refContract;
        }

        String getWithDrawlSum() {
            return withDrawalSumm;
        }

        void setAllFunds(String allFunds) {
            this.allFunds = allFunds;
        }

        void setCardNumberRaw(String cardNumberRaw) {
            this.cardNumberRaw = cardNumberRaw;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public void setRefContract(String refContract) {
            this.refContract = refContract;
        }

        void setWithDrawlSum(String withDrawalSumm) {
            this.withDrawalSumm = withDrawalSumm;
        }

        /**
         * One card entry in pans. Unlike the string balances of the outer class, balContract here
         * is a double, and pan has a getter but no setter.
         */
        public static class PansBean implements Serializable {
            private double balContract;
            private String cardName;
            private String pan;
            private String productTypeKun;

            double getBalContract() {
                return balContract;
            }

            public String getCardName() {
                return cardName;
            }

            public String getPan() {
                return pan;
            }

            public String getProductTypeKun() {
                return productTypeKun;
            }

            public void setBalContract(double balContract) {
                this.balContract = balContract;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public void setProductTypeKun(String productTypeKun) {
                this.productTypeKun = productTypeKun;
            }
        }
    }
}
