package ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model

import android.Manifest
import android.accounts.AccountManager
import com.google.gson.annotations.SerializedName
import library.base.permissions.PermissionController
import library.base.permissions.PermissionListener
import ua.renlalix.core.base.CoreApplication

data class UserDataRepositoryModel(
        @SerializedName("userName")
        val userName: String,
        @SerializedName("userSurname")
        val userSurname: String,
        @SerializedName("userPatronymic")
        val userPatronymic: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("phone")
        val phone: String
) {
    /** Receives the email of the client. */
    interface EmailCallback {
        fun returnEmail(email: String)
    }

    fun geteMail(): String = email

    /** The first name for [locale]; the server keeps one spelling, so every locale gets it. */
    @Suppress("UNUSED_PARAMETER")
    fun getFName(locale: String?): String = userName

    /** The surname for [locale] (one spelling, as [getFName]). */
    @Suppress("UNUSED_PARAMETER")
    fun getLName(locale: String?): String = userSurname

    companion object {
        /**
         * Hands the email of the device's Google account to the callback once the accounts
         * permission is granted; nothing is handed when the device has no such account.
         */
        @JvmStatic
        fun getEmailFromAccounnt(prmControler: lib.base.permission.PermissionController, callBack: EmailCallback) {
            prmControler.requestPermission(object : PermissionListener {
                override fun onDenied(): Boolean {
                    return true
                }

                override fun onGranted() {
                    val accounts = AccountManager.get(CoreApplication.getInstance()).getAccountsByType("com.google")
                    accounts.firstOrNull()?.let { callBack.returnEmail(it.name) }
                }
            }, Manifest.permission.GET_ACCOUNTS)
        }
    }

    // Hands the stored email to the callback once the accounts permission is granted.
    fun getEmailFromAccount(prmControler: PermissionController, callBack: EmailCallback) {
        // The email is delivered only through the grant path. On denial the callback is never
        // invoked, so callers must not wait on it.
        prmControler.requestPermission(object : PermissionListener {
            override fun onDenied(): Boolean {
                return true
            }

            override fun onGranted() {
                // Passes this model's stored email, not a value read from the device accounts.
                callBack.returnEmail(email)
            }
        }, Manifest.permission.GET_ACCOUNTS)
    }
}
