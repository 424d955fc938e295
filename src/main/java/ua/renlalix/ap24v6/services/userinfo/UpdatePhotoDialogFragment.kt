/*
 * Shows a dialog with camera and gallery rows, plus a remove row when the arguments ask for it.
 * Each row gets an UpdatePhotoDialogClickListener holding this fragment and its own index, 0, 1 or
 * 2. Views are reached through a nullable binding, so each call on them is skipped while the
 * binding is null.
 */
package ua.renlalix.ap24v6.services.userinfo

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.UpdatePhotoDialogBinding
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.BaseDialogFragment
import unnamed.ModalViewBindingDelegate

class UpdatePhotoDialogFragment : BaseDialogFragment() {
    private val layoutRes = R.layout.update_photo_dialog

    override val mainContentLayout: Int
        get() = layoutRes

    /**
     * Left empty because onViewCreated hides the dialog's button.
     */
    override fun onButtonClick() {

    }

    private val binding: UpdatePhotoDialogBinding? by ModalViewBindingDelegate(this, UpdatePhotoDialogBinding::class.java)

    /**
     * Can be set by the caller before the view is created; it is read once, in onViewCreated.
     */
    var titleRes = R.string.user_photo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(titleRes)
        hideButton()
        // A missing arguments bundle or a missing key both count as false, which keeps the remove
        // row hidden.
        binding?.rlRemove?.show(arguments?.getBoolean(IS_NEED_TO_SHOW_REMOVE_ARG) ?: false)
        binding?.rlCamera?.setOnClickListener(UpdatePhotoDialogClickListener(this, 0))
        binding?.rlGallery?.setOnClickListener(UpdatePhotoDialogClickListener(this, 1))
        binding?.rlRemove?.setOnClickListener(UpdatePhotoDialogClickListener(this, 2))
    }

    companion object {
        const val IS_NEED_TO_SHOW_REMOVE_ARG = "is_need_to_show_remove_arg"
    }
}
