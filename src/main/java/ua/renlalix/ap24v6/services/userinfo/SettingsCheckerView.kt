/*
 * A settings row inflated into this RelativeLayout with an icon, a title, a subtitle and a switch.
 * Each text or icon property is a delegated var whose lambda pushes the new value into the
 * binding. init fills the icon and texts from XML attributes. A tap on the row toggles the switch,
 * and each switch change goes to the callback given to setCheckListener.
 */
package ua.renlalix.ap24v6.services.userinfo

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import ua.renlalix.ap24v6.databinding.ViewSettingsCheckBinding
import ua.renlalix.ap24v6.StyleableAttrIds
import ua.renlalix.core.utils.setTextColorFromAttr
import ua.renlalix.core.utils.show

class SettingsCheckerView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    /** Set through setCheckListener, which also registers the switch listener. */
    var checkListener: ((Boolean) -> Unit)? = null
        private set

    val binding = ViewSettingsCheckBinding.inflate(LayoutInflater.from(context), this, true)

    var iconDrawable: Drawable? by com.google.zxing.b({ drawable: Drawable? ->
        binding.icon.setImageDrawable(drawable)
        // A null drawable hides the icon view.
        binding.icon.show(drawable != null)
    }, 13)

    var iconDrawableRes: Int by com.google.zxing.qrcode.detector.c({ res: Int ->
        binding.icon.setImageResource(res)
        // A resource id of 0 hides the icon view.
        binding.icon.show(res != 0)
    })

    var text: CharSequence? by com.google.zxing.b({ value: CharSequence? ->
        binding.title.text = value
    }, 13)

    var textRes: Int by com.google.zxing.qrcode.detector.c({ res: Int ->
        binding.title.setText(res)
    })

    var subText: CharSequence? by com.google.zxing.b({ value: CharSequence? ->
        binding.subTitle.text = value
    }, 13)

    var subTextRes: Int by com.google.zxing.qrcode.detector.c({ res: Int ->
        binding.subTitle.setText(res)
    })

    val isChecked get() = binding.switcher.isChecked

    init {

        // Reads indices 1, 2 and 3 of the styleable array; index 0 is not read here.
        val s = context.obtainStyledAttributes(attributeSet, StyleableAttrIds.settingsCheckerView)

        iconDrawable = s.getDrawable(1)
        text = s.getString(2)
        subText = s.getString(3)

        // Must come after the reads, because a recycled TypedArray can't be read again.
        s.recycle()

        // Toggling the switch fires the check listener, if one is set, just as a direct tap on the
        // switch does.
        binding.root.setOnClickListener { binding.switcher.toggle() }
    }

    /**
     * Only the switch and the root change state; super.setEnabled is not called.
     */
    override fun setEnabled(isEnabled: Boolean) {
        binding.switcher.isEnabled = isEnabled
        binding.root.isEnabled = isEnabled
        binding.root.isClickable = isEnabled
    }

    fun setCheckListener(callback: (Boolean) -> Unit) {
        checkListener = callback
        // CompoundButton calls this listener for changes made from code too, so setChecked after
        // this call also reaches the callback.
        binding.switcher.setOnCheckedChangeListener { _, b -> checkListener?.also { it(b) } }
    }

    fun setChecked(checked: Boolean) { binding.switcher.isChecked = checked }

    /**
     * Replaces the root's toggle listener from init, so after this call a tap on the row no longer
     * flips the switch.
     */
    override fun setOnClickListener(l: View.OnClickListener?) { binding.root.setOnClickListener(l) }

    fun setSubTextColorAttr(attr: Int) = binding.subTitle.setTextColorFromAttr(attr)
}
