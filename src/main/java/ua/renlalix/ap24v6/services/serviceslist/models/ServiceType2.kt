package ua.renlalix.ap24v6.services.serviceslist.models

/**
 * The list's view model names the item type of a service row ServiceType2.
 */
typealias ServiceType2 = ServicesListItemType
