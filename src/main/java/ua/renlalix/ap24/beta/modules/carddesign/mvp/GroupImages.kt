package ua.renlalix.ap24.beta.modules.carddesign.mvp

import java.io.Serializable

/**
 * A group of card designs under one label (an empty label is the default group).
 */
data class GroupImages(val label: String? = null, val list: ArrayList<Image>? = null) : Serializable
