/*
 * Shows each Template in a TemplateView card inside a RecyclerView. A full bind sets the card's
 * template and tags its swipe layout with the template id. A bind with payloads reacts only to a
 * first payload of 1: it closes the swipe layout's buttons without rebinding the card.
 */
package ua.renlalix.ap24v6.services.templates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.services.templates.views.TemplateView
import ua.renlalix.ap24v6.views.RevealTarget
import ua.renlalix.ap24v6.views.SwipeRevealLayout
import ua.renlalix.core.base.BaseFragmentHelper

class TemplateListAdapter(val presenter: ListenerTemplates) : BaseFragmentHelper(listOf<Any>()), RevealTarget {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TemplateViewHolder).templateView.apply {
            val item = data[position] as Template
            template = item
            // The id is set on every bind because a recycled card otherwise keeps the id of the
            // template it showed before.
            findViewById<SwipeRevealLayout>(R.id.swipeRevealLayout).itemId = item.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cardTemplate = TemplateView(parent.context, null, 0)
        return TemplateViewHolder(this, cardTemplate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty())
            onBindViewHolder(holder, position)
        else {
            // Only the first payload is read, and any value other than 1 leaves the card as it is.
            if (payloads[0] == 1) {
                val swipeRevealLayout = (holder as TemplateViewHolder).templateView.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayout)
                swipeRevealLayout.closeAnyButton(true)
            }
        }
    }
}
