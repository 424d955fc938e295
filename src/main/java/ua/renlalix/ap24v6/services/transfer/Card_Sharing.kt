package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.navigation.Destination

/**
 * The card sharing entry point; App routes its home destination to the card sharing screen.
 */
enum class Card_Sharing : Destination {
    home
}
