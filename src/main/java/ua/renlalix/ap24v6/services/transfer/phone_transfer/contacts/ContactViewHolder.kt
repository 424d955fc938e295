/*
 * Renders one contact row in a RecyclerView list: the holder finds its name, avatar, status,
 * secondary status and skeleton views once, when it is built, and keeps the currently bound
 * Contact in a mutable field. In init, a click listener is registered on the whole row through
 * onClickSingle, and the holder itself is passed to ContactHolderAction. The companion's
 * bindStatus decides which status badges show, using the statuses stored per number on the
 * contact. fadeIn animates a text view's alpha and hands its onEnd action to
 * AnimationListenerAction.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.mlkit_common.k5
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.setListener
import ua.renlalix.core.utils.show

class ContactViewHolder(glide: RequestManager, val view: View, val callback: ActionDispatcher) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.tvContactName)
    val avatarView: ImageView = view.findViewById(R.id.imgAvatar)
    val statusView: TextView = view.findViewById(dynamic.components.R.id.tvStatus)
    val secondaryStatusView: TextView = view.findViewById(R.id.tvStatusSecondary)

    val skeletonView: TextView = view.findViewById(R.id.ltvSkeleton)
    val darkColor = view.context.getColor(dynamic.components.R.color.pb_secondaryColorDark)
    /**
     * One instance per holder, used by bindStatus for every badge background it sets.
     */
    val statusStyler = k5(12)
    /**
     * Nullable and mutable, so any code reading it has to handle a holder with no contact
     * assigned.
     */
    var contact: Contact? = null

    init {
        // Registered once per holder rather than on each bind; the action gets the holder, not a
        // particular contact.
        view.onClickSingle("co", ContactHolderAction(this, 1))
    }

    companion object {
        const val ZERO = 0

        /**
         * Picks a branch from all values in contact.statusesByNumber, tested in order. Any "both"
         * shows "ok" plus "other". "ok" together with "other" gives the same pair. "other" without
         * "ok" shows "other" alone. Anything else shows the caller's status alone. For example,
         * values {"ok","no"} with status "no" reach the last branch and get tag GREY.
         */
        @JvmStatic
        fun bindStatus(holder: ContactViewHolder, contact: Contact, status: String) {
            val statusView = holder.statusView
            val secondaryStatusView = holder.secondaryStatusView
            val statusStyler = holder.statusStyler

            // The main badge is made visible in every branch; only the secondary badge is shown or
            // hidden.
            statusView.show()

            val statuses = contact.statusesByNumber.values

            // The "both" test comes first, so a contact with "both" and any other value still gets
            // two badges.
            when {
                statuses.contains("both") -> {
                    statusView.apply {
                        background = statusStyler.i("ok")
                        text = k5.h("ok")
                        tag = "GREEN"
                    }
                    secondaryStatusView.apply {
                        show()
                        background = statusStyler.i("other")
                        text = k5.h("other")
                        tag = "BLUE"
                    }
                }

                statuses.contains("ok") && statuses.contains("other") -> {
                    statusView.apply {
                        background = statusStyler.i("ok")
                        text = k5.h("ok")
                        tag = "GREEN"
                    }
                    secondaryStatusView.apply {
                        background = statusStyler.i("other")
                        text = k5.h("other")
                        show()
                        tag = "BLUE"
                    }
                }

                statuses.contains("other") && !statuses.contains("ok") -> {
                    // Hidden explicitly so that a reused row that showed two badges does not keep
                    // the stale second one.
                    secondaryStatusView.gone()
                    statusView.apply {
                        background = statusStyler.i("other")
                        text = k5.h("other")
                        tag = "BLUE"
                    }
                }

                else -> {
                    secondaryStatusView.gone()
                    statusView.apply {
                        background = statusStyler.i(status)
                        text = k5.h(status)
                        // The tag records a colour name; a status other than "ok" or "no" sets it
                        // to null.
                        tag = when (status) {
                            "ok" -> "GREEN"
                            "no" -> "GREY"
                            else -> null
                        }
                    }
                }
            }

        }

        /**
         * Starts at alpha 0.2 rather than 0, so the text never fully vanishes, then rises to 1
         * over 200 ms with ease-in-out; onEnd may be null.
         */
        @JvmStatic
        fun fadeIn(view: TextView, onEnd: ContactHolderAction?) {
            view.alpha = 0.2f
            view
                .animate()
                .alpha(1f)
                .setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener { AnimationListenerAction(onEnd, 0).invoke(this) }
        }
    }

}
