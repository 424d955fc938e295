/*
 * Shows countries in a RecyclerView and also acts as the sticky header source for
 * HeaderDecoration. Assigning list rebuilds mapIndex, which maps each uppercased first letter of a
 * country's locale name to the first index where that letter appears, and then refreshes the rows.
 * The same map decides which rows show an inline section letter and which positions count as
 * headers, so the floating letter gets pushed up when the next section's first row reaches it. A
 * click on a row passes the tapped country to selectListener.
 */
package dynamic.components.elements.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.R
import dynamic.components.elements.phone.pojo.Country
import java.util.HashMap
import java.util.Locale

class PhoneCountryAdapter : RecyclerView.Adapter<PhoneCountryAdapter.ViewHolderCountry>(),
        HeaderDecoration.StickyHeaderInterface {

    var list: List<Country>? = null
        set(value) {
            field = value
            // calcSections has to run before notifyDataSetChanged, because binding and isHeader
            // read mapIndex and would otherwise see the old sections.
            calcSections()
            notifyDataSetChanged()
        }
    /**
     * Keys are uppercased first letters and values are earliest indexes. For "Albania", "Austria",
     * "Belgium" the map holds A→0 and B→2.
     */
    private val mapIndex = HashMap<String, Int?>()

    private fun calcSections() {
        mapIndex.clear()
        list?.orEmpty()?.forEachIndexed { index, country ->
            var mainLetter = "${country?.name?.localeName?.get(0)}"
            mainLetter = mainLetter.uppercase(Locale.ROOT)
            // Only the first index for a letter is stored, so later countries that share the
            // letter leave the section start where it is.
            if (mapIndex.containsKey(mainLetter).not()) {
                mapIndex["${country?.name?.localeName?.get(0)}".uppercase(Locale.ROOT)] = index
            }
        }
    }

    var selectListener: ((Country?) -> Unit)? = null
    /**
     * headerPosition is the top visible item itself (see getHeaderPositionForItem), and every item
     * in a section has the same first letter, so the floating header shows that section's letter.
     */
    override fun bindHeaderData(header: View, headerPosition: Int, itemPosition: Int?) {
        val country = list?.get(headerPosition)
        val letter = country?.name?.localeName?.get(0)
        header.findViewById<TextView>(R.id.tvSectionTitle).text = "$letter"
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.phone_component_index_layout
    }

    /**
     * Each item acts as its own header position. The section letter comes from the item, so no
     * search back to the section start is needed.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int = itemPosition

    override fun getItemCount(): Int = list?.size ?: 0

    override fun isHeader(itemPosition: Int): Boolean {
        val country = list?.get(itemPosition)
        val index = "${country?.name?.localeName?.get(0)}".uppercase(Locale.ROOT)
        // A row is a header only if it is the first stored index for its letter. With A→0,
        // position 0 ("Albania") is a header and position 1 ("Austria") is not.
        return mapIndex[index]!! == itemPosition
    }

    override fun onBindViewHolder(holder: ViewHolderCountry, position: Int) {
        val country = list?.get(position)
        val index = "${country?.name?.localeName?.get(0)}".uppercase(Locale.ROOT)
        // The inline section letter appears only on the first row of each letter group, the same
        // rule isHeader uses, so the inline and floating letters meet at the same rows.
        holder.bind(list?.get(position), mapIndex[index] == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCountry =
            ViewHolderCountry(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    /**
     * Declared as inner so its click handler can reach the adapter's list and selectListener.
     */
    inner class ViewHolderCountry(val view: View) : RecyclerView.ViewHolder(view) {
        val rlMain: LinearLayout = view.findViewById(R.id.rlMain)
        val tvCode: AppCompatTextView = view.findViewById(R.id.tvCode)
        val tvName: AppCompatTextView = view.findViewById(R.id.tvName)
        private val tvSection: AppCompatTextView = view.findViewById(R.id.tvSection)
        val ivFlag: AppCompatImageView = view.findViewById(R.id.ivFlag)

        fun bind(country: Country?, isLetterGroup: Boolean) {
            tvCode.text = country?.dialCode
            tvName.text = country?.name?.localeName
            tvSection.text = "${country?.name?.localeName?.get(0)}"
            PhoneComponentView.loadCountryFlag(view.context, country!!, ivFlag)
            tvSection.visibility = if (isLetterGroup) View.VISIBLE else View.GONE
        }

        init {
            rlMain.setOnClickListener {
                // The position is read when the click happens, because a holder is reused for
                // other rows. During layout changes it can be NO_POSITION, and the click is then
                // ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) selectListener?.invoke(list?.get(position))
            }
        }
    }
}
