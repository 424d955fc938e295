/*
 * Holds PIN step data on top of BaseInputModel's command, fingerprint, time and extra fields. That
 * data is the PIN check counter, pref, phone, ref and the cards to pick from. SerializedName maps
 * check_pin_counter and the card_ JSON keys onto camelCase properties. Both classes are
 * Serializable, so the model can travel through Java serialization.
 */
package ua.renlalix.confirmcore.pin.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ua.renlalix.confirmcore.base.BaseInputModel

class PinInputModel(
    cmd: String,
    fingerprint: String?,
    timeMillis: Long,
    data_ext: BaseInputModel.IdAndName? = null,
    data_extSession: BaseInputModel.IdAndName? = null,
    @SerializedName("check_pin_counter")
    val checkPinCounter: Int,
    val pref: String,
    val phone: String,
    val cardlist: List<CardBean>,
    val ref: String?,
) : BaseInputModel(cmd, fingerprint, timeMillis, data_ext, data_extSession), Serializable {

    class CardBean(
        @SerializedName("card_name")
        val cardName: String,
        @SerializedName("card_mask")
        val cardMask: String,
        @SerializedName("card_currency")
        val cardCurrency: String,
        @SerializedName("card_id")
        val cardId: String,
        @SerializedName("img")
        val image: String,
        @SerializedName("iban")
        val iban: String,
    ) : Serializable {

        /**
         * Lists every field by name, mask and iban included.
         */
        override fun toString(): String =
            "CardBean(cardName='$cardName', cardMask='$cardMask', cardCurrency='$cardCurrency', cardId='$cardId', image='$image', iban='$iban')"
    }
}
