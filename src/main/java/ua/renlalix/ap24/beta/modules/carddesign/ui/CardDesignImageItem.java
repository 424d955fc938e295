/*
 * Shows one selectable card-design image with a check badge that animates in and out. bind hands
 * the image to Glide with the shared request options, then drives the badge through setCheck.
 * Child views are looked up through findCachedView, which keeps a per-instance map from view id to
 * view so each id is searched for once. The layout is inflated in the three-argument constructor,
 * so the child ids exist before bind runs.
 */
package ua.renlalix.ap24.beta.modules.carddesign.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.carddesign.mvp.Image;
import ua.renlalix.core.utils.DimensionUtils;

public final class CardDesignImageItem extends LinearLayout {

    static {
        new Companion(null);
    }

    /**
     * Shared by every instance. Loads run at high priority and cache on disk, and images are
     * centre-cropped before the corners are rounded with an 8 dp radius, so the corners follow the
     * cropped bounds.
     */
    private static final RequestOptions requestOptions = new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
            .transforms(new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPx(8)));

    /**
     * Created lazily on the first findCachedView call and keyed by view id.
     */
    private HashMap viewCache;

    public CardDesignImageItem(Context context, AttributeSet attributeSet, int styleAttrId) {
        super(context, attributeSet, styleAttrId);
        LayoutInflater.from(context).inflate(LayoutRes.card_design_image_item, this);
    }

    // Substitutes default values for the arguments flagged in defaultsMask.
    public CardDesignImageItem(Context context, AttributeSet attributeSet, int styleAttrId, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a mask of 6 clears both flags' arguments, so this resolves to this(context,
        // null, 0).
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : styleAttrId);
    }

    /**
     * Target is 1 for shown and 0 for hidden. The animation starts only when scale X, scale Y and
     * alpha all differ from the target, so a badge already at the target in any one of them is
     * left alone. Hiding waits 300 ms before it starts.
     */
    private final void setCheck(boolean check) {
        float value = check ? 1.0f : 0f;
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.rlCheck);
        if (value != relativeLayout.getScaleX()) {
            RelativeLayout relativeLayout1 = (RelativeLayout) findCachedView(ViewIds.rlCheck);
            if (value != relativeLayout1.getScaleY()) {
                RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(ViewIds.rlCheck);
                if (relativeLayout2.getAlpha() != value) {
                    ((RelativeLayout) findCachedView(ViewIds.rlCheck)).animate().scaleX(value).scaleY(value).alpha(value).setDuration(300L).setStartDelay(check ? 0L : 300L).setInterpolator(new LinearInterpolator()).start();
                }
            }
        }
    }

    /**
     * A null result from findViewById is stored, but the next get reads it as a miss, so the
     * lookup is repeated.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * A null image passes a null model to Glide. The badge state is applied after the load has
     * been queued.
     */
    public final void bind(Image image, boolean check) {
        Glide.with(getContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(image != null ? image.getImage() : null)
                .into((AppCompatImageView) findCachedView(ViewIds.ivImage));
        setCheck(check);
    }

    /**
     * Holds no members. The static block builds one instance through the marker constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
