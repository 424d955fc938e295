/*
 * Callback contract that receives the position of a clicked list item.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

public interface RecyclerViewClickListener {
    void onClick(int position);
}
