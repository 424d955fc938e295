/*
 * Routes clicks from many unrelated screens, views and dialogs through one listener class. Each
 * caller passes the object to act on as target, together with an integer type. onClick casts
 * target to the class that type expects and runs that object's action: navigating, toggling a
 * control, showing a CVV hint, opening a PDF viewer, going back, or cancelling a dialog. Apart
 * from the two constructor values, no state is kept between clicks.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioGroup

import com.google.android.gms.internal.mlkit_vision_common.X3

import dynamic.components.widgets.CvvModalScreenFragmentDc

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey
import ua.renlalix.ap24v6.services.userinfo.SettingsCheckerView
import ua.renlalix.ap24v6.qr.CheckableLayout
import ua.renlalix.ap24v6.views.pdf.PdfView
import ua.renlalix.ap24v6.wallet.list.OpenBankingAdapterDelegate
import ua.renlalix.auth.facebook.FacebookBaseFragment
import ua.renlalix.auth.login.LoginFragment
import ua.renlalix.confirm.cvv.CvvFormFragment
import ua.renlalix.confirmcore.face_on.utils.FaceOnEvents
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.p24core.cards.ui.SimpleInputCardViewAction
import ua.renlalix.p24core.widgets.CvvHintFragment
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.WalletAddOtherBankCardFragment
import ua.renlalix.ap24v6.wallet.WalletFragmentSupplier

/**
 * Shared click listener; [type] selects which action is performed on [target].
 */
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * Keeps only the dialog, as target with type 13, so a click sends the cancel analytics event
     * and then cancels that dialog.
     */
    constructor(faceOnEvents: FaceOnEvents, dialog: androidx.appcompat.app.AlertDialog) : this(dialog, 13)

    /**
     * Each type casts target to one fixed class, so a target of another class throws
     * ClassCastException. Any type outside 0–14 falls to the last branch. Type 12 (the
     * fingerprint dialog's cancel), which nothing creates, is kept out of the build (src/unbuilt).
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as CheckPaymentInArchiveFragment).apply {
                // The first read of the fragment's lazy string happens here, so it is resolved on
                // the first click.
                when (toolbar) {
                    "p2p" -> X3.b(this).go(ActivityNavKey.p2p_archive)
                    "mobipay" -> X3.b(this).go(ActivityNavKey.mobipay_archive)
                    else -> X3.b(this).go(ActivityNavKey.home)
                }
            }
            1 -> (target as SettingsCheckerView).apply {
                // The switch is toggled before the listener runs, so checkListener receives
                // isChecked as read after the toggle. With no listener set, only the switch
                // changes.
                binding.switcher.toggle()
                checkListener?.invoke(isChecked)
            }
            2 -> CvvHintFragment()
                .show((target as WalletAddOtherBankCardFragment).childFragmentManager, "cvv")
            3 -> (target as CheckableLayout).also { checkableLayout ->
                checkableLayout.toggle()
                (checkableLayout.parent as? RadioGroup)?.check(checkableLayout.id)
            }
            4 -> (target as PdfView).run {
                val fileUri: Uri = ImageFileUtils.getFileUri(file)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(fileUri, "application/pdf")
                // Lets the app that receives the intent read the data behind fileUri.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val viewContext: Context? = context
                // A detached view has no context, and resolveActivity returns null when no app
                // handles PDFs. Either case shows a snackbar instead, because startActivity would
                // otherwise throw ActivityNotFoundException.
                if (viewContext == null || intent.resolveActivity(viewContext.packageManager) == null) {
                    SnackbarHelper(this, R.string.no_app_to_open_file, 0).show()
                } else {
                    viewContext.startActivity(intent)
                }
            }
            5 -> (target as WalletFragmentSupplier).invoke()
            // Types 5 and 6 run the same action on a WalletFragmentSupplier.
            6 -> (target as WalletFragmentSupplier).invoke()
            7 -> (target as OpenBankingAdapterDelegate).backPressedDispatcher.invoke()
            8 -> (target as PaymentDeferredAction).invoke()
            9 -> (target as FacebookBaseFragment<*, *>).viewModel
                .onFacebookAuthButtonClick()
            10 -> (target as LoginFragment).onBackPressed()
            11 -> (target as CvvFormFragment).run {
                // fragmentManager is null when the fragment is not attached. In that case neither
                // the modal nor the analytics event happens.
                fragmentManager?.let {
                    CvvModalScreenFragmentDc.newInstance().show(it, "cvv hint")
                    AnalyticsProvider.onSubService("confirm", "cvv")
                }
            }
            // Reached by handlers built with the secondary constructor. Analytics is sent before
            // the dialog is cancelled.
            13 -> {
                AnalyticsProvider.sendUserAnalyticsWithPrevPage("FOpopupcncl", "n", "c")
                (target as androidx.appcompat.app.AlertDialog).cancel()
            }
            14 -> BaseFragment.onNavigationClick(target as BaseFragment<*>, view)
            else -> (target as SimpleInputCardViewAction).invoke()
        }
    }

}
