/*
 * A round service icon for the map info panel, bound to one ServiceEnum through setServiceEnum.
 * Binding sets the icon image and ring color and paints the shape view behind it with the service
 * color at reduced alpha. Tapping the whole view builds a ServiceInfoPopup anchored on the icon
 * with the service's name, and hands it two callbacks that show and hide that shape view. Child
 * views come from a lazily built id-to-view cache, which works only after the constructor has
 * inflated the layout.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import lib.ui.theme.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.Utility;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ServiceInfoPopup;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.ServiceEnum;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.RoundImageWithShadow;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.NumberUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.utils.DrawableTints;

public final class ServiceView extends LinearLayout {
    private ServiceEnum serviceEnum;
    private HashMap _$_findViewCache;

    private final void bindService() {
        ServiceEnum serviceEnum = this.serviceEnum;
        // A null service leaves the previous image and colors in place.
        if (serviceEnum != null) {
            ((RoundImageWithShadow) _$_findCachedViewById(ViewIds.ivRoundedService)).setImageResource(serviceEnum.getImgRes());
            Context context = getContext();
            // The service color is resolved through AttrUtils against this context and then passed
            // through DrawableTints.withAlpha with 0.24 to give the shape fill.
            Utility.setShapeBackground$default(_$_findCachedViewById(ViewIds.viewShape), DrawableTints.withAlpha(AttrUtils.getColor(context, serviceEnum.getColor()), 0.24f), 40, 0, 0, 0, 28, null);
            ((RoundImageWithShadow) _$_findCachedViewById(ViewIds.ivRoundedService)).setColor(serviceEnum.getColor());
        }
    }

    /**
     * Each id is looked up once and kept; a null result is stored too but is looked up again on
     * every call, because get returns null for it.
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

    public final ServiceEnum getServiceEnum() {
        return this.serviceEnum;
    }

    public final void setServiceEnum(ServiceEnum serviceEnum) {
        this.serviceEnum = serviceEnum;
        bindService();
    }

    public ServiceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.service_item_map, this);
        // Resolved once here and captured by the click listener, so every popup from this view
        // uses this color.
        int secondaryColor = ResourceCompat.getThemeColor(context, R.attr.pb_secondaryColor_attr);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RoundImageWithShadow ivRoundedService = (RoundImageWithShadow) ServiceView.this._$_findCachedViewById(ViewIds.ivRoundedService);
                ServiceEnum serviceEnum = ServiceView.this.getServiceEnum();
                // The name resource id is read at click time, so a service set after construction
                // is still picked up; with no service, the id comes from NumberUtils.orZero of
                // null.
                String string = context.getString(NumberUtils.orZero(serviceEnum != null ? Integer.valueOf(serviceEnum.getNameRes()) : null));
                int color = secondaryColor;
                final class ShowShapeAction extends Lambda<Unit> implements Function0<Unit> {
                    ShowShapeAction() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        showShape();
                        return Unit.INSTANCE;
                    }

                    public final void showShape() {
                        View viewShape = ServiceView.this._$_findCachedViewById(ViewIds.viewShape);
                        Utility.show(viewShape);
                    }
                }
                // Both callbacks reach viewShape through the same cache: this one makes it visible
                // and the hide action hides it. The popup receives both and calls them itself.
                ShowShapeAction showShapeAction = new ShowShapeAction();
                final class HideShapeAction extends Lambda<Unit> implements Function0<Unit> {
                    HideShapeAction() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        hideShape();
                        return Unit.INSTANCE;
                    }

                    public final void hideShape() {
                        View viewShape = ServiceView.this._$_findCachedViewById(ViewIds.viewShape);
                        ViewUtils.hide(viewShape);
                    }
                }
                HideShapeAction hideShapeAction = new HideShapeAction();
                // The popup gets the icon as anchor, the name text, -1, the captured color and the
                // two shape callbacks; the created object is not kept by this view.
                new ServiceInfoPopup(ivRoundedService, string, -1, color, showShapeAction, hideShapeAction);
            }
        });
    }

    // Kotlin default-arguments constructor: set bits in defaultsMask select the default values.
    public ServiceView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 6 defaults the attributes to null and defStyleAttr to 0, while mask 4
        // defaults only defStyleAttr.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
