/*
 * Implements the archive model with three pieces of state: a page counter, a one-week date range
 * stepped back week by week, and the order list inside an ArchiveBusTicketsOrders holder. The date
 * range starts with dateFrom at now and dateTo a week earlier. Dates are handed out as yyyy-MM-dd
 * strings built fresh from Calendar objects on each call. updateArchive merges incoming orders
 * into the held list without duplicates.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.ArchiveBusTicketsContract$Model;

public class ArchiveBusTicketsModel implements ArchiveBusTicketsContract$Model {
   private static final String CURRENT_DATE_FORMAT = "yyyy-MM-dd";
   private ArchiveBusTicketsOrders archiveBusTicketsOrders = new ArchiveBusTicketsOrders();
   private ArchiveBusTicketsModel.DateRange dateRange;
   /**
    * Pages count from 1, and getPage returns the count as decimal text.
    */
   private int page = 1;

   public ArchiveBusTicketsModel() {
      Calendar weekAgo = Calendar.getInstance();
      // This steps back seven days. Mind the argument order:
      // dateFrom is now and dateTo a week earlier.
      weekAgo.add(Calendar.WEEK_OF_MONTH, -1);
      // Each end needs its own Calendar because decreaseDateRange shifts both in place; one shared
      // object would move back two weeks per call.
      this.dateRange = new ArchiveBusTicketsModel.DateRange(Calendar.getInstance(), weekAgo);
   }

   private ArchiveBusTicketsModel.DateRange getDateRange() {
      return this.dateRange;
   }

   @SuppressLint({"SimpleDateFormat"})
   private String getStringDate(Calendar calendar) {
      // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; it
      // formats in the default time zone.
      return (new SimpleDateFormat("yyyy-MM-dd")).format(calendar.getTime());
   }

   @Override
   public void decreaseDateRange() {
      // Adding -1 to WEEK_OF_MONTH subtracts seven days and rolls month and year as needed, so the
      // gap between the ends stays one week. The Calendars are changed in place, including any
      // passed in through setDateRange.
      this.getDateRange().getDateFrom().add(Calendar.WEEK_OF_MONTH, -1);
      this.getDateRange().getDateTo().add(Calendar.WEEK_OF_MONTH, -1);
   }

   @Override
   public String getCurrentDate() {
      return this.getStringDate(Calendar.getInstance());
   }

   @Override
   public String getDateFrom() {
      return this.getStringDate(this.getDateRange().getDateFrom());
   }

   @Override
   public String getDateTo() {
      return this.getStringDate(this.getDateRange().getDateTo());
   }

   @Override
   public List<ArchiveBusTicketsOrders.Order> getOrderList() {
      return this.archiveBusTicketsOrders.getOrderList();
   }

   @Override
   public String getPage() {
      return String.valueOf(this.page);
   }

   @Override
   public void increasePage() {
      ++this.page;
   }

   public void setDateRange(ArchiveBusTicketsModel.DateRange dateRange) {
      this.dateRange = dateRange;
   }

   @Override
   public void setOrderList(List<ArchiveBusTicketsOrders.Order> orderList) {
      this.archiveBusTicketsOrders.setOrderList(orderList);
   }

   @Override
   public void updateArchive(List<ArchiveBusTicketsOrders.Order> orderList) {
      // The LinkedHashSet drops repeated incoming orders by Order equality, keeping the first of
      // each in arrival order; a null list throws NullPointerException.
      List<ArchiveBusTicketsOrders.Order> newOrders = new ArrayList<>(new LinkedHashSet<>(orderList));
      Set<ArchiveBusTicketsOrders.Order> mergedOrders = new LinkedHashSet<>(this.getOrderList());
      Iterator<ArchiveBusTicketsOrders.Order> orderIterator = newOrders.iterator();

      // re-adding moves an already known order to the end with its new data
      while(orderIterator.hasNext()) {
         ArchiveBusTicketsOrders.Order order = orderIterator.next();
         // Removing first matters because add on a LinkedHashSet ignores an equal element and
         // would keep the old instance in its old position. For example, held A, B, C and incoming
         // B, D, B give A, C, B, D.
         mergedOrders.remove(order);
         mergedOrders.add(order);
      }

      this.archiveBusTicketsOrders.setOrderList(new ArrayList<>(mergedOrders));
   }

   public class DateRange {
      private Calendar dateFrom;
      private Calendar dateTo;

      DateRange(Calendar dateFrom, Calendar dateTo) {
         this.dateFrom = dateFrom;
         this.dateTo = dateTo;
      }

      public Calendar getDateFrom() {
         return this.dateFrom;
      }

      Calendar getDateTo() {
         return this.dateTo;
      }

      public void setDateFrom(Calendar dateFrom) {
         this.dateFrom = dateFrom;
      }

      public void setDateTo(Calendar dateTo) {
         this.dateTo = dateTo;
      }
   }
}
