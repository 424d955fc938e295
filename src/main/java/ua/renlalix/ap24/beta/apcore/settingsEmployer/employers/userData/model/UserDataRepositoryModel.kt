package ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model

import com.google.gson.annotations.SerializedName
import library.base.permissions.PermissionController
import library.base.permissions.PermissionListener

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
                callBack.onEmailReceived(email)
            }
        }, "android.permission.GET_ACCOUNTS")
    }
}
