package ua.renlalix.ap24.beta.modules.salecenter.products.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ua.renlalix.ap24.beta.modules.salecenter.header.SaleCenterHeaderView;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.SaleCenterProductView;

/**
 * The products of a trade centre screen, under its header when it has one; a tap on a product or
 * on an action of the header goes to its listener.
 */
public final class SaleCenterProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRODUCT = 1;

    private SaleCenterActionModel<ArrayList<SaleCenterProductModel>> model;
    private Function1<? super SaleCenterProductModel, Unit> onProductClickListener;
    private Function1<? super String, Unit> onActionClickListener;

    public void setData(SaleCenterActionModel<ArrayList<SaleCenterProductModel>> model) {
        this.model = model;
        notifyDataSetChanged();
    }

    public void setOnProductClickListener(Function1<? super SaleCenterProductModel, Unit> listener) {
        this.onProductClickListener = listener;
    }

    public void setOnActionClickListener(Function1<? super String, Unit> listener) {
        this.onActionClickListener = listener;
    }

    private boolean hasHeader() {
        return model != null && model.getHeaderModel() != null;
    }

    private ArrayList<SaleCenterProductModel> products() {
        return model != null && model.getData() != null ? model.getData() : new ArrayList<SaleCenterProductModel>();
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        return products().size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER
                ? new SaleCenterHeaderView(parent.getContext())
                : new SaleCenterProductView(parent.getContext(), null, 0);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof SaleCenterHeaderView) {
            SaleCenterHeaderView header = (SaleCenterHeaderView) holder.itemView;
            header.setHeader(model.getHeaderModel());
            header.setListenerHeader(action -> {
                if (onActionClickListener != null) onActionClickListener.invoke(action);
                return Unit.INSTANCE;
            });
            return;
        }
        final SaleCenterProductModel product = products().get(position - (hasHeader() ? 1 : 0));
        ((SaleCenterProductView) holder.itemView).setProduct(product);
        holder.itemView.setOnClickListener(v -> {
            if (onProductClickListener != null) onProductClickListener.invoke(product);
        });
    }
}
