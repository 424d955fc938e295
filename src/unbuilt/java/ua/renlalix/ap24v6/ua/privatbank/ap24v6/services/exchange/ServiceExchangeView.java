/*
 * Shows a currency-exchange tile for a services list: an icon, a title and the current sale rate,
 * plus a checkbox and click targets tied to a ServiceModel. The constructor starts loading rates
 * straight away. It fills in the rate through setExtModel, using CurrencyExchangeLoader's result
 * or, when that yields no model, an online repository query. Setting serviceAllModel runs
 * refreshContent, which redraws the checkbox for the model's CheckboxState and rebinds four
 * listener objects to that model. Those listeners call the static dispatch methods, which read
 * serviceClickListener only at click time, so it may be set before or after the model.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.exchange;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.ui.theme.ThemeColors;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.views.ViewExtensions;
import ua.renlalix.ap24v6.currencyexchange.CurrencyCode;
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.menu.ui.RoundImageView;
import ua.renlalix.ap24v6.repositories.CurrencyExchangeRepository;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.serviceslist.ServiceClickListener;
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceAllModel;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.CurrencyExchangeLoader;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.DataSource;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.ViewUtils;

public final class ServiceExchangeView extends RelativeLayout {
    /**
     * Single shared helper instance; the null argument only selects the marker constructor.
     */
    public static final ServiceExchangeView.Companion companion = new ServiceExchangeView.Companion(null);
    /**
     * One span object is reused by every formatAmount result; 0.9 draws the fractional part at
     * ninety percent of the text size.
     */
    private static final RelativeSizeSpan smallSpan = new RelativeSizeSpan(0.9F);
    /**
     * Model whose checkbox and clicks are currently bound; it stays null until setServiceAllModel
     * is first called.
     */
    private ServiceModel serviceAllModel;
    private ServiceClickListener serviceClickListener;
    /**
     * Raw map from boxed view id to View, created lazily by findCachedView.
     */
    private HashMap viewCache;

    public ServiceExchangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because every findCachedView call below searches the inflated
        // children.
        RelativeLayout.inflate(context, ua.renlalix.ap24.R.layout.item_exchange_view, this);
        RoundImageView imgCurrency = (RoundImageView) this.findCachedView(ViewIds.imgCurrency);
        ViewExtensions.setBackgroundColor(imgCurrency, AttrUtils.getColor(context, ua.renlalix.ap24.R.color.service_color_transfer), 0, 0, 0, 1, 14, null);
        ((TextView) this.findCachedView(ViewIds.tvTitle)).setText(ua.renlalix.ap24.R.string.currency_exchange);
        // Fetched before loading so the fallback branch inside the callback can use it as a
        // captured final local.
        final CurrencyExchangeRepository repository = RepositoryProvider.ExchangeRepository.getCurrencyExchange();
        // The callback returns Unit.INSTANCE because it implements a Kotlin Function1, and it
        // binds only a non-null result of l_2.f.
        CurrencyExchangeLoader.load(new Function1<List<CurrencyExchangeModel>, Unit>() {
            @Override
            public Unit invoke(List<CurrencyExchangeModel> it) {
                CurrencyExchangeModel lastExtModel = kotlin.t.l_2.f(it);
                if (lastExtModel != null) {
                    ServiceExchangeView.bindExtModel(ServiceExchangeView.this, lastExtModel);
                } else {
                    // Nothing cached yet, load the rates online
                    repository.getRates(DataSource.ONLINE, true).a(new Observer<List<CurrencyExchangeModel>>() {
                        // This observer repeats the null check, so when f yields no model the rate
                        // text stays as it was.
                        @Override
                        public void onChanged(List<CurrencyExchangeModel> list) {
                            CurrencyExchangeModel lastExtModel = kotlin.t.l_2.f(list);
                            if (lastExtModel != null) {
                                ServiceExchangeView.bindExtModel(ServiceExchangeView.this, lastExtModel);
                            }
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        });
    }

    // Default-argument constructor: the mask selects which of attrs and defStyleAttr take their defaults
    public ServiceExchangeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets both bits, giving null attrs and defStyleAttr 0, while mask 2 keeps
        // the passed defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final RelativeSizeSpan getSharedSmallSpan() {
        return smallSpan;
    }

    /**
     * Used for every CheckboxState other than BLOCK and NONE: the box is enabled and ticked only
     * for SELECTED. The listener is attached after setChecked, so this initial state is never
     * reported back.
     */
    private final void bindCheckbox(final ServiceModel model) {
        AppCompatCheckBox checkbox = (AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService);
        ViewExtensions.show(checkbox);
        checkbox = (AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService);
        checkbox.setEnabled(true);
        checkbox = (AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService);
        checkbox.setChecked(model.getCheckboxState() == CheckboxState.SELECTED);
        ((AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean checked) {
                // The model is updated before notifying, so getCheckboxState on the next line
                // already returns the new state.
                model.setCheckboxState(checked ? CheckboxState.SELECTED : CheckboxState.UNSELECTED);
                ServiceClickListener listener = ServiceExchangeView.this.getServiceClickListener();
                if (listener != null) {
                    CheckboxState checkboxState = model.getCheckboxState();
                    // The id is read from the view's current model, not the captured one; when
                    // there is no model or no id the listener receives an empty string instead of
                    // null.
                    ServiceModel currentModel = ServiceExchangeView.this.getServiceAllModel();
                    ServiceId id;
                    String serviceId;
                    if (currentModel != null && (id = currentModel.getId()) != null) {
                        serviceId = id.name();
                    } else {
                        serviceId = null;
                    }
                    listener.onCheckboxChanged(checkboxState, serviceId == null ? "" : serviceId);
                }
            }
        });
    }

    /**
     * Static bridge to the private setExtModel, called from the rate-loading callbacks.
     */
    public static final void bindExtModel(ServiceExchangeView view, CurrencyExchangeModel lastExtModel) {
        view.setExtModel(lastExtModel);
    }

    /**
     * The listener classes are separate top-level classes and cannot call the private
     * notifyServiceClick, so they go through this public method.
     */
    public static final void dispatchClick(ServiceExchangeView view, ServiceModel model) {
        view.notifyServiceClick(model);
    }

    private final void refreshContent() {
        ServiceModel model = this.serviceAllModel;
        // With no model set, nothing on the tile is redrawn or rebound.
        if (model != null) {
            ((AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService)).setOnCheckedChangeListener(null);
            AppCompatCheckBox checkbox;
            switch (model.getCheckboxState()) {
                // A blocked service is ticked and disabled, so the user cannot change it.
                case BLOCK:
                    checkbox = (AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService);
                    ViewExtensions.show(checkbox);
                    checkbox = (AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService);
                    checkbox.setChecked(true);
                    checkbox = (AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService);
                    checkbox.setEnabled(false);
                    break;
                // NONE calls ViewUtils.hide on the checkbox, and its listener stays detached.
                case NONE:
                    checkbox = (AppCompatCheckBox) this.findCachedView(ViewIds.checkboxService);
                    ViewUtils.hide(checkbox);
                    break;
                default:
                    this.bindCheckbox(model);
                    break;
            }

            View container = this.findCachedView(ViewIds.rlContainer);
            TextView title = (TextView) this.findCachedView(ViewIds.tvTitle);
            // The description repeats the title set in the constructor, so accessibility services
            // announce the tile by that text.
            container.setContentDescription(title.getText());
            // The button tint is resolved from the current theme's foreground attribute on each
            // refresh.
            final int bgColor = ThemeColors.resolveAttrColor(this.getContext(), ua.renlalix.ap24.R.attr.pb_foregroundColor_attr);
            ViewCompat.setBackgroundTintList((FloatingActionButton) this.findCachedView(ViewIds.fbService), ColorStateList.valueOf(bgColor));
            RoundImageView gradient = (RoundImageView) this.findCachedView(ViewIds.rivGradient);
            ViewUtils.setGone(gradient);
            // New listeners capture this model on every refresh, so clicks report the model from
            // the latest non-null refresh.
            this.findCachedView(ViewIds.rlContainer).setOnClickListener(new ServiceExchangeView$ContainerClickListener(model, this));
            ((FloatingActionButton) this.findCachedView(ViewIds.fbService)).setOnClickListener(new ServiceExchangeView$ButtonClickListener(model, this));
            this.findCachedView(ViewIds.rlContainer).setOnLongClickListener(new ServiceExchangeView$ContainerLongClickListener(model, this));
            ((FloatingActionButton) this.findCachedView(ViewIds.fbService)).setOnLongClickListener(new ServiceExchangeView$ButtonLongClickListener(model, this));
        }

    }

    /**
     * A click is dropped when no listener is set; the field is read at click time, so
     * setServiceClickListener needs no refresh.
     */
    private final void notifyServiceClick(ServiceModel model) {
        ServiceClickListener listener = this.serviceClickListener;
        if (listener != null) {
            listener.onServiceClick(model);
        }

    }

    /**
     * Long-press counterpart of dispatchClick, public for the same reason of access from the
     * separate listener classes.
     */
    public static final void dispatchLongClick(ServiceExchangeView view, ServiceModel model) {
        view.notifyServiceLongClick(model);
    }

    private final void notifyServiceLongClick(ServiceModel model) {
        ServiceClickListener listener = this.serviceClickListener;
        if (listener != null) {
            listener.onServiceLongClick(model);
        }

    }

    private final void setChip(ServiceAllModel model) {
    }

    /**
     * The sale text goes through formatAmount, so its decimal part is drawn smaller. Only a
     * recognised currency replaces the icon; for any other code the image already shown stays.
     */
    private final void setExtModel(CurrencyExchangeModel model) {
        TextView saleView = (TextView) this.findCachedView(ViewIds.tvExchangeSale);
        saleView.setText(companion.formatAmount(String.valueOf(model.getSaleFormated())));
        Integer iconRes = companion.getCurrencyIcon(model.getCurrency());
        if (iconRes != null) {
            int icon = iconRes.intValue();
            ((RoundImageView) this.findCachedView(ViewIds.imgCurrency)).setImageResource(icon);
        }

    }

    // Looks views up by id once and caches them
    public View findCachedView(int id) {
        // The map is created on first use because the field has no initializer.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is stored too but reads back as a miss, so an id missing from the layout
        // is searched again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final ServiceModel getServiceAllModel() {
        return this.serviceAllModel;
    }

    public final ServiceClickListener getServiceClickListener() {
        return this.serviceClickListener;
    }

    /**
     * Assigning redraws at once; passing null stores null but leaves the earlier checkbox and
     * click bindings in place.
     */
    public final void setServiceAllModel(ServiceModel value) {
        this.serviceAllModel = value;
        this.refreshContent();
    }

    public final void setServiceClickListener(ServiceClickListener value) {
        this.serviceClickListener = value;
    }

    public static final class Companion {
        // Shrinks the text from the first decimal point to the end
        public final SpannableString formatAmount(String amount) {
            // Example: for "41.25" the dot is found at index 2, so the span covers ".25". "1250"
            // has no dot and comes back unstyled, and an empty string skips the loop and gets no
            // span.
            int length = amount.length();
            int dotIndex = -1;
            int index = 0;

            while (index < length) {
                if (amount.charAt(index) == '.') {
                    dotIndex = index;
                    break;
                }
                ++index;
            }

            SpannableString text = new SpannableString(amount);
            if (dotIndex != -1) {
                text.setSpan(this.getSmallSpan(), dotIndex, text.length(), 33);
            }

            return text;
        }

        /**
         * Returns the one shared span, so every formatted amount carries the same span object.
         */
        public final RelativeSizeSpan getSmallSpan() {
            return ServiceExchangeView.getSharedSmallSpan();
        }

        /**
         * Matches the code against enum names case-sensitively. For example, "USD" gives
         * ic_usd_white, while "usd", null or an unlisted code gives null, which setExtModel checks
         * before use.
         */
        public final Integer getCurrencyIcon(String currency) {
            Integer iconRes;
            if (CurrencyCode.EUR.name().equals(currency)) {
                iconRes = ua.renlalix.ap24.R.drawable.ic_eur_white;
            } else if (CurrencyCode.USD.name().equals(currency)) {
                iconRes = ua.renlalix.ap24.R.drawable.ic_usd_white;
            } else if (CurrencyCode.RUB.name().equals(currency)) {
                iconRes = ua.renlalix.ap24.R.drawable.ic_rur_white;
            } else if (CurrencyCode.GBP.name().equals(currency)) {
                iconRes = ua.renlalix.ap24.R.drawable.ic_gbp_white;
            } else {
                // UAH is tested last, and any code that fails it returns null at once instead of
                // reaching the shared return.
                if (!CurrencyCode.UAH.name().equals(currency)) {
                    return null;
                }

                iconRes = ua.renlalix.ap24.R.drawable.ic_uah_white;
            }

            return iconRes;
        }

        private Companion() {
        }

        /**
         * Lets the static field build the single instance; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
