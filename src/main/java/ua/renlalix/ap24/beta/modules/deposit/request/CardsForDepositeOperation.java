/*
 * Carries a "cards" query with a deposit reference, destination and operation. It has no
 * accessors, so outside code can read its fields only reflectively.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class CardsForDepositeOperation {
 private String action = "cards";
 private String cardDest;
 private String depositOperation;
 private String depositRef;

 public CardsForDepositeOperation(String depositRef, String cardDest, String depositOperation) {
     this.depositRef = depositRef;
     this.cardDest = cardDest;
     this.depositOperation = depositOperation;
 }
}
