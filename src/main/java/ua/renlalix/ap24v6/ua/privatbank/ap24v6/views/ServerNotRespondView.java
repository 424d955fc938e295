/*
 * Error placeholder view with a title, subtitle, image, progress bar and retry button, inflated
 * from a layout and filled from styled attributes that fall back to resources. Callers push
 * loading flags through setLoading into a SingleLiveEvent. The constructor observes a debounced
 * copy of those flags, so the progress bar and retry button swap only once a value has stood for
 * 300 ms. Making the view visible or gone resets it to the not-loading state. Child views are
 * looked up by id through findChildView, which caches each result.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.core.utils.ViewVisibilityUtils;

public final class ServerNotRespondView extends LinearLayout {
    /**
     * Raw loading flags; the views never read this directly, only the debounced copy observed in
     * the constructor.
     */
    private final SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>();

    @Nullable
    private String subTitle = "";
    @Nullable
    private String title = "";

    public ServerNotRespondView(final Context context) {
        this(context, null);
    }

    public ServerNotRespondView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ServerNotRespondView(final Context context, final AttributeSet attributeSet, final int style) {
        super(context, attributeSet, style);
        LayoutInflater.from(context).inflate(R.layout.include_server_not_respond, this);

        // Index 2 gives the title, 1 the subtitle and 0 the image resource; each absent value
        // falls back to a packaged string or drawable.
        final TypedArray attributes = context.obtainStyledAttributes(attributeSet,
                StyleableIds.ServerNotRespondView);
        setTitle(attributes.getString(2) != null ? attributes.getString(2) :
                context.getString(R.string.server_not_respond));
        setSubTitle(attributes.getString(1) != null ? attributes.getString(1) :
                context.getString(R.string.server_not_respond_description));
        ((ImageView) findChildView(ViewIds.ivImage))
                .setImageResource(attributes.getResourceId(0, R.drawable.svg_robot_error));
        // The typed array must be recycled once read, and it is not touched afterwards.
        attributes.recycle();
        // Loading true shows the progress bar and hides retry; false does the reverse. For
        // example, setLoading(true) followed by setLoading(false) 100 ms later applies only false,
        // 300 ms after the second call.
        debounce(loadingState, 300L).observeForever(new Observer<Boolean>() {
            @Override
            public final void onChanged(final Boolean loading) {
                ViewUtils.hideIf((ProgressBar) findChildView(ViewIds.pbLoad), !loading);
                ViewUtils.hideIf((MaterialButton) findChildView(ViewIds.bRepeat), loading);
            }

        });
    }

    @Nullable
    public final String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    /**
     * Goes through LiveData.setValue, so it must be called on the main thread; the views change
     * only after the debounce delay.
     */
    public final void setLoading(final boolean loading) {
        loadingState.setValue(loading);
    }

    public final void setOnRetryButtonClick(@NotNull View.OnClickListener onClickListener) {
        ((MaterialButton) findChildView(ViewIds.bRepeat)).setOnClickListener(onClickListener);
    }

    /**
     * The subtitle view is hidden when the text is null or empty, so setSubTitle("") hides that
     * line.
     */
    public final void setSubTitle(@Nullable final String subTitle) {
        this.subTitle = subTitle;
        ((TextView) findChildView(ViewIds.tvSubTitle)).setText(this.subTitle);
        ViewVisibilityUtils.setVisible((TextView) findChildView(ViewIds.tvSubTitle), !(subTitle == null || subTitle.length() == 0));
    }

    public final void setTitle(@Nullable final String title) {
        this.title = title;
        ((TextView) findChildView(ViewIds.tvTitle)).setText(this.title);
        ViewVisibilityUtils.setVisible((TextView) findChildView(ViewIds.tvTitle), !(title == null || title.length() == 0));
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        // View.INVISIBLE leaves the loading state untouched.
        if (visibility == View.VISIBLE || View.GONE == visibility) {
            // Progress and retry are reset at once, then false is queued for the debounced
            // observer; that cancels any pending true, so a late loading flag cannot reappear
            // after the reset.
            ViewUtils.hide((ProgressBar) findChildView(ViewIds.pbLoad));
            ViewVisibilityUtils.setVisible$default((MaterialButton) findChildView(ViewIds.bRepeat), false, 1, null);
            loadingState.setValue(false);
        }
    }

    /**
     * Each id is resolved with findViewById once and then kept; an id that resolved to null is
     * looked up again on the next call, because a null entry counts as a miss.
     */
    public View findChildView(final int i) {
         if (viewCache == null) {
             viewCache = new HashMap();
         }
         View view = (View) viewCache.get(i);
         if (view == null) {
             view = findViewById(i);
             viewCache.put(i, view);
         }
         return view;
     }

    /**
     * Maps boxed view ids to child views; created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * The source's values, each passed on only after delayMs without a newer one (the last value
     * of a burst wins).
     */
    private static <T> LiveData<T> debounce(LiveData<T> source, long delayMs) {
        MediatorLiveData<T> result = new MediatorLiveData<>();
        Handler handler = new Handler(Looper.getMainLooper());
        // addSource delivers source values only while result has an active observer.
        result.addSource(source, value -> {
            // The handler belongs to this one debounce call, so clearing all its messages drops
            // only the previously queued value. Values at 0 ms and 200 ms with a 300 ms delay
            // yield one emission, of the second, at 500 ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> result.setValue(value), delayMs);
        });
        return result;
    }
}
