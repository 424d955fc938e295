/*
 * Shows the details of one archived utility payment and lets the user email a receipt for it. The
 * companion start puts a BiplanArchiveModelBean into a bundle; onReceiveParams reads it back into
 * model, which onCreateView then uses to fill the layout. The repeat button asks for the
 * GET_ACCOUNTS permission and, once it is granted, shows SendReceiptDialog. That dialog validates
 * the entered email, sends the payment's module reference to "archive/sendEmail" and reports the
 * result. The fragment keeps the dialog in receiptDialog so it can close it when paused.
 */
package ua.renlalix.ap24.beta.modules.archive.subarchives

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24.beta.ColorRes
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.StringUtils
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView
import ua.renlalix.ap24.beta.apcore.dialogs.EmailInputDialog
import ua.renlalix.ap24.beta.modules.archive.model.BiplanArchiveModelBean
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.ui.progress.DepositProgressDialogFragment
import ua.renlalix.ap24.beta.ui.progress.DepositProgressHandler
import ua.renlalix.ap24.beta.utils.DebugLog
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.RxUtils

/**
 * Archive utility payment detail screen
 */
class ArchiveUtilityPaymentDetailsFragment : BaseFragment() {

    /**
     * Stays null until permission is granted; after that it holds the most recently created
     * dialog.
     */
    private var receiptDialog: SendReceiptDialog? = null
    /**
     * Assigned only in onReceiveParams, which must run before onCreateView, or reading this
     * lateinit property throws.
     */
    private lateinit var model: BiplanArchiveModelBean

