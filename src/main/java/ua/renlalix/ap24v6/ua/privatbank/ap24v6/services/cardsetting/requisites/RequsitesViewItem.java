/*
 * A reusable row for one requisites entry: it inflates its own layout, fills a title, an HTML
 * subtitle, an optional label and an info icon from XML attributes, and hides itself when the
 * subtitle renders empty. Setters write straight into child views found through a per-instance id
 * cache. Containers read back the title string and the subtitle text when they build share text.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.ViewUtils;

public final class RequsitesViewItem extends LinearLayout {
    /**
     * Map from view id to the child found for it, created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Raw title as last passed to setTitle; getTitle returns this rather than the text view's
     * contents.
     */
    private String title;

    public RequsitesViewItem(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public RequsitesViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public RequsitesViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.title = "";
        // The layout must be inflated before the setters below, since each of them looks up a
        // child view inside it.
        ViewUtils.inflate(this, R.layout.requsites_item_view, true);
        // Attribute indices map as read here: 4 title, 3 subtitle, 2 new-label visibility, 0 label
        // text, 1 info-icon visibility; both booleans default to false.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.RequsitesViewItem);
        this.setTitle(array.getString(4));
        this.setSubTitle(array.getString(3));
        this.setLabelNewVisible(array.getBoolean(2, false));
        this.setLabelText(array.getString(0));
        AppCompatImageView infoView = (AppCompatImageView)this.findCachedViewById(ViewIds.ivInfo);
        ViewUtils.setVisible(infoView, array.getBoolean(1, false));
        array.recycle();
    }

    public RequsitesViewItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0, so mask 6
        // defaults both and mask 4 only the style.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A hit returns the stored view; a miss calls findViewById and stores the result, so an id
     * with no matching child stores null and is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void setInfoClickListener(OnClickListener listener) {
        ((AppCompatImageView)this.findCachedViewById(ViewIds.ivInfo)).setOnClickListener(listener);
    }

    public final void setLabelNewVisible(boolean visible) {
        CardView labelView = (CardView)this.findCachedViewById(ViewIds.cvLabelNew);
        ViewUtils.setVisible(labelView, visible);
    }

    public final String getSubTitle() {
        AppCompatTextView subTitleView = (AppCompatTextView)this.findCachedViewById(ViewIds.tvSubTitle);
        return subTitleView.getText().toString();
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setLabelText(String text) {
        AppCompatTextView labelView = (AppCompatTextView)this.findCachedViewById(ViewIds.tvLabel);
        labelView.setText((CharSequence)text);
    }

    public final void setSubTitle(String subTitle) {
        AppCompatTextView subTitleView = (AppCompatTextView)this.findCachedViewById(ViewIds.tvSubTitle);
        String html = subTitle;
        if (subTitle == null) {
            html = "";
        }

        // Null is parsed as empty markup, and the check below reads back the parsed text, so
        // markup that renders no characters also counts as missing.
        subTitleView.setText((CharSequence)Html.fromHtml(html));
        CharSequence shownSubTitle = this.getSubTitle();
        // The whole item is hidden when it has no subtitle
        ViewUtils.setVisible((View)this, !(shownSubTitle == null || shownSubTitle.length() == 0));
    }

    /**
     * Only the title view is hidden for a null or empty title, whereas setSubTitle hides the whole
     * row.
     */
    public final void setTitle(String title) {
        this.title = title;
        AppCompatTextView titleView = (AppCompatTextView)this.findCachedViewById(ViewIds.tvTitle);
        titleView.setText((CharSequence)this.title);
        titleView = (AppCompatTextView)this.findCachedViewById(ViewIds.tvTitle);
        CharSequence currentTitle = this.title;
        ViewUtils.setVisible((View)titleView, !(currentTitle == null || currentTitle.length() == 0));
    }
}
