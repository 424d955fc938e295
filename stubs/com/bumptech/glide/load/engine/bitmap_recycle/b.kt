// Stands in for a merged helper class of the app (com.bumptech.glide.load.engine.bitmap_recycle.b): b(27) fades the
// action icon of a wallet row in (t) and out (r); b(28) reports granted permissions, by group, to the app's permission
// relay (z). b(24) is held by the remote identification repository and does nothing. b(18) is ZXing's DataMatrix
// EDIFACT encoder.
package com.bumptech.glide.load.engine.bitmap_recycle

import android.view.View
import ua.renlalix.ap24v6.permission.PermissionRelay
import ua.renlalix.permissioncontroller.PermissionGroup
import ua.renlalix.permissioncontroller.PermissionsResultCallback

class b(private val kind: Int) : PermissionsResultCallback, com.google.zxing.datamatrix.encoder.b {

    /** Shows the view, fading it in. */
    fun t(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MS).start()
    }

    /** Fades the view out, then removes it from the layout. */
    fun r(view: View) {
        view.animate().alpha(0f).setDuration(FADE_MS).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Reports a granted permission group. */
    fun z(group: PermissionGroup?) {
        if (group != null) PermissionRelay.relaySubject.onNext(group)
    }

    /** Kind 18: encodes the next characters in DataMatrix EDIFACT mode. */
    override fun c(context: com.google.zxing.datamatrix.encoder.c) {
        context.a(4)
    }

    override fun onPermissionsResult(permissions: List<*>) {
        for (name in permissions) {
            z(PermissionGroup.values().firstOrNull { name in it.listPermission })
        }
    }

    private companion object {
        const val FADE_MS = 200L
    }
}
