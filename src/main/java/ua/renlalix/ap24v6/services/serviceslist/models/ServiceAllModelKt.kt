/*
 * Sentinel -1, the default colorResId of ServiceAllModel when no color is given.
 */
@file:JvmName("ServiceAllModelKt")

package ua.renlalix.ap24v6.services.serviceslist.models

const val NO_COLOR: Int = -1
