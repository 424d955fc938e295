/*
 * Shows a loading row of transport icons that slide across one after another. Each constructor
 * calls init, and that first run inflates the layout and finds the container. setTransportTypes
 * then builds the list of icon ids and calls init again, and this second run starts a timer that
 * adds one animated ImageView per id. The ids list and currentIndex are shared by
 * setTransportTypes and the timer and are never reset, so a later call appends ids and continues
 * from the current index.
 */
package ua.renlalix.ap24.beta.modules.tickets.city.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.ArrayResIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;

public class CityTicketLoadingView extends LinearLayout {

    private ConstraintLayout loadingLayout;
    private int currentIndex = 0;
    private List<Integer> resourceIds = new ArrayList<>();
    private boolean initialized = false;

    public CityTicketLoadingView(Context context) {
        super(context);
        init();
    }

    public CityTicketLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CityTicketLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The offsets are pixel deltas from the image's own position. It starts beyond the root's
     * right edge and ends 96 px left of its place; for example, a 1080 px wide root gives 1112 to
     * -96. Before layout the root width is 0, which gives 32 to -96.
     */
    private Animation createSlideAnimation(int index) {
        final float startX = getRootView().getWidth() + 80f * 0.4f;
        final float endX = -240f * 0.4f;

        TranslateAnimation slideAnimation = new TranslateAnimation(
                startX,
                endX, 0, 0);

        slideAnimation.setDuration(2500);
        slideAnimation.setRepeatCount(Animation.INFINITE);
        slideAnimation.setFillAfter(false);
        slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        return slideAnimation;
    }

    private void init() {
        if (!initialized) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(LayoutRes.city_ticket_loading_view, this, true);
            loadingLayout = findViewById(ViewIds.llLoadingField);
        }
        if (initialized) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For n ids the timer runs (n + 1) × 500 ms, which leaves room for one tick
                    // per id; the index check keeps any extra tick from reading past the list.
                    // With four ids this is 2500 ms.
                    CountDownTimer timer = new CountDownTimer((resourceIds.size() + 1) * 500, 500) {
                        @Override
                        public void onTick(long length) {
                            if (currentIndex < resourceIds.size()) {
                                addLoadingImage(resourceIds.get(currentIndex), currentIndex);
                                currentIndex++;
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    timer.start();
                }
            }, 100);
        } else {
            initialized = true;
        }
    }

    private void addLoadingImage(int resId, int index) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.startAnimation(createSlideAnimation(index));
        loadingLayout.addView(imageView);
    }

    public void setTransportTypes(boolean bus, boolean trolleybus, boolean tram, boolean metro) {
        // An entry that is not a resource id reads as -1, the same marker used below for
        // switched-off types, so both kinds are dropped together.
        TypedArray typedArray = getResources().obtainTypedArray(ArrayResIds.city_ticket_transport_type_loading_array);
        for (int i = 0; i < typedArray.length(); i++) {
            resourceIds.add(typedArray.getResourceId(i, -1));
        }
        for (int i = 0; i < typedArray.length(); i++) {
            // Positions 0 to 3 stand for bus, trolleybus, tram and metro. A disabled type is
            // marked -1 instead of being removed, so the later positions keep their meaning during
            // this loop.
            switch (i) {
                case 0:
                    if (!bus) resourceIds.set(i, -1);
                    break;
                case 1:
                    if (!trolleybus) resourceIds.set(i, -1);
                    break;
                case 2:
                    if (!tram) resourceIds.set(i, -1);
                    break;
                case 3:
                    if (!metro) resourceIds.set(i, -1);
                    break;
            }
        }

        // remove(Object) with a boxed -1 drops one marker per pass, and the loop repeats until
        // none is left.
        while (resourceIds.remove(Integer.valueOf(-1))) {
        }

        // Repeat the remaining images until the list is as long as the resource array
        for (int i = 0; i < typedArray.length(); i++) {
            // Copies earlier entries in order until the list is as long as the array. With four
            // slots and only tram and metro on, [tram, metro] becomes [tram, metro, tram, metro].
            // With every type off the list is empty and get(0) throws IndexOutOfBoundsException.
            if (resourceIds.size() < typedArray.length()) {
                resourceIds.add(resourceIds.get(i));
            }
        }
        typedArray.recycle();
        init();
    }

}
