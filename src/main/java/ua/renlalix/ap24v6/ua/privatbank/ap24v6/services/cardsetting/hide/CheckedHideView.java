/*
 * A row view that inflates its own layout holding a title, a subtitle and a checkbox, and fills
 * both texts from XML attributes when it is built. It exposes the checkbox state as a checked
 * property. Every child access goes through findCachedView, which remembers each looked-up view by
 * id, so repeated setter and getter calls skip the tree search.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.hide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.ViewIds;

public final class CheckedHideView extends LinearLayout {

    /**
     * Holds the last value given to setChecked, while the reported state comes from the checkbox,
     * which also reflects user taps.
     */
    private boolean checked;
    /**
     * Maps a view id to the child found for it; it is created on the first lookup.
     */
    private HashMap viewCache;

    public CheckedHideView(Context context) {
        // Mask 6 sets bits 2 and 4, so the chained constructor passes a null attribute set and a
        // default style of 0.
        this(context, null, 0, 6, null);
    }

    private final void setSubTitle(String subTitle) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.tvSubtitle);
        appCompatTextView.setText(subTitle);
    }

    private final void setTitle(String title) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.tvTitle);
        appCompatTextView.setText(title);
    }

    public final boolean getChecked() {
        // Reads the live checkbox, so the result includes changes made by the user, not only those
        // made through setChecked.
        CheckBox checkBox = (CheckBox) findCachedView(ViewIds.cbHide);
        return checkBox.isChecked();
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        CheckBox checkBox = (CheckBox) findCachedView(ViewIds.cbHide);
        checkBox.setChecked(this.checked);
    }

    public CheckedHideView(Context context, AttributeSet attr) {
        // Mask 4 keeps the given attributes and replaces only the default style with 0.
        this(context, attr, 0, 4, null);
    }

    public CheckedHideView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Inflation must come before the setters, since they find the text views among the
        // children it adds.
        LayoutInflater.from(context).inflate(R.layout.view_checked_hide, this);
        TypedArray attributes = context.obtainStyledAttributes(attr, StyleableIds.CheckedHideView);
        // Entry 2 of the styleable array is read as the title and entry 1 as the subtitle; an
        // attribute left undefined yields null, which becomes an empty string.
        String title = attributes.getString(2);
        if (title == null) {
            title = "";
        }
        setTitle(title);
        String subTitle = attributes.getString(1);
        if (subTitle == null) {
            subTitle = "";
        }
        setSubTitle(subTitle);
        // Recycling hands the typed array back for reuse, so it must come after both reads.
        attributes.recycle();
    }

    // Substitutes defaults for the arguments whose bits are set in mask.
    public CheckedHideView(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Looks up a child view by id and caches the result.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is searched for on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
