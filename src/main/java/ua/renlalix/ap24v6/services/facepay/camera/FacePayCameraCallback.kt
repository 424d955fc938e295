/*
 * Handles the camera screen's observed values by index, and each case casts value to the type it
 * expects: TutorialState for 3, Int for 4, Message for 6 and Bitmap for 8 and above, while cases
 * 0, 1, 2, 5 and 7 ignore it. A value of the wrong type throws ClassCastException, and only case 0
 * catches exceptions. Case 6 keeps its snackbar in fragment.snackbarHelper so that the bitmap case
 * can dismiss it when a photo arrives. Views are reached through the nullable binding, so each
 * view update is skipped when the binding is gone.
 */
package ua.renlalix.ap24v6.services.facepay.camera

import android.graphics.Bitmap
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import dynamic.components.elements.edittext.DispatchRunnable
import ua.renlalix.ap24.R
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

/**
 * Observer callbacks of [FacePayCameraFragment]; [index] selects which one this instance runs.
 */
class FacePayCameraCallback(
    val fragment: FacePayCameraFragment,
    val index: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                try {
                    // The haptic pulse follows the capture call, so a capture that throws skips
                    // the feedback. FLAG_IGNORE_GLOBAL_SETTING makes the pulse play even when the
                    // user's global haptic setting is off.
                    fragment.takePicture()
                    fragment.binding?.takePhotoImage?.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                } catch (e: Exception) {
                    // The failure is only logged and not rethrown, so the observer keeps receiving
                    // later values.
                    fragment.logger.e(e)
                }
            }
            1 -> {
                // Returns from the photo-ready state to the capture controls.
                fragment.binding?.previewReadyLayout?.gone()
                fragment.binding?.takePhotoLayout?.show()
            }
            2 -> {
                fragment.viewModel.onRetryWhenNoInternetClick()
            }
            3 -> {
                val state = value as FacePayCameraViewModel.TutorialState
                fragment.binding?.tutorialView?.show(state.visible)
                val step = state.step
                if (step != null) {
                    // Steps outside 0..2 skip the text, image, arrow and ordering updates, but the
                    // tutorial visibility above and the hint layout visibility below still apply.
                    val stepIndex = step.toInt()
                    if (stepIndex >= 0 && stepIndex < 3) {
                        // Step 0 falls into the else branch, so it gets the first set of tutorial
                        // text, hint and image.
                        val (tutorialTextRes, hintTextRes, imageRes) = when (stepIndex) {
                            1 -> Triple(
                                R.string.face_pay_take_photo_tutorial_2,
                                R.string.face_pay_take_photo_hint_2,
                                R.drawable.photo_help_ic_2
                            )
                            2 -> Triple(
                                R.string.face_pay_take_photo_tutorial_3,
                                R.string.face_pay_take_photo_hint_3,
                                R.drawable.photo_help_ic_3
                            )
                            else -> Triple(
                                R.string.face_pay_take_photo_tutorial_1,
                                R.string.face_pay_take_photo_hint_1,
                                R.drawable.photo_help_ic_1
                            )
                        }
                        fragment.binding?.tutorialText?.setText(tutorialTextRes)
                        fragment.binding?.photoHintText?.setText(hintTextRes)
                        fragment.binding?.tutorialImage?.setImageResource(imageRes)
                        val tutorialArrow = fragment.binding?.hintArrowTutorialImage
                        if (tutorialArrow != null) {
                            // The tutorial arrow is updated for every step in range, before any
                            // reordering of the hint layout.
                            FacePayCameraFragment.updateArrow(tutorialArrow, stepIndex)
                        }
                        // Step 0 keeps whatever order the hint layout already has. Only steps 1
                        // and 2 pick a side for the arrow.
                        if (stepIndex > 0) {
                            val direction = if (stepIndex == 1) {
                                FacePayCameraFragment.ArrowDirection.LEFT_TO_RIGHT
                            } else {
                                FacePayCameraFragment.ArrowDirection.RIGHT_TO_LEFT
                            }
                            // Whether the hint text is the first child decides if a swap is
                            // needed. A null binding gives null IDs that compare equal, which
                            // counts as the hint being first.
                            val firstChildId = fragment.binding?.hintWithArrowLayout?.getChildAt(0)?.id
                            val hintIsFirst = firstChildId == fragment.binding?.photoHintText?.id
                            // Step 1 reorders only when the hint text isn't already first. Step 2
                            // reorders only when the hint text is first.
                            if ((direction == FacePayCameraFragment.ArrowDirection.LEFT_TO_RIGHT) != hintIsFirst) {
                                // Reverse the order of the hint and its arrow
                                val children = ArrayList<View>()
                                // The children are copied out before removeAllViews, so the same
                                // view objects can be added back in reverse. With two children,
                                // this swaps the hint and the arrow.
                                val group = fragment.binding?.hintWithArrowLayout
                                if (group != null) {
                                    val childCount = group.childCount
                                    for (i in 0 until childCount) {
                                        children.add(group.getChildAt(i))
                                    }
                                }
                                fragment.binding?.hintWithArrowLayout?.removeAllViews()
                                for (child in children.reversed()) {
                                    fragment.binding?.hintWithArrowLayout?.addView(child)
                                }
                                // The normal margin goes on the left of the arrow for
                                // left-to-right and on its right for right-to-left; the other side
                                // is set to zero.
                                fragment.binding?.hintArrowImage?.setMargins(
                                    left = if (direction == FacePayCameraFragment.ArrowDirection.LEFT_TO_RIGHT) {
                                        fragment.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_margin_normal)
                                    } else {
                                        0.dpToPx
                                    },
                                    right = if (direction == FacePayCameraFragment.ArrowDirection.RIGHT_TO_LEFT) {
                                        fragment.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_margin_normal)
                                    } else {
                                        0.dpToPx
                                    }
                                )
                            }
                        }
                        // The hint arrow is updated after any reordering, so its state matches its
                        // new position.
                        val hintArrow = fragment.binding?.hintArrowImage
                        if (hintArrow != null) {
                            FacePayCameraFragment.updateArrow(hintArrow, stepIndex)
                        }
                        val hintText = fragment.binding?.photoHintText
                        if (hintText != null) {
                            // The hint text leans toward the side the step targets: centered for
                            // step 0, left for step 1 and right for step 2.
                            hintText.gravity = when (stepIndex) {
                                0 -> Gravity.CENTER
                                1 -> Gravity.LEFT
                                2 -> Gravity.RIGHT
                                else -> Gravity.CENTER
                            }
                        }
                    }
                }
                // The hint row is shown only while the tutorial is hidden, so the two never show
                // together.
                fragment.binding?.hintWithArrowLayout?.show(!state.visible)
            }
            4 -> {
                // The incoming index counts from zero, while the title counts from one; a value of
                // 0 shows photo number 1.
                val photoNumber = (value as Int) + 1
                fragment.binding?.titleText?.text =
                    fragment.getString(R.string.photo_number_tutorial, photoNumber)
                fragment.binding?.takenPhotoPreviewLayout?.gone()
            }
            5 -> {
                val context = fragment.context
                if (context != null) {
                    // The dialog is given the action with index 1, the same one that leaves the
                    // camera screen. Without a context, no dialog appears.
                    fragment.cancelDialog.showCancelConfirmation(context, fragment.facePayState, FacePayCameraAction(fragment, 1))
                }
            }
            6 -> {
                val message = value as Message
                val context = fragment.context
                if (context != null) {
                    val binding = fragment.binding
                    if (binding != null) {
                        // The snackbar is anchored to the capture controls and built from the
                        // message text resolved against the current context.
                        val helper = SnackbarHelper(
                            binding.takePhotoLayout,
                            SnackbarMessage(null, message.getMessageString(context), 1)
                        )
                        helper.setDuration(5000)
                        // The safe cast means the margins are applied only when the snackbar view
                        // has margin layout params.
                        val params = helper.snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams
                        val margin = context.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_margin_normal)
                        // The side and top margins use the normal margin, and the bottom uses a
                        // fixed 66 dp, which lifts the snackbar above the bottom of its anchor.
                        params?.setMargins(margin, margin, margin, 66.dpToPx)
                        helper.show()
                        // The helper is stored so that a later photo can dismiss this snackbar.
                        fragment.snackbarHelper = helper
                    }
                }
            }
            7 -> {
                val view = fragment.view
                if (view != null) {
                    // Posting defers the work until after the view's current layout pass and runs
                    // it on the UI thread. Nothing is posted when the fragment has no view.
                    view.post(DispatchRunnable(12, fragment, view))
                }
            }
            else -> {
                // Any other index treats the value as the captured photo, shows it and switches to
                // the preview-ready state.
                val bitmap = value as Bitmap
                val root = fragment.view
                if (root != null) {
                    fragment.binding?.takenPhotoImage?.setImageBitmap(bitmap)
                    val width = root.width
                    val height = root.height
                    val drawableWidth = fragment.binding?.takenPhotoImage?.drawable?.intrinsicWidth ?: 0
                    val drawableHeight = fragment.binding?.takenPhotoImage?.drawable?.intrinsicHeight ?: 0
                    // Scale the photo to fill the view and center it
                    val drawableWidthF = drawableWidth.toFloat()
                    // Each axis gets its own scale, and the larger one is used so the photo covers
                    // the whole view, then it is centered along the axis that overflows.
                    var scale = width / drawableWidthF
                    val drawableHeightF = drawableHeight.toFloat()
                    val heightScale = height / drawableHeightF
                    val offsetY: Int
                    val offsetX: Int
                    if (scale > heightScale) {
                        // For example, a 1000×2000 photo in a 1080×1920 view gives a width scale
                        // of 1.08 and a height scale of 0.96. The scaled height is 2160, so the
                        // offset is (2160 − 1920) × −1 / 2 = −120, which trims 120 px at the top
                        // and at the bottom.
                        offsetY = ((drawableHeightF * scale).toInt() - height) * -1 / 2
                        offsetX = 0
                    } else {
                        // For example, a 1000×1000 photo in a 1080×1920 view uses a height scale
                        // of 1.92. The scaled width is 1920, so the offset is (1920 − 1080) × −1 /
                        // 2 = −420 on each side.
                        offsetX = ((drawableWidthF * heightScale).toInt() - width) * -1 / 2
                        offsetY = 0
                        scale = heightScale
                    }
                    val matrix = fragment.binding?.takenPhotoImage?.matrix
                    matrix?.setScale(scale, scale)
                    matrix?.postTranslate(offsetX.toFloat(), offsetY.toFloat())
                    fragment.binding?.takenPhotoImage?.setImageMatrix(matrix)
                }
                // These layout changes run even when the fragment has no view, in which case the
                // photo is neither set nor scaled.
                fragment.binding?.takenPhotoPreviewLayout?.show()
                fragment.binding?.previewReadyLayout?.show()
                // Clears any error snackbar from case 6 before the capture controls are hidden.
                fragment.snackbarHelper?.dismiss()
                fragment.binding?.takePhotoLayout?.gone()
            }
        }
    }
}
