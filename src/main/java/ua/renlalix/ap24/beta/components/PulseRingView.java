/*
 * Container that inflates the pulse_ring layout and sets its mainIcon image from the baseIcon
 * attribute. Below Lollipop it turns on AppCompat vector loading from resources and sets the icon
 * by resource id. On newer versions it reads the drawable from the attribute and sets it only when
 * present.
 */
package ua.renlalix.ap24.beta.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StyleableIds;
import ua.renlalix.ap24.beta.ViewIds;

public class PulseRingView extends FrameLayout {

    ImageView icon;

    public PulseRingView(Context context) {
        super(context);
        init(context, null);
    }

    public PulseRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PulseRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        FrameLayout baseContainerView = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(LayoutRes.pulse_ring, null);

        icon = (ImageView) baseContainerView.findViewById(ViewIds.mainIcon);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PulseRingView);

        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
            if(!AppCompatDelegate.isCompatVectorFromResourcesEnabled()) {
                // Turned on before the resource is loaded, so vector drawables can be inflated
                // from the id on these versions.
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            }

            int resourceId = a.getResourceId(StyleableIds.PulseRingView_baseIcon, -1);
            icon.setImageResource(resourceId);

        } else {
            Drawable drawable = a.getDrawable(StyleableIds.PulseRingView_baseIcon);
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
        }

        a.recycle();


        // The inflated container is the only child this view adds.
        addView(baseContainerView);
    }

}
