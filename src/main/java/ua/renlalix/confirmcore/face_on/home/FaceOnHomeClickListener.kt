/*
 * Turns a click on the face-check home screen into an analytics event, then one of two fragment
 * actions chosen by actionType: leaving through the fragment's back handling, or starting
 * validation with the current camera permission state. It reads analyticsTag and viewModel from
 * the fragment at click time, so it sees the tag set in the fragment's onCreate.
 */
package ua.renlalix.confirmcore.face_on.home

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import ua.renlalix.core.navigation.AnalyticsProvider

class FaceOnHomeClickListener(private val fragment: FaceOnHomeFragment, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            // 0 is the toolbar close; 1 and every other value, such as the 2 the fragment passes
            // for beginFaceCheck, start validation and differ only in the event name sent.
            when (actionType) {
                0 -> {
                    AnalyticsProvider.sendUserAnalyticsWithPrevPage(analyticsTag, "c", "c")
                    onBackPressed()
                }
                1 -> {
                    AnalyticsProvider.sendUserAnalyticsWithPrevPage(analyticsTag, "sV", "c")
                    viewModel.onStartValidation(
                        isPermissionGiven = ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED,
                        tag = analyticsTag
                    )
                }
                else -> {
                    AnalyticsProvider.sendUserAnalyticsWithPrevPage(analyticsTag, "consY", "c")
                    viewModel.onStartValidation(
                        isPermissionGiven = ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED,
                        tag = analyticsTag
                    )
                }
            }
        }
    }
}
