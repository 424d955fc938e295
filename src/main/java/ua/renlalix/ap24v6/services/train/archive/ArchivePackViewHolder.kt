/*
 * Keeps references to the views of one archive pack row, taken from its view binding, so binding
 * code can fill them directly. A companion helper reformats date strings for those views. The
 * listener is public because ArchiveOrderClickListener reads it back from the holder to reach the
 * fragment.
 */
package ua.renlalix.ap24v6.services.train.archive

import android.content.Context
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import ua.renlalix.ap24v6.databinding.TrainTicketsArchivePackAdapterRowBinding

class ArchivePackViewHolder(binding: TrainTicketsArchivePackAdapterRowBinding, val listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Parses date with the fixed pattern "yyyy-MM-dd HH:mm" and re-formats it with the pattern
         * given in parser, both in the default locale; for example parser "HH:mm" keeps only hours
         * and minutes. Any exception, such as text that does not match or an invalid pattern,
         * yields an empty string.
         */
        fun formatDate(date: String,parser:String):String{

            return try {
                 val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                 format.parse(date)
                 SimpleDateFormat(parser).format(format.parse(date))

            }catch (e: Exception){
                ""
            }
        }
    }

    /**
     * Context of the inflated row, for string and resource lookups while binding.
     */
    val context: Context = binding.root.context

    //родительская
    val titleView = binding.dateDeparture
    val subtitleView = binding.timeDeparture
    val dateView = binding.dateArrival
    val amountView = binding.timeArrival
    val statusView = binding.tripDuration
    val detailView = binding.passengerStationFrom
    val actionView = binding.passengerStationTo

    //Первый дочерний
    val ticketIconView = binding.ticketPackCounter.qrImage
    val ticketNumberView = binding.ticketPackCounter.trainCount
    val ticketDateView = binding.ticketPackCounter.cost

    //кард
    val cardView: CardView = binding.cardView
    val contentLayout = binding.container
    //родитель QR
    val qrLayout: LinearLayout = binding.ticketPackCounter.container
}
