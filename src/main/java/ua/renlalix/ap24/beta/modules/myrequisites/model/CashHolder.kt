/*
 * Binds the cash card row: tapping the row copies the title and number through the base helper,
 * and the number is filled from a requisites model or cleared.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model

import android.view.View
import android.widget.TextView

import ua.renlalix.ap24.beta.ViewIds

class CashHolder(view: View) : BaseHolder(view) {

    var tvNumberCard: TextView = view.findViewById<TextView>(ViewIds.tvNumberCardCash)!!
    var tvNumberCardTitle: TextView = view.findViewById<TextView>(ViewIds.tvCardNumberTitleCash)!!

    init {
        view.findViewById<View>(ViewIds.llCash)!!.setOnClickListener {
            copyToBuffer(tvNumberCardTitle, tvNumberCard)
        }
    }

    /**
     * Leaves the title as it is.
     */
    fun clear() {
        tvNumberCard.text = ""
    }

    fun initData(reqModel: RequisitesModel) {
        tvNumberCard.text = reqModel.card
    }

}
