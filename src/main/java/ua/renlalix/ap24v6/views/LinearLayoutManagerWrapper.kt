/*
 * LinearLayoutManager that turns off predictive item animations, so RecyclerView animates changes
 * without the extra pre-layout pass for disappearing items.
 */
package ua.renlalix.ap24v6.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerWrapper : LinearLayoutManager {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    // LinearLayoutManager keeps no context, so the forms without one pass null.
    constructor (orientation: Int, reverseLayout: Boolean) : super(null, orientation, reverseLayout) {}
    /**
     * Uses the superclass default of a vertical, non-reversed layout.
     */
    constructor() : super(null as Context?) {}
    constructor(context: Context?) : super(context) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

}
