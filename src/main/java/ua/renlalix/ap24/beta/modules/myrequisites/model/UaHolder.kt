/*
 * Binds one set of payment details from a RequisitesModel into a list row's text views. The
 * constructor looks up every title and value view once and wires each clickable row container to
 * pass its title and value pair to copyToBuffer. initData writes the model into the value views,
 * builds the description from a string resource, and then shows the views. clear hides the same
 * views. Visibility changes affect only the value, description and IBAN views; the title views are
 * left as they are.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model

import android.view.View
import android.widget.TextView
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds

class UaHolder(v: View) : BaseHolder(v) {

    /**
     * The cast to a non-null TextView throws while the holder is being built if the layout lacks
     * this id, so every id looked up this way must exist in the row layout.
     */
    val tvName: TextView = v.findViewById<View>(ViewIds.tvName) as TextView
    val tvCardNumber: TextView = v.findViewById<View>(ViewIds.tvCardNumber) as TextView
    val tvMfo: TextView = v.findViewById<View>(ViewIds.tvMfo) as TextView
    val tvOkpo: TextView = v.findViewById<View>(ViewIds.tvOkpo) as TextView
    val tvAccount: TextView = v.findViewById<View>(ViewIds.tvAccount) as TextView
    val tvBank: TextView = v.findViewById<View>(ViewIds.tvBank) as TextView

    val tvNameTitle: TextView = v.findViewById<View>(ViewIds.tvNameTitle) as TextView
    val tvCardNumberTitle: TextView = v.findViewById<View>(ViewIds.tvCardNumberTitle) as TextView
    val tvBankNameTitle: TextView = v.findViewById<View>(ViewIds.tvBankNameTitle) as TextView
    val tvMfoTitle: TextView = v.findViewById<View>(ViewIds.tvMfoTitle) as TextView
    val tvOkpoTitle: TextView = v.findViewById<View>(ViewIds.tvOkpoTitle) as TextView
    val tvAccountTitle: TextView = v.findViewById<View>(ViewIds.tvAccountTitle) as TextView
    /**
     * These lookups are not cast, so they may be null; later code asserts them with !!.
     */
    val tvDescriptionTitle = v.findViewById<TextView>(ViewIds.tvDescriptionTitle)

    val tvDescription = v.findViewById<TextView>(ViewIds.tvDescription)
    val tvIbanUaTitle = v.findViewById<TextView>(ViewIds.tvIbanUaTitle)
    val tvIbanUa = v.findViewById<TextView>(ViewIds.tvIbanUa)

    init {
        // Each row container must be in the layout, or construction fails on !!.
        v.findViewById<View>(ViewIds.llName)!!.setOnClickListener { copyToBuffer(tvNameTitle, tvName) }
        v.findViewById<View>(ViewIds.llCardNumberUa)!!.setOnClickListener { copyToBuffer(tvCardNumberTitle, tvCardNumber) }
        v.findViewById<View>(ViewIds.llBankNameUa)!!.setOnClickListener { copyToBuffer(tvBankNameTitle, tvBank) }
        v.findViewById<View>(ViewIds.llMfoUa)!!.setOnClickListener { copyToBuffer(tvMfoTitle, tvMfo) }
        v.findViewById<View>(ViewIds.llOkpoUa)!!.setOnClickListener { copyToBuffer(tvOkpoTitle, tvOkpo) }
        v.findViewById<View>(ViewIds.llAccountUa)!!.setOnClickListener { copyToBuffer(tvAccountTitle, tvAccount) }
        // The IBAN views are asserted non-null only when this row is clicked, not at construction.
        v.findViewById<View>(ViewIds.llIbanUa)!!.setOnClickListener { copyToBuffer(tvIbanUaTitle!!, tvIbanUa!!) }
    }

    fun clear() {
        setVisibility(View.GONE)
    }

    fun initData(reqModel: RequisitesModel) {
        tvMfo.text = reqModel.mfo
        tvCardNumber.text = reqModel.card
        tvName.text = reqModel.fio
        tvOkpo.text = reqModel.bankOkpo
        tvAccount.text = reqModel.bankAccount
        tvMfo.text = reqModel.bankMfo
        tvBank.text = reqModel.bankNameUA
        // The resource's placeholders receive card, fio and inn in that order, so the format
        // string must take three arguments in that sequence.
        tvDescription!!.text = v.context.getString(StringRes.ua_holder_description)
                .format(reqModel.card, reqModel.fio, reqModel.inn)

        tvIbanUa!!.text = reqModel.iban

        // The views are made visible only after all their text has been set.
        setVisibility(View.VISIBLE)
    }

    override fun setVisibility(visibility: Int) {
        tvName.visibility = visibility
        tvCardNumber.visibility = visibility
        tvMfo.visibility = visibility
        tvOkpo.visibility = visibility
        tvAccount.visibility = visibility
        tvBank.visibility = visibility
        tvDescription!!.visibility = visibility
        tvIbanUa!!.visibility = visibility
    }
}
