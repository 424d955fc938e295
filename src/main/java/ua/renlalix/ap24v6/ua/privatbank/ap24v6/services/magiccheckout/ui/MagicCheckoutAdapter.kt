package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.MagicOffer
import ua.renlalix.p24core.utils.loadImage

/**
 * The other offers of a magic checkout promo. A tapped offer asks [scrollTo] to bring the screen to
 * the row's top and hands the offer to [onOfferSelected].
 */
class MagicCheckoutAdapter(
    private val scrollTo: (Int) -> Unit,
    private val onOfferSelected: (MagicOffer) -> Unit,
) : RecyclerView.Adapter<MagicCheckoutAdapter.OfferHolder>() {

    private val offers = ArrayList<MagicOffer>()

    /** Shows [list]; null shows none. */
    fun setOffers(list: List<MagicOffer>?) {
        offers.clear()
        list?.let { offers.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = offers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_magic_offer, parent, false))

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val offer = offers[position]
        holder.company.text = offer.companyName
        holder.title.text = offer.promoTitle
        holder.logo.loadImage(offer.logo, 4)
        holder.itemView.setOnClickListener {
            scrollTo(it.top)
            onOfferSelected(offer)
        }
    }

    class OfferHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.ivOfferLogo)
        val company: TextView = view.findViewById(R.id.tvOfferCompany)
        val title: TextView = view.findViewById(R.id.tvOfferTitle)
    }
}
