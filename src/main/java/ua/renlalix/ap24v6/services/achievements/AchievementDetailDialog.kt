/*
 * Shows one achievement in a dialog: title, description, rules, icon, a payments count against the
 * total and a progress view. All data comes from the InputModel in the fragment arguments. The
 * optional background URL is handed to x4.d with an AchievementImageListener in mode 1 aimed at
 * llContainer, so the picture becomes that container's rounded background rather than
 * ivBackground's content. onViewCreated also sets the base dialog's close behaviour, arrow icon
 * and button text, and onDestroy leaves the status bar transparent with the light flag off.
 */
package ua.renlalix.ap24v6.services.achievements

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.internal.mlkit_vision_common.p4
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AchievementDetailDialogBinding
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.p24core.widgets.BaseDialogFragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.ModalViewBindingDelegate

class AchievementDetailDialog : BaseDialogFragment() {
    override val mainContentLayout = R.layout.achievement_detail_dialog
    private val binding by ModalViewBindingDelegate(this, AchievementDetailDialogBinding::class.java)
    /**
     * Throws if the dialog was created without an INPUT_MODEL argument; the cast also needs the
     * stored value to be this package's InputModel, not AchievementsFragment.InputModel.
     */
    private val inputModel: InputModel by lazy {
        requireNotNull(
            requireArguments().getSerializable(INPUT_MODEL)
        ) as InputModel
    }
    /**
     * Assigned in onViewCreated before the background listener is built, so the listener receives
     * the real layout instead of null.
     */
    private var container: LinearLayout? = null

    override val isNeedBackground: Boolean
        get() = false

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.setLightStatusBarFlag(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(R.id.llContainer)
        val imageUrl = inputModel.background
        if (imageUrl != null && binding?.ivBackground != null) {
            x4.d(
                binding?.ivBackground!!,
                imageUrl,
                AchievementImageListener(container, 1)
            )
        }


        binding?.tvAchievementTitle?.text = p4.a(inputModel.achievementBean.name)
        binding?.tvDescription?.text = p4.a(inputModel.achievementBean.text)
        binding?.tvRules?.text = p4.a(inputModel.achievementBean.rules)
        binding?.ivAchievement?.let {
            x4.a(
                it,
                inputModel.achievementBean.fullIconUrl
            )
        }

        removeCloseAreaClick()
        setToolbarCloseClick()
        changeArrowIcon(R.drawable.ic_close_white)
        changeButtonText(R.string.acquainted_lol)

        // An achieved item whose count is still 0 is shown as 1: count 0, achieved, total 1 gives
        // "1/1", while count 2 of total 5 gives "2/5", each followed by the payments label.
        val currentCount =
            if (inputModel.achievementBean.count == 0 && inputModel.achievementBean.achieved) "1" else inputModel.achievementBean.count.toString()
        binding?.tvTotal?.text =
            "$currentCount/${inputModel.achievementBean.total} ${context?.getString(R.string.achievement_payments)}"

        binding?.progressView?.run {
            progress = inputModel.achievementBean.progress
            progressWidth = 8.0f
            progressColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)
            progressBackgroundColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_dividerColor_attr)
            isRounded = true
        }
    }
}
