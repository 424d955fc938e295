/*
 * Bottom-sheet dialog that collects an email address and asks ReceiptViewModel to send a receipt
 * there for the InputModel's module reference. When the view is created, it wires the observers,
 * the send actions and the email field. Depending on isPermissionGranted, it then opens the system
 * account chooser (API 26+), fills the field's dropdown from device accounts, or just shows the
 * keyboard. The chooser returns through onActivityResult. The view model drives the progress
 * dialog, the field errors, and the success message followed by dismissal.
 */
package ua.renlalix.ap24v6.services.receipt

import android.accounts.AccountManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.io.Serializable
import kotlinx.android.synthetic.main.receipt_fragment.*
import lib.base.common.ui.ProgressDialogHelper
import lib.base.permissions.PermissionHelper
import lib.base.permissions.PermissionHelperColors
import lib.base.res.ResourceCompat
import ua.renlalix.ap24.R
import ua.renlalix.core.base.AppDirectories
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.AttrUtils
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.TextViewUtils
import ua.renlalix.core.utils.TextWatcherUtils
import ua.renlalix.core.utils.ViewMessages
import ua.renlalix.p24core.widgets.FullScreenBottomSheet

class ReceiptDialog : FullScreenBottomSheet() {

    private val layoutId = R.layout.receipt_fragment

    private val viewModel: ReceiptViewModel by lazy { ViewModelProviders.of(this).get(ReceiptViewModel::class.java) }
    /**
     * Loaded on first access in onViewCreated or sendReceipt. It throws if the fragment arguments
     * hold no usable InputModel, so the dialog must be created with those arguments.
     */
    private val inputModel: InputModel by lazy { InputModelLoader(this).invoke() as InputModel }
    /**
     * Null when the dialog is detached or the activity has no view with this id, and the success
     * message is then skipped.
     */
    private val mainContainerView: View? by lazy { activity?.findViewById<View?>(R.id.container) }

    private var progressDialog: ProgressDialogHelper? = null

    private var permissionHelper: PermissionHelper? = null
    /**
     * Stays true until the placeholder space is set in onViewCreated, so the text watcher ignores
     * that first setText.
     */
    private var firstLaunch = true

    override val mainContentLayout: Int get() = layoutId

    override fun onButtonClick() {}

