/*
 * Fills a row container with one icon per service of a train ticket, clearing it first so a
 * rebound row shows no stale icons. Train services come first: each distinct positive id other
 * than 8 and 9 gets its own row, and then 8 and 9 collapse into a single tea icon. Ticket services
 * follow, one per distinct id, each picking a local drawable by its id. Every icon row is inflated
 * from the same layout and tinted with the theme's focus text color.
 */
package ua.renlalix.ap24v6.services.train.payment

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.google.android.gms.internal.mlkit_vision_text_common.x4

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.core.utils.orZero
import ua.renlalix.pbthemes.ThemeUtilsPb

fun addServiceIcons(
    context: Context,
    servicesContainer: LinearLayout,
    trainServices: ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service>?,
    ticketServices: List<TrainTicketsArchivePackBean.Order.Ticket.Service>?
) {
    // Without clearing, each call would append to the icons left by the previous call.
    servicesContainer.removeAllViews()

    trainServices?.let { services ->
        if (services.isNotEmpty()) {
            // Ids 8 and 9 go to the combined icon below, and ids of zero or less are dropped; a
            // repeated id adds only one icon, so ids [3, 3, 8, 0] leave just [3].
            val filteredServices = services.filter { it.id != 8 && it.id != 9 && it.id > 0 }.distinctBy { it.id }
            filteredServices.forEach { service ->
                val serviceId = service.id.orZero()
                val serviceView = LayoutInflater.from(context).inflate(
                    R.layout.train_tickets_payment_ticket_services_adapter_row,
                    null
                )

                (serviceView.findViewById<View>(R.id.ivService) as ImageView).apply {
                    ViewCompat.setBackgroundTintList(
                        this,
                        ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_focusTextColor_attr))
                    )
                    x4.c(
                        this,
                        "https://cdn.bank.example/traintickets/services/$serviceId.png",
                        30
                    )
                }

                servicesContainer.addView(serviceView)
            }
        }

        // Services 8 and 9 are shown together as one combined icon
        val teaServices = services.filter { it.id == 8 || it.id == 9 }
        // This runs even when the list holds no other services, as long as 8 or 9 is present.
        if (teaServices.isNotEmpty()) {
            val hasTeaHot = teaServices.any { it.id == 8 }
            val hasTeaCold = teaServices.any { it.id == 9 }

            // 8 alone gives ic_tea_1, 9 alone gives ic_tea_2, and both together give ic_tea_3;
            // repeats of either id still give one icon.
            val teaIconRes = when {
                hasTeaHot && hasTeaCold -> R.drawable.ic_tea_3
                hasTeaHot -> R.drawable.ic_tea_1
                hasTeaCold -> R.drawable.ic_tea_2
                else -> null
            }

            teaIconRes?.let { drawableRes ->
                val serviceView = LayoutInflater.from(context).inflate(
                    R.layout.train_tickets_payment_ticket_services_adapter_row,
                    null
                )

                (serviceView.findViewById<View>(R.id.ivService) as ImageView).apply {
                    ViewCompat.setBackgroundTintList(
                        this,
                        ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_focusTextColor_attr))
                    )
                    setBackgroundResource(drawableRes)
                }

                servicesContainer.addView(serviceView)
            }
        }
    }

    // Null or empty lists add nothing; duplicates by id collapse into one icon, and ids outside 1
    // to 4 get ic_image_error.
    ticketServices?.takeIf { it.isNotEmpty() }?.distinctBy { it.id }?.forEach { service ->
        val serviceId = service.id.orZero()
        val drawableRes = when (serviceId) {
            1 -> R.drawable.ic_guitar_acoustic
            2 -> R.drawable.ic_dog_side
            3 -> R.drawable.ic_bag_checked
            4 -> R.drawable.ic_food_fork_drink
            else -> R.drawable.ic_image_error
        }

        val serviceView = LayoutInflater.from(context).inflate(
            R.layout.train_tickets_payment_ticket_services_adapter_row,
            null
        )

        (serviceView.findViewById<View>(R.id.ivService) as ImageView).apply {
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_focusTextColor_attr))
            )
            setBackgroundResource(drawableRes)
        }

        servicesContainer.addView(serviceView)
    }
}
