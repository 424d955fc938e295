package ua.renlalix.ap24v6.detail.delegates

import android.app.Activity
import ua.renlalix.ap24v6.detail.DetailDelegates

/** The single rows of a detail list: the card paid from, plain and key-value rows, a phone. */
class DetailItemDelegate(activity: Activity) : DetailDelegates(listOf(
    MultiScreenAdapterDelegate(2), MultiScreenAdapterDelegate(4), DetailDelegate(activity, 3), DetailDelegate(activity, 5)
))

/** The grouped rows of a detail list: the commission block, a group and the sum. */
class DetailGroupDelegate(activity: Activity) : DetailDelegates(listOf(
    DetailDelegate(activity, 0), DetailDelegate(activity, 2), DetailDelegate(activity, 7)
))
