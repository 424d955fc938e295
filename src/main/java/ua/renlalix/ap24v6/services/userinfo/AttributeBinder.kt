package ua.renlalix.ap24v6.services.userinfo

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/** Reads a view's styled attributes: the block gets them, and they are recycled afterwards. */
object AttributeBinder {
    @JvmStatic
    fun bind(attributeSet: AttributeSet, context: Context, styleable: IntArray, block: (TypedArray) -> Unit) {
        val typedArray = context.obtainStyledAttributes(attributeSet, styleable)
        try {
            block(typedArray)
        } finally {
            typedArray.recycle()
        }
    }
}
