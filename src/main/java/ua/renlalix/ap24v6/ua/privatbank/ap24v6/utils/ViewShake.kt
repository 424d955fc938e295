package ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils

import android.animation.ObjectAnimator
import android.view.View

/** Shakes the view sideways to draw the eye to it (a required payment that just appeared). */
fun View.shake() {
    val dx = 10f * resources.displayMetrics.density
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, dx, -dx, dx, -dx, dx / 2, -dx / 2, 0f)
        .setDuration(500L)
        .start()
}
