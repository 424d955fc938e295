/*
 * Holds an order id and the fixed action value set by the constructor; the class offers no
 * accessors.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model;

public final class ArchiveBusTicketsDetailOrderRequestModel {
   private final String action;
   private String orderId;

   public ArchiveBusTicketsDetailOrderRequestModel(String orderId) {
      this.orderId = orderId;
      this.action = "orderPrint";
   }
}
