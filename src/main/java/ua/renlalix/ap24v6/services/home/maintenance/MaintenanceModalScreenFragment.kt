/*
 * Shows a maintenance notice as a modal screen whose look depends on the message type.
 * onViewCreated reads a MaintenanceMessageInfo from InputModelExtractor. It picks the
 * HomeBannerType, caption colour and icon for INFO, WARNING or ALERT, then binds the texts and
 * button. A button click only starts the hide animation, and onCollapsed then dismisses while the
 * fragment is attached. dismiss first tells NoticeQueue to skip notices of the stored banner type,
 * so this maintenance notice is not queued again. It then closes the screen, logging any exception
 * instead of throwing it.
 */
package ua.renlalix.ap24v6.services.home.maintenance

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.actualization.BaseViewModelModalScreenFragment
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.services.home.HomeBannerType
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.setTextColorFromAttr
import ua.renlalix.p24core.activity.EmptyViewModel
import ua.renlalix.p24core.sessiondata.MaintenanceMessageInfo
import ua.renlalix.p24core.sessiondata.MaintenanceWorkBean

class MaintenanceModalScreenFragment : BaseViewModelModalScreenFragment<EmptyViewModel>() {

    override val mainContentLayout: Int
        get() = R.layout.maintenance_modal_screen_fragment

    override fun getViewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    /**
     * Set in onViewCreated from the message type. If it is still null, dismiss skips no notices.
     */
    private var maintenanceType: HomeBannerType? = null

    override fun onButtonClick() {
        // Dismissal is not done here but left to onCollapsed.
        hideAnimation()
    }

    override fun onCollapsed() {
        // Skips dismissal when the fragment is no longer attached to an activity.
        if (activity != null)
            dismiss()
    }

    override fun dismiss() {
        try {
            // Skipping runs before the attachment check, so the banner type is marked skipped even
            // when super.dismiss is not called.
            maintenanceType?.let { NoticeQueue.skipNotices(it) }
            if (activity != null) {
                super.dismiss()
            }
        } catch (e: Exception) {
            LoggerFactory.getInstance()
                .e(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageLiveData = lazy(InputModelExtractor(this, 10))
        val ivCaptionIcon = view.findViewById<ImageView>(R.id.ivCaptionIcon)
        val tvCaption = view.findViewById<TextView>(R.id.tvCaption)
        val tvMessage = view.findViewById<TextView>(dynamic.components.R.id.tvMessage)
        val bButton = view.findViewById<ButtonComponentViewImpl>(R.id.bOk)
        val messageInfo = messageLiveData.value as MaintenanceMessageInfo


        // Each type sets the banner type used later by dismiss, plus the caption colour and icon.
        // For example, WARNING gives MAINTENANCE_WARNING, the warning colour attribute and the
        // rounded warning icon.
        when (messageInfo.messageType) {
            MaintenanceWorkBean.MessageType.INFO -> {
                maintenanceType = HomeBannerType.MAINTENANCE_INFO
                tvCaption.setTextColorFromAttr(R.attr.pb_secondaryColor_attr)
                ivCaptionIcon.setImageResource(R.drawable.ic_info_solid_blue)
            }

            MaintenanceWorkBean.MessageType.WARNING -> {
                maintenanceType = HomeBannerType.MAINTENANCE_WARNING
                tvCaption.setTextColorFromAttr(R.attr.pb_warningColor_attr)
                ivCaptionIcon.setImageResource(R.drawable.ic_warning_square_round)
            }

            MaintenanceWorkBean.MessageType.ALERT -> {
                maintenanceType = HomeBannerType.MAINTENANCE_ALERT
                tvCaption.setTextColorFromAttr(R.attr.pb_errorColor_attr)
                ivCaptionIcon.setImageResource(R.drawable.ic_warning)
            }
        }

        (messageLiveData.value as MaintenanceMessageInfo).bind(activity, tvCaption, tvMessage, bButton)
    }
}
