/*
 * Holds promo data for a train: price, id, comment, ticket count and a price range kept as
 * strings, which are parsed to numbers on each use.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

import java.io.Serializable;

public class PromoTrain implements Serializable {
    private double price;

    private int id;

    private String comment;

    private int ticketsCount;
    private String maxPrice;
    private String minPrice;

    public PromoTrain() {
        ticketsCount = 0;
    }

    /**
     * Inclusive at both ends: with min "100" and max "500", a sum of "500" passes and "500.01"
     * fails; a non-numeric string throws NumberFormatException.
     */
    public boolean checkMaxMinPrice(String sum) {
        double sumDouble = Double.parseDouble(sum);
        if (sumDouble <= getMaxPrice() && sumDouble >= getMinPrice())
            return true;
        return false;
    }

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public double getMaxPrice() {
        return Double.parseDouble(maxPrice);
    }

    public double getMinPrice() {
        return Double.parseDouble(minPrice);
    }

    public double getPrice() {
        return price;
    }

    public int getTicketsCount() {
        return ticketsCount;
    }

    @Override
    public String toString() {
        return "PromoTrain{" +
                "ticketsCount=" + ticketsCount +
                ", price=" + price +
                ", comment='" + comment + '\'' +
                ", id=" + id +
                '}';
    }
}
