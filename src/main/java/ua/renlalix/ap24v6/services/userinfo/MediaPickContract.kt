package ua.renlalix.ap24v6.services.userinfo

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.d
import androidx.activity.result.contract.g
import androidx.activity.result.contract.h
import androidx.activity.result.contract.i
import androidx.activity.result.contract.k

class MediaPickContract(value: Int) : k(value) {

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        return when {
            // The system picker is used on API 33+, or on API 30+ when d.b() is at least 2;
            // otherwise ACTION_GET_CONTENT is used.
            Build.VERSION.SDK_INT >= 33 ||
                    Build.VERSION.SDK_INT >= 30 && d.b() >= 2 -> super.createIntent(context, input)
            else -> Intent(Intent.ACTION_GET_CONTENT).apply {
                type = when (input.mediaType) {
                    is g -> null
                    is h -> "image/*"
                    is i -> "video/*"
                }
                if (type == null) {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                }
            }
        }
    }
}
