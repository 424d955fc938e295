/*
 * Spinner with two entries: the getNull() label, or the single number last passed to setCount.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.adapters;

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
        if (position == 0) return getNull();
        // super.getCount() is count + 1, so this shows the count itself; setCount(3) gives "3".
        return String.valueOf (super.getCount() - 1);
    }

}
