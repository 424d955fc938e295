/*
 * Shows a modal error screen with a theme-dependent image and a single close button. Every way out
 * of it (the close button, collapsing, and the dismiss animation) pops the fragment back stack
 * down to a target entry and only then dismisses the modal. The target entry name comes from
 * LimcodeErrorArgs in the arguments, or is MainNavigationFragment's class name when those
 * arguments are missing or of another type. In the callback given to postOnGlobalLayoutChange, the
 * same partial-visibility check as DeferredAction kind 0 scrolls a cut-off button into view.
 */
package ua.renlalix.ap24v6.actualization.limcode

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.utils.StyleUtils
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.actualization.ActualizationViewModel
import ua.renlalix.ap24v6.actualization.BaseViewModelModalScreenFragment
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.utils.postOnGlobalLayoutChange
import ua.renlalix.core.utils.setPaddings
import ua.renlalix.p24core.utils.AppThemeManager

class LimcodeErrorFragment : BaseViewModelModalScreenFragment<ActualizationViewModel>() {

    override fun getViewModelClass(): Class<ActualizationViewModel> = ActualizationViewModel::class.java
    override val mainContentLayout = R.layout.limcode_error_fragment

    /**
     * The base modal button is hidden in onViewCreated, and bAction handles the click instead.
     */
    override fun onButtonClick() = Unit

    override fun onCollapsed() {
        popNavigationAndDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<ImageView>(dynamic.components.R.id.image)
        image.setImageResource(
            if (AppThemeManager.isDarkTheme()) R.drawable.ic_bloking_users_darkmode else R.drawable.ic_bloking_users
        )
        hideButton()
        changeArrowIcon(R.drawable.ic_close_24dp)
        val bAction = view.findViewById<ButtonComponentViewImpl>(dynamic.components.R.id.bAction)
        bAction.setOnClickListener {
            popNavigationAndDismiss()
        }
        // The medium font is applied only when it resolves and the inner button is a
        // MaterialButton.
        StyleUtils.Font.medium.getTypeface(bAction.context.applicationContext)?.let {
            ((bAction.button as? MaterialButton))?.typeface = it
        }
        view.findViewById<View>(R.id.llContainer).setPaddings(top = 0)
        view.postOnGlobalLayoutChange {
            val rect = Rect()

            bAction.getGlobalVisibleRect(rect)

            val topMargin = (image.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

            if (rect.height() < bAction.height && rect.height() + topMargin >= bAction.height) {
                val scrollView = view.findViewById<NestedScrollView>(R.id.scrollRoot)
                scrollView?.scrollTo(0, topMargin)
            }
        }
        onBeforeDismissWithAnimation = {
            popNavigationAndDismiss()
        }
    }

    private fun popNavigationAndDismiss() {
        val args = arguments?.getSerializable(Navigation.DATA_KEY) as? LimcodeErrorArgs
        val backStackName = (args ?: LimcodeErrorArgs(MainNavigationFragment::class.java.name)).backStackName
        val fragmentManager = requireActivity().supportFragmentManager
        // Pop entries until the target back stack entry is on top.
        if (fragmentManager.findFragmentByTag(backStackName) != null) {
            // Each pop removes the top entry, so index always names the current top. Example:
            // stack A, Main, B, C with target Main pops C and B, then stops, leaving A, Main. If a
            // fragment carries the tag but no entry has that name, every entry is popped.
            for (index in fragmentManager.backStackEntryCount - 1 downTo 0) {
                if (fragmentManager.getBackStackEntryAt(index).name == backStackName) {
                    break
                }
                fragmentManager.popBackStackImmediate()
            }
        }

        dismiss()
    }
}
