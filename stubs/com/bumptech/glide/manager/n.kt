// Stands in for a merged holder class (com.bumptech.glide.manager.n). Kind 12, n(context, 12): the fingerprint API of
// the device (b_2 whether the platform offers it, c_2 the context, d_2 its FingerprintManager). Kind 14,
// n(14, initializer, callback): the cards state handler used while balances are hidden.
package com.bumptech.glide.manager

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.cards.repositories.CardsStateHandler

class n private constructor(
    private val kind: Int,
    @JvmField val b_2: Boolean,
    @JvmField val c_2: Any?,
    @JvmField val d_2: Any?,
) : CardsStateHandler {

    @Suppress("DEPRECATION")
    constructor(context: Context, kind: Int) : this(
        kind,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            context.packageManager.hasSystemFeature("android.hardware.fingerprint"),
        context,
        context.getSystemService(FingerprintManager::class.java),
    )

    constructor(kind: Int, initializer: Any?, callback: Any?) : this(kind, false, initializer, callback)

    private var loading = false

    /** The launcher that restores the session, set by the cards sync base. */
    @set:JvmName("setAuthListenerValue") // setAuthListener is the handler interface's member below
    var authListener: AuthViewModelLauncher? = null

    override fun isLoading(): Boolean = loading

    override fun setRefreshing(refreshing: Boolean) {
        loading = refreshing
    }

    /** This handler is the one used while balances are hidden, so it is active. */
    override fun isActive(): Boolean = true

    override fun setAuthListener(launcher: AuthViewModelLauncher) {
        authListener = launcher
    }
}
