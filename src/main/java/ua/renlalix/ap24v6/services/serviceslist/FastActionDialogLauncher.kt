package ua.renlalix.ap24v6.services.serviceslist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.databinding.ActionTemplateDialogBinding
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.BaseDialogFragment

import unnamed.ModalViewBindingDelegate

/**
 * Opens the fast-action dialog for a service of the services list (long press): it offers to add
 * the service to the home screen, or to remove it when it is there already.
 */
object FastActionDialogLauncher {

    private const val TAG = "fastServiceActionDialog"

    /**
     * [titleRes] is the list's title (the service category), shown under the service name;
     * [isChecked] says whether the service is on the home screen now. A [listener] that is a
     * fragment becomes the dialog's target fragment, so the answer reaches it after recreation.
     */
    fun show(service: ServiceModel, titleRes: Int, isChecked: Boolean, listener: ServiceListListener, fragmentManager: FragmentManager) {
        val dialog = ServiceFastActionDialog().apply {
            arguments = Bundle().apply {
                putSerializable(ServiceFastActionDialog.SERVICE_ARG, service)
                putInt(ServiceFastActionDialog.TITLE_ARG, titleRes)
                putBoolean(ServiceFastActionDialog.CHECKED_ARG, isChecked)
            }
            if (listener is Fragment) setTargetFragment(listener, 0) else this.listener = listener
        }
        dialog.show(fragmentManager, TAG)
    }
}

/**
 * The service's fast actions, laid out with the templates' action_template_dialog: only the name,
 * the category, the service icon and the "add to home screen" row are used.
 */
class ServiceFastActionDialog : BaseDialogFragment() {

    companion object {
        const val SERVICE_ARG = "SERVICE_ARG"
        const val TITLE_ARG = "TITLE_ARG"
        const val CHECKED_ARG = "CHECKED_ARG"
    }

    private val bindingDelegate = ModalViewBindingDelegate(this, ActionTemplateDialogBinding::class.java)
    val binding by bindingDelegate

    /** Set when the listener is not a fragment (then it does not survive recreation). */
    var listener: ServiceListListener? = null

    override val mainContentLayout: Int get() = R.layout.action_template_dialog

    private fun serviceListener(): ServiceListListener? = (targetFragment as? ServiceListListener) ?: listener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideButton()
        val args = requireArguments()
        val service = args.getSerializable(SERVICE_ARG) as? ServiceModel ?: return
        val serviceId = service.id as? ServiceId
        val titleRes = args.getInt(TITLE_ARG, R.string.service_category)
        val isChecked = args.getBoolean(CHECKED_ARG)

        binding?.apply {
            nameText.text = service.titleRes?.takeIf { it != -1 }?.let { getString(it) } ?: service.name
            subtitleText.text = if (titleRes != -1) getString(titleRes) else null
            cardTypeImage.gone()
            avatarImage.gone()
            typeButton.gone()
            placeholderLayout.show()
            if (service.serviceLogo != -1) placeholderImage.setImageResource(service.serviceLogo)
            // Templates only: a service cannot be removed, edited or rated from here.
            removeLayout.gone()
            editLayout.gone()
            favoriteLayout.gone()

            // The initial state is set before the listener, so setting it reports nothing.
            addToHomeCheckBox.isChecked = isChecked
            if (serviceId == null) {
                addToHomeLayout.gone()
                return@apply
            }
            addToHomeCheckBox.setOnCheckedChangeListener { _, checked ->
                serviceListener()?.addToHomeScreen(serviceId, checked)
                dismiss()
            }
            addToHomeLayout.setOnClickListener { addToHomeCheckBox.toggle() }
        }
    }
}
