/*
 * Supplies a spinner whose rows are a fixed first label followed by the numbers 1 to count, so a
 * number of children can be picked.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.adapters;

import android.content.Context;

import ua.renlalix.ap24.beta.apcore.adapters.ListAdapter;
import ua.renlalix.ap24.beta.apcore.adapters.ListHolder;

public class KidsAdapter extends ListAdapter<String> {

    private int count;

    public KidsAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
    }

    @Override
    public ListHolder createHolder() {
        return new KidsHolder();
    }

    @Override
    public void fillHolder(ListHolder holder, String item, int position) {
        KidsHolder kidsHolder = (KidsHolder) holder;
        kidsHolder.name.setText(item);
    }

    @Override
    public int getCount() {
        // One extra row holds the label at position 0; after setCount(2) the rows are the label,
        // "1" and "2".
        return count + 1;
    }

    @Override
    public String getItem(int position) {
        return position == 0 ? getNull() :  String.valueOf(position);
    }

    protected String getNull() {
        return "Нет";
    }

    public void setCount(int count) {
        this.count = count;
        // Tells the spinner to redraw, since getCount depends only on this field.
        notifyDataSetChanged();
    }
}
