/*
 * Data source for the withdrawal screen: sendRequest reports its outcome through the ReturnData
 * callback, and getData is read once that callback reports success.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox;

import ua.renlalix.ap24.beta.modules.deposit.moneybox.cashWithDrawal.CachWithDrawalProtocol;
import ua.renlalix.ap24.beta.modules.deposit.moneybox.cashWithDrawal.CashWithDrawlModel;

public interface Model {

    void sendRequest(CachWithDrawalProtocol.ReturnData returnData);

    CashWithDrawlModel.PrognosisDrawl getData();
}
