package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.iconpairs;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;

/**
 * A product's properties as icon, name and value rows.
 */
public final class SaleCenterIconPairsAdapter extends RecyclerView.Adapter<SaleCenterIconPairsAdapter.Holder> {

    private ArrayList<SaleCenterExtraItemModel> datas;

    public void setDatas(ArrayList<SaleCenterExtraItemModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(parent.getContext());
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(parent.getContext());
        text.setPadding(size / 2, 0, 0, 0);
        row.addView(text);
        return new Holder(row, icon, text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SaleCenterExtraItemModel item = datas.get(position);
        Glide.with(holder.icon).load(item.getImage()).into(holder.icon);
        String key = item.getKey() != null ? item.getKey() : "";
        String value = item.getValue() != null ? item.getValue() : "";
        holder.text.setText(key.isEmpty() ? value : key + ": " + value);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        Holder(LinearLayout row, ImageView icon, TextView text) {
            super(row);
            this.icon = icon;
            this.text = text;
        }
    }
}
