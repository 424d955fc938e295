/*
 * Hosts the horizontal strip of template headers for one payment type, with the view model,
 * adapter and LiveData handlers built by kind code from the factory and handler classes. LiveData
 * from the view model decides which of the header skeleton, the empty skeleton or the list is
 * visible, and it raises the fast-action snackbars and dialog. Taps come back through onSelected,
 * which either opens the all-templates screen or passes the header to selectionListener. A
 * Template result from onNavigationResult goes to selectTemplate. selectedTemplateId and
 * shouldAutoSelect are read by the result handler, which auto-selects a MOBIPAY header only while
 * both allow it.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.y

import com.google.android.gms.internal.mlkit_vision_common.X3

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TemplatesHeaderFragmentBinding
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.services.templates.PaymentType
import ua.renlalix.ap24v6.services.templates.TemplatesFragment
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionListener
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionTemplateWrapper
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.navigateTo
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.setPaddings
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class TemplateHeaderFragment : BaseFragment<TemplatesHeaderViewModel>(), FastActionListener, TemplateHeaderCallback, NavigationResultListener {

	companion object {
		internal val ENGINE_KEY = y(25)
	}

	override val resId = R.layout.templates_header_fragment
	override val viewModelClass = TemplatesHeaderViewModel::class.java
	/**
	 * Kind 1 reads selectedTemplateId when it runs, so an id set before the view model is built is
	 * passed into it.
	 */
	override val initViewModel: () -> Any = TemplateHeaderFactory(fragment = this,kind = 1)
	internal val binding by FragmentViewBindingDelegate(this, TemplatesHeaderFragmentBinding::class.java)

	/**
	 * Built on first access by factory kind 2; adapter casts the Any result back.
	 */
	private val adapterLazy = lazy(TemplateHeaderFactory(this,2))
	internal val adapter get() = adapterLazy.value as TemplateHeaderAdapter

	/** The header's adapter, for the payment screens that reset it. */
	fun getAdapter(): TemplateHeaderAdapter = adapter
	private val paymentTypeLazy = lazy(InputModelExtractor(this, 27))
	internal val paymentType get() = paymentTypeLazy.value as PaymentType

	/**
	 * Set by selectTemplate and cleared in onSelected and onStop; while it is non-null, the result
	 * handler does not auto-select a header.
	 */
	internal var selectedTemplateId: Long? = null
	/**
	 * Starts true and turns false on any manual selection, which also stops auto-selection.
	 */
	internal var shouldAutoSelect: Boolean = true
	/**
	 * Cast to TemplateHeaderSelectionListener each time a header is passed on to it.
	 */
	internal var selectionListener: BaseP24Fragment<*>? = null

	private val itemDecoration by lazy(TemplateHeaderFactory(this,3))

	/**
	 * Half of the metrics' contentWidth, so a contentWidth of 40 gives 20 on each side.
	 */
	private val horizontalPadding get() = (itemDecoration as CardLayoutMetrics).contentWidth / 2

	/**
	 * Each stream gets its own handler kind; kind 1 is not observed here and serves as the retry
	 * action of the error snackbar.
	 */
	override fun observeLiveData() {
		observe(viewModel.showEmptyTemplatesLiveData, TemplateHeaderResultHandler(this, 0))
		observe(viewModel.templateHeadersLiveData, TemplateHeaderResultHandler(this, 2))
		observe(viewModel.fastActionTemplateSuccessData, TemplateHeaderResultHandler(this, 3))
		observe(viewModel.fastActionTemplateWrapperData, TemplateHeaderResultHandler(this, 4))
		observe(viewModel.fastActionTemplateErrorData, TemplateHeaderResultHandler(this, 5))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		listOf(
			binding?.emptyTemplatesSkeleton?.container,
			binding?.templatesHeaderSkeleton?.svContent
		)
			.forEach {
				it?.setPaddings(left = horizontalPadding, right = horizontalPadding)
			}
		// The list is padded 8 dp less than the skeletons on each side, so with a padding of 20 it
		// gets 20 minus 8 dp converted to pixels.
		binding?.headerTemplatesList?.setPaddings(left = horizontalPadding - 8.dpToPx, right = horizontalPadding - 8.dpToPx)
		context?.let { binding?.headerTemplatesList?.layoutManager = LinearLayoutManagerWrapper(RecyclerView.HORIZONTAL, false) }
		binding?.headerTemplatesList?.adapter = adapter
		(SessionDataProvider.getInstance() as SessionStateStore).getState().let {
			if (it == AuthLevel.NO_AUTH) {
				binding?.emptyTemplatesSkeleton?.titleText?.setText(R.string.template_will_be_created_later_no_auth)
			} else {
				binding?.emptyTemplatesSkeleton?.titleText?.setText(R.string.template_will_be_created_later)
			}
		}
	}

	override fun provideToolbar(): ToolbarCoordinatorProvider? = null

	override fun setUpSystemBars() {
		// The status bar colour is set inside factory kind 0, and the navigation bar is set to the
		// same attribute colour directly.
		setStatusBarBehaviour(TemplateHeaderFactory(fragment = this,kind = 0))
		requireActivity().window?.setNavigationBarColor(ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr))
	}

	/**
	 * Any tap clears the auto-select flag and the stored id before checking, and nothing else
	 * happens unless the tapped header is marked selected.
	 */
	override fun onSelected(header: TemplateHeader) {
		shouldAutoSelect = false
		selectedTemplateId = null
		if (header.isSelected) {
			val type = paymentType
			when {
				header.type == TemplateHeaderMode.ALL_TEMPLATES -> {
					// The adapter items are unselected here without notifying the adapter, and the
					// view model clears its own selection separately.
					adapter.data.forEach { item -> item.isSelected = false }
					viewModel.unselectAllTemplates()
					AnalyticsProvider.click("allT")
					shouldAutoSelect = false
					X3.b(this).navigateTo(P2p.allT, TemplatesFragment.InputModel(type, true))
				}
				else -> {
					AnalyticsProvider.click("t")
					selectionListener?.let { (it as TemplateHeaderSelectionListener).onSelected(header) }
				}
			}
		}
	}

	/**
	 * The id is stored before the view model is told, so a header update that follows sees a
	 * non-null id and skips auto-selection.
	 */
	fun selectTemplate(id: Long) {
		shouldAutoSelect = false
		selectedTemplateId = id
		viewModel.onTemplateCheckedFromAllTemplates(id)
	}

	override fun updateHomeScreenShortcut(wrapper: FastActionTemplateWrapper) {
		with(wrapper) {
			if (enabled) {
				viewModel.addToHomeScreen(template)
			} else {
				viewModel.removeFromHomeScreen(template)
			}
		}
	}

	override fun onNavigationResult(navResult: NavResult) {
		(navResult.result as Template).id?.let {
			selectTemplate(it.toLong())
		}
	}

	/**
	 * Dropping the id here keeps a template picked earlier from blocking auto-selection later,
	 * while shouldAutoSelect stays as it was.
	 */
	override fun onStop() {
		selectedTemplateId = null
		super.onStop()
	}
}
