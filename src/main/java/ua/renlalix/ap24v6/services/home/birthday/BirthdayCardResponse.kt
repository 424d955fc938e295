/*
 * Maps a Gson response that holds eight birthday greetings, one for each audience paired with a
 * now or later variant. getCard picks one for the current session. Within each variant it checks
 * age first, then VIP status, then a business check on SessionData links.
 */
package ua.renlalix.ap24v6.services.home.birthday

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ua.renlalix.ap24v6.sessiondata.SessionData

data class BirthdayCardResponse(
    @SerializedName("junior")
    val junior: BirthdayCard,
    @SerializedName("vip")
    val vip: BirthdayCard,
    @SerializedName("business")
    val business: BirthdayCard,
    @SerializedName("default")
    val default: BirthdayCard,
    @SerializedName("juniorLater")
    val juniorLater: BirthdayCard,
    @SerializedName("vipLater")
    val vipLater: BirthdayCard,
    @SerializedName("businessLater")
    val businessLater: BirthdayCard,
    @SerializedName("defaultLater")
    val defaultLater: BirthdayCard
): Serializable  {

    /**
     * Returns true for a legal-person link with a non-empty name. Otherwise it returns the result
     * of the legal phiz link check, so a legal-person link with an empty name falls through to
     * that check.
     */
    private fun isBusiness(): Boolean {
        if(SessionData.hasLegalPersonLink()){
            if(SessionData.legalPersonName.length > 0 )
                return true
        }
        return  SessionData.hasLegalPhizLink()
    }

    /**
     * Order decides overlaps: age 16 with VIP status and now true returns junior, and the same
     * user with now false returns juniorLater.
     */
    fun getCard(age: Int, now: Boolean): BirthdayCard {
        return when {
            age < 18 && now -> {
                junior
            }
            SessionData.isVip() && now -> {
                vip
            }
            isBusiness() && now -> {
                business
            }
            // Every remaining user with now true gets default, so the later branches run only when
            // now is false.
            now -> {
                default
            }
            age < 18 && !now -> {
                juniorLater
            }
            SessionData.isVip() && !now -> {
                vipLater
            }
            isBusiness() && !now -> {
                businessLater
            }
            else -> {
                defaultLater
            }
        }
    }

}
