/*
 * Collects tooltip settings and turns them into a TipsView plus a presenter that observes the
 * given lifecycle. build copies the axis, the scale flag, the target, the padding and both views
 * onto a new TipsView. It also tints the target's paint with the theme background color, and
 * registers the presenter so its ON_DESTROY handler runs.
 */
package ua.renlalix.ap24v6.tooltip

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import ua.renlalix.ap24.R
import ua.renlalix.pbthemes.ThemeUtilsPb

class TipsViewBuilder(private val host: FragmentActivity) {
    /**
     * Both views must be assigned before build, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var anchoredView: View
    lateinit var tipView: View
    var useScaleAnimation = false
    var axis = TooltipPosition.TOP
    var tipTarget: TipTarget? = null
    var borderPadding: Float = 0f
    private val tipViewFactory = TipViewFactory()

    fun build(lifecycle: LifecycleOwner): TipsPresenter {
        val ctx = host
        val tipsView = TipsView(ctx, null)
        tipsView.axis = axis
        tipsView.useScaleAnimation = useScaleAnimation
        // Only an existing target is tinted. The run block just reads the theme background color
        // using the host activity.
        tipTarget?.also {
            it.paint.color =
                tipViewFactory.javaClass.run {
                    val ctx = host
                    val attrId = R.attr.pb_backgroundColor_attr
                    val colorByAttr = ThemeUtilsPb.getColorByAttr(ctx, attrId)
                    colorByAttr
                }
        }
        tipsView.tipTarget = tipTarget
        tipsView.borderPadding = borderPadding
        tipsView.anchorView = anchoredView
        tipsView.tipView = tipView
        val presenter = TipsPresenter(host, tipsView)
        lifecycle.lifecycle.apply {
            // Observing the lifecycle is what ties dismiss to ON_DESTROY.
            addObserver(presenter)
        }
        return presenter
    }
}
