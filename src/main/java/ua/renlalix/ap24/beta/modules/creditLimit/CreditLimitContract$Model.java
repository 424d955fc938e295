/*
 * Contract for the credit-limit screen's data source. Getters expose card display values and limit
 * figures as doubles, and the two setters supply the card and limit data those getters read.
 */
package ua.renlalix.ap24.beta.modules.creditLimit;

import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.ap24.beta.modules.creditLimit.model.CardLimit;

public interface CreditLimitContract$Model {

    String getCardAmtValue();

    int getCardLinks();

    String getCardName();

    String getCardNum();

    String getCardType();

    double getCurrentLimit();

    double getDebt();

    double getMaxLimit();

    boolean isCanChangeLimit();

    /**
     * Supplies the data behind getCurrentLimit, getDebt, getMaxLimit and isCanChangeLimit.
     */
    void setCardLimit(CardLimit cardLimit);

    void setCreditCard(Card card);
}
