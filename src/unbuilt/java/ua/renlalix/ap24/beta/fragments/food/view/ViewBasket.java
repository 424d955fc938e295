/*
 * A basket row view that inflates a category layout, wires the plus and minus controls of its
 * embedded counter to listener objects, and turns count changes into server requests. setCount is
 * the entry point: a positive count sends an edit request carrying the new count, while zero or
 * below opens a confirmation dialog whose buttons are handled by separate listener objects. Edit
 * and removal requests are built from the current item and taskId and run through ApiRequestTask
 * with the view's context.
 */
package ua.renlalix.ap24.beta.fragments.food.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import mobi.evvato.widgets.CircularImageView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.components.CounterView;
import ua.renlalix.ap24.beta.fragments.food.requests.FoodRequest;
import ua.renlalix.ap24.beta.fragments.food.common.FoodAction;
import ua.renlalix.ap24.beta.fragments.food.common.FoodPresenter;
import ua.renlalix.ap24.beta.fragments.food.model.ItemFood;

public class ViewBasket extends RelativeLayout{

    private AppCompatTextView tvTitle;
    private AppCompatTextView tvPlus, tvMinus;
    AppCompatTextView etCounter;
    private CircularImageView ivLogo;
    private AppCompatTextView tvAmt;
    private CounterView counterView;

    public ViewBasket(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups in initViews must run after it, and initListeners after those.
        LayoutInflater.from(context).inflate(R.layout.adapter_sushi_category,this);
        initViews();
        initListeners();
    }

    private void initViews() {
        tvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);
        tvAmt = (AppCompatTextView) findViewById(R.id.tvAmt);
        ivLogo = (CircularImageView) findViewById(R.id.ivLogo);
        counterView = (CounterView) findViewById(R.id.counterView);
        // The plus, minus and count views are looked up inside the counter view rather than the
        // whole layout, so they must exist as its children.
        tvPlus = (AppCompatTextView) counterView.findViewById(R.id.tvPlus);
        tvMinus = (AppCompatTextView) counterView.findViewById(R.id.tvMinus);
        etCounter = (AppCompatTextView) counterView.findViewById(R.id.etCounter);
    }

    // A count of zero or less asks for confirmation before the item is removed
    final void setCount(int count) {
        if (count<=0)
            confirmDelete();
        else updateAmount(count);
    }

    private void initListeners() {
        tvPlus.setOnClickListener(new PlusClickListener(this));
        tvMinus.setOnClickListener(new MinusClickListener(this));
    }

    private void updateAmount(int count) {
        editItem(count);
    }

    final void removeItem(){
        // The removal request carries the counter's current count as text rather than a count
        // passed in, along with the product, task and category ids.
        new ApiRequestTask(new RemoveItemTask(this, new FoodRequest(FoodAction.DELETEITEM,
                item.getProductId(), taskId, item.getIdCategory(), ""+counterView.getCount())), getContext()).start();
    }
    FoodPresenter presenter;

    private void editItem(int count){
        // The new count goes into the request as a string and is also handed to the task as an
        // int.
        new ApiRequestTask(new EditItemTask(this, new FoodRequest(FoodAction.EDITITEM,
                item.getProductId(), taskId, item.getIdCategory(), count+""), count), getContext()).start();
    }

    private void confirmDelete() {
        new AlertDialog.Builder(getContext())
                .setMessage("Удалить из корзины?")
                .setTitle("Удаление элемента")
                .setPositiveButton("Да", new ConfirmDeleteListener(this))
                .setNegativeButton("Отмена", new CancelDeleteListener(this))
                .show();
    }

    ItemFood item;

    private String taskId;
}
