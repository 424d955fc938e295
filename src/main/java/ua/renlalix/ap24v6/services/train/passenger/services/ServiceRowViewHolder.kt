/*
 * Holds the views of one special-service row, looked up once when the holder is created, plus the
 * context the adapter uses for strings and drawables while binding.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R

class ServiceRowViewHolder(itemView: View, rowType: PassengerServiceType, val context: Context) : RecyclerView.ViewHolder(itemView) {
    val checkBox: CheckBox = itemView.findViewById(R.id.cbService)
    val hintView: TextView = itemView.findViewById(R.id.tvHint)
    val countView: TextView = itemView.findViewById(R.id.tvCount)
    val infoIcon: ImageView = itemView.findViewById(R.id.ivInfo)
    val serviceIcon: ImageView = itemView.findViewById(R.id.ivService)
    /**
     * The adapter sets or clears this layout's click listener on every bind.
     */
    val preferentialTipLayout: ConstraintLayout = itemView.findViewById(R.id.clPreferentialTip)
}
