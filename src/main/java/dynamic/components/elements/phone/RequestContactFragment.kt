/*
 * Opens the system contact picker filtered to phone numbers and posts the chosen number to the
 * shared contactValue. In onStart it makes sure READ_CONTACTS is granted, which is only requested
 * from Android Q upward. It then starts the picker once and records this in
 * needToStartContactBook. That flag is saved across recreation, so a restored fragment waits for
 * the result and does not open the picker again. The result is read by PhoneUtils and posted to
 * contactValue, and the fragment then dismisses itself. A denied permission also dismisses it.
 */
package dynamic.components.elements.phone

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import androidx.fragment.app.DialogFragment
import dynamic.components.R
import dynamic.components.utils.PhoneUtils
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory
import ua.renlalix.permissioncontroller.PermissionController
import ua.renlalix.permissioncontroller.PermissionListener

class RequestContactFragment : DialogFragment() {

    companion object {

        private const val NEED_OPEN_CONTACT_BOOK_KEY = "needToStartContactBook"

        /**
         * Kept in the companion and created lazily once, so every instance and every observer
         * shares this one stream.
         */
        val contactValue: SingleLiveData<String> by lazy {
            SingleLiveData()
        }
    }

    private var permissionController: PermissionController? = null

    private fun checkPermissionAndRun(block: PermissionListener) {
        // Below Q the picker starts right away with no runtime check. From Q on, a
        // PermissionController bound to this fragment asks for READ_CONTACTS. Without an attached
        // activity nothing is started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            block.onGranted()
        else activity?.let {
            permissionController = PermissionController(
                    this,
                    it.getSharedPreferences("  ", Context.MODE_PRIVATE),
                    DefaultPermissionExplanationDialogFactory(
                            it,
                            ThemeUtilsPb.getColorByAttr(context, R.attr.pb_errorColor_attr),
                            ThemeUtilsPb.getColorByAttr(context, R.attr.pb_blackTextConstant_attr)
                    )
            )
            // The controller's explanation dialog is turned off before the permission request is
            // made.
            permissionController?.setShowExplanationDialog(false)
            permissionController?.requestPermissions(block, Manifest.permission.READ_CONTACTS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to PhoneUtils together with its request code and result
        // code. The fragment closes whatever that call returns.
        contactValue.value = PhoneUtils.checkActionPickResultAndGetPhone(context, requestCode, resultCode, data)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts as true on first creation. After recreation the saved flag is kept, so the picker
        // is not opened twice.
        needToStartContactBook = savedInstanceState?.getBoolean(NEED_OPEN_CONTACT_BOOK_KEY, true) ?: true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The system permission result goes to the controller, which created the request and holds
        // the listener passed to requestPermissions.
        permissionController?.handlePermissionsRequestResponse(context, requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(NEED_OPEN_CONTACT_BOOK_KEY, needToStartContactBook)
        super.onSaveInstanceState(outState)
    }

    private var needToStartContactBook: Boolean = true

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment comes back to the foreground, including when
        // the picker closes. This flag stops a second launch.
        if (!needToStartContactBook) return
        checkPermissionAndRun(object : PermissionListener {
            override fun onDenied(): Boolean {
                dismiss()
                return true
            }

            override fun onGranted() {
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                intent.type = CommonDataKinds.Phone.CONTENT_TYPE
                startActivityForResult(intent, PhoneUtils.REQUEST_CODE_ACTION_PICK)
                // Cleared only after the picker is started. onSaveInstanceState carries it over
                // when the fragment is recreated.
                needToStartContactBook = false
            }
        })
    }
}
