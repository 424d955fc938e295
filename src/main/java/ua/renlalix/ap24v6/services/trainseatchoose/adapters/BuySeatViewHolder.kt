package ua.renlalix.ap24v6.services.trainseatchoose.adapters

/** A row of the chosen-seats list (seat text, price, delete icon). */
typealias BuySeatViewHolder = SeatViewHolder
