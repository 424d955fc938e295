package ua.renlalix.ap24.beta.modules.gift.adapters

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.beta.modules.gift.image.GiftImageLoader

/**
 * Rows of the gift screens: a picture, a title and a subtitle; a tap hands the item on.
 */
class GiftRowsAdapter<T>(
    private val items: List<T>,
    private val image: (T) -> String?,
    private val title: (T) -> CharSequence?,
    private val subtitle: (T) -> CharSequence?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<GiftRowsAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val imageView = ImageView(context)
        row.addView(imageView, LinearLayout.LayoutParams(size, size))
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, 0, 0)
        }
        val titleView = TextView(context)
        val subtitleView = TextView(context)
        texts.addView(titleView)
        texts.addView(subtitleView)
        row.addView(texts)
        return Holder(row, imageView, titleView, subtitleView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        GiftImageLoader.load(image(item) ?: "", holder.image)
        holder.title.text = title(item)
        holder.subtitle.text = subtitle(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: LinearLayout, val image: ImageView, val title: TextView, val subtitle: TextView) :
        RecyclerView.ViewHolder(view)
}
