// Stands in for a class of the app that the shrinker renamed into a library package and merged several things into:
// the card transceiver (no arguments: c_2 is the connected IsoDep of the card, s(apdu) sends one command and returns
// the card's response), an Int property delegate that hands each new value to a setter, and per kind the Facebook
// login callback (15), the permission dialog listener (17) and the analytics recorder's settings (13).
package com.google.zxing.qrcode.detector

import android.nfc.tech.IsoDep
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import kotlin.reflect.KProperty
import ua.renlalix.auth.socialemail.facebook.FacebookLoginCallback
import ua.renlalix.auth.socialemail.facebook.FacebookLoginLauncher
import ua.renlalix.permissioncontroller.PermissionController
import ua.renlalix.permissioncontroller.PermissionItem
import ua.renlalix.permissioncontroller.PermissionListener

class c : PermissionListener, FacebookCallback<LoginResult> {
    private val kind: Int

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var c_2: Any? = null

    constructor() {
        kind = -1
    }

    /** Int property delegate: the value starts at 0 and each one set goes to setter. */
    constructor(setter: (Int) -> Unit) {
        kind = -1
        b = 0
        c = setter
    }

    /** 17: (controller, items) of the permission dialog. */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        b = first
        c = second
    }

    /** 15: (launcher, view model, false) of the Facebook login; 13: (credentials, stream, false) of the recorder. */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        b = first
        c = second
        c_2 = flag
    }

    /**
     * TensorFlow Lite's possibly available runtime (org.tensorflow.lite.m and n): b is the InterpreterFactoryImpl of
     * namespace when that runtime ("application" or "system", the category) is there, else null and c the reason.
     */
    constructor(namespace: String, category: String) {
        kind = -1
        val logger = java.util.logging.Logger.getLogger("org.tensorflow.lite.TensorFlowLite")
        try {
            val constructor = Class.forName("$namespace.InterpreterFactoryImpl").getDeclaredConstructor()
            constructor.isAccessible = true
            b = constructor.newInstance()
            logger.info("Found $category TF Lite runtime client in $namespace")
        } catch (e: ReflectiveOperationException) {
            logger.info("Didn't load $category TF Lite runtime client from $namespace")
            c = e
        }
    }

    fun s(apdu: ByteArray): ByteArray = (c_2 as IsoDep).transceive(apdu)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = b as Int

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        b = value
        (c as (Int) -> Unit)(value)
    }

    // 17: the permissions were granted from the dialog.
    override fun onGranted() {
        val controller = b as PermissionController
        PermissionController.getPermissionListener(controller)?.onGranted()
        PermissionController.notifyPermissionsGranted(controller, c as List<PermissionItem>)
    }

    override fun onDenied(): Boolean = PermissionController.notifyDenied(b as PermissionController)

    // 15: the login result goes to the view model while the launcher still holds it; 1 is the login step.
    private val loginCallback get() = (b as FacebookLoginLauncher).callbackRef.get() as FacebookLoginCallback?

    override fun onSuccess(result: LoginResult) {
        loginCallback?.onSuccess(1, result.accessToken.token)
    }

    override fun onCancel() {
        loginCallback?.onCancel()
    }

    override fun onError(error: FacebookException) {
        loginCallback?.onFail(1, error)
    }
}
