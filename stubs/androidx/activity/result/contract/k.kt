// Stands in for a merged contract class of the app (androidx.activity.result.contract.k): k(3) launches the given
// authorization Intent and turns its answer into AuthData carrying the returned extras (NoAuthError when the
// activity answered RESULT_OK, no error object otherwise).
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import ua.renlalix.p24core.auth.AuthData
import ua.renlalix.p24core.auth.NoAuthError

class k(private val kind: Int) : ActivityResultContract<Intent, AuthData>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): AuthData =
        AuthData(if (resultCode == Activity.RESULT_OK) NoAuthError.INSTANCE else null, intent?.extras)
}
