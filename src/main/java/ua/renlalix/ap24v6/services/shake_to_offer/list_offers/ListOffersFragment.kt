/*
 * Builds the shake-to-offer list screen from a SnakeToOfferListResponse. Each reserved promo
 * becomes an OfferBindData, and that list, together with the response's init key, seeds a
 * ListOffersViewModel that is bound to the layout. Offer clicks and search text flow to the view
 * model, and its cooldown events come back as a snackbar. onViewCreated also fills three text
 * views with the same partly coloured message.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.list_offers

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView

import com.google.android.gms.internal.mlkit_vision_text_common.T

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ShakeToOfferListOffersBinding
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponse
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.orFalse
import ua.renlalix.pbthemes.ThemeUtilsPb

class ListOffersFragment :
  BaseFragment<ListOffersViewModel>() {
  /**
   * Resolved lazily on first use, which happens inside initViewModel; if the extracted model is
   * not a SnakeToOfferListResponse, the cast throws ClassCastException.
   */
  private val listResponse: SnakeToOfferListResponse by lazy {
    InputModelExtractor(this, 23).invoke() as SnakeToOfferListResponse
  }

  override val viewModelClass: Class<ListOffersViewModel>
    get() = ListOffersViewModel::class.java
  override val initViewModel: () -> ListOffersViewModel = {
    ListOffersViewModel(
      offersViews = listResponse.reservedPromoId.orEmpty().map {
        // Every item gets the same icon, canNavigate set to true and a click handler that forwards
        // to viewModel.onOfferClick.
        OfferBindData(
          OfferData(
            promoId = it.promoId.orEmpty(),
            companyName = it.companyName.orEmpty(),
            promoTitle = it.promoTitle.orEmpty(),
            exclusivity = it.exclusivity.orFalse(),
            logo = it.logo.orEmpty(),
            promoCondition = it.promoCondition.orEmpty()
          ),
          icon = T.a(R.drawable.ic_placeholder),
          canNavigate = true,
          onClick = ::onOfferClick
        )
      }.toMutableList(),
      key = listResponse.initKey.orEmpty()
    )
  }
  override val resId: Int
    get() = -1
  override val getDataView: (LayoutInflater, ViewGroup?) -> ViewGroup = { inflater, container ->
    ShakeToOfferListOffersBinding.inflate(inflater, container, false).run {
      // Binding the view model and viewLifecycleOwner lets the layout's expressions observe
      // LiveData only while this view exists.
      this.viewModel = this@ListOffersFragment.viewModel
      this.lifecycleOwner = viewLifecycleOwner
      root as ViewGroup
    }
  }

  private fun onOfferClick(offerBindData: OfferBindData) {
    viewModel.onOfferClick(offerBindData)
  }

  override fun observeLiveData() {
    super.observeLiveData()

    observe(
      viewModel.cooldownData,
      CooldownSnackbarListener(this@ListOffersFragment)
    )
  }

  override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(
    R.string.shake_to_offer_offers
  ).subtitle(R.string.chugaister_title)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val text1 = getString(R.string.shake_to_offer_chugaister_part1)
    val text2 = getString(R.string.shake_to_offer_chugaister_part2)
    val text3 = getString(R.string.shake_to_offer_chugaister_part3)

    // Each text view gets its own builder and reads as part1, a space, the coloured part2, a
    // space, then part3.
    listOf(
      view.findViewById<TextView>(R.id.tvChugaister),
      view.findViewById<TextView>(R.id.tvChugaister2),
      view.findViewById<TextView>(R.id.tvChugaister3)
    ).forEach { tv ->
      val builder = SpannableStringBuilder()

      builder.append("$text1 ")
      // Only the middle part is coloured, across its whole length, with the theme's
      // pb_primaryColor_attr colour; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended on either side
      // uncoloured.
      val span = SpannableString(text2).also {
        it.setSpan(
          ForegroundColorSpan(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)),
          0,
          it.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      builder.append(span)
      builder.append(" ")
      builder.append(SpannableString(text3))

      tv.text = builder
    }

    view.findViewById<SearchView>(R.id.vSearch).run {
      setIconifiedByDefault(false)
      setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
          return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
          // A cleared query may arrive as null and becomes an empty string, which matches every
          // offer.
          viewModel.filterList(newText.orEmpty())
          return true
        }
      })
    }
  }
}
