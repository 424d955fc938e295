/*
 * Describes what an error view shows and what its button does; subclasses fix these values for
 * specific errors.
 */
package ua.renlalix.p24core.widgets

import android.view.View
import androidx.annotation.DrawableRes
import dynamic.components.R
import ua.renlalix.core.network.errors.Message

open class ErrorViewState(
    @DrawableRes val errorDrawable: Int,
    val title: Message,
    val description: Message,
    val buttonText: Message.Res,
    @DrawableRes val buttonIconRes: Int = 0,
    val clickListener: View.OnClickListener
) {
    /**
     * Short form: the title must be a resource, the button reads retry, and the icon resource is
     * 0.
     */
    constructor(
        @DrawableRes errorDrawable: Int,
        title: Message.Res,
        description: Message,
        clickListener: View.OnClickListener
    ) : this(
        errorDrawable = errorDrawable,
        title = title,
        description = description,
        buttonText = Message.Res(R.string.retry),
        clickListener = clickListener,
        buttonIconRes = 0
    )
}
