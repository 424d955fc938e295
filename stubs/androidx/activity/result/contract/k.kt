// Stands in for a shrunk ActivityResultContract class into which the app's contracts were merged, a kind number
// choosing one. Kind 3, the only one left on it (kind 2 is StartActivityForResult), launches the given intent for
// an authorisation and reads the result as AuthData: the auth error in the result and the extras, which bring the
// caller's bundle back.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.p24core.auth.AuthData

class k(private val kind: Int) : ActivityResultContract<Intent, AuthData>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): AuthData {
        if (kind != 3) throw UnsupportedOperationException("kind $kind")
        return AuthData(r0.a(resultCode, intent), intent?.extras)
    }
}
