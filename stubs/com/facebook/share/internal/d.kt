// Stands in for the Facebook share SDK's photo JSON processor (OpenGraphJSONUtility.PhotoJSONProcessor, gone from the
// served 16.x SDK): turns a photo of an Open Graph object into its JSON.
package com.facebook.share.internal

import com.facebook.share.model.SharePhoto
import org.json.JSONObject

interface d {

    fun toJSONObject(photo: SharePhoto): JSONObject
}
