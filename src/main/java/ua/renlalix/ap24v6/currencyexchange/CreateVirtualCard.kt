/*
 * Event carrying a virtual card check result; handling it opens card adding.
 */
package ua.renlalix.ap24v6.currencyexchange

import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse

data class CreateVirtualCard(val virtualCard: VirtualCardCheckResponse) : ExchangeEvent()
