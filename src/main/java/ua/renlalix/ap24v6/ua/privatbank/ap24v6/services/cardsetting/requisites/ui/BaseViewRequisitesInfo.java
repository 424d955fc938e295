/*
 * An abstract container whose subclasses supply the layout that holds their requisites rows; it
 * turns the visible rows into plain share text.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequsitesViewItem;
import ua.renlalix.core.utils.ViewUtils;

public abstract class BaseViewRequisitesInfo extends LinearLayout {
    public BaseViewRequisitesInfo(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public BaseViewRequisitesInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public BaseViewRequisitesInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseViewRequisitesInfo(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Subclasses return the layout whose direct children getShareText scans; rows nested deeper
     * are not reached.
     */
    public abstract LinearLayout getLlContent();

    /**
     * Each visible row adds its title, a newline, its subtitle and a blank line, while hidden rows
     * and other children are skipped. For rows A/1 and B/2 the result is "A\n1\n\nB\n2"; with no
     * visible rows it is empty.
     */
    public final String getShareText() {
        ViewGroup content = (ViewGroup)this.getLlContent();
        int childCount = content.getChildCount();
        String shareText = "";

        // Collects title and subtitle of every visible requisites item
        for(int index = 0; index < childCount; ++index) {
            String nextText = shareText;
            View child = content.getChildAt(index);
            if (child instanceof RequsitesViewItem) {
                if (ViewUtils.isVisible(child)) {
                    RequsitesViewItem item = (RequsitesViewItem)child;
                    nextText = shareText + item.getTitle() + "\n" + item.getSubTitle() + "\n\n";
                }
            }

            shareText = nextText;
        }

        // removeSuffix leaves the string unchanged when it does not end in two newlines, which
        // happens only when no row was added.
        return StringsKt.removeSuffix(shareText, (CharSequence)"\n\n");
    }
}
