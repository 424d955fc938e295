// Stands in for a shrunk LinearSmoothScroller subclass (renamed into material's datepicker package) with which the
// train search list glides to its end: kind 1, the only one used, lines the target item up with the list's end.
package com.google.android.material.datepicker

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class C(context: Context, private val kind: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = if (kind == 1) SNAP_TO_END else super.getVerticalSnapPreference()
}
