/*
 * A row in the map service filter list that shows one ServiceEnum's icon, name and optional title
 * beside a checkbox. setItemService stores the service and binds it into the inflated layout.
 * setCheck drives the checkbox and switches the name color between the theme's primary and
 * secondary text colors. Every binding method gets its child views from a lazily created
 * id-to-view cache, so the constructor must inflate the layout before any of them run.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.ui.theme.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.ServiceEnum;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.RoundImageWithShadow;
import ua.renlalix.core.utils.ViewUtils;

public final class FilterMapItemView extends LinearLayout {
    private ServiceEnum itemService;
    /**
     * Last value passed to setCheck; isBoxChecked does not read it but asks the CheckBox itself,
     * so the two can differ if the box changes by other means.
     */
    private boolean checked;
    private HashMap _$_findViewCache;

    private final void updateTextColor(boolean isChecked) {
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tvName)).setTextColor(ResourceCompat.getThemeColor(getContext(), isChecked ? R.attr.pb_primaryTextColor_attr : R.attr.pb_secondaryTextColor_attr));
    }

    private final void bindItem() {
        ServiceEnum serviceEnum = this.itemService;
        // With no service set nothing is rebound, and the views keep whatever they showed before.
        if (serviceEnum != null) {
            ((RoundImageWithShadow) _$_findCachedViewById(ViewIds.ivService)).setImageResource(serviceEnum.getImgRes());
            AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvName);
            appCompatTextView.setText(getContext().getString(serviceEnum.getNameRes()));
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle);
            // The title line is shown only when the service has a title; the Number then goes to
            // setText(int), so its int value is used as a string resource id.
            ViewUtils.setVisible(appCompatTextView2, serviceEnum.getTitle() != null);
            Number title = serviceEnum.getTitle();
            if (title != null) {
                ((AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle)).setText(title.intValue());
            }
            ((RoundImageWithShadow) _$_findCachedViewById(ViewIds.ivService)).setColor(serviceEnum.getColor());
        }
    }

    /**
     * Looks each id up once with findViewById and keeps the result; a null result is stored too,
     * but get then returns null, so that lookup is repeated on every later call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final boolean isBoxChecked() {
        CheckBox checkBox = (CheckBox) _$_findCachedViewById(ViewIds.cb);
        return checkBox.isChecked();
    }

    public final ServiceEnum getItemService() {
        return this.itemService;
    }

    public final void setCheck(boolean check) {
        this.checked = check;
        CheckBox checkBox = (CheckBox) _$_findCachedViewById(ViewIds.cb);
        checkBox.setChecked(this.checked);
        updateTextColor(this.checked);
    }

    public final void setItemService(ServiceEnum serviceEnum) {
        this.itemService = serviceEnum;
        bindItem();
    }

    public FilterMapItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_map_item_filter, this);
    }

    // Kotlin default-arguments constructor: set bits in defaultsMask select the default values.
    public FilterMapItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
