package ua.renlalix.ap24v6.services.eds

import android.util.Base64
import io.reactivex.Single
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUser
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserFileStoreSettings
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserProxySettings
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserSession
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.utils.ServerPrefs
import java.io.File

class EndUserManager(val app: App) : EdsResponseMarker {

    var endUser: EndUser? = null
    var endUserSession: EndUserSession? = null

    /** The session of the last password encryption. */
    val session: EndUserSession?
        get() = endUserSession

    /** The library's end user, initialised on first use; fails when the library cannot start. */
    private fun requireEndUser(): EndUser = endUser ?: run {
        initializeEdsControllerSingle().blockingGet()
        checkNotNull(endUser)
    }

    /** Builds and configures the library's end user (once); succeeds when the library is ready. */
    fun initializeEdsControllerSingle(): Single<Any> = Single.create(ChangeLoginCallback(this, 0))

    /**
     * Encrypts the key password for the server in a session made from [userData]; the session
     * stays in [session], whose data goes with the encrypted password.
     */
    fun encryptPassword(password: String, userData: String): Single<String> = Single.fromCallable {
        val user = requireEndUser()
        val newSession = user.ClientSessionCreate(userData.toByteArray())
        endUserSession = newSession
        base64Encode(user.SessionEncrypt(newSession, password.toByteArray())).orEmpty()
    }

    fun base64Encode(data: ByteArray): String? = Base64.encodeToString(data, Base64.NO_WRAP)

    /** Saves the certificate (Base64) in the library's store. */
    fun loadCertificate(cert: String): Single<Unit> = Single.fromCallable {
        requireEndUser().SaveCertificates(Base64.decode(cert, Base64.DEFAULT))
    }

    /**
     * Any exception thrown by the library propagates to the caller.
     */
    @Throws(Exception::class)
    fun initEndUser(endUser: EndUser) {
        endUser.Initialize()

        val fileStoreSettings: EndUserFileStoreSettings = endUser.CreateFileStoreSettings()
        // Separate directories keep certificates from the test server apart from regular ones.
        val dirName = if (ServerPrefs.getUseTestEdsServer2()) "cert_test" else "cert"
        val appDir: File = app.getDir(dirName, Context.MODE_PRIVATE)

        val ldapSettings = endUser.CreateLDAPSettings()
        endUser.SetLDAPSettings(ldapSettings)

        // Loaded certificates are saved in this private directory and refreshed automatically.
        fileStoreSettings.SetPath(appDir.absolutePath)
        fileStoreSettings.SetAutoRefresh(true)
        fileStoreSettings.SetSaveLoadedCerts(true)

        endUser.SetFileStoreSettings(fileStoreSettings)
    }

    companion object {
        /**
         * Copies the device's default proxy into the settings, or disables the proxy when none is
         * set. The port is passed as text, so 8080 becomes "8080".
         */
        fun applyDeviceProxy(endUserProxySettings: EndUserProxySettings) {
            val app = App.getInstance()
            val connectivityManager = W3.a().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager.defaultProxy != null) {
                endUserProxySettings.SetUseProxy(true)
                endUserProxySettings.SetAddress(connectivityManager.defaultProxy?.host ?: "")
                endUserProxySettings.SetPort((connectivityManager.defaultProxy?.port ?: "").toString())
            } else {
                endUserProxySettings.SetUseProxy(false)
            }
        }
    }
}
