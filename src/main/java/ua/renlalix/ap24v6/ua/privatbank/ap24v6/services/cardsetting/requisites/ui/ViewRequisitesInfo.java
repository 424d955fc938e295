/*
 * Wraps two inflated requisites views, a domestic one and a SWIFT one, and shows exactly one of
 * them for each bound model. bindInfo passes the model to both, then stores the share text and a
 * reference to an inner view taken from the visible one. getShareText and getView return those
 * stored results, so they stay empty and null until bindInfo has run.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.cardsetting.requisites.model.RequisitesInfo;
import ua.renlalix.core.utils.ViewUtils;

public final class ViewRequisitesInfo extends RelativeLayout {
    private HashMap viewCache;
    /**
     * Share text of the visible child as of the last bindInfo; an empty string before any bind.
     */
    private String shareText;
    /**
     * Inner view of the visible child, located by bindInfo; null until the first bind.
     */
    public View view;

    public ViewRequisitesInfo(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public ViewRequisitesInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public ViewRequisitesInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shareText = "";
        // Inflation must come before bindInfo, which looks up the ua and swift children of this
        // layout.
        ViewUtils.inflate(this, R.layout.requisites_view, true);
    }

    public ViewRequisitesInfo(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            cached = this.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    public final void bindInfo(RequisitesInfo info) {
        // Hryvnia accounts use the domestic layout, all other currencies the SWIFT one
        boolean isUa = Intrinsics.areEqual((Object)info.getCurrency(), (Object)"UAH");
        // The comparison above is null-safe, so a null currency counts as non-hryvnia and shows
        // the SWIFT view.
        ViewRequisitesUA uaView = (ViewRequisitesUA)this.findCachedViewById(ViewIds.ua);
        ViewUtils.setVisible((View)uaView, isUa);
        ViewRequisitesSwift swiftView = (ViewRequisitesSwift)this.findCachedViewById(ViewIds.swift);
        ViewUtils.setVisible((View)swiftView, !isUa);
        ((ViewRequisitesUA)this.findCachedViewById(ViewIds.ua)).setInfo(info);
        ((ViewRequisitesSwift)this.findCachedViewById(ViewIds.swift)).bindRequisites(info);
        // Both children were bound, but only the visible one supplies the share text.
        String text;
        if (isUa) {
            text = ((ViewRequisitesUA)this.findCachedViewById(ViewIds.ua)).getShareText();
        } else {
            text = ((ViewRequisitesSwift)this.findCachedViewById(ViewIds.swift)).getShareText();
        }

        this.shareText = text;
        View nameView;
        if (isUa) {
            nameView = ((ViewRequisitesUA)this.findCachedViewById(ViewIds.ua)).findViewById(R.id.reqName);
        } else {
            nameView = ((ViewRequisitesSwift)this.findCachedViewById(ViewIds.swift)).findViewById(R.id.reqName);
        }

        // The stored view ends up as rlMain, found inside the visible child's reqName view, two
        // lookups down.
        this.view = nameView;
        View current = this.view;
        this.view = current.findViewById(R.id.rlMain);
    }

    public final String getShareText() {
        return this.shareText;
    }

    public final View getView() {
        return this.view;
    }

    public final void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public final void setView(View view) {
        this.view = view;
    }
}
