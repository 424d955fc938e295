/*
 * Connects the auth flow to the app and supplies the SSL setup for auth traffic. Every success,
 * error, full-login and cancel report forwards to AuthSessionManager.responseHandler, and
 * loginWithAuth passes this object to startAuth to receive those outcomes. getNetworkConfig picks
 * the SSL setup from the current ServerSettings environment. The release server with SSL on gets a
 * config built from a bundled BKS keystore and kept in cachedConfig, dev-style servers get
 * i0.a()'s result, and any other server gets null. createSslConfig does the keystore work and runs
 * again only when the cache is empty or invalidate is set.
 */
package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.i0

import java.io.IOException
import java.io.InputStream
import java.security.KeyStore

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.core.network.SslConfig
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment
import ua.renlalix.p24core.smartproxy.BetaEnvironment
import ua.renlalix.p24core.smartproxy.RcEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseForTestEnvironment
import ua.renlalix.p24core.smartproxy.ServerSettings
import ua.renlalix.p24core.smartproxy.TestEnvironment

object AuthNetworkHolder {
    /**
     * Release config reused across getNetworkConfig calls. It stays null after a build whose
     * socket factory or trust manager came out null, so the next release lookup tries again.
     */
    var cachedConfig: SslConfig? = null

    fun handleAuthSuccess(dataJson: String) {
        AuthSessionManager.responseHandler.handleSuccess(dataJson)
    }

    /** Reports the session the debug sign-in obtained (its JSON) as a successful auth. */
    fun report(dataJson: String?) = AuthSessionManager.responseHandler.handleSuccess(dataJson)

    /**
     * Errors from here are always reported at ResultStage.RESULT.
     */
    fun reportError(message: Message, throwable: Throwable?) {
        AuthSessionManager.responseHandler.handleError(ResultStage.RESULT, message, throwable)
    }

    fun requireFullLogin() {
        AuthSessionManager.responseHandler.handleFullLoginRequired()
    }

    fun cancelAuth() {
        AuthSessionManager.responseHandler.handleCancel()
    }

    fun getNetworkConfig(invalidate: Boolean): SslConfig? {
        // RELEASE needs both the release environment and ServerPrefs.isSslOn(). The release
        // environment with SSL off falls to else, so it gets null like an unknown server.
        val buildType: BuildType? = when {
            ServerSettings.instance.serverConfig == ReleaseEnvironment.RELEASE &&
                ServerPrefs.isSslOn() -> BuildType.RELEASE
            // AutoTestsEnvironment is matched by type, so any of its instances counts; the other
            // environments are matched by equality.
            ServerSettings.instance.serverConfig == TestEnvironment.TEST ||
                ServerSettings.instance.serverConfig == RcEnvironment.RC ||
                ServerSettings.instance.serverConfig == BetaEnvironment.BETA ||
                ServerSettings.instance.serverConfig is AutoTestsEnvironment ||
                ServerSettings.instance.serverConfig == ReleaseForTestEnvironment.RELEASE_FOR_TEST ->
                BuildType.DEV
            else -> null
        }
        return when (buildType) {
            BuildType.RELEASE -> {
                // The keystore choice is read only while building, so a change to
                // ServerPrefs.useExpiredCertificate takes effect only when invalidate is true or
                // the cache is empty.
                if (cachedConfig == null || invalidate) {
                    val useExpiredCert = ServerPrefs.useExpiredCertificate
                    val keystoreResId = if (useExpiredCert) R.raw.p24mobkeystore_expired else R.raw.p24mobkeystore
                    cachedConfig = createSslConfig(keystoreResId)
                }
                cachedConfig
            }
            // The dev result is returned as is on every call and never stored in cachedConfig.
            BuildType.DEV -> i0.a()
            null -> null
        }
    }

    /**
     * Loads the BKS keystore from the given raw resource and builds a TLS context whose key
     * managers and trust managers both come from that one store. It returns the context's socket
     * factory with the first trust manager, or null when that manager is not an X509TrustManager.
     * Any failure while loading or initialising is rethrown as an IOException wrapping it, so
     * getNetworkConfig callers on the release server must expect IOException.
     */
    fun createSslConfig(keyStoreResourceId: Int): SslConfig? {
        var keyStoreStream: InputStream? = null
        var x509TrustManager: X509TrustManager? = null
        var socketFactory: SSLSocketFactory? = null
        try {
            val keyStoreStore = KeyStore.getInstance("BKS")
            keyStoreStream = W3.a().resources.openRawResource(keyStoreResourceId)
            val password = "KEYSTORE_PASSWORD".toCharArray()
            keyStoreStore.load(keyStoreStream, password)
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            val keyManagerFactory: KeyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStoreStore, null)
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStoreStore)
            val keyManagers: Array<KeyManager> = keyManagerFactory.keyManagers
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            sslContext.init(keyManagers, trustManagers, null)
            // Only the first trust manager is kept. If it is not X509, the method returns null
            // below instead of throwing.
            x509TrustManager = trustManagerFactory.trustManagers?.firstOrNull() as? X509TrustManager
            socketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            throw IOException(e)
        } finally {
            // Runs on both the success and the failure path, so the resource stream is closed even
            // when an exception is rethrown.
            keyStoreStream?.close()
        }
        return if (socketFactory == null || x509TrustManager == null) {
            null
        } else {
            SslConfig(socketFactory, x509TrustManager)
        }
    }
}
