/*
 * Caches the views of one passenger card in the detailed archive list, looked up once from the
 * generated binding so an adapter can fill them on each bind; the context is kept for the
 * adapter's use.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveDetailedPassengerAdapterRowBinding

class PassengerRowHolder(
    binding: TrainTicketsArchiveDetailedPassengerAdapterRowBinding,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The binding root is typed as CardView, so the row layout's top element must stay a CardView
     * for this to compile.
     */
    val cardView: CardView = binding.root
    val trainNumber: TextView = binding.tvFullName
    val departureTime: TextView = binding.tvSeat
    val arrivalTime: TextView = binding.tvSeatType
    val passengerInfoLayout: LinearLayout = binding.llServices
    val statusIcon: AppCompatImageView = binding.ivMenu
    val ticketIcon: ImageView = binding.ivQr
    val statusText: TextView = binding.tvStatus
    val loadingProgress: ProgressBar = binding.pbHorizontal
    val detailsLayout: LinearLayout = binding.llPurchaseState
    val actionsLayout: LinearLayout = binding.llContainer
}
