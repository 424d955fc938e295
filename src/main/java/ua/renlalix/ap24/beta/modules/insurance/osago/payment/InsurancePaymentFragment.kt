/*
 * Shows the payment screen for a chosen insurance offer, reached only after an SMS code check. The
 * companion's show sends a check_otp request built from the model's code and phone. Only when the
 * reply marks the code correct does it open this fragment, with the model serialized into its
 * arguments. onReceiveParams restores that model before onViewCreated, which builds the presenter,
 * fills the card spinner and offer card, and wires the pay button. The presenter receives this
 * fragment as its PaymentView, and through it the selected card and the result display are
 * exposed.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.payment

import android.app.Activity
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import java.net.URLEncoder
import lib.base.ui.ResourceCompat
import ua.renlalix.ap24.beta.AttrIds
import ua.renlalix.ap24.beta.DrawableRes
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.apcore.components.SumTextView
import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceMarketResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.result.PaymentResultScreen
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserModel
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.utils.CurrencyUtils
import ua.renlalix.ap24.beta.views.RobotoMediumTextView
import ua.renlalix.ap24.beta.views.RobotoRegularTextView

class InsurancePaymentFragment : BaseFragment(), PaymentView {


    /**
     * Assigned in onReceiveParams and read in onViewCreated, so the arguments must arrive first or
     * the lateinit access throws.
     */
    private lateinit var model: InsuranceUserModel
    /**
     * Created in onViewCreated, before the pay button's listener that calls it is attached.
     */
    private lateinit var presenter: InsurancePaymentPresenter

    /**
     * Body of the check_otp operation; init normalizes both values before the request is built.
     */
    class InsuranceOptRequest(otp: String, phone: String) : InsuranceBaseRequest("check_otp") {
        private var otp: String = ""
        private var phone: String = ""

        init {
            this.otp = otp
            this.phone = phone
            // the phone is sent as an encoded "+" followed by the number without any "+"
            this.phone = URLEncoder.encode("+") + this.phone.replace("+", "")
            // Upper-cases the code with the default locale, e.g. "ab12" becomes "AB12".
            this.otp = this.otp.uppercase(java.util.Locale.getDefault())
        }
    }

    /**
     * The companion's request names this nested type, not the otp package's class, as its reply
     * type. otpCorrect defaults to false, and its setter is private, so nothing in this code
     * assigns it.
     */
    class InsuranceOptResponce {
        var otpCorrect: Boolean = false
            private set
    }

    override fun getToolbarTitleRes(): Int {
        return StringRes.osago_insurance_payment_title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(LayoutRes.insurance_payment_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReceiveParams(arguments: Bundle) {
        super.onReceiveParams(arguments)
        // The key must match the one used in showWithArgs, and the cast assumes a serialized
        // InsuranceUserModel is stored there.
        model = arguments.get("insurance_model") as InsuranceUserModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = InsurancePaymentPresenter(this, model)
        // Fills the spinner before any getPaymentCardId or getPaymentCardName call reads its
        // selection.
        initCardPresenter()
        requireView().findViewById<AppCompatButton>(ViewIds.bNew)!!.setOnClickListener({ presenter.pay() })
        val prog = model.program
        requireView().findViewById<CardView>(ViewIds.cv)!!.isClickable = false
        requireView().findViewById<CardView>(ViewIds.cv)!!.isSelected = false
        // The company rate is halved for the star bar, e.g. rate 8 shows 4 stars; a missing rate
        // shows 0.
        requireView().findViewById<RatingBar>(ViewIds.ratingBar)!!.rating = (prog?.companyRate?.toFloat() ?: 0f) / 2
        requireView().findViewById<RobotoMediumTextView>(ViewIds.tvName)!!.text = prog?.companyName

        Glide.with(context!!).load(prog?.companyLogoUrl).into(requireView().findViewById<AppCompatImageView>(ViewIds.ivLogo)!!)
        // OR-ing keeps the existing paint flags and adds strike-through.
        requireView().findViewById<RobotoRegularTextView>(ViewIds.tvOldPrice)!!.paintFlags = requireView().findViewById<RobotoRegularTextView>(ViewIds.tvOldPrice)!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        requireView().findViewById<RobotoRegularTextView>(ViewIds.tvOldPrice)!!.text = prog?.fullPrice.toString() + " " + (context?.getString(StringRes.hardcode_uah) ?: "")
        // The struck old price is shown only when it exceeds the cost, e.g. full 1200 with cost
        // 1000 is visible, while equal prices hide it.
        requireView().findViewById<RobotoRegularTextView>(ViewIds.tvOldPrice)!!.visibility = if (prog!!.fullPrice <= prog.costs) View.GONE else View.VISIBLE
        requireView().findViewById<RobotoRegularTextView>(ViewIds.tvPrice)!!.text = prog.costs.toString()
        requireView().findViewById<SumTextView>(ViewIds.stvAmt).setAmount(prog.costs.toString(), "UAH")

        changeRatingBarColor(requireView().findViewById<RatingBar>(ViewIds.ratingBar)!!)
        addFeatures(prog)
    }

    override fun showResult(succes: Boolean, amt: String, email: String) {

        PaymentResultScreen.show(activity!!, succes, amt, email)
    }


    /**
     * Builds one row per feature in the container, in the order of prog.features.
     */
    private fun addFeatures(prog: InsuranceMarketResponce.Prog) {
        // Clearing first keeps repeated calls from duplicating rows.
        requireView().findViewById<LinearLayout>(ViewIds.llContainer)!!.removeAllViews()
        for (feature in prog.features) {
            // The parent is passed only for layout params; the row is attached explicitly below.
            val extra = LayoutInflater.from(context)
                    .inflate(LayoutRes.insurance_market_extra_layout, requireView().findViewById<LinearLayout>(ViewIds.llContainer), false)
            val tv = extra.findViewById<TextView>(ViewIds.tvExtra1)
            val iv = extra.findViewById<ImageView>(ViewIds.ivExtra1)
            // Features whose id starts with "F_" get the currency suffix and a money icon; all
            // others get a check icon and no suffix.
            tv!!.text = feature.name + if (feature.id.startsWith("F_")) " " + context?.getString(StringRes.hardcode_uah) else ""
            iv!!.setImageDrawable(ContextCompat.getDrawable(context!!,
                    if (feature.id.startsWith("F_")) DrawableRes.ic_attach_money_black else DrawableRes.done_black_ic))
            requireView().findViewById<LinearLayout>(ViewIds.llContainer)!!.addView(extra)
        }
    }

    private fun changeRatingBarColor(ratingBar: RatingBar) {
        // SRC_ATOP tints only the drawn star pixels with the theme's warning color.
        ratingBar.progressDrawable.setColorFilter(ResourceCompat.getAttrColor(context, AttrIds.pb_warningColor_attr), PorterDuff.Mode.SRC_ATOP)
    }

    private fun initCardPresenter() {
        requireView().findViewById<Spinner>(ViewIds.spCard)!!.adapter = CurrencyUtils.createCardAdapter(activity, "UAH", false, false, null, null, null, null, true)
        CurrencyUtils.setupSelection(requireView().findViewById(ViewIds.spCard), CurrencyUtils.cardListener)
    }

    override fun getPaymentCardId(): String {
        // Resolves the spinner's selected item to a card id, with an empty string passed as the
        // last argument.
        return CurrencyUtils.getCardId(activity, requireView().findViewById<Spinner>(ViewIds.spCard)!!.selectedItem, "")
    }

    override fun getPaymentCardName(): String {
        val card = CurrencyUtils.getCard(CurrencyUtils.getCardId(activity, requireView().findViewById<Spinner>(ViewIds.spCard)!!.selectedItem, ""))
        // Joins name and number with an asterisk, e.g. "Gold" and "1234" give "Gold*1234".
        return card.name + "*" + card.num
    }

    companion object {

        /**
         * Private, so the fragment opens only through show after a correct code.
         */
        private fun showWithArgs(activity: Activity, model: InsuranceUserModel) {
            val bundle = Bundle()
            bundle.putSerializable("insurance_model", model)
            Navigator.start(activity, InsurancePaymentFragment::class.java, bundle)
        }

        fun show(activity: Activity, model: InsuranceUserModel) {
            // Sends the model's code and OTP phone; the request's init encodes the phone and
            // upper-cases the code.
            val pojoProxy = object : PojoRequest<InsuranceOptResponce>("osago", InsuranceOptRequest(model.otp, model.userOtpPhoneNumber), InsuranceOptResponce::class.java) {
                override fun onPostOperation(respModel: InsuranceOptResponce) {
                    // A correct code opens the payment screen, and any other reply shows the wrong
                    // SMS password message and stays put.
                    if (respModel.otpCorrect) {
                        showWithArgs(activity, model)
                    } else {
                        Navigator.showMessage(activity, StringRes.cs_errorCode_wrong_sms_password)
                    }
                }

                override fun onAnyOperationError(code: Int, message: String): Boolean {
                    return super.onAnyOperationError(code, message)
                }
            }
            OperationExecutor(pojoProxy, activity).execute(true)
        }
    }

}
