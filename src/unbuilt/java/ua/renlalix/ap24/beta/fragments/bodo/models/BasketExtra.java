/*
 * Immutable pairing of a City with a delivery cost. Equality and hashCode look only at the city,
 * so two extras for the same city with different costs are equal.
 */
package ua.renlalix.ap24.beta.fragments.bodo.models;

import java.math.BigDecimal;

public class BasketExtra {

  private final City       city;
  private final BigDecimal deliveryCost;

  BasketExtra(City city, BigDecimal deliveryCost) {
    this.city = city;
    this.deliveryCost = deliveryCost;
  }

  public static BasketExtra create(City city, BigDecimal deliveryCost) {
    return new BasketExtra(city, deliveryCost);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BasketExtra that = (BasketExtra) o;

    // Null-safe city comparison: two null cities count as equal.
    return !(city != null ? !city.equals(that.city) : that.city != null);

  }

  public City getCity() {
    return city;
  }

  public BigDecimal getDeliveryCost() {
    return deliveryCost;
  }

  @Override public int hashCode() {
    return city != null ? city.hashCode() : 0;
  }
}
