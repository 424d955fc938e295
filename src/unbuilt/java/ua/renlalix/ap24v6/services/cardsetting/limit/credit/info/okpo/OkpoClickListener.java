/*
 * One click listener type is shared by two list adapters. Each instance captures an adapter and a
 * row position, and on click it passes that row's item to the adapter's handler function.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.services.parking.archive.ParkingAbonementAdapter;

// Item click for either the company list or the parking archive list, selected by kind.
public final class OkpoClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter<?> target;
    /**
     * Captured when the listener is made, not looked up on click. The item delivered is the one at
     * this index when the click happens.
     */
    public final int position;

    public OkpoClickListener(RecyclerView.Adapter<?> adapter, int position, int kind) {
        super();
        this.kind = kind;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                // For kind 0 the target must be a CompanyAdapter, and for any other kind a
                // ParkingAbonementAdapter; otherwise the cast throws ClassCastException.
                CompanyAdapter companyAdapter = (CompanyAdapter) this.target;
                companyAdapter.onClick.invoke(companyAdapter.items.get(this.position));
                break;
            }
            default: {
                ParkingAbonementAdapter parkingAdapter = (ParkingAbonementAdapter) this.target;
                parkingAdapter.handler.invoke(parkingAdapter.items.get(this.position));
                break;
            }
        }
    }


}
