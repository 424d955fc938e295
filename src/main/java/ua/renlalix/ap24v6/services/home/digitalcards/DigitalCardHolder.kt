package ua.renlalix.ap24v6.services.home.digitalcards

/** The card row of the digital cards list; its payment-system icon takes the card's colour. */
typealias DigitalCardHolder = DigitalCardViewHolder
