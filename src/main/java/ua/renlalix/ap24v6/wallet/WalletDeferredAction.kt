/*
 * Runs one of several deferred UI actions, chosen by the type code given at construction, against
 * a target whose class must match that code. Code 0 shows the sort tooltip on the wallet screen.
 * The others reset a fingerprint hint, check camera permission for face checks, scroll a consent
 * block into view, clear a PIN, pop a back stack entry, move focus, or navigate back from a card
 * list. Each branch casts target, so a mismatched pair fails with ClassCastException when run.
 */
package ua.renlalix.ap24v6.wallet

import android.Manifest
import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.min
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.tooltip.TipViewFactory
import ua.renlalix.ap24v6.tooltip.TipsViewBuilder
import ua.renlalix.ap24v6.tooltip.TooltipPosition
import ua.renlalix.ap24v6.tooltip.TooltipShape
import ua.renlalix.ap24v6.tooltip.ViewTipTarget
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnCameraPermissionFragment
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeFragment
import ua.renlalix.confirmcore.pin.PincodeView
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.FragmentRouter
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.setTextColorFromAttr
import ua.renlalix.p24core.cards.ui.CardListFragment
import ua.renlalix.p24core.cards.ui.FingerprintViews
import ua.renlalix.p24core.cards.ui.ManualInputCardItemView

/**
 * Codes 0 to 4 and 6 to 8 have their own branches; any other code, 5 included, treats target as a
 * CardListFragment.
 */
class WalletDeferredAction(private val target: Any, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as WalletFragment
                // The skip flag suppresses one tooltip only: it is cleared here, so the next run
                // can show it, and nothing shows while sort mode is on.
                if (fragment.skipSortTooltip) {
                    fragment.skipSortTooltip = false
                } else if (!fragment.viewModel.sortMode) {
                    val context = fragment.context
                    if (context != null) {
                        // Tip width is the smaller of 80% of the screen width and 288 dp; on a
                        // 1080 px wide screen at density 2.625 that is min(864, 756) = 756 px.
                        val tip = TipViewFactory.inflate(
                            context,
                            R.string.sort_title_tips,
                            min(
                                (Resources.getSystem().displayMetrics.widthPixels * 0.8).toInt(),
                                288.dpToPx
                            ),
                            42
                        )
                        val anchor = fragment.view?.findViewById<View>(R.id.sort)
                        // No tooltip shows if the fragment has no view or the view lacks the sort
                        // button to anchor to.
                        if (anchor != null) {
                            val builder = TipsViewBuilder(fragment.requireActivity())
                            val shape = TooltipShape.CIRCLE
                            Paint()
                            builder.anchoredView = anchor
                            builder.tipTarget = ViewTipTarget(anchor, shape)
                            val axis = TooltipPosition.BOTTOM
                            val offset = 4.0f.dpToPx
                            val tipView = tip.c as View
                            builder.tipView = tipView
                            builder.axis = axis
                            builder.borderPadding = offset
                            // Once shown, the tip's button gets the dismiss action.
                            builder.build(fragment).show { dismiss -> TransferLambda(10, fragment, tip).invoke(dismiss) }
                        }
                    }
                }
            }
            1 -> {
                val views = target as FingerprintViews
                views.hint.setTextColorFromAttr(R.attr.pb_secondaryTextColor_attr)
                val hint = views.hint as TextView
                hint.text = hint.resources.getString(R.string.fingerprint_hint)
                views.icon.setImageResource(R.drawable.fingerprint_dialog_ic)
            }
            2 -> {
                val permissionFragment = target as FaceOnCameraPermissionFragment
                // requireContext throws once the fragment is detached, so the branch does nothing
                // unless the fragment is still added with a context.
                if (permissionFragment.isAdded && permissionFragment.context != null) {
                    try {
                        // A result of 0 is PackageManager.PERMISSION_GRANTED: granted access
                        // starts the session at once, otherwise the fragment asks for the
                        // permission.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(
                                permissionFragment.requireContext(),
                                Manifest.permission.CAMERA
                            ) == 0
                        ) {
                            permissionFragment.viewModel.createRekognitionSession(true, "camera_permission")
                        } else {
                            permissionFragment.requestCameraPermission()
                        }
                    } catch (e: Exception) {
                        // Any failure in the check or the request is only logged, so it never
                        // escapes the posted Runnable.
                        permissionFragment.logger.e(e)
                    }
                }
            }
            3 -> {
                val homeFragment = target as FaceOnHomeFragment
                val binding = homeFragment.binding
                if (binding != null) {
                    val scrollView = binding.mainNestedScrollView
                    // The scroll goes to 0 if the documents block is no longer available.
                    val bottom = homeFragment.binding?.consentBioVisibleElements?.bottom ?: 0
                    scrollView.smoothScrollTo(0, bottom)
                }
            }
            4 -> {
                val pincodeView = target as PincodeView
                if (pincodeView.context != null) {
                    pincodeView.clearPin()
                }
            }
            6 -> {
                val router = target as FragmentRouter
                try {
                    // Pops back to the entry named kep_tag; any exception is logged through the
                    // shared logger instead of escaping.
                    router.fragmentManager.popBackStackImmediate("kep_tag", 1)
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                }
            }
            7 -> (target as TextInputLayout).requestFocus()
            8 -> (target as ManualInputCardItemView).requestFocus()
            else -> (target as CardListFragment).navigateBack()
        }
    }
}
