/*
 * Shows one promo on a screen with a collapsing app bar. The promo is read once from a lazy
 * provider. onViewCreated inflates the content layout into the scroll view, fills in the title,
 * barcode, promo code and HTML texts, and wires the barcode dialog to brighten the screen and then
 * restore it. It also builds the tip text, which is partly colored. Exclusive promos also get the
 * listener that hides the card on collapse.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.offer

import android.view.ViewGroup
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import aws.smithy.kotlin.runtime.collections.q
import dynamic.components.elements.barcode.BarcodeComponent
import dynamic.components.elements.barcode.BarcodeType
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.OfferFragmentBinding
import ua.renlalix.ap24v6.services.eds.ValueObserver
import ua.renlalix.ap24v6.services.eds.ValueProvider
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferActivity
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class OfferFragment : BaseFragment<OfferViewModel>() {

    /**
     * Read first in onViewCreated, so it must be assigned by then, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataView: OfferFragmentBinding

    /**
     * Assigned only in onViewCreated. Reading these earlier throws.
     */
    lateinit var tvChugaister: TextView
    lateinit var tvPromoCode: TextView
    lateinit var vBarcode: BarcodeComponent
    lateinit var ivLocation: View

    override val resId = -1

    /**
     * Computed on first access and cached after that. The getter's cast throws if the value is not
     * a Promo.
     */
    private val promoLazy = lazy(ValueProvider(this, 24))
    val promo: Promo
        get() = promoLazy.value as Promo

    override val viewModelClass = OfferViewModel::class.java
    override val initViewModel = CaseInvoker(this, 4)

    /**
     * The system brightness that ScreenBrightnessAction saved when the barcode dialog opened, as a
     * fraction from 0 to 1, or -1 if the setting is absent. It is 0.5 if the dialog never opened.
     */
    var brightness = 0.5f

    override val getDataView: (LayoutInflater, ViewGroup?) -> View = { inflater, container ->
        q(this, 20).invoke(inflater, container) as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutInflater = LayoutInflater.from(view.context)
        // Emptying the scroll view first keeps a recreated view from stacking a second copy.
        // attachToRoot true adds the content to the scroll view.
        dataView.scrollView.removeAllViews()
        layoutInflater.inflate(
            R.layout.offer_fragment_content,
            dataView.scrollView,
            true
        )

        // The inflated content is now inside view, so lookups on view find its children.
        val tvDiscount = view.findViewById<TextView>(R.id.tvDiscount)
        val tvHowWorks = view.findViewById<TextView>(R.id.tvHowWorks)
        val tvAddress = view.findViewById<TextView>(R.id.tvAddress)

        tvChugaister = view.findViewById<TextView>(R.id.tvChugaister)
        tvPromoCode = view.findViewById<TextView>(R.id.tvPromoCode)
        vBarcode = view.findViewById<BarcodeComponent>(R.id.vBarcode)
        ivLocation = view.findViewById<View>(R.id.ivLocation)

        tvDiscount.text = promo.promoTitle
        // A null or unrecognized type string gives null, and then the barcode stays hidden.
        val barcodeType = promo.barcodeType?.let {
            when (it) {
                "EAN-8" -> BarcodeType.EAN8
                "EAN-13" -> BarcodeType.EAN13
                "Code-128" -> BarcodeType.Code128
                "QR Code" -> BarcodeType.qr
                else -> null
            }
        }

        // Both start hidden and are shown below only when their conditions hold.
        tvPromoCode.gone()
        vBarcode.gone()

        // The barcode shows only if the code is non-empty, the type is recognized and
        // containsCode() returns true. For example, type "EAN-13" with a non-empty code is shown
        // if the component accepts the code.
        promo.promoCode?.takeIf { it.isNotEmpty() }?.let {
            barcodeType?.let { type ->
                vBarcode.barcodeType = type
                vBarcode.value = it
                vBarcode.run {
                    show(containsCode())
                }
            }
        }

        // The cast throws if the host is not a ShakeToOfferActivity. The open and close actions
        // share this fragment's brightness field.
        with(activity as ShakeToOfferActivity) {
            vBarcode.onOpenDialog = ScreenBrightnessAction(this@OfferFragment, this)
            vBarcode.onCloseDialog = ScreenBrightnessAction(this, this@OfferFragment)
        }

        // The text code shows whenever it is non-empty, even if no barcode could be drawn.
        promo.promoCode?.takeIf { it.isNotEmpty() }?.let {
            tvPromoCode.text = promo.promoCode
            tvPromoCode.show()
        }
        // orEmpty turns a null field into empty text instead of failing.
        tvHowWorks.text = Html.fromHtml(promo.promoHowItWorks.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

        tvAddress.text = Html.fromHtml(promo.promoCondition.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

        // ivLocation is shown when the condition holds a link
        if (promo.promoCondition.orEmpty().contains("http")
            || promo.promoCondition.orEmpty().contains("href")
        ) {
            ivLocation.show()
        }

        dataView.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar)
        dataView.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar)

        // The tip reads as the tip string, a space, part2 in the theme's primary color, a space,
        // then part3 with no color.
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.shake_to_offer_content_tip) + " ")
        val colorSpannable1 =
            SpannableString(getString(R.string.shake_to_offer_chugaister_part2)).apply {
                setSpan(
                    ForegroundColorSpan(
                        ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)
                    ), 0, length, 33
                )
            }
        val colorSpannable2 =
            SpannableString(getString(R.string.shake_to_offer_chugaister_part3))
        builder.append(colorSpannable1).append(" ").append(colorSpannable2)
        tvChugaister.text = builder

        // A null or false exclusivity adds no listener, so the card is never hidden on collapse.
        if (promo.exclusivity == true)
            dataView.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.promoAddedToFavorites) { ValueObserver(this, 16).invoke(it) }
    }
}
