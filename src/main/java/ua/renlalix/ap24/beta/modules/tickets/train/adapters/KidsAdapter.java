/*
 * Spinner adapter whose entries are the getNull() label followed by the numbers 1 to count.
 * setCount changes the range and notifies listeners so the spinner redraws.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ua.renlalix.ap24.beta.apcore.adapters.SimpleSpinnerAdapter;

public class KidsAdapter extends SimpleSpinnerAdapter<String>{

    /**
     * Starts at 0, which gives a single entry, the getNull() label. setCount(2) gives three
     * entries: the label, "1" and "2".
     */
    private int count;

    public KidsAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
    }

    @Override
    public SpinnerHolder createHolder() {
        return new Holder();
    }

    @Override
    public void fillHolder(SpinnerHolder h, String s, int i) {
        Holder holder = (Holder) h;
        holder.name.setText(s);
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    /**
     * Label for position 0, also used by BedAdapter.
     */
    protected String getNull() {
        return "Нет";
    }

    @Override
    public int getCount() {
        return count + 1;
    }

    @Override
    public String getItem(int position) {
        if (position == 0) return getNull();
        return String.valueOf(position);
    }

    /**
     * Binds the android.R.id.text1 view of the platform simple_spinner_item layout.
     */
    static class Holder extends SpinnerHolder {

        public TextView name;

        @Override
        public void fillHolder(View v) {
            name = (TextView) v.findViewById(android.R.id.text1);
        }
    }
}
