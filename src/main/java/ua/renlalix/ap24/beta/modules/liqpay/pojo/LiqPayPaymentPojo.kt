/*
 * Gson-mapped payment details whose JSON names come from the annotations; every constructor value
 * has a default, and the card id is set after construction.
 */
package ua.renlalix.ap24.beta.modules.liqpay.pojo

import com.google.gson.annotations.SerializedName

data class LiqPayPaymentPojo(

         @SerializedName("amount")
         var amount: Double = 0.0,

         @SerializedName("can_edit_amount")
         val canEditAmount: Boolean = false,

         @SerializedName("description")
         var description: String = "",

         @SerializedName("merchant_name")
         val merchantName: String = "",

         @SerializedName("currency")
         val currency: String = "",

         @SerializedName("shop_name")
         val shopName: String = "",

         @SerializedName("can_edit_description")
         val canEditDesc: Boolean = false,

         val key: String? = ""

) {
    /**
     * Declared in the body, so the data-class equals, hashCode, copy and toString ignore it, while
     * Gson still maps it by its field name.
     */
    var cardId: String = ""
}
