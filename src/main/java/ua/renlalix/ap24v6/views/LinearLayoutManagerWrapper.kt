package ua.renlalix.ap24v6.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerWrapper : LinearLayoutManager {
    /**
     * Returning false skips the pre-layout pass that predictive item animations need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    constructor (orientation: Int, reverseLayout: Boolean) : super(orientation, reverseLayout) {}
    constructor() {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

}
