/*
 * Binds one RequisitesModel's SWIFT payment details into a card of title/value text views. The
 * constructor looks up every view and attaches tap listeners, so that tapping a row passes that
 * row's title and value to copyToBuffer. initData stores the model, shows the value views, fills
 * them and toggles the extra info rows. clear hides the value views again.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model

import android.text.Html
import android.view.View
import android.widget.TextView
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.views.ViewUtils

class SwiftHolder(view: View) : BaseHolder(view) {

    /**
     * Holds the model last passed to initData; it stays null until then, and clear does not reset
     * it.
     */
    var reqModel: RequisitesModel? = null
    /**
     * The `as TextView` casts run during construction and throw there if a view is absent or of
     * another type.
     */
    var tvName: TextView = v.findViewById<View>(ViewIds.tvNameSwift) as TextView
    var tvCardNumber: TextView = v.findViewById<View>(ViewIds.tvCardNumberSwift) as TextView
    var tvBankName: TextView = v.findViewById<View>(ViewIds.tvBankName) as TextView
    var tvCorBankName: TextView = v.findViewById<View>(ViewIds.tvCorBankName) as TextView
    var tvCoressAcountTitle: TextView = v.findViewById<View>(ViewIds.tvCoressAcountTitle) as TextView
    var tvIban: TextView = v.findViewById<View>(ViewIds.tvIban) as TextView
    var tvNameTitleSwift: TextView = v.findViewById<View>(ViewIds.tvNameTitleSwift) as TextView
    var tvCardNumberTitle: TextView = v.findViewById<View>(ViewIds.tvCardNumberTitleSwift) as TextView
    var tvBankNameTitle: TextView = v.findViewById<View>(ViewIds.tvBankNameTitleSwift) as TextView
    var tvCorrBankTitle: TextView = v.findViewById<View>(ViewIds.tvCorrBankTitleSwift) as TextView
    var tvCoressAcount: TextView = v.findViewById<View>(ViewIds.tvCoressAcount) as TextView
    var tvIbanTitle: TextView = v.findViewById<View>(ViewIds.tvIbanTitle) as TextView
    /**
     * These lookups are not checked here; initData unwraps the info views with !!, so a missing
     * one fails only when data is bound.
     */
    val tvSwiftAddionalInfo = v.findViewById<TextView>(ViewIds.tvSwiftAddionalInfo)
    val tvSwiftAddionalInfo2 = v.findViewById<TextView>(ViewIds.tvSwiftAddionalInfo2)
    val tvSwiftAddionalInfo3 = v.findViewById<TextView>(ViewIds.tvSwiftAddionalInfo3)
    val tvSwiftAddionalInfo4 = v.findViewById<TextView>(ViewIds.tvSwiftAddionalInfo4)
    val tvSwiftAddionalInfo5 = v.findViewById<TextView>(ViewIds.tvSwiftAddionalInfo5)
    val llInfo1 = v.findViewById<View>(ViewIds.llInfo1)
    val llInfo2 = v.findViewById<View>(ViewIds.llInfo2)
    val llInfo3 = v.findViewById<View>(ViewIds.llInfo3)
    val llInfo4 = v.findViewById<View>(ViewIds.llInfo4)
    val llInfo5 = v.findViewById<View>(ViewIds.llInfo5)
    val tvInfoTitle1 = v.findViewById<TextView>(ViewIds.tvInfoTitle1)
    val tvInfoTitle2 = v.findViewById<TextView>(ViewIds.tvInfoTitle2)
    val tvInfoTitle3 = v.findViewById<TextView>(ViewIds.tvInfotitle3)
    val tvInfoTitle4 = v.findViewById<TextView>(ViewIds.tvInfoTitle4)
    val tvInfoTitle5 = v.findViewById<TextView>(ViewIds.tvInfoTitle5)

    /**
     * The listeners read the text views when tapped, so they copy whatever initData last wrote.
     */
    init {
        initClick(v)
    }

    /**
     * Wires six rows, each to one title/value pair; the info rows get no listener. Each !! throws
     * during construction if a row id is missing from the layout.
     */
    private fun initClick(v: View) {
        v.findViewById<View>(ViewIds.llAcountSwift)!!.setOnClickListener { copyToBuffer(tvCoressAcountTitle, tvCoressAcount) }

        v.findViewById<View>(ViewIds.llCorBankNameSwift)!!.setOnClickListener { copyToBuffer(tvCorrBankTitle, tvCorBankName) }

        v.findViewById<View>(ViewIds.llIban)!!.setOnClickListener { copyToBuffer(tvIbanTitle, tvIban) }

        v.findViewById<View>(ViewIds.llBankNameSwift)!!.setOnClickListener { copyToBuffer(tvBankNameTitle, tvBankName) }

        v.findViewById<View>(ViewIds.llNameSwift)!!.setOnClickListener { copyToBuffer(tvNameTitleSwift, tvName) }

        v.findViewById<View>(ViewIds.llCardNumberSwift)!!.setOnClickListener { copyToBuffer(tvCardNumberTitle, tvCardNumber) }
    }

    /**
     * Hides only the six value views; titles, info rows and the llInfo containers keep their
     * current visibility.
     */
    fun clear() {
        setVisibility(View.GONE)
    }

    /**
     * The name line joins two fields, for example fioEn "IVAN" and address "KYIV" give "IVAN,
     * KYIV"; a null part would appear as the text "null".
     */
    fun initData(reqModel: RequisitesModel) {
        this.reqModel = reqModel
        setVisibility(View.VISIBLE)
        tvName.text = reqModel.fioEn + ", " + reqModel.address
        tvCardNumber.text = reqModel.card
        // Bank names and the fourth info line go through Html.fromHtml, so markup in them is
        // rendered; the other fields are shown as plain text.
        tvBankName.text = Html.fromHtml(reqModel.bankName)
        tvCorBankName.text = Html.fromHtml(reqModel.correspondentBank)
        tvCoressAcount.text = reqModel.correspondentAccount
        tvIban.text = reqModel.iban
        tvSwiftAddionalInfo!!.text = reqModel.swiftRUBAdditionalInfo1
        tvSwiftAddionalInfo2!!.text = reqModel.swiftRUBAdditionalInfo2
        tvSwiftAddionalInfo3!!.text = reqModel.swiftRUBAdditionalInfo3
        tvSwiftAddionalInfo4!!.text = Html.fromHtml(reqModel.swiftRUBAdditionalInfo4)
        tvSwiftAddionalInfo5!!.text = reqModel.swiftRUBAdditionalInfo5
        // The five extra info rows show only for RUB; the check ignores case, so
        // "rub" also shows them.
        val isRub = reqModel.currency.equals("RUB", true)
        ViewUtils.setVisible(llInfo1, isRub)
        ViewUtils.setVisible(llInfo2, isRub)
        ViewUtils.setVisible(llInfo3, isRub)
        ViewUtils.setVisible(llInfo4, isRub)
        ViewUtils.setVisible(llInfo5, isRub)
    }


    /**
     * Applies V only to the six value views; the titles and info rows are left as they are.
     */
    override fun setVisibility(V: Int) {
        tvName.visibility = V
        tvCardNumber.visibility = V
        tvBankName.visibility = V
        tvCorBankName.visibility = V
        tvCoressAcount.visibility = V
        tvIban.visibility = V
    }

}
