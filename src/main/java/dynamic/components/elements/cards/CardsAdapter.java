/*
 * Feeds a list of cards to an adapter view. Each card becomes one row with a masked number and
 * name line and a balance and currency line. Recycled rows are reused through a holder kept in the
 * row's tag.
 */
package dynamic.components.elements.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dynamic.components.R;

import java.util.List;

public class CardsAdapter extends BaseAdapter {
    private List<Card> data;
    private Context context;

    public CardsAdapter(Context context, List<Card> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Turns null into an empty string, so a missing field prints nothing instead of the text null.
     */
    private String getValueOrEmpty(Object object) {
        if (object == null)
            return "";
        return object.toString();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Card getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card currentItem = getItem(position);
        CardHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the row's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.cards_adapter_item, null);
            holder = new CardHolder();
            holder.fillHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no lookup by id is repeated.
            holder = (CardHolder) convertView.getTag();
        }
        String l4Number = currentItem.getNumber() == null ? "" : currentItem.getNumber();
        // Number 1234 with name Main shows as *1234 Main. A null number shows as * followed by a
        // space and the name.
        holder.tvName.setText("*" + l4Number + " " + getValueOrEmpty(currentItem.getName()));

        // A balance whose text is 100.5 with currency USD shows as 100.5 USD. With both missing
        // the line is a single space.
        holder.tvAmt.setText(getValueOrEmpty(currentItem.getBalance()) + " " + getValueOrEmpty(currentItem.getCurrency()));
        return convertView;
    }

    static class CardHolder {
        public TextView tvName, tvAmt;

        protected void fillHolder(View convertView) {
            this.tvName = convertView.findViewById(R.id.tvName);
            this.tvAmt = convertView.findViewById(R.id.tvAmt);
        }
    }
}
