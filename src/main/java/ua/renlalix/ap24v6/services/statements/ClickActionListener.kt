/*
 * Adapts a no-argument lambda to View.OnClickListener, running it on every click and ignoring the
 * view.
 */
package ua.renlalix.ap24v6.services.statements

import android.view.View

internal class ClickActionListener(private val action: ()->Unit) : View.OnClickListener{
    override fun onClick(view: View?) = action()
}
