/*
 * Immutable pair of a city and a delivery cost whose equality and hash depend only on the city.
 */
package ua.renlalix.ap24.beta.modules.bodo.models;

import java.math.BigDecimal;

public class BasketExtra {

    private final City city;

    private final BigDecimal deliveryCost;

    /**
     * Package-private, so outside code goes through create.
     */
    BasketExtra(City city, BigDecimal deliveryCost) {
        this.city = city;
        this.deliveryCost = deliveryCost;
    }

    public static BasketExtra create(City city, BigDecimal deliveryCost) {
        return new BasketExtra(city, deliveryCost);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BasketExtra that = (BasketExtra) o;

        // The delivery cost is ignored, so two extras with the same city but different costs are
        // equal. Two null cities also count as equal.
        return !(city != null ? !city.equals(that.city) : that.city != null);

    }

    @Override
    public int hashCode() {
        // A null city hashes to 0, consistent with equals treating two null cities as equal.
        return city != null ? city.hashCode() : 0;
    }

    public City getCity() {
        return city;
    }

    public BigDecimal getDeliveryCost() {
        return deliveryCost;
    }
}
