/*
 * Holds the header row's views, taken once from the binding, along with the item last bound, and
 * formats that item's minimum cost.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainNumberAndTypeBinding
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TrainDetailHeaderItem

class TrainHeaderViewHolder(
        binding: TrainNumberAndTypeBinding,
        val delegates: TrainDetailActionListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be assigned before formatCost is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: TrainDetailHeaderItem

    val context = binding.root.context

    val titleView = binding.tvTrainNumber
    val subtitleView = binding.tvTrainType
    val containerLayout = binding.layoutPlacesAndCost
    val placesCountView = binding.tvPlacesCount
    val costView = binding.tvMinCost
    val loaderView = binding.loaderCost
    val actionButton = binding.ibQr
    val stationsView = binding.trainStationsView

    fun formatCost(): String =
            when {
                // A null or empty minCost gives an empty string instead of the formatted text.
                item.minCost.isNullOrEmpty() -> ""
                else -> context.getString(R.string.train_cost_from, item.minCost)
            }

}
