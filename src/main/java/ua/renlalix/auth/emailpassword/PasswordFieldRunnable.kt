package ua.renlalix.auth.emailpassword

import android.view.View

/**
 * Runs a moment after the back key closed the keyboard over the email field: the password's
 * reliability indicator shows again only while the password field has the focus.
 */
class PasswordFieldRunnable(private val owner: EmailPasswordFormFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (owner.view == null) return
        owner.passwordReliabilityView.visibility =
            if (owner.etPassword.editText.hasFocus()) View.VISIBLE else View.GONE
    }
}
