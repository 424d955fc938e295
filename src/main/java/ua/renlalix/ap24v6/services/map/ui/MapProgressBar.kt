/*
 * Inflates a custom progress-bar layout into this LinearLayout and, once construction finishes,
 * posts a task on the inner vpb view.
 */
package ua.renlalix.ap24v6.services.map.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tekartik.sqflite.c
import ua.renlalix.ap24v6.databinding.ViewCustomProgressBarBinding

class MapProgressBar : LinearLayout {
    val binding: ViewCustomProgressBarBinding

    companion object {
        const val defaultValue = 0
    }

    /**
     * Delegates with defStyleAttr set to defaultValue, 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defaultValue)

    /**
     * Both overrides only widen the protected ViewGroup methods to public. Behaviour is unchanged.
     */
    public override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.attachViewToParent(child, index, params)
    }

    public override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        // With attachToParent true, the inflated views become children of this bar.
        binding = ViewCustomProgressBarBinding.inflate(inflater, this, true)
        // The post defers the task so it runs on the UI thread after the constructor returns and
        // binding is assigned.
        binding.vpb.post(c(this, 19))
    }
}
