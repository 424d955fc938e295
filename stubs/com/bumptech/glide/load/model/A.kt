// Stands in for a merged class of the app (com.bumptech.glide.load.model.A): A(fragment, 27) is the camera permission
// listener of the credit-limit auto form; once the permissions are granted it opens the photo dialog, whose camera /
// gallery choice comes back to the fragment as its UserInfoDialogCallback.
package com.bumptech.glide.load.model

import android.os.Bundle
import androidx.fragment.app.Fragment
import ua.renlalix.ap24v6.services.userinfo.UpdatePhotoDialogFragment
import ua.renlalix.permissioncontroller.PermissionListener

class A(private val target: Any?, private val kind: Int) : PermissionListener {

    override fun onGranted() {
        val fragment = target as Fragment
        val dialog = UpdatePhotoDialogFragment()
        dialog.arguments = Bundle().apply { putBoolean(UpdatePhotoDialogFragment.IS_NEED_TO_SHOW_REMOVE_ARG, false) }
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(fragment, 0)
        dialog.show(fragment.parentFragmentManager, "photo_dialog")
    }

    /** A refusal gets the permission controller's default message. */
    override fun onDenied(): Boolean = true
}
