// Stands in for a merged class of the app (com.bumptech.glide.load.model.c): c(18) the crypto helper a biometric task
// holds, c(23) the progress dialog factory of the EDS screens, c(24) the online checker of the train and QR screens,
// c(25) the drinks drawables of the train services screen, c(26) the templates' type converters, c(17) ZXing's DataMatrix ASCII encoder. Static: A reads a
// stored update list, y and v draw the drinks seek bar thumb and image, b_2 the dark theme flag set by the app.
package com.bumptech.glide.load.model

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.statements.StatementsCallbacks
import ua.renlalix.confirmcore.utils.onlinechecker.OnlineChecker
import ua.renlalix.core.progress.ProgressDialogFragment

class c(@JvmField val kind: Int) : () -> Any?, StatementsCallbacks, OnlineChecker, com.google.zxing.datamatrix.encoder.b {

    /** Kind 23: a new progress dialog. */
    override fun invoke(): Any? = ProgressDialogFragment()

    /** Online when the app's context sees an active network with internet access. */
    override fun isOnline(): Boolean = isNetworkAvailable(com.google.android.gms.internal.mlkit_vision_common.W3.a())

    /** Kind 17: encodes the next characters in DataMatrix ASCII mode. */
    override fun c(context: com.google.zxing.datamatrix.encoder.c) {
        context.a(0)
    }

    fun y(thumbView: View?, resources: Resources): Drawable = Companion.y(thumbView, resources)

    fun v(context: Context?, progress: Int): Drawable? = Companion.v(context, progress)

    companion object {
        /** Whether the dark theme is on; the app sets it at start and on each theme change. */
        @JvmField
        var b_2: Boolean = false

        /** Called before each theme change; nothing held here depends on the old theme. */
        @JvmStatic
        fun w() {
        }

        /** The update ids stored as "1,2,3"; an empty or missing value gives an empty list. */
        @JvmStatic
        fun A(value: String?): List<Long> =
            value?.split(",")?.filter { it.isNotBlank() }?.map { it.trim().toLong() } ?: emptyList()

        /** The thumb view drawn at its measured size. */
        fun y(thumbView: View?, resources: Resources): Drawable {
            thumbView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val width = thumbView?.measuredWidth?.coerceAtLeast(1) ?: 1
            val height = thumbView?.measuredHeight?.coerceAtLeast(1) ?: 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            thumbView?.layout(0, 0, width, height)
            thumbView?.draw(Canvas(bitmap))
            return BitmapDrawable(resources, bitmap)
        }

        /** The tea image for 0 to 3 drinks, the error image for any other count. */
        fun v(context: Context?, progress: Int): Drawable? = context?.let {
            ContextCompat.getDrawable(
                it,
                when (progress) {
                    0 -> R.drawable.ic_tea_0
                    1 -> R.drawable.ic_tea_1
                    2 -> R.drawable.ic_tea_2
                    3 -> R.drawable.ic_tea_3
                    else -> R.drawable.ic_image_error
                },
            )
        }
    }
}
