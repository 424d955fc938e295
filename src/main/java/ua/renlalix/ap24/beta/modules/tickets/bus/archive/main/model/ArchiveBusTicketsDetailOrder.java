/*
 * Holds one archived order's details as mapped by Gson annotations: a returnable flag and a list
 * of detailed tickets. Each ticket carries trip, passenger, payer, insurance and barcode text,
 * plus a list of retention causes. getFilteredDetailTicketList pairs these detail tickets with the
 * lighter ticket entries of an ArchiveBusTicketsOrders.Order. It builds a text key from passenger
 * name, surname and seat number on both sides and keeps the detail tickets whose keys match.
 * Parcelable support runs through CREATOR and the Parcel constructor, and Companion is an empty
 * holder with one shared instance.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ArchiveBusTicketsDetailOrder implements Parcelable {
   /**
    * Shared Companion instance, created once when the class is initialized.
    */
   public static final Companion Companion = new Companion();
   /**
    * Android's Parcelable factory: createFromParcel hands the source to the Parcel constructor,
    * and newArray returns an array of the requested size whose slots are all null.
    */
   public static final Parcelable.Creator<ArchiveBusTicketsDetailOrder> CREATOR = new Parcelable.Creator<ArchiveBusTicketsDetailOrder>() {
      @Override
      public ArchiveBusTicketsDetailOrder createFromParcel(Parcel source) {
         return new ArchiveBusTicketsDetailOrder(source);
      }

      @Override
      public ArchiveBusTicketsDetailOrder[] newArray(int size) {
         return new ArchiveBusTicketsDetailOrder[size];
      }
   };
   /**
    * Gson fills this from the JSON key returnable; as a primitive it reads false until something
    * sets it.
    */
   @SerializedName(
      "returnable"
   )
   private boolean returnable;
   /**
    * Gson maps the JSON key tickets here; the field starts null, which getFilteredDetailTicketList
    * treats as having no tickets, so users of getTicketList must handle null.
    */
   @SerializedName(
      "tickets"
   )
   private List<Ticket> ticketList;

   /**
    * Leaves returnable false and ticketList null.
    */
   public ArchiveBusTicketsDetailOrder() {
   }

   public ArchiveBusTicketsDetailOrder(Parcel source) {
      this();
   }

   /**
    * Returns 0 because no file descriptors or other special objects are written into the Parcel.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Builds a new list each call, ordered by the order tickets first and then by ticketList order:
    * for order tickets X and Y, X's matches come before Y's. A detail ticket that matches several
    * order tickets is added once per match, and a null argument or null ticketList gives an empty
    * list.
    */
   public final ArrayList<Ticket> getFilteredDetailTicketList(List<ArchiveBusTicketsOrders.Order.Ticket> orderTickets) {
      ArrayList<Ticket> filteredTickets = new ArrayList<>();
      // A null orderTickets skips all work, so the empty list is returned.
      if(orderTickets != null) {
         Iterator<ArchiveBusTicketsOrders.Order.Ticket> orderTicketIterator = orderTickets.iterator();

         // Works like a plain hasNext loop; the break ends it once every order ticket has been
         // checked.
         while(true) {
            if(!orderTicketIterator.hasNext()) {
               break;
            }

            ArchiveBusTicketsOrders.Order.Ticket orderTicket = orderTicketIterator.next();
            // Checked for each order ticket, so a null ticketList yields no matches while the
            // outer loop still runs to the end.
            if(this.ticketList != null) {
               Iterator<Ticket> detailTicketIterator = this.ticketList.iterator();

               while(detailTicketIterator.hasNext()) {
                  Ticket detailTicket = detailTicketIterator.next();
                  // tickets are matched by passenger name, surname and seat number
                  String orderTicketKey = orderTicket.getPassengerName() + orderTicket.getPassengerSurname() + orderTicket.getSeatNumber();
                  // Builds the detail key the same way; a null detailTicket contributes null three
                  // times, giving the key nullnullnull.
                  String detailTicketKey = new StringBuilder()
                        .append(detailTicket != null ? detailTicket.getPassengerName() : null)
                        .append(detailTicket != null ? detailTicket.getPassengerSurname() : null)
                        .append(detailTicket != null ? detailTicket.getSeatNumber() : null)
                        .toString();

                  // Keys compare as exact, case-sensitive strings, so any difference in case or
                  // spacing prevents a match.
                  if(orderTicketKey.equals(detailTicketKey)) {
                     // Reached only when a null detail ticket's key nullnullnull equals the order
                     // key, which happens when all three order fields render as null; the method
                     // then throws instead of adding null.
                     if(detailTicket == null) {
                        throw new NullPointerException();
                     }

                     // Adds the instance held in ticketList itself, so changes made through the
                     // result also show in ticketList.
                     filteredTickets.add(detailTicket);
                  }
               }
            }
         }
      }

      return filteredTickets;
   }

   public final boolean getReturnable() {
      return this.returnable;
   }

   /**
    * Returns the held list itself, or null, so edits through it change what later filtering
    * matches against.
    */
   public final List<Ticket> getTicketList() {
      return this.ticketList;
   }

   public final void setReturnable(boolean returnable) {
      this.returnable = returnable;
   }

   /**
    * Stores the list by reference; passing null makes getFilteredDetailTicketList return an empty
    * list.
    */
   public final void setTicketList(List<Ticket> ticketList) {
      this.ticketList = ticketList;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
   }

   /**
    * Declares no members; the private constructor limits creation to the enclosing class.
    */
   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * One detailed ticket whose data lives in plain fields with getters and setters. Dates, times,
    * prices and counts are kept as strings, so nothing is parsed or checked here. passengerName,
    * passengerSurname and seatNumber form the match key used by getFilteredDetailTicketList.
    */
   public static final class Ticket {
      private String arrivalDate;
      private String arrivalStationDescription;
      private String arrivalStationName;
      private String arrivalTime;
      private String barcode;
      private String barcodeType;
      private String carrier;
      private String carrierTicketId;
      private String departureDate;
      private String departureStationDescription;
      private String departureStationName;
      private String departureTime;
      private String discount;
      private String documentNumber;
      private String footerInfo;
      private String freeRefundMinutes;
      private String headerInfo;
      private String insuranceAddress;
      private String insuranceBrand;
      private String insuranceInfo;
      private String insurancePhone;
      /**
       * Defaults to false; it is read through isIsElectronic and written through setIsElectronic.
       */
      private boolean isIsElectronic;
      private String luggage;
      private String number;
      private String passengerName;
      private String passengerPatronymic;
      private String passengerSurname;
      private String payerCommission;
      private String payerEmail;
      private String payerPhone;
      private String platform;
      private String price;
      /**
       * Gson maps the JSON key retentions to this list.
       */
      @SerializedName(
         "retentions"
      )
      private List<Retention> retentionList = new ArrayList<>();
      private String routeName;
      private String seatNumber;
      /**
       * A primitive, so it reads 0 until set.
       */
      private long tapiTicketId;
      private String tapiUID;
      private String tariff;
      private String tariffAttention;
      private String tax;
      private String travelTime;
      private String vendorExchangeId;
      private String vendorExchangeText;

      public final String getArrivalDate() {
         return this.arrivalDate;
      }

      public final String getArrivalStationDescription() {
         return this.arrivalStationDescription;
      }

      public final String getArrivalStationName() {
         return this.arrivalStationName;
      }

      public final String getArrivalTime() {
         return this.arrivalTime;
      }

      public final String getBarcode() {
         return this.barcode;
      }

      public final String getBarcodeType() {
         return this.barcodeType;
      }

      public final String getCarrier() {
         return this.carrier;
      }

      public final String getCarrierTicketId() {
         return this.carrierTicketId;
      }

      public final String getDepartureDate() {
         return this.departureDate;
      }

      public final String getDepartureStationDescription() {
         return this.departureStationDescription;
      }

      public final String getDepartureStationName() {
         return this.departureStationName;
      }

      public final String getDepartureTime() {
         return this.departureTime;
      }

      public final String getDiscount() {
         return this.discount;
      }

      public final String getDocumentNumber() {
         return this.documentNumber;
      }

      public final String getFooterInfo() {
         return this.footerInfo;
      }

      public final String getFreeRefundMinutes() {
         return this.freeRefundMinutes;
      }

      public final String getHeaderInfo() {
         return this.headerInfo;
      }

      public final String getInsuranceAddress() {
         return this.insuranceAddress;
      }

      public final String getInsuranceBrand() {
         return this.insuranceBrand;
      }

      public final String getInsuranceInfo() {
         return this.insuranceInfo;
      }

      public final String getInsurancePhone() {
         return this.insurancePhone;
      }

      public final String getLuggage() {
         return this.luggage;
      }

      public final String getNumber() {
         return this.number;
      }

      /**
       * First part of the match key; changing it changes which order tickets this ticket pairs
       * with in later filtering.
       */
      public final String getPassengerName() {
         return this.passengerName;
      }

      public final String getPassengerPatronymic() {
         return this.passengerPatronymic;
      }

      /**
       * Second part of the match key, placed directly after the name with no separator.
       */
      public final String getPassengerSurname() {
         return this.passengerSurname;
      }

      public final String getPayerCommission() {
         return this.payerCommission;
      }

      public final String getPayerEmail() {
         return this.payerEmail;
      }

      public final String getPayerPhone() {
         return this.payerPhone;
      }

      public final String getPlatform() {
         return this.platform;
      }

      public final String getPrice() {
         return this.price;
      }

      /**
       * Returns the held list itself, so adding to it changes this ticket's retentions.
       */
      public final List<Retention> getRetentionList() {
         return this.retentionList;
      }

      public final String getRouteName() {
         return this.routeName;
      }

      /**
       * Last part of the match key, compared as text: a detail seat of 07 never matches an order
       * seat whose text is 7.
       */
      public final String getSeatNumber() {
         return this.seatNumber;
      }

      public final long getTapiTicketId() {
         return this.tapiTicketId;
      }

      public final String getTapiUID() {
         return this.tapiUID;
      }

      public final String getTariff() {
         return this.tariff;
      }

      public final String getTariffAttention() {
         return this.tariffAttention;
      }

      public final String getTax() {
         return this.tax;
      }

      public final String getTravelTime() {
         return this.travelTime;
      }

      public final String getVendorExchangeId() {
         return this.vendorExchangeId;
      }

      public final String getVendorExchangeText() {
         return this.vendorExchangeText;
      }

      public final boolean isIsElectronic() {
         return this.isIsElectronic;
      }

      public final void setArrivalDate(String arrivalDate) {
         this.arrivalDate = arrivalDate;
      }

      public final void setArrivalStationDescription(String arrivalStationDescription) {
         this.arrivalStationDescription = arrivalStationDescription;
      }

      public final void setArrivalStationName(String arrivalStationName) {
         this.arrivalStationName = arrivalStationName;
      }

      public final void setArrivalTime(String arrivalTime) {
         this.arrivalTime = arrivalTime;
      }

      public final void setBarcode(String barcode) {
         this.barcode = barcode;
      }

      public final void setBarcodeType(String barcodeType) {
         this.barcodeType = barcodeType;
      }

      public final void setCarrier(String carrier) {
         this.carrier = carrier;
      }

      public final void setCarrierTicketId(String carrierTicketId) {
         this.carrierTicketId = carrierTicketId;
      }

      public final void setDepartureDate(String departureDate) {
         this.departureDate = departureDate;
      }

      public final void setDepartureStationDescription(String departureStationDescription) {
         this.departureStationDescription = departureStationDescription;
      }

      public final void setDepartureStationName(String departureStationName) {
         this.departureStationName = departureStationName;
      }

      public final void setDepartureTime(String departureTime) {
         this.departureTime = departureTime;
      }

      public final void setDiscount(String discount) {
         this.discount = discount;
      }

      public final void setDocumentNumber(String documentNumber) {
         this.documentNumber = documentNumber;
      }

      public final void setFooterInfo(String footerInfo) {
         this.footerInfo = footerInfo;
      }

      public final void setFreeRefundMinutes(String freeRefundMinutes) {
         this.freeRefundMinutes = freeRefundMinutes;
      }

      public final void setHeaderInfo(String headerInfo) {
         this.headerInfo = headerInfo;
      }

      public final void setInsuranceAddress(String insuranceAddress) {
         this.insuranceAddress = insuranceAddress;
      }

      public final void setInsuranceBrand(String insuranceBrand) {
         this.insuranceBrand = insuranceBrand;
      }

      public final void setInsuranceInfo(String insuranceInfo) {
         this.insuranceInfo = insuranceInfo;
      }

      public final void setInsurancePhone(String insurancePhone) {
         this.insurancePhone = insurancePhone;
      }

      public final void setIsElectronic(boolean isIsElectronic) {
         this.isIsElectronic = isIsElectronic;
      }

      public final void setLuggage(String luggage) {
         this.luggage = luggage;
      }

      public final void setNumber(String number) {
         this.number = number;
      }

      public final void setPassengerName(String passengerName) {
         this.passengerName = passengerName;
      }

      public final void setPassengerPatronymic(String passengerPatronymic) {
         this.passengerPatronymic = passengerPatronymic;
      }

      public final void setPassengerSurname(String passengerSurname) {
         this.passengerSurname = passengerSurname;
      }

      public final void setPayerCommission(String payerCommission) {
         this.payerCommission = payerCommission;
      }

      public final void setPayerEmail(String payerEmail) {
         this.payerEmail = payerEmail;
      }

      public final void setPayerPhone(String payerPhone) {
         this.payerPhone = payerPhone;
      }

      public final void setPlatform(String platform) {
         this.platform = platform;
      }

      public final void setPrice(String price) {
         this.price = price;
      }

      /**
       * Stores the list by reference and accepts null, which replaces the initial empty list.
       */
      public final void setRetentionList(List<Retention> retentionList) {
         this.retentionList = retentionList;
      }

      public final void setRouteName(String routeName) {
         this.routeName = routeName;
      }

      /**
       * Affects only matches made after the change; lists already returned by
       * getFilteredDetailTicketList keep their contents.
       */
      public final void setSeatNumber(String seatNumber) {
         this.seatNumber = seatNumber;
      }

      public final void setTapiTicketId(long tapiTicketId) {
         this.tapiTicketId = tapiTicketId;
      }

      public final void setTapiUID(String tapiUID) {
         this.tapiUID = tapiUID;
      }

      public final void setTariff(String tariff) {
         this.tariff = tariff;
      }

      public final void setTariffAttention(String tariffAttention) {
         this.tariffAttention = tariffAttention;
      }

      public final void setTax(String tax) {
         this.tax = tax;
      }

      public final void setTravelTime(String travelTime) {
         this.travelTime = travelTime;
      }

      public final void setVendorExchangeId(String vendorExchangeId) {
         this.vendorExchangeId = vendorExchangeId;
      }

      public final void setVendorExchangeText(String vendorExchangeText) {
         this.vendorExchangeText = vendorExchangeText;
      }

      /**
       * Holds one retention cause as text; Ticket keeps these in retentionList.
       */
      public static final class Retention {
         private String cause;

         public final String getCause() {
            return this.cause;
         }

         public final void setCause(String cause) {
            this.cause = cause;
         }
      }
   }
}
