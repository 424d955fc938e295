// Stands in for an R8-merged lambda class of the app placed in the Lottie package (a captured value and a kind):
// Lottie value callbacks that answer every frame with the captured value.
package com.airbnb.lottie

import android.graphics.ColorFilter
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback

class i(private val value: Any?, private val kind: Int) : SimpleLottieValueCallback<ColorFilter> {

    /** Kind 0: the captured colour filter, on every frame. */
    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
        if (kind != 0) throw UnsupportedOperationException("kind $kind")
        return value as ColorFilter
    }
}
