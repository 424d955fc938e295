/*
 * Image gallery view: it inflates its layout, sets a lazily built background drawable, and wires a
 * ViewPager to a PhotoPagerAdapter. setListImages pushes a new list into the adapter, resets the
 * "position/count" label, and shows or hides the gallery and its counter. Page changes reported by
 * the pager listener update the same label through handlePageSelected. Child views are found
 * through an id-keyed cache.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.salecenter.products.pager.adapter.PhotoPagerAdapter;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24.beta.views.photoviewpager.PhotoPageChangeListener;

public final class SaleCenterViewPhotoPager extends LinearLayout {
    /**
     * One adapter serves the pager for its whole lifetime; setListImages swaps its items and
     * notifies it.
     */
    private final PhotoPagerAdapter adapter;
    private final Lazy<GradientDrawable> background;
    /**
     * Last list given to setListImages; null counts as zero images for the label but does not hide
     * the view.
     */
    private List<String> listImages;
    private HashMap viewCache;

    public SaleCenterViewPhotoPager(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor passes null attrs and
        // defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public SaleCenterViewPhotoPager(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public SaleCenterViewPhotoPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background = LazyKt.lazy(new SaleCenterViewPhotoPager$BackgroundDrawableProvider(context));
        adapter = new PhotoPagerAdapter();
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_photo_pager_view, this);
        LinearLayout backgroundLayout = (LinearLayout)SaleCenterViewPhotoPager.this.findCachedViewById(ViewIds.llBackground);
        // The Lazy is read here in the constructor, so the drawable is built at construction time
        // rather than later.
        backgroundLayout.setBackgroundDrawable(background.getValue());
        ViewPager pager = (ViewPager)SaleCenterViewPhotoPager.this.findCachedViewById(ViewIds.vpImages);
        pager.setAdapter(adapter);
        ((ViewPager)this.findCachedViewById(ViewIds.vpImages)).addOnPageChangeListener(new PhotoPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is the zero-based index of the newly selected page.
                SaleCenterViewPhotoPager.handlePageSelected(SaleCenterViewPhotoPager.this, position);
            }
        });
    }

    // Applies the default arguments selected by the mask bits
    public SaleCenterViewPhotoPager(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void handlePageSelected(SaleCenterViewPhotoPager pager, int position) {
        pager.setCountText(position);
    }

    /**
     * Shows the one-based page number over the image count; for example position 2 with five
     * images gives "3/5", and with no list set position 0 gives "1/0".
     */
    private final void setCountText(int position) {
        List images = listImages;
        int count;
        if (images != null) {
            count = images.size();
        } else {
            count = 0;
        }

        RobotoMediumTextView positionView = (RobotoMediumTextView)SaleCenterViewPhotoPager.this.findCachedViewById(ViewIds.tvPosition);
        positionView.setText(position + 1 + "/" + count);
    }

    /**
     * Same id cache as in the product view: hits return the stored view, and null results are
     * looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View)viewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = SaleCenterViewPhotoPager.this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final List<String> getListImages() {
        return listImages;
    }

    /**
     * An empty list hides the whole view, a one-image list shows the view but hides the counter,
     * and three images show both. A null list leaves the view visible and hides the counter.
     */
    public final void setListImages(List<String> value) {
        listImages = value;
        adapter.setItems(listImages);
        adapter.notifyDataSetChanged();
        // Sets the label for page one of the new list.
        this.setCountText(0);
        List images = listImages;
        boolean empty;
        if (images != null && images.isEmpty()) {
            empty = true;
        } else {
            empty = false;
        }

        ViewUtils.setVisible((View)this, !empty);
        LinearLayout counterLayout = (LinearLayout)SaleCenterViewPhotoPager.this.findCachedViewById(ViewIds.llCounter);
        images = listImages;
        ViewUtils.setVisible((View)counterLayout, images != null && images.size() > 1);
    }
}
