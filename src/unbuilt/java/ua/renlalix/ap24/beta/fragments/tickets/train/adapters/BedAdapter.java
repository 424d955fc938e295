/*
 * Offers exactly two items: position 0 yields getNull(), and any other position yields the
 * parent's count minus one, as text.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.adapters;

import android.content.Context;

public class BedAdapter extends KidsAdapter {
	
	public BedAdapter(Context context) {
		super(context);
	}
	
	@Override
	public int getCount() {
		return 2;
	}
	
	@Override
	public String getItem(int position) {
		if (position == 0) {
			return getNull();
		} else {
			return String.valueOf(super.getCount() - 1);
		}
	}
	
}
