/*
 * A labelled time field for the map filter: it shows a time as HH:mm, opens a 24-hour
 * TimePickerDialog when tapped while enabled, and then runs an optional callback. The constructor
 * reads the title and initial value from the view's styled XML attributes. A Calendar holds the
 * current time so the picker opens on it. setValue is the single path that parses a string,
 * updates the Calendar and redraws the text, while setEnable only gates the picker and recolors
 * the text.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.filter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.ui.theme.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.ViewUtils;

public final class ViewFilterTimeMap extends LinearLayout {
    private static final SimpleDateFormat timeFormat;
    private Function0<Unit> callback;
    private final Calendar calendar;
    private boolean enable;
    /**
     * Set only from the XML attribute in the constructor; setValue never changes it, so refresh
     * re-applies that original value.
     */
    private String value = "";
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    private final void updateColor() {
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tvValue)).setTextColor(ResourceCompat.getThemeColor(getContext(), this.enable ? R.attr.pb_primaryTextColor_attr : R.attr.pb_disabledTextColor_attr));
    }

    private final void showTimePicker() {
        // Taps on a disabled field do nothing; the text just shows in the disabled color.
        if (!this.enable) {
            return;
        }
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the dialog opens on the last
        // parsed time; the final true selects 24-hour mode.
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hour and minute are joined without padding, so 9 and 5 give "9:5"; setValue
                // parses that with HH:mm and shows it as "09:05".
                ViewFilterTimeMap.this.setValue(hourOfDay + ":" + minute);
                Function0<Unit> callback = ViewFilterTimeMap.this.callback;
                if (callback != null) {
                    callback.invoke();
                }
            }
        }, this.calendar.get(11), this.calendar.get(12), true).show();
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
        updateColor();
    }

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

    public final void refresh() {
        setValue(this.value);
    }

    public final void setValue(String str) {
        // Null or empty input is ignored, and both the text and the Calendar stay as they were.
        if (str == null || str.length() == 0) {
            return;
        }
        try {
            // The parsed Date carries only hour and minute, so setTime also moves the Calendar's
            // date to the epoch day; later reads use only the hour and minute.
            Date parse = timeFormat.parse(str);
            AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvValue);
            appCompatTextView.setText(timeFormat.format(parse));
            Calendar calendar2 = this.calendar;
            calendar2.setTime(parse);
        } catch (Exception e) {
            DebugLog.log(e);
            // Unparsable value: fall back to 12:00
            this.calendar.set(11, 12);
            this.calendar.set(12, 0);
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvValue);
            SimpleDateFormat simpleDateFormat = timeFormat;
            Calendar calendar3 = this.calendar;
            // The text is rebuilt from the Calendar, not from the bad input, so an unparsable
            // string is never shown.
            appCompatTextView2.setText(simpleDateFormat.format(calendar3.getTime()));
        }
    }

    public final void setCallback(Function0<Unit> function) {
        this.callback = function;
    }

    public ViewFilterTimeMap(Context context) {
        this(context, null, 0, 6, null);
    }

    public ViewFilterTimeMap(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ViewFilterTimeMap(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.enable = true;
        this.calendar = Calendar.getInstance();
        LayoutInflater.from(context).inflate(R.layout.view_map_time, this);
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tvValue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewFilterTimeMap.this.showTimePicker();
            }
        });
        // Index 1 of the styleable array supplies the title and index 0 the initial value; either
        // may be null, and setValue skips a null value.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.ViewFilterTimeMap);
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle);
        appCompatTextView.setText(obtainStyledAttributes.getString(1));
        this.value = obtainStyledAttributes.getString(0);
        setValue(this.value);
        obtainStyledAttributes.recycle();
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvValue);
        ViewUtils.setDrawables$default(appCompatTextView2, null, null, Integer.valueOf(R.drawable.ic_time_map), null, 11, null);
    }

    // Kotlin default-arguments constructor: set bits in defaultsMask select the default values.
    public ViewFilterTimeMap(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, the one-argument constructor passes mask 6 (bits 2 and 4), so the
        // attributes become null and defStyleAttr 0; the two-argument constructor passes 4, which
        // defaults only defStyleAttr.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
