/*
 * Compound view for one document section: title, subtitle, error text, icon and an add row over a
 * RecyclerView of attached documents. Text and icon come from XML attributes at construction and
 * can be reset through the setters. Each setter stores the value and writes it into the matching
 * child view. Child lookups go through findCachedView, so the layout must be inflated before any
 * setter runs. validateDocuments ties the list to the error label: an empty or missing adapter
 * shows the error and returns false.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;

public final class CreditLimitDocumentView extends LinearLayout {

    private HashMap viewCache;

    private String title = "";

    private String subTitle = "";

    private String error = "";

    private int iconRes = -1;

    public CreditLimitDocumentView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attributes become null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public CreditLimitDocumentView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and only defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public CreditLimitDocumentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflation comes first because every setter below reads children through findCachedView.
        LayoutInflater.from(context).inflate(R.layout.credit_limit_document_view, this);

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.CreditLimitDocumentView);
        // Index 3 feeds the title, 2 the subtitle and 0 the error; a missing string becomes empty,
        // which also hides the title or subtitle.
        String string = attributes.getString(3);
        setTitle(string == null ? "" : string);
        String string2 = attributes.getString(2);
        setSubTitle(string2 == null ? "" : string2);
        String string3 = attributes.getString(0);
        setError(string3 == null ? "" : string3);
        // Without an icon attribute, R.drawable.ic_add is used.
        setIconRes(attributes.getResourceId(1, R.drawable.ic_add));
        attributes.recycle();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rvDocument);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvDocument");
        // Nested scrolling is switched off for the document list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    // Applies default arguments for the parameters whose bits are set in the mask.
    public CreditLimitDocumentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Looks up child views by id once and caches them.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too, but null reads as a miss, so that id is looked
        // up again on the next call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setErrorVisible(boolean visible) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.tvError);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tvError");
        ViewUtils.setVisible(appCompatTextView, visible);
    }

    public final boolean validateDocuments() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rvDocument);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter, null reaches orZero. With 3 items the test is 3 > 0, so the error is
        // hidden and true is returned; with 0 items the error is shown and false is returned.
        boolean hasDocuments = DimensionUtils.orZero(adapter != null ? Integer.valueOf(adapter.getItemCount()) : null) > 0;
        setErrorVisible(!hasDocuments);
        return hasDocuments;
    }

    public final void setIconVisible(boolean visible) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(ViewIds.ivIcon);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "ivIcon");
        ViewUtils.setVisible(appCompatImageView, visible);
    }

    public final String getError() {
        return this.error;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rvDocument);
        // Replaces whatever adapter was set; validateDocuments counts the items of this adapter.
        recyclerView.setAdapter(adapter);
    }

    public final void setError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.error = str;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.tvError);
        // Only the text changes here; whether the error shows is decided by setErrorVisible and
        // validateDocuments.
        appCompatTextView.setText(this.error);
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        ((AppCompatImageView) findCachedView(ViewIds.ivIcon)).setImageResource(this.iconRes);
    }

    /**
     * Clicks go to the add row rlAdd, not to this whole view.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        ((RelativeLayout) findCachedView(ViewIds.rlAdd)).setOnClickListener(onClickListener);
    }

    public final void setSubTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.subTitle = str;
        TextView textView = (TextView) findCachedView(ViewIds.tvSubTitle);
        textView.setText(str);
        TextView textView2 = (TextView) findCachedView(ViewIds.tvSubTitle);
        // An empty subtitle hides its text view; any non-empty value shows it.
        ViewUtils.setVisible(textView2, this.subTitle.length() > 0);
    }

    public final void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.title = str;
        TextView textView = (TextView) findCachedView(ViewIds.tvTitle);
        textView.setText(str);
        TextView textView2 = (TextView) findCachedView(ViewIds.tvTitle);
        // Same rule for the title: "" hides it and any other text shows it.
        ViewUtils.setVisible(textView2, this.title.length() > 0);
    }
}
