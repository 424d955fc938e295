/*
 * Basket row view for one product: bind fills in the price, image, title and count and stores the
 * ids used by later requests. The plus and minus controls compute a new count from the product. A
 * positive count sends an EDITITEM request. Zero or less opens a confirmation dialog whose OK
 * sends DELETEITEM and removes the product from local storage. The shown count and the product's
 * count change only after the edit operation's onPostOperation runs, then the ServiceNavigator is
 * told. bind must run before any click, because the listeners read product.
 */
package ua.renlalix.ap24.beta.modules.food.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.CounterView;
import ua.renlalix.ap24.beta.features.food.basket.BasketAction;
import ua.renlalix.ap24.beta.features.food.navigation.ServiceNavigator;
import ua.renlalix.ap24.beta.features.food.storage.ProductDeleter;
import ua.renlalix.ap24.beta.modules.food.api.AddBasketRequest;
import ua.renlalix.ap24.beta.modules.food.model.ProductItem;
import ua.renlalix.ap24.beta.utils.imageloader.ImageLoaderProvider;

public class ViewProductBasket extends RelativeLayout {
    private AppCompatTextView tvAmt;
    private ImageView ivLogo;
    private CounterView counterView;
    private ProductItem product;
    private String storeId;
    private ServiceNavigator basketListener;
    private String extraInfo;
    private TextView tvMinus, tvPlus, etCounter;
    public AppCompatTextView tvTitle;

    public ViewProductBasket(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.adapter_sushi_category, this);
        bindViews();
        setupClickListeners();
    }

    private void updateCount(int count) {
        sendEditRequest(count);
    }

    private void bindViews() {
        tvTitle = (AppCompatTextView) findViewById(ViewIds.tvTitle);
        tvAmt = (AppCompatTextView) findViewById(ViewIds.tvAmt);
        ivLogo = (ImageView) findViewById(ViewIds.ivLogo);
        counterView = (CounterView) findViewById(ViewIds.counterView);
        // The plus, minus and counter views are looked up inside counterView, and clicks are
        // handled here rather than by CounterView.
        tvPlus = (TextView) counterView.findViewById(ViewIds.tvPlus);
        tvMinus = (TextView) counterView.findViewById(ViewIds.tvMinus);
        etCounter = (TextView) counterView.findViewById(ViewIds.etCounter);
    }

    private void sendEditRequest(final int count) {
        // The new count and the stored extraInfo are sent as strings along with the product, store
        // and category ids.
        AddBasketRequest request = new AddBasketRequest(BasketAction.EDITITEM,
                product.getProductId(),
                storeId,
                product.getIdCategory(),
                "" + count,
                extraInfo);
        ApiOperation operation = new ApiOperation(request) {
            @Override
            public void onPostOperation(ApiRequestBased apiRequestBased, boolean b) {
                // The local count is set in the completion callback, so the displayed value
                // changes only after the request round trip.
                product.setCount("" + count);
                etCounter.setText("" + product.getCount());
                basketListener.onCountChanged();
            }
        };
        new OperationExecutor(operation, getContext()).execute();
    }

    private void sendDeleteRequest() {
        // The delete request sends the count read from counterView, not the product's stored
        // count.
        AddBasketRequest request = new AddBasketRequest(BasketAction.DELETEITEM,
                product.getProductId(),
                storeId,
                product.getIdCategory(),
                "" + counterView.getCount(),
                extraInfo);
        ApiOperation operation = new ApiOperation<AddBasketRequest>(request) {
            @Override
            public void onPostOperation(AddBasketRequest addBasketRequest, boolean b) {
                basketListener.onItemDeleted(product);
            }
        };
        new OperationExecutor(operation, getContext()).execute();
    }

    private void setupClickListeners() {
        tvPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus and minus both work from the product's current count; for example, count 1
                // plus minus gives 0, which opens the delete dialog instead of sending an edit.
                applyCount(product.getCount() + 1);
            }
        });

        tvMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCount(product.getCount() - 1);
            }
        });
    }

    private void applyCount(int count) {
        // No request is sent for zero or below until the user confirms the dialog.
        if (count <= 0) showDeleteDialog();
        else updateCount(count);
    }

    private void showDeleteDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(StringRes.food__delete_msg);
        dialog.setTitle(StringRes.food__delete_title_text);
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The remote delete runs asynchronously while the local deletion on the next line
                // runs at once, without waiting for the server.
                sendDeleteRequest();
                new ProductDeleter(getContext()).deleteProduct(String.valueOf(product.getProductId()));
            }
        });

        // Cancel does nothing; since no edit was sent, the count stays as it was.
        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        dialog.show();
    }

    public void bind(ProductItem item,
                     String storeId,
                     ServiceNavigator listener,
                     String extInfo) {
        this.product = item;
        this.storeId = storeId;
        this.basketListener = listener;

        // The price is shown with the currency string from resources appended after a space.
        tvAmt.setText(item.getPrice() + " " + getContext().getString(StringRes.ccy_ua));
        ImageLoaderProvider.getInstance(getContext()).loadImage(item.getSrcImage(), ivLogo, ImageView.ScaleType.CENTER_INSIDE);
        tvTitle.setText(item.getName());
        etCounter.setText("" + item.getCount());
        // extraInfo is stored for the later edit and delete requests and does not affect anything
        // displayed.
        extraInfo = extInfo;
    }

}
