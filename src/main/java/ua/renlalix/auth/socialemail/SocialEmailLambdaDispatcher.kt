/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. The index given at
 * construction decides which branch runs. Each branch casts arg to the type it expects, so a
 * mismatched argument throws ClassCastException. Some branches forward to other code, some compute
 * a value from arg, and some only check its type. The return type depends on the branch: Unit,
 * Boolean, String, Int, a Single or a new Object.
 */
package ua.renlalix.auth.socialemail

import android.content.Intent

import androidx.fragment.app.FragmentTransaction

import kotlin.text.MatchResult

import ua.renlalix.auth.ResponseBean
import ua.renlalix.confirm.ConfirmCheckBean
import ua.renlalix.confirmcore.api.CommonApi
import ua.renlalix.confirm.bank3ds.unescapeMatch
import ua.renlalix.confirm.cvv.CvvFormViewModel
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.base.BiometricScreenData
import ua.renlalix.confirmcore.base.ConfirmCoreActivityBaseViewModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintDialogFragment
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.pin.PinFormViewModel
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.confirmcore.shared.ConfirmCoreApp
import ua.renlalix.confirmcore.shared.HdnUtil
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.logger.LoggerFactory

// Shared single-argument callback; the index selects which callback runs.
class SocialEmailLambdaDispatcher(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> SocialEmailFormViewModel.ignoreFacebookResult(arg as ResponseBean)
        // Indices 1 to 4 filter and unwrap pin screens: first a pin command, then its
        // PinInputModel, then a non-null ref, then that ref.
        1 -> (arg as ScreenData).commandType == "pin"
        2 -> (arg as ScreenData).inputModel as PinInputModel
        3 -> (arg as PinInputModel).ref != null
        4 -> (arg as PinInputModel).ref
        // Wraps the failure in PinBlockException and returns it as an already failed Single.
        5 -> io.reactivex.Single.error<Any>(CommonApi.PinBlockException(arg as Throwable))
        6 -> unescapeMatch(arg as MatchResult)
        7 -> { arg as ConfirmCheckBean; Unit }
        8 -> ConfirmFrontController.emitStartActivity(arg as Intent)
        // Only the enter animation is set; the zero resource ids leave exit, pop-enter and
        // pop-exit without animation.
        9 -> (arg as FragmentTransaction).setCustomAnimations(dynamic.components.R.anim.slide_top_open_enter, 0, 0, 0)
        // Indices 10 to 19 only cast arg, so a wrong type is their only possible effect.
        10 -> { arg as Throwable; Unit }
        11 -> { arg as Throwable; Unit }
        12 -> { arg as Throwable; Unit }
        13 -> { arg as Throwable; Unit }
        14 -> { arg as Throwable; Unit }
        15 -> { arg as Throwable; Unit }
        16 -> { arg as BiometricScreenData; Unit }
        17 -> { arg as Throwable; Unit }
        18 -> { arg as ScreenData; Unit }
        19 -> { arg as ErrorFieldInfo; Unit }
        20 -> {
            FingerprintDialogFragment.logger.e(arg as Throwable)
            Unit
        }
        21 -> Unit
        22 -> run {
            arg as Throwable
            LoggerFactory.getInstance().e(arg)
        }
        // Gives two lowercase hex digits, for example 10 becomes "0a" and -1 becomes "ff".
        23 -> String.format("%02x", arg as Byte)
        24 -> {
            val pair = arg as Pair<*, *>
            "${pair.first}:${pair.second}"
        }
        25 -> {
            LoggerFactory.getInstance().e(arg as Throwable)
            Unit
        }
        26 -> CoreApplication.handleError(arg as Throwable)
        // true maps to 2 and false to 1.
        27 -> if (arg as Boolean) 2 else 1
        28 -> {
            arg as Long
            // The Long is ignored and a new plain Object is returned.
            Any()
        }
        else -> {
            // Every index above 28 lands here and returns true after checking that arg is an Int.
            arg as Int
            true
        }
    }

}
