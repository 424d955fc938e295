/*
 * Route type that passes the screen class, optional serializable input and config unchanged to
 * RouteBase, adding nothing of its own.
 */
package ua.renlalix.ap24v6.services.eds.view_pdf

import java.io.Serializable

import kotlin.reflect.KClass

import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.RouteBase

class EdsViewPdfDestination(screenClass: KClass<*>, input: Serializable?, config: Config)
    : RouteBase(screenClass, input, config) {

}
