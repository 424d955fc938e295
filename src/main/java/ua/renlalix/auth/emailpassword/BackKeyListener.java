/*
 * Reacts to the back key in a MaskedEditText by scheduling PasswordFieldRunnable for the owning
 * EmailPasswordFormFragment after a short delay.
 */
package ua.renlalix.auth.emailpassword;

import android.os.Handler;

import dynamic.components.maskedEditText.MaskedEditText;

public final class BackKeyListener implements MaskedEditText.OnKeysActionListener {
    public final EmailPasswordFormFragment owner;

    public BackKeyListener(EmailPasswordFormFragment emailPasswordFormFragment) {
        this.owner = emailPasswordFormFragment;
    }

    @Override // dynamic.components.maskedEditText.MaskedEditText.OnKeysActionListener
    public void onBackClick() {
        int i = 1;
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. The runnable fires 100 ms later.
        new Handler().postDelayed(new PasswordFieldRunnable(this.owner, i), 100L);
    }
}
