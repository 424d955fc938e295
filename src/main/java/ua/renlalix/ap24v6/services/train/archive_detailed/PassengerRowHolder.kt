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

/**
 * Exposes the row binding's views under names that differ from the binding ids: trainNumber is the
 * fullName view and departureTime is the seat view. Callers use these property names, not the ids.
 */
class PassengerRowHolder(
    binding: TrainTicketsArchiveDetailedPassengerAdapterRowBinding,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    val cardView: CardView = binding.cardView
    val trainNumber: TextView = binding.fullName
    val departureTime: TextView = binding.seat
    val arrivalTime: TextView = binding.seatType
    val passengerInfoLayout: LinearLayout = binding.servicesContainer
    val statusIcon: AppCompatImageView = binding.menuIcon
    val ticketIcon: ImageView = binding.qrIcon
    val statusText: TextView = binding.status
    val loadingProgress: ProgressBar = binding.progressBar
    val detailsLayout: LinearLayout = binding.purchaseStateContainer
    val actionsLayout: LinearLayout = binding.container
}
