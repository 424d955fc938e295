/*
 * Zip function that pairs a deposit's detail model with its operation list, so two RxJava sources
 * emit both as one Pair; the list is passed on as received.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.ap24.beta.modules.deposit.model.ActiveDepositModel
import ua.renlalix.ap24.beta.modules.deposit.model.DepositOperationModel

object DepositInfoZipper : io.reactivex.functions.BiFunction<ActiveDepositModel, ArrayList<DepositOperationModel>, Pair<ActiveDepositModel, ArrayList<DepositOperationModel>>> {
    override fun apply(detailInfo: ActiveDepositModel, depositInfo: ArrayList<DepositOperationModel>): Pair<ActiveDepositModel, ArrayList<DepositOperationModel>> =  Pair(detailInfo, depositInfo)
}
