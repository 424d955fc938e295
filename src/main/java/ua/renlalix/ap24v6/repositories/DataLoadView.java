/*
 * Three no-argument callbacks, to be signalled when a data load starts, finishes, or must run
 * again.
 */
package ua.renlalix.ap24v6.repositories;

public interface DataLoadView {
   void startLoadData();

   void finishLoadData();

   void needToLoadDataAgain();
}
