package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.varietes;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.VarietyItem;

/**
 * The packings of a product: name, price and the old price struck through; the chosen one is
 * marked and its position handed to the position listener.
 */
public final class SaleCenterVarietesAdapter extends RecyclerView.Adapter<SaleCenterVarietesAdapter.Holder> {

    private ArrayList<VarietyItem> datas;
    private Function1<? super Integer, Unit> positionListener;
    private int selected = 0;

    public void setDatas(ArrayList<VarietyItem> datas) {
        this.datas = datas;
        selected = 0;
        notifyDataSetChanged();
    }

    public void setPositionListener(Function1<? super Integer, Unit> positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(parent.getContext());
        TextView price = new TextView(parent.getContext());
        TextView oldPrice = new TextView(parent.getContext());
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        card.addView(name);
        card.addView(price);
        card.addView(oldPrice);
        return new Holder(card, name, price, oldPrice);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        VarietyItem item = datas.get(position);
        holder.name.setText(item.getName());
        holder.price.setText(item.getPrice());
        holder.oldPrice.setText(item.getOldPrice());
        holder.itemView.setSelected(position == selected);
        holder.itemView.setAlpha(position == selected ? 1f : 0.6f);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            selected = clicked;
            notifyDataSetChanged();
            if (positionListener != null) positionListener.invoke(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView oldPrice;

        Holder(LinearLayout card, TextView name, TextView price, TextView oldPrice) {
            super(card);
            this.name = name;
            this.price = price;
            this.oldPrice = oldPrice;
        }
    }
}
