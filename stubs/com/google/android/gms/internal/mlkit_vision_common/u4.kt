// Stands in for helpers of an obfuscated library class: the toolbar of the EDS screens.
package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import ua.renlalix.core.toolbar.StandardToolbarCoordinator

object u4 {

    /** A standard toolbar titled title. */
    @JvmStatic
    fun a(context: Context, title: String): StandardToolbarCoordinator = StandardToolbarCoordinator().apply { title(title) }
}
