// Stands in for helpers of an obfuscated library class: reaching the auth flow's shared cookie store.
package com.google.android.gms.internal.mlkit_vision_text_common

import ua.renlalix.auth.CookieStore

object X {

    /** The one CookieStore of the auth flow (CookieStore.shared), created on first use. */
    @JvmStatic
    fun a(): CookieStore = CookieStore.shared.value as CookieStore
}
