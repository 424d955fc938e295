/*
 * Inflates the error_view layout into this RelativeLayout and fills its image, header, description
 * and action button from an ErrorState. setState turns each NetworkError into text through
 * getMessageString, using the view's own context. ErrorState is abstract, and four subclasses
 * preset the image and header for no-internet, maintenance, session-expired and server-error
 * cases. Construction must come first, because every lookup below relies on the children that
 * inflation attaches.
 */
package ua.renlalix.ap24v6.services.train.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.utils.ViewUtils;

public final class ErrorView
extends RelativeLayout {
    /**
     * Each getter runs findViewById again on every call with no caching. The cast is unchecked, so
     * a child of another type under that id throws ClassCastException.
     */
    public final TextView getTvHeader() {
        View view = this.findViewById(R.id.tvHeader);
        return (TextView)view;
    }

    public final TextView getTvNoRowsMessage() {
        View view = this.findViewById(R.id.tvNoRowsMessage);
        return (TextView)view;
    }

    public final ButtonComponentViewImpl getBRepeat() {
        View view = this.findViewById(R.id.bRepeat);
        return (ButtonComponentViewImpl)view;
    }

    public final ImageView getIvPlaceholder() {
        View view = this.findViewById(R.id.ivPlaceholder);
        return (ImageView)view;
    }

    public final ProgressBar getPbLoad() {
        View view = this.findViewById(R.id.pbLoad);
        return (ProgressBar)view;
    }

    /**
     * A null errorState throws NullPointerException at the first getter. Each text goes through
     * getMessageString, so null header, description or button errors also throw.
     */
    public final void setState(ErrorState errorState) {
        ImageView ivPlaceholder = (ImageView)this.findViewById(R.id.ivPlaceholder);
        TextView tvHeader = (TextView)this.findViewById(R.id.tvHeader);
        TextView tvDescription = (TextView)this.findViewById(R.id.tvNoRowsMessage);
        ButtonComponentViewImpl bottomButton = (ButtonComponentViewImpl)this.findViewById(R.id.bRepeat);
        ivPlaceholder.setImageResource(errorState.getImageResId());
        NetworkError networkError = errorState.getHeaderText();
        Context context = this.getContext();
        tvHeader.setText(networkError.getMessageString(context));
        networkError = errorState.getDescription();
        context = this.getContext();
        tvDescription.setText(networkError.getMessageString(context));
        networkError = errorState.getButtonText();
        context = this.getContext();
        bottomButton.setStateValue(networkError.getMessageString(context));
        Button button = bottomButton.getButton();
        // The button is cast only when it really is a MaterialButton. Otherwise the icon settings
        // are skipped and only text and listener apply.
        MaterialButton materialButton = (MaterialButton)(button instanceof MaterialButton ? button : null);
        if (materialButton != null) {
            materialButton.setIconGravity(2);
            materialButton.setIconResource(errorState.getIconResId());
        }
        // The listener goes on the component view, not on the inner Button fetched above.
        bottomButton.setOnClickListener(errorState.getClickListener());
    }

    public ErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int layoutResId = R.layout.error_view;
        // Passing true attaches the inflated children to this view, which findViewById in setState
        // and the getters depends on.
        ViewUtils.inflate(this, layoutResId, true);
    }

    // Bits set in the mask select the default value for the matching parameter.
    public ErrorView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is checked, and it drops the attribute set to null. Context always passes
        // through.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * Immutable bundle of what setState shows: a placeholder drawable, three NetworkError texts, a
     * button icon resource and a click listener.
     */
    public static abstract class ErrorState {
        private final int imageResId;
        private final NetworkError headerText;
        private final NetworkError description;
        private final NetworkError buttonText;
        private final int iconResId;
        private final View.OnClickListener clickListener;

        public final int getImageResId() {
            return this.imageResId;
        }

        public final NetworkError getHeaderText() {
            return this.headerText;
        }

        public final NetworkError getDescription() {
            return this.description;
        }

        public final NetworkError getButtonText() {
            return this.buttonText;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

        public final View.OnClickListener getClickListener() {
            return this.clickListener;
        }

        public ErrorState(int imageResId, NetworkError headerText, NetworkError description, NetworkError buttonText, int iconResId, View.OnClickListener clickListener) {
            super();
            this.imageResId = imageResId;
            this.headerText = headerText;
            this.description = description;
            this.buttonText = buttonText;
            this.iconResId = iconResId;
            this.clickListener = clickListener;
        }

        // Bits set in the mask select the default value for the matching parameter.
        public ErrorState(int imageResId, NetworkError headerText, NetworkError description, NetworkError buttonText, int iconResId, View.OnClickListener clickListener, int mask, DefaultConstructorMarker marker) {
            // Bit 8 replaces buttonText with a text built from the retry string resource. Any
            // other bits leave the remaining five arguments untouched.
            this(imageResId, headerText, description, (mask & 8) != 0 ? new NetworkError.ResourceButtonText(dynamic.components.R.string.retry) : buttonText, iconResId, clickListener);
        }

        public static final class NoInternetState
        extends ErrorState {
            public NoInternetState(NetworkError description, View.OnClickListener clickListener) {
                // Passes null button text with mask 8, so the button falls back to the retry text.
                // Icon 0 means no specific icon resource.
                super(R.drawable.no_internet_ic, new NetworkError.ResourceButtonText(R.string.no_internet), description, null, 0, clickListener, 8, null);
            }
        }

        public static final class MaintenanceState
        extends ErrorState {
            public MaintenanceState(NetworkError description, View.OnClickListener clickListener) {
                // Uses the six-argument constructor with no defaults, giving an explicit services
                // button text and a services navigation icon.
                super(R.drawable.working_ic, new NetworkError.ResourceButtonText(R.string.train_maintenance_title), description, new NetworkError.ResourceButtonText(R.string.train_to_services), R.drawable.ic_bottom_navigation_services_active, clickListener);
            }
        }

        public static final class SessionExpiredState
        extends ErrorState {
            public SessionExpiredState(NetworkError description, View.OnClickListener clickListener, NetworkError buttonText) {
                // Shares its drawable with ServerErrorState but takes the button text from the
                // caller.
                super(R.drawable.server_not_responding_ic, new NetworkError.ResourceButtonText(R.string.train_session_expired_title), description, buttonText, 0, clickListener);
            }

            // Bits set in the mask select the default value for the matching parameter.
            public SessionExpiredState(NetworkError description, View.OnClickListener clickListener, NetworkError buttonText, int mask, DefaultConstructorMarker marker) {
                // Bit 4 substitutes the retry text when the caller omits buttonText. Description
                // and listener always pass through.
                this(description, clickListener, (mask & 4) != 0 ? new NetworkError.ResourceButtonText(dynamic.components.R.string.retry) : buttonText);
            }
        }

        public static final class ServerErrorState
        extends ErrorState {
            public ServerErrorState(NetworkError description, View.OnClickListener clickListener) {
                // Mirrors NoInternetState's defaulting with mask 8, differing only in image and
                // header.
                super(R.drawable.server_not_responding_ic, new NetworkError.ResourceButtonText(R.string.server_not_responding), description, null, 0, clickListener, 8, null);
            }
        }
    }
}
