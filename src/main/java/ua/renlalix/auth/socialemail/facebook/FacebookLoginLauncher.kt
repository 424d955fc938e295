package ua.renlalix.auth.socialemail.facebook

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.i
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.facebook.internal.h
import com.facebook.internal.j
import com.facebook.login.LoginClient
import com.facebook.login.q
import com.facebook.login.r
import com.facebook.login.t
import com.facebook.login.u
import com.facebook.login.v
import com.facebook.m
import com.facebook.s
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import ua.renlalix.auth.facebook.FacebookBaseFormViewModel
import ua.renlalix.core.logger.DebugLogger

/**
 * The view model is held weakly, so this launcher does not keep it alive after its screen is gone.
 */
class FacebookLoginLauncher(callback: FacebookBaseFormViewModel) {

    internal val logger: DebugLogger = DebugLogger()
    internal val callbackRef: WeakReference<FacebookBaseFormViewModel> =
        WeakReference(callback)
    internal var activityRef: WeakReference<Fragment>? = null

    init {
        val callbackManager = CallbackManagerHolder.callbackManager
        val facebookCallback = com.google.zxing.qrcode.detector.c(15, this, callback, false)
        val loginManager = v.a()
        // Construction fails unless CallbackManagerHolder already holds a manager, so that must be
        // set up before creating a launcher.
        if (callbackManager == null) {
            throw com.facebook.FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // Registers the login result callback under the login request code
        val requestCode = RequestCodeOffset.Login.toRequestCode()
        callbackManager.a.put(requestCode, r(loginManager, facebookCallback))
    }


    /**
     * Does nothing if no fragment was attached or it has been collected; otherwise it either
     * starts the login activity or throws.
     */
    internal fun startLogin() {
        if (activityRef == null) return
        activityRef?.get()?.let { fragment ->
            val permissions = arrayOf<FacebookPermission>()
            val loginManager = v.a()

            // Clears the current session before a new login
            com.facebook.d.a().d(null, true)
            m.G().V(null, true)
            // Written before every attempt, so express login stays off for this request.
            val editor = loginManager.c.edit()
            editor.putBoolean("express_login_allowed", false)
            editor.apply()

            val permissionValues = permissions.copyOf().map { it.value }
            // Publish permissions are not allowed in a read request
            for (permission in permissionValues) {
                if (v.b(permission)) {
                    throw com.facebook.FacebookException(
                        "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                    )
                }
            }
            val loginBehavior = loginManager.a
            val permissionSet = Collections.unmodifiableSet(HashSet(permissionValues))
            val defaultAudience = loginManager.b
            val authType = loginManager.d
            j.h()
            val applicationId = i.c
            // A new random id for each attempt; the start-event bundle below is built from the
            // same id.
            val authId = UUID.randomUUID().toString()
            val request = LoginClient.Request(loginBehavior, permissionSet, defaultAudience, authType, applicationId, authId)
            request.isRerequest = AccessToken.b()

            // Logs the login start event
            val loginLogger = u.a(fragment.activity)
            // Logging is skipped when there is no logger or the logger is already in the
            // crash-shield set; anything thrown inside is passed there instead of ending the
            // login.
            if (loginLogger != null && !com.facebook.internal.instrument.crashshield.a.a.contains(loginLogger)) {
                try {
                    val loggingBundle = q.b(request.authId)
                    // A JSON failure only drops the extras; the start event can still be logged.
                    try {
                        val extras = JSONObject()
                        extras.put("login_behavior", request.loginBehavior.toString())
                        extras.put("request_code", RequestCodeOffset.Login.toRequestCode())
                        extras.put("permissions", TextUtils.join(",", request.permissions))
                        extras.put("default_audience", request.defaultAudience.toString())
                        extras.put("isReauthorize", request.isRerequest)
                        val facebookVersion = loginLogger.c
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion)
                        }
                        loggingBundle.putString("6_extras", extras.toString())
                    } catch (e: JSONException) {
                    }
                    val eventsLoggerHolder = loginLogger.a
                    if (s.c()) {
                        (eventsLoggerHolder.b as com.facebook.appevents.m).g(loggingBundle, "fb_mobile_login_start")
                    }
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(e, loginLogger)
                }
            }

            // Registers the static callback that receives the activity result
            val offset = RequestCodeOffset.Login
            val requestCode = offset.toRequestCode()
            val loginCallback = t(loginManager)
            // The check and insert run under both locks, so the first callback registered for this
            // code is kept and later ones are never added.
            synchronized(h::class.java) {
                synchronized(h.c) {
                    val staticCallbacks = h.b
                    if (!staticCallbacks.containsKey(requestCode)) {
                        staticCallbacks.put(requestCode, loginCallback)
                    }
                }
            }

            val intent = Intent()
            j.h()
            intent.setClass(i.j, FacebookActivity::class.java)
            intent.action = request.loginBehavior.toString()
            val requestBundle = Bundle()
            requestBundle.putParcelable("request", request)
            intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
            j.h()
            // If the activity does not resolve or the launch throws ActivityNotFoundException,
            // control falls through to the error below.
            if (i.j.packageManager.resolveActivity(intent, 0) != null) {
                try {
                    // The result comes back to the fragment under the login request code
                    // registered above.
                    fragment.startActivityForResult(intent, offset.toRequestCode())
                    return
                } catch (e: ActivityNotFoundException) {
                }
            }
            val exception = com.facebook.FacebookException(
                "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest."
            )
            // Reports an ERROR result for this request, then throws the same exception to the
            // caller.
            v.c(fragment.activity, LoginClient.Result.a.ERROR, null, exception, false, request)
            throw exception
        }
    }

}
