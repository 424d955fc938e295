/*
 * Shows an achievement's info as a dialog, using one lazily resolved bean for the text, the detail
 * link and the background image. onViewCreated fills the text and sets up the title, close and
 * button controls. onButtonClick passes the bean's url, if any, to Q.a and then dismisses.
 * onDestroy resets the status bar.
 */
package ua.renlalix.ap24v6.services.achievements

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import aws.smithy.kotlin.runtime.http.engine.okhttp.f
import com.google.android.gms.internal.mlkit_vision_common.p4
import com.google.android.gms.internal.mlkit_vision_text_common.Q
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AchievementInfoDialogBinding
import ua.renlalix.ap24v6.services.achievements.models.AchievementInfoBean
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.p24core.widgets.BaseDialogFragment
import unnamed.ModalViewBindingDelegate

class AchievementInfoDialog : BaseDialogFragment() {

    private val layoutRes = R.layout.achievement_info_dialog

    /**
     * Computed once on first access; every use casts it to AchievementInfoBean, which throws
     * ClassCastException for any other type.
     */
    private val beanLazy = lazy(f(this, 11))
    private var container: LinearLayout? = null
    private val binding: AchievementInfoDialogBinding? by ModalViewBindingDelegate(this, AchievementInfoDialogBinding::class.java)

    override val isNeedBackground: Boolean get() = false

    override val mainContentLayout: Int get() = layoutRes

    override fun onButtonClick() {
        (beanLazy.value as AchievementInfoBean).url?.let { url -> Q.a(url, context, view) }
        // Reached whether or not url is null, so the button always closes the dialog.
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.setLightStatusBarFlag(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup below is skipped while the fragment has no context.
        context?.let { context ->
            container = view.findViewById(R.id.llContainer)

            binding?.tvText?.text = p4.a((beanLazy.value as AchievementInfoBean).text)
            binding?.tvText?.setTextColor(context.getColor(dynamic.components.R.color.pb_white_themeless))

            removeCloseAreaClick()
            setToolbarCloseClick()
            setTitle(R.string.info_title)
            changeArrowIcon(R.drawable.ic_close_white)
            changeButtonText(R.string.info_detail)

            // The background request is made only when fullImgUrl is non-null and the binding
            // exists.
            val imageLoadListener = AchievementImageListener(container, 1)
            (beanLazy.value as AchievementInfoBean).fullImgUrl?.let { src ->
                binding?.ivBackground?.let { target -> x4.d(target, src, imageLoadListener) }
            }
        }
    }
}
