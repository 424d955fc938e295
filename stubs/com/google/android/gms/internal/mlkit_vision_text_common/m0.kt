// Stands in for helpers of an obfuscated library class: running a fragment transaction.
package com.google.android.gms.internal.mlkit_vision_text_common

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object m0 {

    /** Begins a transaction on fragmentManager, fills it with body and commits it. */
    @JvmStatic
    fun a(fragmentManager: FragmentManager, body: FragmentTransaction.() -> Unit) {
        val transaction = fragmentManager.beginTransaction()
        transaction.body()
        transaction.commit()
    }
}
