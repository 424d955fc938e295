/*
 * Serializable options for opening the wallet: sort mode, home source and header title, defaulting
 * to false, false and null.
 */
package ua.renlalix.ap24v6.wallet

import java.io.Serializable
import ua.renlalix.ap24v6.services.home.HomeContentMode

class WalletInputModel(
    var onSortMode: Boolean = false,
    val homeSource: Boolean = false,
    var headerTitle: HomeContentMode? = null
) : Serializable
