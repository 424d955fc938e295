/*
 * Shows the date and payment status row of a detail screen from a DetailDateAndStatusModel.
 * setDetailModel stores the model and calls render, which writes the date and then maps the status
 * string to one of three looks: processing, error or success. Each look sets the result text,
 * status icon and text colour through findCachedView. Which codes mean success or error depends on
 * whether the payment type equals the MOBIPAY template value, and a null status hides the whole
 * result row instead.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.detail.model.DetailDateAndStatusModel;
import ua.renlalix.ap24v6.services.templates.TemplateType;
import ua.renlalix.core.utils.ViewUtils;

public final class DetailTimeView extends RelativeLayout {
    private HashMap viewCache;
    private DetailDateAndStatusModel detailModel;

    public DetailTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_detail_time_with_status, this);
    }

    // Bits set in mask select the default value for the matching argument.
    public DetailTimeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Only bits 2 and 4 are read: mask 4 replaces defStyleAttr with 0 and mask 2 replaces the
        // attribute set with null.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void render() {
        DetailDateAndStatusModel model = DetailTimeView.this.detailModel;
        if (model != null) {
            TextView tvDate = (TextView) findCachedView(ViewIds.tvDate);
            tvDate.setText(model.getDate());
            TextView tvResult = (TextView) findCachedView(ViewIds.tvResult);
            // The raw status is written first; for a non-null status one of the show methods
            // overwrites it, so it stays only when the status is null.
            tvResult.setText(model.getStatus());
            TextView tvResult2 = (TextView) findCachedView(ViewIds.tvResult);
            // setVisible is called with its flag argument left at the default that mask 1 selects.
            ViewUtils.setVisible$default(tvResult2, false, 1, null);
            String status = model.getStatus();
            if (status != null) {
                // MOBIPAY payments report their state with their own status codes
                if (Intrinsics.areEqual(model.getPaymentType(), TemplateType.MOBIPAY.getValue())) {
                    // For a one-character string the hash equals its char code, so 98 matches "b",
                    // 100 "d", 101 "e" and 115 "s"; each hash test only narrows the choice and the
                    // equals call confirms it.
                    int hashCode = status.hashCode();
                    // Traced: "b" shows success, "d" shows an error with the return-archive text,
                    // "e" and "s" show an error with the payment-error text, and any other code,
                    // such as "p", shows processing.
                    if (hashCode == 98) {
                        if (status.equals("b")) {
                            DetailTimeView.this.showSuccessStatus();
                        } else {
                            DetailTimeView.this.showProcessingStatus();
                        }
                    } else if (hashCode != 115) {
                        if (hashCode == 100) {
                            if (status.equals("d")) {
                                DetailTimeView.this.showErrorStatus(R.string.return_archive_status);
                            } else {
                                DetailTimeView.this.showProcessingStatus();
                            }
                        } else if (hashCode != 101 || !status.equals("e")) {
                            DetailTimeView.this.showProcessingStatus();
                        } else {
                            DetailTimeView.this.showErrorStatus(R.string.error_pay);
                        }
                    } else if (!status.equals("s")) {
                        DetailTimeView.this.showProcessingStatus();
                    } else {
                        DetailTimeView.this.showErrorStatus(R.string.error_pay);
                    }
                } else {
                    // Outside MOBIPAY only two codes are recognised: "p" shows success and "e"
                    // shows the payment-error text. Everything else, including "b" or "s", shows
                    // processing.
                    int hashCode2 = status.hashCode();
                    if (hashCode2 != 101) {
                        if (hashCode2 != 112 || !status.equals("p")) {
                            DetailTimeView.this.showProcessingStatus();
                        } else {
                            DetailTimeView.this.showSuccessStatus();
                        }
                    } else if (!status.equals("e")) {
                        DetailTimeView.this.showProcessingStatus();
                    } else {
                        DetailTimeView.this.showErrorStatus(R.string.error_pay);
                    }
                }
                // The row is shown after any non-null status and the method returns, so the hide
                // step below runs only for a null status.
                RelativeLayout rlResult = (RelativeLayout) findCachedView(ViewIds.rlResult);
                ViewUtils.setVisible$default(rlResult, false, 1, null);
                return;
            }
            RelativeLayout rlResult2 = (RelativeLayout) findCachedView(ViewIds.rlResult);
            ViewUtils.hide(rlResult2);
        }
    }

    /**
     * The three show methods each set the same three things (text, icon and colour attribute), so
     * calling one fully replaces the look left by another.
     */
    private final void showProcessingStatus() {
        ((TextView) findCachedView(ViewIds.tvResult)).setText(R.string.in_processing_pay);
        ((ImageView) findCachedView(ViewIds.ivStatus)).setImageResource(R.drawable.ic_archive_in_progress);
        TextView tvResult = (TextView) findCachedView(ViewIds.tvResult);
        ViewUtils.setTextColorAttr(tvResult, R.attr.pb_secondaryTextColor_attr);
    }

    /**
     * text is a string resource id, so the caller picks the message while the icon and error
     * colour stay fixed.
     */
    private final void showErrorStatus(int text) {
        ((TextView) findCachedView(ViewIds.tvResult)).setText(text);
        ((ImageView) findCachedView(ViewIds.ivStatus)).setImageResource(R.drawable.ic_error);
        TextView tvResult = (TextView) findCachedView(ViewIds.tvResult);
        ViewUtils.setTextColorAttr(tvResult, R.attr.pb_errorColor_attr);
    }

    private final void showSuccessStatus() {
        ((TextView) findCachedView(ViewIds.tvResult)).setText(R.string.success_pay);
        ((ImageView) findCachedView(ViewIds.ivStatus)).setImageResource(R.drawable.ic_success_pay);
        TextView tvResult = (TextView) findCachedView(ViewIds.tvResult);
        ViewUtils.setTextColorAttr(tvResult, R.attr.pb_primaryColor_attr);
    }

    public final DetailDateAndStatusModel getDetailModel() {
        return detailModel;
    }

    /**
     * The model is read only here, so changes made through its setters afterwards reach the screen
     * only when it is set again.
     */
    public final void setDetailModel(DetailDateAndStatusModel value) {
        detailModel = value;
        render();
    }

    /**
     * Same lookup cache as the sum view: one map per instance, filled on first request, with
     * unresolved ids looked up again each time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
