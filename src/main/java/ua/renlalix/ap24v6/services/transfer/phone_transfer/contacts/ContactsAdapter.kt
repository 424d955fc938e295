/*
 * Shows a flat list of contacts built from a grouped map, with one view type. updateContacts
 * stores the map, flattens it into items, keeps the search query and redraws everything.
 * onBindViewHolder bolds the query in each name and loads the avatar through AvatarLoader. It then
 * shows the contact's status, or a skeleton while the status is still null. The first bind after a
 * status arrives fades it in.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

class ContactsAdapter(
    activity: FragmentActivity,
    private val listener: ActionDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built from the application context, so this Glide manager follows the application's
     * lifecycle, not the activity's.
     */
    private val glideManager = Glide.with(activity.applicationContext)

    private var items = listOf<Contact>()
    private var groupedContacts = mapOf<String, List<Contact>>()

    /**
     * An empty query turns name highlighting off.
     */
    private var searchQuery = ""

    fun updateContacts(query: String, contacts: Map<String, List<Contact>>) {
        groupedContacts = contacts
        // Items follow the map's iteration order, group by group. For example, {"A": [a1, a2],
        // "B": [b1]} becomes [a1, a2, b1].
        items = ArrayList<Contact>().apply {
            for (contactList in contacts.values) {
                addAll(contactList)
            }
        }
        searchQuery = query
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * There is only one view type, so every holder comes from onCreateViewHolder as a
     * ContactViewHolder.
     */
    override fun getItemViewType(position: Int) = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            val contact = items[position]
            // The bound contact is stored on the holder, so holder actions such as
            // ContactHolderAction can read the current item later.
            holder.contact = contact
            val name = contact.name
            holder.nameView.text =
                if (searchQuery.length > 0) name.makePartBold(searchQuery, holder.darkColor) else name
            AvatarLoader.loadAvatar(
                holder.itemView.context,
                contact.photoUri,
                contact.privatClientId,
                contact.clientStatus,
                holder.avatarView
            )
            val status = contact.clientStatus
            if (status != null) {
                ContactViewHolder.bindStatus(holder, contact, status)
                // The status appears with an animation only on the first bind after it was loaded
                if (contact.needAnimationAppearance) {
                    // The flag is cleared before animating, so later binds of the same contact,
                    // for example after scrolling, show the status without replaying the fade.
                    contact.needAnimationAppearance = false
                    ContactViewHolder.fadeIn(holder.statusView, ContactHolderAction(holder, 0))
                    val statuses = contact.statusesByNumber.values
                    // The secondary status fades in only when the contact's numbers include both
                    // an "ok" and an "other" status.
                    if (statuses.contains("ok") && statuses.contains("other")) {
                        ContactViewHolder.fadeIn(holder.secondaryStatusView, null)
                    }
                    return
                }
                ContactViewHolder.bindStatus(holder, contact, status)
                return
            }
            // No status yet: both status views are hidden and the skeleton is shown. A recycled
            // holder may still show the previous contact's status views, so they must be cleared
            // here.
            holder.statusView.gone()
            holder.secondaryStatusView.gone()
            holder.skeletonView.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.contact_item, parent, false)
        return ContactViewHolder(glideManager, itemView, listener)
    }
}
