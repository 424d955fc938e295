/*
 * Models a template as Gson maps it, plus position and isOpen, which carry no @SerializedName. A
 * template can pass between Android components as a Parcel or go through Java serialization.
 * writeToParcel and TemplateCreator share one fixed field order. The hand-written equals, hashCode
 * and toString are used instead of the generated ones and cover the same fifteen fields.
 * ListDiffCallback compares only a few of these fields when it decides whether a row changed.
 */
package ua.renlalix.ap24v6.services.templates.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Класс модели шаблона
 *
 * @property id идентификатор шаблона
 * @property amount сумма шаблона
 * @property typeCreate тип создания шаблона
 * @property rate рэйтнг шаблона
 * @property userRate рэйтнг шаблона пользователя
 * @property name название шаблона
 * @property options опции шаблона
 * @property updates обновления шаблона
 * @property currency валюта шаблона
 * @property type тип шаблона
 * @property nameAlias альтернативное название шаблона
 * @property userId идентификатор пользователя, к которому принадлежит шаблон
 * @property card информация карты шаблона
 * @property position позиция шаблона в списке
 */
data class Template(
        @SerializedName("id")
        var id: Long? = null,

        @SerializedName("amount")
        var amount: String? = null,

        @SerializedName("typeCreate")
        var typeCreate: String? = null,

        @SerializedName("rate")
        var rate: Long? = null,

        @SerializedName("userRate")
        var userRate: Int = 0,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("options")
        var options: Options? = null,

        @SerializedName("updates")
        var updates: List<Long>? = null,

        @SerializedName("currency")
        var currency: String? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("nameAlias")
        var nameAlias: String? = null,

        @SerializedName("userId")
        var userId: Long? = null,

        @SerializedName("card")
        var card: CardIdAndNumber? = null,

        var position: Int? = null,

        var isOpen: Boolean = false) : Parcelable, Serializable {

        // Название для отображения: альтернативное, если задано, иначе основное
        val displayName: String?
                get() = if (nameAlias != null) nameAlias else name

        companion object {
                @JvmField
                val CREATOR = TemplateCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeLong takes a non-null value, so a null id is written as 0 and reads back as
                // 0, not null. rate, userId and position below follow the same rule.
                parcel.writeLong(id ?: 0)
                parcel.writeString(amount)
                parcel.writeString(typeCreate)
                parcel.writeLong(rate ?: 0)
                parcel.writeInt(userRate)
                parcel.writeString(name)
                // options and card are written as nested Parcelables, and a null one becomes a
                // null marker that reads back as null.
                parcel.writeParcelable(options, flags)
                // A null updates list is written as a null array with length -1, which
                // createLongArray turns back into null. So, unlike id, a null list survives the
                // round trip.
                parcel.writeLongArray(updates?.toLongArray())
                parcel.writeString(currency)
                parcel.writeString(type)
                parcel.writeString(nameAlias)
                parcel.writeLong(userId ?: 0)
                parcel.writeParcelable(card, flags)
                parcel.writeInt(position ?: 0)
                // The flag is stored as one byte, 1 or 0, which TemplateCreator turns back into a
                // Boolean by testing for non-zero.
                parcel.writeByte(if (isOpen) 1 else 0)
        }

        override fun describeContents(): Int = 0

        /**
         * Compares every field, position and isOpen included, so the same template at another
         * position is not equal. options and card compare by content, and updates compares element
         * by element.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Template) return false

                if (id != other.id)
                        return false

                if (amount != other.amount)
                        return false

                if (typeCreate != other.typeCreate)
                        return false

                if (rate != other.rate)
                        return false

                if (userRate != other.userRate)
                        return false

                if (name != other.name)
                        return false

                if (options != other.options)
                        return false

                if (updates != other.updates)
                        return false

                if (currency != other.currency)
                        return false

                if (type != other.type)
                        return false

                if (nameAlias != other.nameAlias)
                        return false

                if (userId != other.userId)
                        return false

                if (card != other.card)
                        return false

                if (position != other.position)
                        return false

                if (isOpen != other.isOpen)
                        return false

                return true
        }

        /**
         * Prints every field, with nested options and card rendered by their own toString.
         */
        override fun toString(): String {
                return "Template(id=$id, " +
                        "amount=$amount, " +
                        "typeCreate=$typeCreate, " +
                        "rate=$rate, " +
                        "userRate=$userRate, " +
                        "name=$name, " +
                        "options=$options, " +
                        "updates=$updates, " +
                        "currency=$currency, " +
                        "type=$type, " +
                        "nameAlias=$nameAlias, " +
                        "userId=$userId, " +
                        "card=$card, " +
                        "position=$position, " +
                        "isOpen=$isOpen)"
        }

        /**
         * Combines the fifteen fields in the order equals checks them, as result = 31 * result +
         * hash, with null counting as 0 and userRate added by its value. For example, id = 1
         * followed by a null amount gives 31 * 1 + 0 = 31 after two steps.
         */
        override fun hashCode(): Int {
                var result = id?.hashCode() ?: 0
                result = 31 * result + (amount?.hashCode() ?: 0)
                result = 31 * result + (typeCreate?.hashCode() ?: 0)
                result = 31 * result + (rate?.hashCode() ?: 0)
                result = 31 * result + userRate
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (options?.hashCode() ?: 0)
                result = 31 * result + (updates?.hashCode() ?: 0)
                result = 31 * result + (currency?.hashCode() ?: 0)
                result = 31 * result + (type?.hashCode() ?: 0)
                result = 31 * result + (nameAlias?.hashCode() ?: 0)
                result = 31 * result + (userId?.hashCode() ?: 0)
                result = 31 * result + (card?.hashCode() ?: 0)
                result = 31 * result + (position?.hashCode() ?: 0)
                result = 31 * result + isOpen.hashCode()
                return result
        }
}
