/*
 * Pin overlay drawn over the map: a pin body, a dot, an icon, a shadow and an address label. The
 * mode picks the drawables, with error variants for ERROR and a check icon for SELECTED. up and
 * down lift the pin and lower it again, fading the label and shadow over 200 ms, and they do
 * nothing in preview mode. The label starts with a loading text and is replaced by
 * onAddressChange.
 */
package dynamic.components.elements.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import dynamic.components.R;
import dynamic.components.utils.Tools;

import library.base.resources.ResourceCompat;

public class PinView extends FrameLayout {

    private final ImageView imgPin;
    private final ImageView imgDot;
    private final ImageView imgIcon;
    private final View imgShadow;
    private final View pin;
    private final TextView tvAddress;
    private boolean isPreview;

    /**
     * Shared by the shadow and pin animations; the label fades use the default interpolator.
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Starts as PIN, so a new pin shows the primary drawables and the pin icon.
     */
    private Mode mode = Mode.PIN;

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() and
     * getResources() already work here and in the drawable fields below. This value is the lift
     * distance used by up().
     */
    private final float upOffset = Tools.convertToPx(getContext(), 16);

    enum Mode {
        SELECTED,
        PIN,
        ERROR
    }

    private Drawable primaryPinDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_map_pin_body, getContext().getTheme());
    private Drawable errorPinDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_map_pin_body_error, getContext().getTheme());
    private Drawable primaryDotDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_map_pin_dot, getContext().getTheme());
    private Drawable errorDotDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_map_pin_dot_error, getContext().getTheme());

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.pin_view, this, true);

        imgPin = findViewById(R.id.imgPin);
        imgDot = findViewById(R.id.imgDot);
        imgIcon = findViewById(R.id.imgIcon);
        imgShadow = findViewById(R.id.imgShadow);
        pin = findViewById(R.id.pin);

        tvAddress = findViewById(R.id.tvAddress);
        // Shows the loading label and applies the initial PIN mode before any address arrives.
        onAddressLoad();
        applyState();
    }

    private void applyState() {

        // ERROR keeps this pin icon; only SELECTED switches to the check icon.
        int selectedIconRes = R.drawable.ic_map_pin_icon_pin;

        if (mode == Mode.SELECTED) {
            selectedIconRes = R.drawable.ic_map_pin_icon_check;
        }

        // Only ERROR uses the error body and dot; SELECTED and PIN share the primary ones.
        if (mode == Mode.ERROR) {
            imgPin.setImageDrawable(errorPinDrawable);
            imgDot.setImageDrawable(errorDotDrawable);
        }else{
            imgPin.setImageDrawable(primaryPinDrawable);
            imgDot.setImageDrawable(primaryDotDrawable);
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), selectedIconRes);
        imgIcon.setImageDrawable(drawable);
    }

    /**
     * Reverses up(): the label and shadow fade back to full opacity and the pin returns to
     * translation 0.
     */
    public void down() {
        if (!isPreview) {
            tvAddress.animate()
                    .alpha(1)
                    .setDuration(200)
                    .start();
            imgShadow
                    .animate()
                    .alpha(1)
                    .setDuration(200)
                    .setInterpolator(interpolator)
                    .start();
            pin.animate()
                    .translationY(0)
                    .setDuration(200)
                    .setInterpolator(interpolator)
                    .start();
        }
    }

    public void onAddressChange(String address) {
        // An empty or null address hides the label but keeps its space. A non-empty one shows it
        // in white on the rounded background, replacing the gray loading style.
        tvAddress.setVisibility(TextUtils.isEmpty(address) ? View.INVISIBLE : View.VISIBLE);
        tvAddress.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        tvAddress.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.rounded_background));
        tvAddress.setText(address);
    }

    /**
     * Loading look: gray rounded background, accent-coloured text and the address-determination
     * string.
     */
    public void onAddressLoad() {
        tvAddress.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.rounded_background_gray));
        int color = ResourceCompat.resolveColor(getContext(), R.attr.pb_accentColor_attr);
        tvAddress.setTextColor(color);
        tvAddress.setText(getResources().getString(R.string.dc_address_determination));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        applyState();
    }

    /**
     * Once set, up and down skip all animations and the label is hidden. Nothing in this class
     * turns the flag off.
     */
    public void toPreviewMode() {
        isPreview = true;
        tvAddress.setVisibility(GONE);
    }

    public void up() {
        if (!isPreview) {
            tvAddress.animate()
                    .alpha(0)
                    .setDuration(200)
                    .start();
            imgShadow
                    .animate()
                    .alpha(0)
                    .setDuration(200)
                    .setInterpolator(interpolator)
                    .start();
            // Moves the pin up by upOffset, which is negative translation, while the label and
            // shadow fade out.
            pin.animate()
                    .translationY(upOffset * -1)
                    .setDuration(200)
                    .setInterpolator(interpolator)
                    .start();
        }
    }
}
