/*
 * Handles the header fragment's LiveData and retry events, with a kind code choosing the branch
 * and the value cast to that branch's type. Kinds 0 and 2 switch which container is visible: the
 * empty skeleton for no templates, or the list with the new headers diffed into the adapter. Kinds
 * 3 and 4 show a success snackbar or open the fast-action dialog. Any other kind shows an error
 * snackbar with a retry button, and that button is wired to kind 1.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import android.os.Bundle
import android.view.View

import aws.sdk.kotlin.runtime.auth.credentials.C

import com.google.android.material.snackbar.Snackbar

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.templates.PaymentType
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionDialog
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionTemplateWrapper
import ua.renlalix.ap24v6.services.templates.models.ListDiffCallback
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

internal class TemplateHeaderResultHandler(private val fragment: TemplateHeaderFragment, private val kind: Int) : (Any?) -> Unit {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				TemplateHeaderFragment.ENGINE_KEY.let {
					fragment.binding?.templatesHeaderSkeleton?.rlContainer?.gone()
					fragment.binding?.headerTemplatesList?.gone()
					fragment.binding?.emptyTemplatesSkeleton?.container?.show()
				}
			}
			1 -> {
				value as View
				TemplateHeaderFragment.ENGINE_KEY.let {
					fragment.viewModel.fastActionRetryClicked()
				}
			}
			2 -> {
				value as List<TemplateHeader>
				TemplateHeaderFragment.ENGINE_KEY.let {
					fragment.binding?.templatesHeaderSkeleton?.rlContainer?.gone()
					fragment.binding?.emptyTemplatesSkeleton?.container?.gone()
					fragment.binding?.headerTemplatesList?.show()
					// The new list is diffed against the adapter's current data rather than
					// replacing it wholesale.
					fragment.adapter.updateListItems(
						value,
						ListDiffCallback(1, fragment.adapter.data, value),
						C(23, fragment, value)
					)
					// Auto-selection needs a MOBIPAY payment type, a non-empty list, no stored id,
					// the auto-select flag still set and no header already selected; then the
					// second header (index 1) is marked selected and passed to selectionListener.
					if (fragment.paymentType == PaymentType.MOBIPAY && value.isNotEmpty() && fragment.selectedTemplateId == null && fragment.shouldAutoSelect && value.none { it.isSelected }) {
						value[1].let { template ->
							template.isSelected = true
							fragment.selectionListener?.let { (it as TemplateHeaderSelectionListener).onSelected(template) }
						}
					}
				}
			}
			3 -> {
				TemplateHeaderFragment.ENGINE_KEY.let {
					// The snackbar attaches to the activity's content root, and nothing is shown
					// once the fragment has no activity.
					fragment.activity?.window?.decorView?.findViewById<View>(android.R.id.content)?.let { rootLayout ->
						fragment.snackbar(rootLayout, SnackbarMessage(2, null, fragment.getString(R.string.fast_action_success_message)))
					}
				}
			}
			4 -> {
				value as FastActionTemplateWrapper
				TemplateHeaderFragment.ENGINE_KEY.let {
					// The dialog gets the wrapper under TEMPLATE_ARG and has this fragment as its
					// target, and the fragment implements FastActionListener.
					fragment.getFragmentManager()?.let { fm ->
						FastActionDialog().apply {
							arguments = Bundle().apply {
								putParcelable("TEMPLATE_ARG", value)
							}
							setTargetFragment(fragment, 0)
							show(fm, "fastTemplateActionDialog")
						}
					}
				}
			}
			else -> {
				// Resetting the error LiveData below sends null back through this branch, and this
				// return stops that reset from showing an empty error.
				if (value == null) return
				value as Message
				TemplateHeaderFragment.ENGINE_KEY.let {
					val rootLayout = fragment.activity?.window?.decorView?.findViewById<View>(android.R.id.content)
					val message = fragment.getMessageString(value)
					if (rootLayout != null) {
						SnackbarHelper(rootLayout, message, Snackbar.LENGTH_LONG).apply {
							// The LENGTH_LONG duration passed in is overridden, so the error stays
							// on screen until it is dismissed or retried.
							duration = Snackbar.LENGTH_INDEFINITE
							setTextActionButtonClickListener(dynamic.components.R.string.retry, TemplateHeaderResultHandler(fragment, 1))
							show()
						}
					}
					fragment.viewModel.fastActionTemplateErrorData.value = null
				}
			}
		}
	}
}
