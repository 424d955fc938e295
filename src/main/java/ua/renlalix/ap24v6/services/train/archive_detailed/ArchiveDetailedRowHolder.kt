/*
 * Holds the views of one detailed archive row for a RecyclerView adapter, looked up once from the
 * generated binding when the holder is built, together with the context passed in. The nested
 * passenger list sits in recyclerView and is filled apart from the row's own text fields.
 * formatDate is static, so it is used without a holder instance.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.text.SimpleDateFormat

import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveDetailedAdapterRowBinding
import ua.renlalix.ap24v6.services.train.search.TrainStationsView

class ArchiveDetailedRowHolder(
    binding: TrainTicketsArchiveDetailedAdapterRowBinding,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each field is bound once per holder and reused on every rebind; the binding id, not the
     * field name, decides which view it is, e.g. priceText is tvDateArrival.
     */
    val recyclerView: RecyclerView = binding.rvPassenger
    val ticketsTitle: TextView = binding.tvTrainNumber
    val stationsView: TrainStationsView = binding.vTrainStations
    val dateText: TextView = binding.tvDateDeparture
    val durationText: TextView = binding.tvTimeDeparture
    val priceText: TextView = binding.tvDateArrival
    val seatsText: TextView = binding.tvTimeArrival
    val carrierText: TextView = binding.tvTripDuration
    val routeText: TextView = binding.tvPassengerStationFrom
    val passengersText: TextView = binding.tvPassengerStationTo
    val statusText: TextView = binding.tvTrainType
    val detailsLayout: LinearLayout = binding.llTransit
    val totalText: TextView = binding.tvTransit

    companion object {
        // Reformats a "yyyy-MM-dd HH:mm" date into the given pattern; returns "" if it cannot be parsed.
        @JvmStatic
        fun formatDate(dateString: String, pattern: String): String {
            return try {
                // Both formats use the default locale and time zone, so the time is rewritten, not
                // shifted; an invalid output pattern throws IllegalArgumentException, which the
                // catch turns into "".
                val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                inputFormat.parse(dateString)
                val outputFormat = SimpleDateFormat(pattern)
                // parse reads from the start and ignores trailing text, so input with seconds
                // still parses; lenient parsing rolls out-of-range fields over instead of failing.
                outputFormat.format(inputFormat.parse(dateString))
            } catch (e: Exception) {
                ""
            }
        }
    }
}
