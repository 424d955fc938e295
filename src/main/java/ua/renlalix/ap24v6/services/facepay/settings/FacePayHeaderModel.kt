/*
 * Marks a header entry that carries no data; its item type is always HEADER.
 */
package ua.renlalix.ap24v6.services.facepay.settings

import java.io.Serializable

class FacePayHeaderModel : Serializable {

    fun getAdapterItemType(): FacePayItemType = FacePayItemType.HEADER
}
