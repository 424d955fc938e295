/*
 * Wraps a single card value, with no accessors.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositPanRequest {
 private String card;

 public DepositPanRequest(String card) {
     this.card = card;
 }
}
