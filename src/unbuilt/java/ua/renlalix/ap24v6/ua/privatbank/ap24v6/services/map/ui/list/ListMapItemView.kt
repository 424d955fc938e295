/*
 * Shows one row of a map branch list. Inflating the row layout fills this view with a skeleton
 * placeholder and a main section. Setting infoItem switches between them and fills title, subtitle
 * and distance from the branch address. Setting headerDistance shows or hides a separate distance
 * header. Child views are found through a per-view id cache.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.format.DistanceFormatter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.item.BranchItem
import ua.renlalix.core.utils.visibleOrGone

class ListMapItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The header is shown only when the value is above zero, but its text is formatted from every
     * value set.
     */
    var headerDistance: Float = 0f
        set(value) {
            field = value
            (findCachedViewById(ViewIds.tvDistanceTitle) as AppCompatTextView).visibleOrGone(headerDistance > 0)
            (findCachedViewById(ViewIds.tvDistanceTitle) as AppCompatTextView).text = String.format(context.getString(R.string.map_distance_header), DistanceFormatter.format(headerDistance, context))
        }

    var infoItem: BranchItem? = null
        set(value) {
            // Setting null brings the skeleton back and leaves the old texts in the hidden main
            // section.
            field = value
            updateViews()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_map_list_item, this)
    }

    private fun updateViews() {
        val infoItem = infoItem
        (findCachedViewById(ViewIds.rlSkeleton) as RelativeLayout).visibleOrGone(infoItem == null)
        (findCachedViewById(ViewIds.rlMain) as RelativeLayout).visibleOrGone(infoItem != null)
        if (infoItem != null) {
            // For "Kyiv, Main St 1" the title is "Main St 1" and the subtitle starts with "Kyiv".
            // An address without a comma is used whole for both.
            val addressStrings = infoItem.address.split(",")
            (findCachedViewById(ViewIds.tvTitle) as AppCompatTextView).text = (if (addressStrings.indices.contains(1)) addressStrings[1] else infoItem.address).trim()
            (findCachedViewById(ViewIds.tvSubTitle) as AppCompatTextView).text = String.format(context.getString(R.string.map_city_country), addressStrings.firstOrNull() ?: "", infoItem.country).trim()
            (findCachedViewById(ViewIds.tvDistance) as AppCompatTextView).text = DistanceFormatter.format(infoItem.distance, context)
        }
    }

    // Caches view lookups by id
    private var viewCache:HashMap<Int, View?>?=null
    fun findCachedViewById(id:Int): View ?{
        if(null == viewCache)viewCache=HashMap()
        // getOrPut treats a stored null as absent, so an id that is not found is searched again on
        // the next call.
        return viewCache!!.getOrPut(id){
            findViewById<View>(id)
        }

    }
}
