/*
 * Holds one alternate dialog value, read by Gson and serializable.
 */
package ua.renlalix.confirmcore.face_on.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FaceOnAlternate(@SerializedName("dialog") val dialog: String?) : Serializable
