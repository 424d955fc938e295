/*
 * Draws a parking map marker whose look depends on count. Below 1, it shows a price badge that is
 * either free or paid. Exactly 1 shows the parked layout without a counter, and more than 1 shows
 * the parked layout with the number. The badge is paid only while the current time is inside
 * today's commission window; otherwise, or with no commission data, it reads "FREE". Selection
 * picks the badge drawable and, for paid badges, the price text color.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import java.util.Calendar
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.MapItemParkingBinding
import ua.renlalix.ap24v6.services.parking.main.model.CommissionData
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class ParkingViewItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    private val binding = MapItemParkingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.countText.setBackgroundResource(R.drawable.car_parking_count)
    }

    fun bindState(commissionData: CommissionData?, isSelected: Boolean, count: Int) {
        when {
            count < 1 -> {
                binding.notParkedLayout.show()
                binding.parkedLayout.gone()
                val simpleFormat = DateFormats.dateTimeFormat
                val simpleDate = DateFormats.dateFormat
                var isPaid = false
                if (commissionData != null) {
                    // The start and end times are joined to today's date, so the window is
                    // compared with now on the same day. With a window of 08:00 to 20:00, 12:30 is
                    // paid, while 21:00 and exactly 08:00 are free, because after and before are
                    // strict.
                    val currentDate = simpleDate.format(Calendar.getInstance().time)
                    val startPaidTime = "$currentDate ${commissionData.timeStart}"
                    val endPaidTime = "$currentDate ${commissionData.timeEnd}"

                    // the price is shown only inside today's paid interval
                    isPaid = Calendar.getInstance().time.after(simpleFormat.parse(startPaidTime)) &&
                            Calendar.getInstance().time.before(simpleFormat.parse(endPaidTime))
                    bindPrice(commissionData.costPerHour, isSelected, isPaid.not())
                } else {
                    bindPrice(null, isSelected, true)
                }
            }

            count == 1 -> {
                binding.notParkedLayout.gone()
                binding.parkedLayout.show()
                binding.countText.gone()
            }

            else -> {
                binding.notParkedLayout.gone()
                binding.parkedLayout.show()
                binding.countText.show()
                binding.countText.text = count.toString()
            }
        }
    }

    fun bindPrice(price: String?, isSelected: Boolean, isFree: Boolean) {
        // A free badge also hides the abonement icon. The paid branch leaves that icon's
        // visibility as it was.
        if (isFree) {
            binding.priceText.text = "FREE"
            binding.notParkedLayout.setBackgroundResource(
                if (isSelected) {
                    R.drawable.ic_parking_free_selected
                } else {
                    R.drawable.ic_parking_recatange_blue
                }
            )
            setAbonementVisible(false)
        } else {
            // For example, costPerHour "20" shows "20 UAH". A selected paid badge uses the theme's
            // primary color, and an unselected one uses white.
            binding.priceText.text = "$price UAH"
            binding.priceText.setTextColor(
                if (isSelected) {
                    ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)
                } else {
                    Color.parseColor("#FFFFFF")
                }
            )
            binding.notParkedLayout.setBackgroundResource(
                if (isSelected) {
                    R.drawable.ic_parking_paid_selected
                } else {
                    R.drawable.ic_parking_recatange_green
                }
            )
        }
    }

    /**
     * bindPrice hides this icon for free badges, so a caller that wants it shown has to call this
     * after bindPrice.
     */
    fun setAbonementVisible(isVisible: Boolean) {
        binding.abonIcon.show(isVisible)
    }
}
