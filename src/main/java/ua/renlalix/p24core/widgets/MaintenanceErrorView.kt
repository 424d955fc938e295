/*
 * Error state for maintenance work: the maintenance image and title, the caller's description or
 * an empty one when null, and a "to home" button with the services icon.
 */
package ua.renlalix.p24core.widgets

import android.view.View
import dynamic.components.R
import ua.renlalix.core.network.errors.Message

class MaintenanceErrorView(description: Message?, listener: View.OnClickListener) : ErrorViewState(
    errorDrawable = R.drawable.maintenance_work,
    title = Message.Res(ua.renlalix.ap24.R.string.error_view_maintenance_title),
    description = description ?: Message.Plain(""),
    buttonText = Message.Res(ua.renlalix.ap24.R.string.error_view_to_home),
    buttonIconRes = ua.renlalix.ap24.R.drawable.ic_bottom_navigation_services_active,
    clickListener = listener
)
