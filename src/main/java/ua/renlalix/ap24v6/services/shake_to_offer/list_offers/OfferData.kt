/*
 * Holds one offer's display fields, with equality narrowed so that offers differing only in title,
 * condition or exclusivity compare equal.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.list_offers

data class OfferData(
  val promoId: String,
  val companyName: String,
  val promoTitle: String,
  val exclusivity: Boolean,
  val logo: String,
  val promoCondition: String
) {
  // only promoId, companyName and logo identify an offer
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as OfferData

    if (promoId != other.promoId) return false
    if (companyName != other.companyName) return false
    if (logo != other.logo) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes exactly the three fields that equals compares, so equal offers hash alike in sets and
    // maps.
    var result = promoId.hashCode()
    result = 31 * result + companyName.hashCode()
    result = 31 * result + logo.hashCode()
    return result
  }
}