    override fun onCollapsed() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Created only while attached to an activity, which supplies the theme colours read
            // from attributes.
            permissionHelper = PermissionHelper(this, AppDirectories.AppDirectoryType.getInstance().getDirectory(), PermissionHelperColors(it, ResourceCompat.getColorFromAttr(it, R.attr.pb_primaryColor_attr), ResourceCompat.getColorFromAttr(it, R.attr.pb_primaryTextColor_attr)))
            permissionHelper?.init(false)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the account chooser started in onViewCreated.
        if (requestCode == 1) {
            val email = data?.extras?.get(AccountManager.KEY_ACCOUNT_NAME) as? String

            // If no account name came back, the dropdown is closed after 50 ms and the keyboard is
            // opened for typing. Otherwise the chosen name fills the field.
            if (email.isNullOrEmpty()) {
                Handler().postDelayed({ etEmail?.dismissDropDown() }, 50)
                showKeyboard()
            } else {
                showEmailSuggestion(email)
            }
        }

    }

    private fun getEmailText(): String = TextViewUtils.getTextString(etEmail)

    private fun observeLiveData() {
        // Null is ignored, 0 clears the field error, and any other value is used as a string
        // resource id.
        viewModel.errorEmailLiveData.observe(this@ReceiptDialog, Observer { errorRes ->
            errorRes
                    ?.let { tilEmail.error = if(it == 0) "" else getString(it) }
        })

        viewModel.progressLiveData.observe(this@ReceiptDialog, Observer { isDownloadInProgress -> setProgress(isDownloadInProgress == true) })
        // Any emission counts as success: a message is shown over the activity's container and the
        // dialog closes.
        viewModel.sendToEmailLiveData.observe(this@ReceiptDialog, Observer {
            mainContainerView?.let { ViewMessages.showMessage(it, NetworkError.ResourceButtonText(R.string.sent_to_email_success)) }
            dismiss()
        })
    }

    private fun hideProgress() {
        progressDialog?.hide() ?: throw Exception("testCase")
    }

    private fun setLoading(isShow: Boolean) {
        progressDialog?.show(isShow)
    }

    private fun setProgress(isShow: Boolean) {
        if (isShow) setLoading(true) else hideProgress()
    }

    private fun sendReceipt() {
        val email = getEmailText()
        // An empty field shows a prompt error instead of calling the server, and no other check is
        // made on the text here.
        if (email.isEmpty()) {
            tilEmail.error = getString(R.string.set_email)
            return
        }
        viewModel.sendReceiptToServer(email, inputModel.moduleReference)
    }

    private fun showEmailSuggestion(email: String) {
        // setEmailAdapter clears the text and shows the keyboard. The email is therefore set after
        // it, with the cursor at the end, and 50 ms later the dropdown is closed and the keyboard
        // hidden.
        setEmailAdapter(ArrayAdapter(context, R.layout.item_receipt_address, listOf(email)))
        etEmail.setText(email)
        etEmail.setSelection(etEmail.text.length)

        Handler().postDelayed({
            etEmail?.dismissDropDown()
            hideKeyboard()
        }, 50)
    }

    /**
     * Used whenever the field has text. resetEmailField undoes it by making the icon transparent
     * and removing this listener.
     */
    private fun setupClearTouchListener() {
        etEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, context?.run { AttrUtils.getDrawableCompat(this, R.drawable.ic_clear_24dp) }, null)
        etEmail.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 is the end drawable set just above. For example, with width = 1000 and a
                // 72 px wide icon, an ACTION_UP at x >= 928 clears the field. Returning true
                // consumes the touch.
                val touchAreaStart = etEmail.width - etEmail.compoundDrawables[2].bounds.width()
                if (event.x >= touchAreaStart) {
                    etEmail.setText("")
                    resetEmailField()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    private fun showKeyboard() {
        context?.let { KeyboardUtils.showKeyboard(it, etEmail) }
    }

    private fun hideKeyboard() {
        context?.let { KeyboardUtils.hideKeyboard(it, etEmail) }
    }

    private fun setEmailAdapter(adapter: ArrayAdapter<String>) {
        etEmail.setAdapter(adapter)
        etEmail.setText("")
        showKeyboard()
    }

    private fun createAccountsAdapter(): ArrayAdapter<String> {
        // Offers every account name AccountManager returns as a dropdown suggestion.
        val accountList = AccountManager.get(context).accounts.map { account -> account.name }.toTypedArray()

        return ArrayAdapter(context, R.layout.item_receipt_address, accountList)
    }

    /**
     * Used when the field becomes empty: the clear icon turns transparent, its tap handling stops,
     * and the error is cleared.
     */
    private fun resetEmailField() {
        etEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, context?.run { AttrUtils.getDrawableCompat(this, R.drawable.ic_clear_transparent_24dp) }, null)
        etEmail.setOnTouchListener(null)
        tilEmail.error = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData()

        setFullScreenBottomSheetTitle(R.string.receipt)
        makeFullScreenBottomSheet()
        hideButton()
        removeCloseAreaClick()
        setToolbarCloseClick()
        bSend.setOnClickListener { sendReceipt() }

        // Skipped while firstLaunch is true. After that, each edit clears the error and shows or
        // removes the clear control depending on whether text remains.
        TextWatcherUtils.addTextWatcher(etEmail) {
            onTextChanged {
                if (firstLaunch.not()) {
                    tilEmail.error = ""
                    if (etEmail.text.isEmpty()) {
                        resetEmailField()
                    } else {
                        setupClearTouchListener()
                    }
                }
            }
        }

        if (firstLaunch) { // on the first launch the field starts with a single space
            etEmail.setText(" ")
            firstLaunch = false
        }

        // The IME send action submits just like the button, and other actions fall through to
        // default handling.
        etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendReceipt()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Without a fragment manager there is no progress dialog, so show requests do nothing.
        fragmentManager?.let { progressDialog = ProgressDialogHelper(it) }
        // With permission, API 26+ opens the system chooser for Google accounts and the result
        // arrives with request code 1. Older versions fill the dropdown directly, and without
        // permission the user types the address.
        if (inputModel.isPermissionGranted) {
            if (isApi26OrHigher()) {
                startActivityForResult(AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), false, null, null, null, null), 1)
            } else {
                setEmailAdapter(createAccountsAdapter())
            }
        } else {
            showKeyboard()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarded only to the permission helper; super is not called.
        permissionHelper?.onRequestPermissionsResult(context, requestCode, permissions, grantResults)
    }

    override fun onStop() {
        // Hides the keyboard while the view still exists, before the base class stops.
        hideKeyboard()
        super.onStop()
    }

    companion object {
        /**
         * VERSION_CODES.O is API level 26.
         */
        fun isApi26OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * moduleReference is sent along with the email, and isPermissionGranted chooses between
     * account suggestions and plain typing.
     */
    class InputModel(val moduleReference: String, val isPermissionGranted: Boolean) : Serializable

}
