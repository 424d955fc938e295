/*
 * Adapts a Card plus a CardLimit to the credit-limit contract. Card getters read the card fetched
 * from CurrencyUtils at construction, and limit getters parse the strings inside cardLimit.
 */
package ua.renlalix.ap24.beta.modules.creditLimit.model;

import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.ap24.beta.modules.creditLimit.CreditLimitContract$Model;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class CreditLimitModel implements CreditLimitContract$Model {
    private CardLimit cardLimit;
    /**
     * Taken from CurrencyUtils when the model is built, and replaced by setCreditCard.
     */
    private Card creditCard = CurrencyUtils.getCreditCard();
    /**
     * Used when the response has no max_lim.
     */
    private static String MAX_LIM = "75000";


    @Override
    public String getCardAmtValue() {
        // Uses the raw currency code, not a symbol, for example "1200.50 UAH".
        return creditCard.getAmt() + " " + creditCard.getCcy();
    }

    @Override
    public int getCardLinks() {
        return creditCard.getSameNumberOfRef();
    }

    @Override
    public String getCardName() {
        return creditCard.getName();
    }

    @Override
    public String getCardNum() {
        return creditCard.getNum();
    }

    @Override
    public String getCardType() {
        return creditCard.getType();
    }

    @Override
    public double getCurrentLimit() {
        // Any exception, including an unset cardLimit or an unparsable lim, is logged and yields
        // 0.
        try {
            return Double.parseDouble(cardLimit.getData().getLimit());
        } catch (Exception e) {
            DebugLog.logException(e);
            return 0;
        }
    }

    @Override
    public double getDebt() {
        // Has no guard, so cardLimit and a numeric debit must be present.
        return Double.parseDouble(cardLimit.getData().getDebit());
    }

    @Override
    public double getMaxLimit() {
        // A missing max_lim gives 75000.0. An unparsable value such as "abc" is logged and also
        // gives 75000, but only NumberFormatException is caught.
        try {
            String maxLim = cardLimit.getData().getMaxLim();
            return Double.parseDouble(maxLim == null ? MAX_LIM : maxLim);
        } catch (NumberFormatException e) {
            DebugLog.logException(e);
            return 75000;
        }
    }

    @Override
    public boolean isCanChangeLimit() {
        // Requires cardLimit and its data to be set.
        return cardLimit.getData().isLimUp();
    }

    @Override
    public void setCardLimit(CardLimit cardLimit) {
        this.cardLimit = cardLimit;
    }

    @Override
    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }
}
