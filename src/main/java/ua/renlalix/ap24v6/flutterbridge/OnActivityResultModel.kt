/*
 * Carries the three arguments of one onActivityResult call, for publishing on
 * onActivityResultSubject.
 */
package ua.renlalix.ap24v6.flutterbridge

import android.content.Intent

data class OnActivityResultModel(
    var requestCode: Int,
    var resultCode: Int,
    var data: Intent?
)
