/*
 * Pairs an activity result code with its optional returned intent.
 */
package ua.renlalix.confirmcore.base

import android.content.Intent

data class ActivityResult(val result: Int, val data: Intent?)
