package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.accordion;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.AccordionItem;

/**
 * The folding sections of a product's description, one SaleCenterAccordionViewItem each; the
 * expand listener is handed to every item.
 */
public final class SaleCenterAccordionAdapter extends RecyclerView.Adapter<SaleCenterAccordionAdapter.Holder> {

    private ArrayList<AccordionItem> datas;
    private Function1<? super Integer, Unit> listenerExpand;

    public SaleCenterAccordionAdapter(ArrayList<AccordionItem> datas) {
        this.datas = datas;
    }

    /**
     * With bit 1 of mask set the list is left out (none yet).
     */
    public SaleCenterAccordionAdapter(ArrayList<AccordionItem> datas, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : datas);
    }

    public void setDatas(ArrayList<AccordionItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setListenerExpand(Function1<? super Integer, Unit> listenerExpand) {
        this.listenerExpand = listenerExpand;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SaleCenterAccordionViewItem item = new SaleCenterAccordionViewItem(parent.getContext(), null, 0);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item.setAccordionItem(datas.get(position));
        holder.item.setListenerExpand(listenerExpand);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final SaleCenterAccordionViewItem item;

        Holder(SaleCenterAccordionViewItem item) {
            super(item);
            this.item = item;
        }
    }
}
