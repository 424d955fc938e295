// Stands in for a class of the app that the shrinker renamed com.google.zxing.b and merged several things into: per kind
// the auth session subject (12), a tip view with its button (14), the JSON helper of QrCodeCache (16) and the permission
// dialog listener after a denial (19); also a property delegate that hands each new value to a setter, the Lottie
// animation cache with its downloader, and the face liveness session config (session id, credentials provider).
package com.google.zxing

import com.amplifyframework.auth.AWSCredentialsProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.SingleSource
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KProperty
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.permissioncontroller.PermissionController
import ua.renlalix.permissioncontroller.PermissionListener

class b : PermissionListener {
    private val kind: Int

    /** 12: the session subject seen as an Observable; 14: the tip's button; 19: the controller; cache: its logger. */
    var b: Any? = null
        get() {
            if (field == null && kind == LOTTIE) field = RemoteLogger.create(ServiceLocator.getConfirmService())
            return field
        }

    /** 14: the tip's view; 19: the requested permission names; delegate: the setter. */
    @JvmField
    var c: Any? = null

    /** 12: the BehaviorSubject of the session; cache: the downloader; config: the session id. */
    @JvmField
    var c_2: Any? = null

    /** Delegate: the current value; cache: name to (url, animation). */
    private var d: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        if (kind == 12) {
            c_2 = BehaviorSubject.create<Any>()
            b = c_2
        }
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        c = second
        b = first
    }

    constructor(kind: Int, view: Any?, button: Any?, flag: Boolean) {
        this.kind = kind
        c = view
        b = button
        d = flag
    }

    /** Property delegate; kind is 13 at every call site. */
    constructor(setter: (Nothing) -> Unit, kind: Int) {
        this.kind = kind
        c = setter
    }

    /** Lottie animation cache; download(name) loads an animation's JSON text. */
    constructor(download: (String) -> SingleSource<String>) {
        kind = LOTTIE
        c_2 = download
        d = HashMap<String, Pair<String, String>>()
    }

    /** Face liveness session config. */
    constructor(sessionId: String, credentials: AWSCredentialsProvider<*>) {
        kind = -1
        c_2 = sessionId
        b = credentials
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = d as T

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        d = value
        (c as (Any?) -> Unit)(value)
    }

    /** The cached animation stored under name for url, or null. */
    @Suppress("UNCHECKED_CAST")
    fun w(name: String, url: String): String? =
        (d as Map<String, Pair<String, String>>)[name]?.takeIf { it.first == url }?.second

    /** 16: the JSON text as a tree, so that serializing it gives the same JSON back. */
    fun encode(text: String): JsonElement = JsonParser.parseString(text)

    /** 16: the JSON object in text, or null when text is no JSON object. */
    fun parseJson(text: String): JsonObject? =
        try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }

    // 19: the permissions were granted from the dialog shown after a denial.
    override fun onGranted() {
        val listener = PermissionController.getPermissionListener(b as PermissionController) ?: return
        listener.onGranted()
        PermissionController.listenerGrantPermission?.onPermissionsResult((c as Array<String>).asList())
    }

    override fun onDenied(): Boolean = PermissionController.notifyDenied(b as PermissionController)

    companion object {
        private const val LOTTIE = -2

        /** The text value under key, or null when it is missing or not a plain value. */
        @JvmStatic
        fun r(json: JsonObject, key: String): String? = json.get(key)?.takeIf { it.isJsonPrimitive }?.asString

        /** Stores animation under name for url in the cache. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun l(storage: b, name: String, animation: String, url: String) {
            (storage.d as MutableMap<String, Pair<String, String>>)[name] = url to animation
        }
    }
}
