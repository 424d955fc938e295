/*
 * Inflates a title/subtitle layout into this layout, optionally sets the title from the first
 * attribute of its styleable set, and offers setters for the title and subtitle texts. Child views
 * are found by id once and then kept in a map that is created on first use. Enabling or disabling
 * the view also shows or hides a chevron image.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.statements.debt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.Unit;

import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.userinfo.AttributeBinder;
import ua.renlalix.core.utils.ViewUtils;

public final class DebtInfoView extends RelativeLayout {

    /**
     * Maps a view id to the view found for it, and stays null until the first lookup.
     */
    private HashMap viewCache;

    public DebtInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflation must come before attribute binding, because setTitle looks up the title view
        // inside the inflated layout.
        ViewUtils.inflateLayout(this, ua.renlalix.ap24.R.layout.layout_debt_title_subbtitle, true);
        if (attributeSet != null) {
            try {
                // If binding throws, the exception is swallowed and the title keeps whatever the
                // layout gives it.
                AttributeBinder.bind(attributeSet, context, StyleableIds.DebtInfoView, (TypedArray typedArray) -> {
                    // index 0 is the debtLabel attribute
                    CharSequence text = typedArray.getText(0);
                    setTitle(text);
                    return Unit.INSTANCE;
                });
            } catch (Exception unused) {
                // attribute read failures are ignored
            }
        }
    }

    /**
     * Returns the cached view for the id, or searches the hierarchy and caches the result.
     */
    public View findCachedView(int i) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));
        // A search that found nothing stores null, so the next call for that id finds no entry and
        // searches again.
        if (view2 == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        } else {
            view = view2;
        }
        return view;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ImageView imageView = (ImageView) findCachedView(ViewIds.ivChevronDebt);
        // The chevron is visible exactly while the view is enabled.
        ViewUtils.setVisible(imageView, enabled);
    }

    /**
     * The int overloads take a string resource id, not a number to display.
     */
    public final void setSubtitle(int i) {
        ((TextView) findCachedView(ViewIds.tvSubtitle)).setText(i);
    }

    public final void setSubtitle(CharSequence charSequence) {
        TextView textView = (TextView) findCachedView(ViewIds.tvSubtitle);
        textView.setText(charSequence);
    }

    public final void setTitle(int i) {
        ((TextView) findCachedView(ViewIds.tvTitle)).setText(i);
    }

    public final void setTitle(CharSequence charSequence) {
        TextView textView = (TextView) findCachedView(ViewIds.tvTitle);
        textView.setText(charSequence);
    }
}
