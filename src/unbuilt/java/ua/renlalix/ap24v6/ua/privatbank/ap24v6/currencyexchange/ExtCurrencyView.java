/*
 * A currency amount input view that pairs an amount field with a currency label, a flag and a
 * dropdown chooser. The constructor inflates the layout and wires focus styling through
 * FocusBackgroundListener. It also installs a text watcher that normalizes typed amounts, shrinks
 * the fractional part via setSpan and reports user edits to textListener. setAmount writes text
 * under the amountUpdating flag so those writes never reach textListener, and getAmount parses the
 * field back into a BigDecimal. Picking a currency in the popup calls setCurrency and then fires
 * currencyListener; every child view is fetched through the findView cache.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;

import dynamic.components.utils.LogUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.t.l_2;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.utils.CurrencyIcons;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.KeyboardUtils;
import ua.renlalix.core.utils.TextChangedListenerBuilder;
import ua.renlalix.core.utils.TextWatcherUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.utils.ImageLoader2;
import ui.theme.utils.ThemeUtils;

public final class ExtCurrencyView extends FrameLayout {

    /**
     * One static span shared by all instances, scaling text to 82%. Because it is the same object,
     * removeSpan(smallSizeSpan) on an Editable drops whatever range it held before it is attached
     * again.
     */
    private static final RelativeSizeSpan smallSizeSpan;
    /**
     * True only while setAmount rewrites the field, so the watcher skips textListener for those
     * writes.
     */
    private boolean amountUpdating;
    private String currency;
    /**
     * Created lazily by findView and maps a view id to the child view found for it.
     */
    private HashMap viewCache;
    private List<String> availableCurrencies = l_2.a();
    /**
     * Cleared by FocusBackgroundListener on its first call, which the constructor itself makes, so
     * it is already false once construction ends.
     */
    private boolean firstFocus = true;
    /**
     * Fired after a popup pick has already stored the new currency, so getCurrency returns the
     * chosen value inside it.
     */
    private Function0<Unit> currencyListener;
    /**
     * Receives the amount text after user edits, but not during setAmount.
     */
    private Function1<? super CharSequence, Unit> textListener;

    static {
        new Companion(null);
        smallSizeSpan = new RelativeSizeSpan(0.82f);
    }

    public ExtCurrencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        ViewUtils.inflate(this, R.layout.view_ext_currency, true);
        final AppCompatImageView appCompatImageView = ((AppCompatImageView) this.findView(ViewIds.imgArrow));
        // Tints the dropdown arrow with the theme's hint text color.
        appCompatImageView.setColorFilter(ThemeUtils.getAttrColor(context, R.attr.pb_hintTextColor_attr));
        final Drawable background = ((AppCompatEditText) this.findView(ViewIds.edtAmount)).getBackground();
        FocusBackgroundListener focusListener = new FocusBackgroundListener(this, background);
        // Applies the background for the field's current focus state once, because the focus
        // listener only reacts to later changes.
        focusListener.invoke(((AppCompatEditText) this.findView(ViewIds.edtAmount)).isFocused());
        ((AppCompatEditText) this.findView(ViewIds.edtAmount)).setOnFocusChangeListener(new FocusChangeListener(focusListener));
        ((LinearLayout) this.findView(ViewIds.llCurrencyContent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ExtCurrencyView.access$onCurrencyClick(ExtCurrencyView.this);
            }
        });
        final Editable text = ((AppCompatEditText) this.findView(ViewIds.edtAmount)).getText();
        if (text != null) {
            text.removeSpan(smallSizeSpan);
        }

        // Normalizes the typed amount, then applies the span and notifies the text listener
        TextWatcherUtils.installWatcher(((EditText) ((AppCompatEditText) this.findView(ViewIds.edtAmount))), new Function1<TextChangedListenerBuilder, Unit>() {
            @Override
            public Unit invoke(final TextChangedListenerBuilder builder) {
                builder.onAfterTextChanged(new Function1<Editable, Unit>() {
                    @Override
                    public Unit invoke(Editable it) {
                        AppCompatEditText edtAmount = (AppCompatEditText) ExtCurrencyView.this.findView(ViewIds.edtAmount);
                        // The watcher is detached while it rewrites the text, so setText here and
                        // the replace inside setSpan do not re-enter this callback. It is
                        // reattached at the end.
                        edtAmount.removeTextChangedListener(builder);
                        CharSequence sequence;
                        // A leading dot is dropped, so ".5" becomes "5".
                        if (StringsKt.startsWith(it, ".", false)) {
                            sequence = StringsKt.removePrefix(it, ".");
                            edtAmount.setText(sequence);
                            edtAmount.setSelection(sequence.length());
                        } else if (StringsKt.startsWith(it, "0", false) && it.length() > 1 && '.' != it.charAt(1)) {
                            sequence = StringsKt.removePrefix(it, "0");
                            edtAmount.setText(sequence);
                            edtAmount.setSelection(sequence.length());
                        } else {
                            int dotCount = 0;
                            for (int index = 0; index < it.length(); index++) {
                                if (it.charAt(index) == '.') {
                                    dotCount++;
                                }
                            }
                            // With more than one dot, the last dot is removed, so "1.2.3" becomes
                            // "1.23".
                            if (dotCount > 1) {
                                int lastDot = it.length() - 1;
                                while (lastDot >= 0 && it.charAt(lastDot) != '.') {
                                    lastDot--;
                                }
                                sequence = StringsKt.removeRange(it, lastDot, lastDot + 1);
                                edtAmount.setText(sequence);
                                edtAmount.setSelection(sequence.length());
                            }
                        }
                        // Re-read because setText may have replaced the Editable passed in.
                        it = edtAmount.getText();
                        ExtCurrencyView.access$applySpan(ExtCurrencyView.this, it);
                        // Programmatic writes from setAmount are still normalized and spanned, but
                        // they are not reported.
                        if (!ExtCurrencyView.access$isAmountUpdating$p(ExtCurrencyView.this)) {
                            String amount = it.toString();
                            Function1 listener = ExtCurrencyView.access$getTextListener$p(ExtCurrencyView.this);
                            if (listener != null) {
                                listener.invoke(amount);
                            }
                        }
                        edtAmount.addTextChangedListener(builder);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * These static accessors let the anonymous classes here and FocusBackgroundListener reach
     * private members.
     */
    public static final void access$onCurrencyClick(ExtCurrencyView $this) {
        $this.showCurrencyPopup();
    }

    private final void showCurrencyPopup() {
        final ListPopupWindow popup = new ListPopupWindow(this.getContext());
        final List availableCurrenciesWithoutCurrent = l_2.a((Iterable) this.availableCurrencies, (Object) this.currency);
        Context context = this.getContext();
        popup.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, availableCurrenciesWithoutCurrent));
        popup.setAnchorView(((TextView) this.findView(ViewIds.tvCurrency)));
        popup.setVerticalOffset(0);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter. The currency is set
                // before the listener runs, so the listener already sees the new value.
                ExtCurrencyView.this.setCurrency((String) availableCurrenciesWithoutCurrent.get(position));
                popup.dismiss();
                Function0 listener = ExtCurrencyView.access$getCurrencyListener$p(ExtCurrencyView.this);
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
        // Fixes the popup width at 86 dp, converted to pixels for the current screen.
        popup.setWidth(DimensionUtils.dpToPx(86));
        popup.show();
    }

    /**
     * Strips all whitespace, removes one trailing dot and parses the rest. For example, "1 000."
     * gives 1000, while empty or null text gives null, and text that BigDecimal rejects is logged
     * and yields null.
     */
    private final BigDecimal parseAmount() {
        Object input;
        CharSequence text = ((AppCompatEditText) this.findView(ViewIds.edtAmount)).getText();
        CharSequence replacedWhitespaces = null;
        if (text != null) {
            StringBuilder sb = new StringBuilder();
            int length = text.length();
            int i = 0;
            while (i < length) {
                char ch = text.charAt(i);
                if (!CharsKt.isWhitespace(ch)) {
                    sb.append(ch);
                }

                ++i;
            }

            replacedWhitespaces = StringsKt.removeSuffix(sb, ".");
        }

        if (replacedWhitespaces != null) {
            input = replacedWhitespaces.toString();
        }
        else {
            input = null;
        }

        int nonEmpty = 1;
        if (input == null || ((String) input).length() == 0) {
            nonEmpty = 0;
        }

        if (nonEmpty == 0) {
            input = null;
        }

        if (input == null) {
            return null;
        }

        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(((String) input));
        }
        catch (NumberFormatException cause) {
            LogUtils.log(((Throwable) cause));
            bigDecimal = null;
        }

        return bigDecimal;
    }

    public static final boolean access$isAmountUpdating$p(ExtCurrencyView $this) {
        return $this.amountUpdating;
    }

    public static final Function1 access$getTextListener$p(ExtCurrencyView $this) {
        return $this.textListener;
    }

    public static final boolean access$isFirstFocus$p(ExtCurrencyView $this) {
        return $this.firstFocus;
    }

    public static final void access$setFirstFocus$p(ExtCurrencyView $this, boolean value) {
        $this.firstFocus = value;
    }

    public static final Function0 access$getCurrencyListener$p(ExtCurrencyView $this) {
        return $this.currencyListener;
    }

    public static final void access$applySpan(ExtCurrencyView $this, Editable editable) {
        $this.setSpan(editable);
    }

    /**
     * This shrinks the text from the first '.' to the end, and keeps at most two characters
     * after the dot.
     */
    private final void setSpan(Editable editable) {
        editable.removeSpan(smallSizeSpan);
        int length = editable.length();
        int i = 0;
        while (i < length) {
            if (editable.charAt(i) == '.') {
                break;
            }

            ++i;
        }

        // When there is no dot, nothing is shrunk or trimmed, so "125" keeps full size.
        if (i >= length) {
            i = -1;
        }
        if (i != -1) {
            if ((n.c(((CharSequence) editable)) - i) > 2) {
                // Deletion starts at i + 3, so the dot and two characters after it stay before
                // the removed range. For "12.345" the dot is at 2 and the cut starts at index 5.
                editable.replace(i + 3, editable.length(), "");
            }

            // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so characters inserted at either edge
            // of the fractional range also take the small size.
            editable.setSpan(smallSizeSpan, i, editable.length(), 18);
        }
    }

    // Looks up child views by id and caches them
    public View findView(int id) {
        // The layout is inflated once in the constructor, so the cache is never cleared. A null
        // lookup is stored as well, and the next get of that id returns null and calls
        // findViewById again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Focuses the amount field and then opens the soft keyboard on it.
     */
    public final void requestAmountFocus() {
        ((AppCompatEditText) this.findView(ViewIds.edtAmount)).requestFocus();
        KeyboardUtils.showKeyboard(this.getContext(), (AppCompatEditText) this.findView(ViewIds.edtAmount));
    }

    public final void setCurrencyListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(((Object) listener), "currencyListener");
        this.currencyListener = listener;
    }

    public final void setTextListener(Function1<? super CharSequence, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(((Object) listener), "textListener");
        this.textListener = listener;
    }

    /**
     * Parsed from the current text on every call; nothing is cached.
     */
    public final BigDecimal getAmount() {
        return this.parseAmount();
    }

    public final List<String> getAvailableCurrencies() {
        return this.availableCurrencies;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * Equality is BigDecimal.equals, which counts scale. With "1.5" in the field, 1.50 is not
     * equal, so the field is rewritten, while an equal value leaves the text and cursor untouched.
     * A null value returns early when the field is empty and otherwise writes "0".
     */
    public final void setAmount(BigDecimal value) {
        if (Intrinsics.areEqual(this.parseAmount(), value)) {
            return;
        }

        // Set before any write, so the watcher callbacks triggered below skip textListener.
        this.amountUpdating = true;
        String s = "0";
        String amount = value != null ? String.valueOf(value.doubleValue()) : s;
        ((AppCompatEditText) this.findView(ViewIds.edtAmount)).setText(((CharSequence) amount));
        Editable text2 = ((AppCompatEditText) this.findView(ViewIds.edtAmount)).getText();
        if (text2 != null) {
            // The double-based text is cleared at once, and the final content comes from the
            // insert below.
            text2.clear();
        }

        Editable text = ((AppCompatEditText) this.findView(ViewIds.edtAmount)).getText();
        if (text != null) {
            if (value != null) {
                // BigDecimal.toPlainString never uses exponent form. For example,
                // new BigDecimal("1E+3") gives "1000".
                s = value.toPlainString();
            }

            text.insert(0, ((CharSequence) s));
        }

        Editable editableText = ((AppCompatEditText) this.findView(ViewIds.edtAmount)).getEditableText();
        if (editableText != null) {
            // Spans and trims the final text again. amountUpdating is reset only on this path.
            this.setSpan(editableText);
            this.amountUpdating = false;
            return;
        }

        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * The list is only stored here and is read when the popup opens, so a change applies from the
     * next click.
     */
    public final void setAvailableCurrencies(List<String> value) {
        Intrinsics.checkParameterIsNotNull(((Object) value), "<set-?>");
        this.availableCurrencies = value;
    }

    /**
     * An equal value returns early and skips the icon reload. This setter updates only the label
     * and the flag; currencyListener is fired by the popup, not here.
     */
    public final void setCurrency(String value) {
        if (Intrinsics.areEqual((Object) value, (Object) this.currency)) {
            return;
        }

        this.currency = value;
        ImageView ivFlag = (ImageView) this.findView(ViewIds.ivFlag);
        Intrinsics.checkExpressionValueIsNotNull(((Object) ivFlag), "ivFlag");
        ImageLoader2.load(ivFlag, CurrencyIcons.getIcon(this.currency));
        TextView tvCurrency = (TextView) this.findView(ViewIds.tvCurrency);
        Intrinsics.checkExpressionValueIsNotNull(((Object) tvCurrency), "tvCurrency");
        tvCurrency.setText(((CharSequence) this.currency));
    }

    public final void setReceiver(boolean isReceiver) {
        long duration = 500;
        // Fades vBackground to fully visible or fully transparent over 500 ms.
        this.findView(ViewIds.vBackground).animate().alpha(((float) (isReceiver ? 1f : 0f))).setDuration(duration).start();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
