/*
 * Bundles an activity result's request code, result code and nullable intent into one mutable
 * value.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.flutterbridge

import android.content.Intent

data class OnActivityResultModel(var requestCode :Int,
                                 var resultCode: Int,
                                 var data : Intent?)
