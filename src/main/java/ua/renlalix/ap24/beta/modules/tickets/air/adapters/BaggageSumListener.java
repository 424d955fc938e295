/*
 * Callback interface that receives an updated baggage total as a double.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.adapters;

public interface BaggageSumListener {
    void updateSum(double sum);
}
