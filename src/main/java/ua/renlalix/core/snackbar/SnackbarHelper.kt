package ua.renlalix.core.snackbar

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dynamic.components.R
import ua.renlalix.core.databinding.SnackbarContentDialogBinding

/**
 * A snackbar on [root] that shows a [SnackbarMessage] in the snackbar_content_dialog layout. The
 * setters return the helper so calls can be chained; nothing is shown before [show].
 * A [duration] of [DURATION_AUTO] gives the message time by its word count.
 */
class SnackbarHelper @JvmOverloads constructor(
    root: View,
    message: SnackbarMessage,
    duration: Int = DURATION_AUTO,
) {
    val snackbar: Snackbar = Snackbar.make(root, "", Snackbar.LENGTH_LONG)

    @set:JvmName("updateDuration")
    var duration: Int = duration

    private val content: SnackbarViewDialog =
        SnackbarContentDialogBinding.inflate(LayoutInflater.from(root.context)).root
    private var title: CharSequence? = message.heading
    private var text: CharSequence? = message.text
    @DrawableRes
    private var icon: Int = when (message.type) {
        SnackbarMessage.TYPE_SUCCESS -> R.drawable.ic_success_snackbar
        SnackbarMessage.TYPE_ERROR -> R.drawable.ic_error
        else -> 0
    }
    @ColorInt
    private var background: Int? = colorOf(
        message.backgroundAttr.takeIf { it != 0 } ?: when (message.type) {
            SnackbarMessage.TYPE_SUCCESS -> R.attr.pb_successColor_attr
            SnackbarMessage.TYPE_ERROR -> R.attr.pb_errorColor_attr
            else -> R.attr.core_snackbarBackgroundColor_attr
        }
    )
    private var actionText: CharSequence? = message.actionText
    private var action: ((View) -> Any?)? = message.action
    private var onDismiss: (() -> Any?)? = null

    init {
        if (action != null && actionText == null) actionText = root.context.getString(R.string.retry)
        if (text == null && action != null) text = root.context.getString(R.string.operation_failed_please_try_again_later)
        val layout = snackbar.view as ViewGroup
        // The snackbar's own text and button give way to the content layout.
        layout.getChildAt(0)?.visibility = View.GONE
        layout.addView(content)
    }

    @JvmOverloads
    constructor(root: View, text: CharSequence?, duration: Int = DURATION_AUTO) :
        this(root, SnackbarMessage(text), duration)

    @JvmOverloads
    constructor(root: View, @StringRes stringRes: Int, duration: Int = DURATION_AUTO) :
        this(root, root.context.getString(stringRes), duration)

    constructor(root: View, title: CharSequence?, message: CharSequence?, duration: Int) :
        this(root, SnackbarMessage(title, message), duration)

    /** The helper as [preset] sets it up. */
    constructor(root: View, preset: SnackbarCallback) : this(root, SnackbarMessage(null as CharSequence?)) {
        preset.onSnackbar(this)
    }

    fun setDuration(duration: Int): SnackbarHelper = apply { this.duration = duration }

    fun setText(text: CharSequence?): SnackbarHelper = apply { this.text = text }

    fun setTitle(title: CharSequence?): SnackbarHelper = apply { this.title = title }

    fun setTitle(@StringRes title: Int): SnackbarHelper = setTitle(snackbar.context.getString(title))

    fun setIcon(@DrawableRes icon: Int): SnackbarHelper = apply { this.icon = icon }

    fun setLeftIcon(@DrawableRes icon: Int): SnackbarHelper = setIcon(icon)

    fun setBackground(@ColorInt color: Int): SnackbarHelper = apply { background = color }

    fun setBackgroundColor(@ColorInt color: Int): SnackbarHelper = setBackground(color)

    fun setAnchorView(view: View?): SnackbarHelper = apply { snackbar.setAnchorView(view) }

    /** A button captioned [text] that runs [action] and then closes the snackbar. */
    fun setAction(text: CharSequence?, action: (View) -> Any?): SnackbarHelper = apply {
        actionText = text
        this.action = action
    }

    fun setAction(@StringRes text: Int, action: (View) -> Any?): SnackbarHelper =
        setAction(snackbar.context.getString(text), action)

    fun setTextActionButtonClickListener(buttonText: CharSequence?, callback: (View) -> Any?): SnackbarHelper =
        setAction(buttonText, callback)

    fun setTextActionButtonClickListener(@StringRes buttonTextId: Int, callback: (View) -> Any?): SnackbarHelper =
        setAction(buttonTextId, callback)

    /** Runs once the snackbar has gone, however it was closed. */
    fun setOnDismissAction(onDismiss: () -> Any?): SnackbarHelper = apply { this.onDismiss = onDismiss }

    fun show() {
        content.setTexts(title, text)
        content.setIcon(icon)
        val click = action
        content.setAction(actionText, click?.let { View.OnClickListener { view -> handleActionClick(it, this, view) } })
        background?.let { snackbar.view.setBackgroundColor(it) }
        snackbar.duration = if (duration == DURATION_AUTO) calculateDuration(text, actionText) else duration
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismiss?.invoke()
            }
        })
        snackbar.show()
    }

    fun dismiss() {
        snackbar.dismiss()
    }

    /** The colour of the theme attribute [attr], null when the theme has none. */
    @ColorInt
    private fun colorOf(attr: Int): Int? {
        val value = TypedValue()
        if (!snackbar.context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) snackbar.context.getColor(value.resourceId) else value.data
    }

    companion object {
        /** Duration by the words of text and action (see [SnackbarDuration]). */
        const val DURATION_AUTO = -3

        @JvmStatic
        fun calculateDuration(message: CharSequence?, actionMessage: CharSequence?): Int =
            SnackbarDuration.calculateDuration(message, actionMessage)

        @JvmStatic
        fun dismiss(helper: SnackbarHelper) = helper.dismiss()

        /** A maker of snackbars: each call makes one showing the message on the view. */
        @JvmStatic
        fun create(): (View, SnackbarMessage) -> SnackbarHelper = { root, message -> SnackbarHelper(root, message) }

        /** The action button's click: runs [action], then closes the snackbar of [helper]. */
        @JvmStatic
        fun handleActionClick(action: (View) -> Any?, helper: SnackbarHelper, view: View) {
            action(view)
            helper.dismiss()
        }
    }
}
