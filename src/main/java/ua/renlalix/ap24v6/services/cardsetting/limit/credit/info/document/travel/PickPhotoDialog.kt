package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ua.renlalix.ap24v6.services.userinfo.UpdatePhotoDialogFragment

/**
 * Opens the camera-or-gallery dialog titled titleRes. Camera calls the target's onConfirm and
 * gallery its onCancel (the target is a UserInfoDialogCallback); the remove row is not shown.
 */
fun FragmentManager.showPickPhotoDialog(titleRes: Int, target: Fragment) {
    val dialog = UpdatePhotoDialogFragment()
    dialog.arguments = Bundle().apply { putBoolean(UpdatePhotoDialogFragment.IS_NEED_TO_SHOW_REMOVE_ARG, false) }
    dialog.titleRes = titleRes
    @Suppress("DEPRECATION")
    dialog.setTargetFragment(target, 0)
    dialog.show(this, "photo_dialog")
}
