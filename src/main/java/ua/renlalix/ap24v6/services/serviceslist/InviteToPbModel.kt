/*
 * Serializable input for the invite screen, holding the section the user came from, unknown by
 * default.
 */
package ua.renlalix.ap24v6.services.serviceslist

import java.io.Serializable

data class InviteToPbModel(var preRoute: ServicesListSection = ServicesListSection.unknown): Serializable
