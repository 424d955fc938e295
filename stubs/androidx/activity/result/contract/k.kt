// Stands in for a shrunk ActivityResultContract class into which the app's contracts were merged, a kind number
// choosing one. Each launches the given intent for an authorisation: kind 2 reads the result as the AuthError that
// the auth screen put in it (DefaultIntentLauncher), kind 3 as AuthData: that error and the extras, which bring the
// caller's bundle back.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.p24core.auth.AuthData

class k(private val kind: Int) : ActivityResultContract<Intent, Any?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        2 -> r0.a(resultCode, intent)
        3 -> AuthData(r0.a(resultCode, intent), intent?.extras)
        else -> throw UnsupportedOperationException("kind $kind")
    }
}
