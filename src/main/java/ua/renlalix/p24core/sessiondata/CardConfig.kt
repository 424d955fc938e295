/*
 * Gson-mapped, Serializable description of a card: localized names, light and dark image
 * references, a default string, a product block, a banner flag and an onboarding image. Outside
 * code can read only cardName and, through CardName, its three language strings. The other fields
 * show only through toString, equals and hashCode, which all cover the same seven fields.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardConfig: Serializable {
    /**
     * Readable from outside but settable only inside the class; Gson fills it by reflection.
     */
    @SerializedName("name")
    var cardName: CardName? = null
        private set

    @SerializedName("sub_name")
    private var subName: CardName? = null

    @SerializedName("img")
    private var img: CardImage? = null

    @SerializedName("def")
    private var defaultValue: String? = null

    @SerializedName("products")
    private var products: Product? = null

    @SerializedName("show_banner")
    private var showBanner: Boolean? = null

    @SerializedName("image_onboard")
    private var imageOnboard: String?  = null

    data class CardImage(
        @SerializedName("light")
        private val light: String? = null,
        @SerializedName("dark")
        private val dark: String? = null
    ): Serializable {
        override fun toString(): String {
            return "Img(light=$light, dark=$dark)"
        }
    }

    /**
     * Per-language text under the keys uk, ru and en; the explicit getters expose the private
     * properties, and data-class equality compares all three.
     */
    data class CardName(
        @SerializedName("uk")
        private var uk: String? = null,
        @SerializedName("ru")
        private var ru: String? = null,
        @SerializedName("en")
        private var en: String? = null,
    ): Serializable {
        fun getUk() = uk
        fun getRu() = ru
        fun getEn() = en

        override fun toString(): String {
            return "Name(uk=$uk, ru=$ru, en=$en)"
        }
    }

    override fun toString(): String {
        return "CardConfig(name=$cardName, subName=$subName, img=$img, def=$defaultValue, products=$products, showBanner=$showBanner, imageOnboard=$imageOnboard)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardConfig) return false

        if (cardName != other.cardName) return false
        if (subName != other.subName) return false
        if (img != other.img) return false
        if (defaultValue != other.defaultValue) return false
        if (products != other.products) return false
        if (showBanner != other.showBanner) return false
        if (imageOnboard != other.imageOnboard) return false

        return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for a null field, so a config with every field null
     * hashes to 0 (31*0+0 at each step); equal configs hash alike because equals checks the same
     * fields.
     */
    override fun hashCode(): Int {
        var result = cardName.hashCode()
        result = 31 * result + subName.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + products.hashCode()
        result = 31 * result + showBanner.hashCode()
        result = 31 * result + imageOnboard.hashCode()
        return result
    }

}
