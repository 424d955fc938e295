package ua.renlalix.ap24.beta.modules.gift.adapters

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.modules.gift.image.GiftImageLoader
import ua.renlalix.ap24.beta.modules.gift.model.GiftCardModel

/**
 * The gift cards of a finished purchase: picture, name, nominal and how many were ordered, and
 * whether the payment of each failed.
 */
class ThankyouListAdapter(private val items: List<GiftCardModel>) :
    RecyclerView.Adapter<ThankyouListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = (56 * context.resources.displayMetrics.density).toInt()
        val image = ImageView(context)
        row.addView(image, LinearLayout.LayoutParams(size, size))
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, 0, 0)
        }
        val name = TextView(context)
        val details = TextView(context)
        texts.addView(name)
        texts.addView(details)
        row.addView(texts)
        return Holder(row, image, name, details)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        GiftImageLoader.load(card.image ?: "", holder.image)
        holder.name.text = card.name
        val status = if (card.statusPay == "fail") holder.itemView.context.getString(R.string.operation_comleted_error) else ""
        holder.details.text = listOf("${card.nominal} × ${card.orderCount}", status).filter { it.isNotEmpty() }.joinToString("\n")
    }

    class Holder(view: LinearLayout, val image: ImageView, val name: TextView, val details: TextView) :
        RecyclerView.ViewHolder(view)
}
