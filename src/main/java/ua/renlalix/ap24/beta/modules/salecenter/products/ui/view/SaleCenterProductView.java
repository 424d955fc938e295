/*
 * Product card view that inflates its layout into itself and, whenever a product is assigned,
 * fills the subtitle, title, image, price and badge views through helpers inherited from
 * BaseSaleCenterView. Child views are resolved by id once and kept in a per-view cache. The info
 * block's minimum height depends on whether the product has an image, using a pixel value that is
 * computed lazily the first time it is needed.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;

public final class SaleCenterProductView extends BaseSaleCenterView {
    /**
     * Holds the property reference for the lazily computed minimum height; filled once in the
     * static initializer.
     */
    static final KProperty[] delegatedProperties;
    private HashMap viewCache;
    /**
     * Computes the 144 dp pixel height only the first time an image-bearing product is bound.
     */
    private final Lazy minHeightWithImageDelegate;
    /**
     * Current product; null is allowed and makes every bound field receive null.
     */
    private SaleCenterProductModel product;

    public SaleCenterProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minHeightWithImageDelegate = LazyKt.lazy(new SaleCenterProductView$MinHeightProvider(context));
        // Children are attached directly to this view, so findViewById on it finds them.
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_product_view, this);
    }

    // Applies the default arguments selected by the mask bits
    public SaleCenterProductView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example mask 6 replaces both attrs and defStyleAttr with null and 0, while mask 4
        // keeps the given attrs and defaults only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Reads each field from the current product, falling back to null when no product is set, and
     * leaves null or empty handling to the inherited bind helpers. The image layout is passed to
     * bindImage alongside the logo view.
     */
    private final void bindViews() {
        RobotoRegularTextView subTitleView = (RobotoRegularTextView)SaleCenterProductView.this.findCachedViewById(ViewIds.tvSubTitle);
        BaseSaleCenterModel model = product;
        String text = model != null ? model.getSubTitle() : null;
        bindText(subTitleView, text);
        RobotoRegularTextView titleView = (RobotoRegularTextView)SaleCenterProductView.this.findCachedViewById(ViewIds.tvTitle);
        model = product;
        text = model != null ? model.getTitle() : null;
        bindText(titleView, text);
        AppCompatImageView logoView = (AppCompatImageView)SaleCenterProductView.this.findCachedViewById(ViewIds.ivLogo);
        model = this.product;
        text = model != null ? model.getImage() : null;
        RelativeLayout imageLayout = (RelativeLayout)SaleCenterProductView.this.findCachedViewById(ViewIds.rlImage);
        bindImage(logoView, text, new View[]{(View)imageLayout});
        SaleCenterProductModel productModel = product;
        String oldPrice = productModel != null ? productModel.getOldPrice() : null;
        productModel = product;
        String price = productModel != null ? productModel.getPrice() : null;
        RobotoMediumTextView oldPriceView = (RobotoMediumTextView)SaleCenterProductView.this.findCachedViewById(ViewIds.tvOldPrice);
        RobotoMediumTextView priceView = (RobotoMediumTextView)SaleCenterProductView.this.findCachedViewById(ViewIds.tvPrice);
        LinearLayout priceLayout = (LinearLayout)SaleCenterProductView.this.findCachedViewById(ViewIds.llPrice);
        productModel = product;
        bindPrice(oldPrice, price, oldPriceView, priceView, priceLayout, productModel != null ? productModel.getCurrency() : null);
        LinearLayout badgeLayout = (LinearLayout)SaleCenterProductView.this.findCachedViewById(ViewIds.llBadge);
        RobotoMediumTextView badgeView = (RobotoMediumTextView)SaleCenterProductView.this.findCachedViewById(ViewIds.tvBadge);
        productModel = product;
        bindBadge(badgeLayout, badgeView, productModel != null ? productModel.getBadge() : null);
        model = product;
        text = model != null ? model.getImage() : null;
        boolean noImage;
        // Both a null and an empty image string count as no image; for example "" gives noImage
        // true.
        if (text != null) {
            if (((CharSequence)text).length() == 0) {
                noImage = true;
            } else {
                noImage = false;
            }
        } else {
            noImage = true;
        }

        LinearLayout infoLayout = (LinearLayout)SaleCenterProductView.this.findCachedViewById(ViewIds.llInfo);
        int minHeight;
        if (noImage) {
            // Without an image the info block gets -2 instead of the lazily computed pixel height.
            minHeight = -2;
        } else {
            minHeight = getMinHeightWithImage();
        }

        infoLayout.setMinimumHeight(minHeight);
    }

    /**
     * The first call runs SaleCenterProductView$MinHeightProvider; later calls return the cached
     * Integer.
     */
    private final int getMinHeightWithImage() {
        Lazy delegate = minHeightWithImageDelegate;
        KProperty property = delegatedProperties[0];
        return ((Number)delegate.getValue()).intValue();
    }

    /**
     * Lazily creates the cache and memoizes findViewById results by id. An id that resolves to
     * null is looked up again on every call, because a null entry counts as a miss.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View)viewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = SaleCenterProductView.this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final SaleCenterProductModel getProduct() {
        return product;
    }

    /**
     * Every assignment rebinds all child views immediately, even when the same product is set
     * again.
     */
    public final void setProduct(SaleCenterProductModel value) {
        product = value;
        this.bindViews();
    }

    static {
        // Kotlin property reference for minHeightWithImage, used by the lazy delegate.
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SaleCenterProductView.class), "minHeightWithImage", "getMinHeightWithImage()I"))};
        delegatedProperties = properties;
    }
}
