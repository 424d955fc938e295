package ua.renlalix.core.base

import android.app.Activity

/** An activity that its screens can close as a whole. */
interface ActivityHost {
    fun closeScreen() {
        (this as? Activity)?.finish()
    }
}
