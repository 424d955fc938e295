/*
 * Lists countries with a localized name, a flag loaded by Glide, and a section label that appears
 * only on the first row of each letter group. setList fills indexMap with the first index for each
 * key. onBindViewHolder and isHeader treat a row as a header when its key maps to its own
 * position. HeaderDecoration draws sticky headers through the StickyHeaderInterface methods.
 */
package ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_common.q4

import dynamic.components.elements.phone.HeaderDecoration
import dynamic.components.elements.phone.pojo.Country

import java.util.Locale

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ViewItemCountryBinding
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.core.utils.show

class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderDecoration.StickyHeaderInterface {

    var items: List<Country>? = null
    /**
     * Maps an uppercased first character to the index of the first country that carries it; only
     * setList rebuilds it.
     */
    var indexMap = hashMapOf<String?, Int>()

    var clickListener: ActionDispatcher? = null

    /**
     * A null list leaves the map empty. A country without a name gets the key "NULL", since
     * toString on null gives "null". For example, Albania, Austria and Belgium give A→0 and B→2.
     */
    fun setList(list: List<Country>?) {
        this.items = list
        indexMap.clear()
        list?.forEachIndexed { index, country ->
            val i: String =
                country.name?.localeName?.get(0).toString()
            // Only the first index for each letter is kept, so later countries in the same group
            // don't move the header.
            if (!indexMap.containsKey(i.uppercase(Locale.ROOT))) {
                indexMap[i.uppercase(Locale.ROOT)] = index
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewItemCountryBinding.inflate(inflater, parent, false)
        return CountryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CountryViewHolder
        val country = items?.get(position)
        val currentCountry =
            country?.name?.localeName?.let { q4.a(it).uppercase(Locale.ROOT) }
        // With A→0, Austria at position 1 finds 0 ≠ 1, so its label is hidden; a key missing from
        // the map also gives false.
        val isHeader = indexMap[currentCountry]?.let {
            it == position
        } ?: false
        vh.binding.tvName.text = country?.name?.localeName
        vh.binding.tvSection.text = country?.name?.localeName?.let { q4.a(it) }

        Glide.with(vh.binding.root.context)
            .load(country?.image)
            .into(vh.binding.ivFlag)
        vh.binding.tvSection.show(isHeader)
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.phone_component_index_layout
    }

    override fun isHeader(itemPosition: Int): Boolean {
        val currentCountry =
            items?.get(itemPosition)?.name?.localeName?.let { q4.a(it).uppercase(Locale.ROOT) }
        return indexMap[currentCountry]?.let { it == itemPosition } ?: false
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        return itemPosition
    }

    override fun bindHeaderData(header: View, headerPosition: Int, headerId: Int?) {

        // For a row without a name, toString turns null into the text "null".
        header.findViewById<TextView>(R.id.tvSectionTitle).text =
            items?.get(headerPosition)?.name?.localeName?.let { q4.a(it) }.toString()
    }
}