    override fun getToolbarTitleRes(): Int {
        return StringRes.archive
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        val view = inflater.inflate(LayoutRes.ap24_details_payment, container, false)

        view.findViewById<TextView>(ViewIds.detDateText)!!.text = model.date

        view.findViewById<TableRow>(ViewIds.tableRowReceiver)!!.visibility = View.GONE

        val detStateText = view.findViewById<TextView>(ViewIds.detStateText)
        // The button keeps its repeatButton id, but it is relabelled payment_order and its click
        // handler sends a receipt.
        val repeatBtn = view.findViewById<ButtonNextView>(ViewIds.repeatButton)!!.apply {
            setText(StringRes.payment_order)
            textSize = 22f
        }
        val quittanceBtn = view.findViewById<ButtonNextView>(ViewIds.quittanceButton)
        detStateText!!.text = Biplan3ArchiveFragment.formatStatus(model.state)
        // The quittance button is always hidden on this screen, whatever the state.
        quittanceBtn!!.visibility = View.GONE
        // The color depends on the state: "p" gets the light primary color, "n" the warning color
        // and "e" the error color. Any other state keeps the layout's default color and shows only
        // the formatted status.
        when (model.state) {
            "p" -> {
                detStateText.setTextColor(resources.getColor(ColorRes.pb_primaryColorLight))
            }

            "n" -> {
                detStateText.setTextColor(resources.getColor(ColorRes.pb_warningColorLight))
            }

            "e" -> {
                // In the error state a non-empty error code is appended, giving the formatted
                // status, then ": ", then the code. An empty code leaves the plain status text.
                if (model.error.code.isNotEmpty()) {

                    detStateText!!.text = "${Biplan3ArchiveFragment.formatStatus(model.state)}: ${model.error?.code}"
                }
                detStateText.setTextColor(resources.getColor(ColorRes.pb_errorColorLight))
            }
        }
        // The amount and the commission are each shown as their toString output, followed by a
        // space and the model's currency.
        view.findViewById<TextView>(ViewIds.detSumText)!!.text = model.amount.toString() + " " + model.currency
        view.findViewById<TextView>(ViewIds.detFeeText)!!.text = model.payer.commission.toString() + " " + model.currency
        view.findViewById<TextView>(ViewIds.detRecvText)!!.text = model.receiver.name
        view.findViewById<TextView>(ViewIds.detDescText)!!.text = model.details

        repeatBtn!!.setOnClickListener {
            requestEmailPermissionAndSend(model.moduleReference, this@ArchiveUtilityPaymentDetailsFragment)
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        // Closes a receipt dialog that is still open when the screen leaves the foreground. It
        // does nothing if no dialog was ever shown.
        receiptDialog?.dismiss()
    }

    @Suppress("DEPRECATION")
    override fun onReceiveParams(bundle: Bundle?) {
        super.onReceiveParams(bundle)
        // Requires the bundle to carry the model under the same key that start uses. A missing
        // bundle or key makes this non-null cast throw.
        model = bundle?.getSerializable("biplan_archive_model") as BiplanArchiveModelBean
    }

    /**
     * The dialog is built only inside onGranted, so a denied permission shows nothing.
     */
    private fun requestEmailPermissionAndSend(moduleReference: String, baseFragment: BaseFragment) {
        val permissionController = permissionController
        permissionController.requestPermission(object : ua.renlalix.permissioncontroller.PermissionListener {
            override fun onGranted() {
                val sendReceiptDialogTitle = getString(StringRes.sending_a_receipt_for_the_e_mail)
                val sendReceiptDialogMessage = getString(StringRes.email_dots)
                // Passes the fragment's validator so the dialog can check the email field with the
                // fragment's rules.
                receiptDialog = SendReceiptDialog(sendReceiptDialogTitle, sendReceiptDialogMessage, moduleReference, validator, baseFragment)
                receiptDialog?.let {
                    // This tag must match the one the dialog dismisses itself by after a
                    // successful send.
                    Navigator.showDialog(it, "dialog_send_receipt_email")
                }
            }

            override fun onDenied(): Boolean {
                return false
            }
        }, lib.base.permissions.PermissionRequest(Manifest.permission.GET_ACCOUNTS, baseFragment.getString(StringRes.perm_phoneutils_get_accounts)))
    }


    class ReceiptResponseBean(
            @SerializedName("task_id") val taskId: String? = null,
            @SerializedName("status") val status: String? = null,
            @SerializedName("message") val message: String? = null,
            @SerializedName("errorCode") val errorCode: String? = null
    )

    class SendReceiptDialog(titleText: String,
                            messageText: String,
                            private val moduleReference: String,
                            private val validator: StringUtils,
                            baseFragment: BaseFragment) : EmailInputDialog(titleText, baseFragment) {

        /**
         * Collects the request subscriptions so that onDestroy can clear them together.
         */
        private val disposables = io.reactivex.disposables.CompositeDisposable()

        override fun sendReceiptEmail(email: String, textEmail: EditText) {
            // The validator is cleared first so errors from an earlier attempt don't block this
            // one. Invalid input returns before the progress dialog opens or any request is made.
            validator.clear()
            validator.checkEmail(textEmail, getString(StringRes.email))
            if (!validator.isValid()) return
            // This progress dialog is hidden in the error handler or in onDestroy.
            DepositProgressDialogFragment().show(activity)

            val networkApi = NetworkConfig.api()

            val data = mapOf(
                    "paymentReference" to moduleReference,
                    "email" to email
            )

            val outputType = object : TypeToken<ReceiptResponseBean>() {}.type
            // The data map carries the payment's module reference and the email that was entered.
            val networkRequest = NetworkRequest("archive/sendEmail", null, data)
            val source: io.reactivex.Single<ReceiptResponseBean> =
                networkApi.networkConfiguration.get(networkRequest, null, outputType).let { observable ->
                    observable.map {
                        // The raw body is passed through only when the response type accepts a string
                        if (ReceiptResponseBean::class.java.isInstance("string")) {
                            return@map it as ReceiptResponseBean
                        }

                        // The response body is parsed by Gson into ReceiptResponseBean, using the
                        // type token built above.
                        return@map com.google.gson.Gson().fromJson<ReceiptResponseBean>(it, outputType)
                    }
                }

            // On success the user sees a confirmation, and the dialog is dismissed by its tag.
            // That dismissal leads to onDestroy, which hides the progress dialog.
            val disposable = RxUtils.applySchedulers(source).subscribe({

                Navigator.showMessage(activity, this@SendReceiptDialog.getString(StringRes.receipt_successfully_sent))
                Navigator.dismissDialog("dialog_send_receipt_email")

            }, {

                // Only NetworkResponseErrorException shows its message to the user. Every error
                // hides the progress dialog and is logged.
                if (it is NetworkResponseErrorException) {
                    Navigator.showMessage(activity, it.errorMessage)
                }

                DepositProgressHandler.hide(activity)
                DebugLog.log(it)

            })

            DimensionUtils.addDisposable(disposables, disposable)
        }

        override fun onDestroy() {
            super.onDestroy()
            DepositProgressHandler.hide(activity)
            // Clearing disposes any request still pending, so its callbacks don't run after the
            // dialog is gone.
            disposables.clear()
        }
    }

    companion object {
        fun start(activity: Activity, model: BiplanArchiveModelBean) {
            // This key must match the one read in onReceiveParams.
            val bundle = Bundle()
            bundle.putSerializable("biplan_archive_model", model)
            Navigator.startFragment(activity, ArchiveUtilityPaymentDetailsFragment::class.java, bundle)
        }
    }


}
