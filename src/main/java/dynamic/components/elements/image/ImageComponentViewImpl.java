/*
 * Android view for an image element. It creates an ImageView, applies the state's scale type,
 * sizes the ImageView from the state's width and height in dp, and loads the state's URL through
 * an ImageLoader. Loader callbacks are posted to the main thread and only touch the ImageView if
 * they belong to the latest request, so a slow earlier load cannot overwrite a newer image. Once
 * makeClickable runs, hasAction stays true. On Lollipop and later every drawable shown afterwards
 * is wrapped in a ripple; on older versions the ImageView is moved into a FrameLayout with a
 * selectable foreground. A width of -1 means match-parent width with wrap-content height, and
 * positive sizes are dp converted to pixels.
 */
package dynamic.components.elements.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewImpl;
import dynamic.components.groups.basegroup.DirectionType;
import dynamic.components.properties.clickable.ClickableHelper;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.image.ImageLoader;
import dynamic.components.transport.image.OnGetImageResult;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;

import lib.theme.utils.ResourceCompat;

public class ImageComponentViewImpl extends BaseComponentViewImpl<ImageComponentContract.Presenter, ImageComponentViewState> implements ImageComponentContract.View {
    //region Private Fields
    private boolean hasAction;
    /**
     * Created only below Lollipop, on the first makeClickable call; otherwise it stays null.
     */
    private FrameLayout frameLayout;
    private ImageView imageView;
    private ImageLoader imageLoader;
    /**
     * Bound to the main looper, so loader callbacks from any thread change the ImageView on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Marks the latest load. Callbacks from an earlier load leave the ImageView alone.
     */
    private Object currentRequest;
    //endregion

    //region Constructor
    public ImageComponentViewImpl(Activity activity, ImageComponentViewState viewState, ImageLoader imageLoader) {
        super(activity, viewState);
        // Setting the loader also starts loading the state's URL. loadImage does nothing while the
        // ImageView does not exist yet.
        setImageLoader(imageLoader);
    }

    /**
     * This constructor sets no loader, so no image loads until setImageLoader is called.
     */
    public ImageComponentViewImpl(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ImageComponentViewImpl(Context context, AttributeSet set, ImageLoader imageLoader) {
        super(context, set);
        setImageLoader(imageLoader);

    }

    public ImageComponentViewImpl(Context context, ImageLoader imageLoader) {
        super(context);
        setImageLoader(imageLoader);
    }
    //endregion

    //region Private Methods
    private void configureLayoutParams(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Returns the drawable unchanged when there is no click action, when it is null, or below
     * Lollipop. Otherwise the drawable becomes the ripple's content layer with no mask, tinted
     * with the theme's highlight color.
     */
    private Drawable getRippleDrawable(Drawable drawable) {
        if (hasAction && drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(ColorStateList.valueOf(ResourceCompat.resolveColor(getContext(), R.attr.colorControlHighlight)),
                    drawable, null);
        }
        return drawable;
    }

    /**
     * The old drawable is cleared first so a stale picture is not shown during loading. Each call
     * creates a fresh token object, and the callbacks compare it by identity with currentRequest.
     */
    private void loadImage(String url) {
        if (imageView != null && imageLoader != null) {
            imageView.setImageDrawable(null);
            final Object request = new Object();
            currentRequest = request;

            imageLoader.getImage(url, new OnGetImageResult() {
                @Override
                public void onCancel(final Drawable cancelImg, String url) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: load A starts, then load B replaces currentRequest. When
                            // A's callback arrives later, its token differs from currentRequest,
                            // so it is dropped and B's image stays.
                            if (request == currentRequest) {
                                imageView.setImageDrawable(getRippleDrawable(cancelImg));
                            }
                        }
                    });
                }

                @Override
                public void onError(final Drawable errorImg, String url, OnGenericOperationResult.ERROR_TYPE error_type) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request == currentRequest) {
                                imageView.setImageDrawable(getRippleDrawable(errorImg));
                            }
                        }
                    });
                }

                @Override
                public void onStart(final Drawable placeholder) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request == currentRequest) {
                                imageView.setImageDrawable(getRippleDrawable(placeholder));
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(final Drawable result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request == currentRequest) {
                                imageView.setImageDrawable(getRippleDrawable(result));
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The current drawable is wrapped only if it is not already a ripple, so repeated calls do not
     * nest ripples.
     */
    private void makeImageViewClickable() {
        hasAction = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable imageDrawable = imageView.getDrawable();
            if (imageDrawable != null && !(imageDrawable instanceof RippleDrawable)) {
                imageView.setImageDrawable(getRippleDrawable(imageDrawable));
            }
        }
    }
    
    /**
     * The height is stored in the state before any checks. A width of -1 forces wrap-content
     * height and match-parent width whatever the value is. A negative value with any other width
     * stops before touching the layout params. Otherwise, for example, value 120 sets the minimum,
     * maximum and layout height to convertToPx(120) pixels.
     */
    private void setHeight(int value) {
        if (imageView != null) {
            ImageComponentViewState viewState = getViewState();
            viewState.setHeight(value);
            int width = viewState.getWidth();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

            // A missing layout params object is replaced by a fresh one that fills both
            // directions.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            if (value < 0 || width == -1) {
                if (width == -1) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    return;
                }
            } else {
                int result = Tools.convertToPx(getContext(), value);
                imageView.setMinimumHeight(result);
                imageView.setMaxHeight(result);
                layoutParams.height = result;
            }

            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only -1 (MATCH_PARENT) is handled among negative values; any other negative value just gets
     * stored with adjustViewBounds turned off. Non-negative values are dp converted to pixels.
     */
    private void setWidth(int value) {
        imageView.setAdjustViewBounds(false);
        getViewState().setWidth(value);

        if (imageView != null) {
            if (value < 0) {
                if (value == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Clearing the stored scale makes getScale fall back to centerCrop. The
                    // ImageView itself uses FIT_CENTER with adjustViewBounds, so its height
                    // follows the image's aspect ratio.
                    getViewState().setScale(null);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setAdjustViewBounds(true);
                }
            } else {
                int result = Tools.convertToPx(getContext(), value);
                imageView.setMinimumWidth(result);
                imageView.setMaxWidth(result);

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }

                // A width that converts to zero or less pixels, such as 0, becomes MATCH_PARENT
                // instead of collapsing the view.
                if (result <= 0) {
                    result = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                layoutParams.width = result;
                imageView.setLayoutParams(layoutParams);
            }
        }
    }
    //endregion

    @Override
    public void applyViewState() {
        // The scale is applied before the size because a width of -1 overrides the ImageView's
        // scale with FIT_CENTER. The image loads last, after layout is configured.
        super.applyViewState();

        ImageComponentViewState viewState = getViewState();
        setStateScaleType(viewState.getScale());
        configureLayoutParams(viewState.getWidth(), viewState.getHeight());
        loadImage(viewState.getUrl());
    }


    @Override
    protected ImageComponentViewState createDefaultViewState() {
        return new ImageComponentViewState();
    }

    @Override
    protected void createViewStateFromAttrs(AttributeSet set) {
        super.createViewStateFromAttrs(set);

        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.ImageComponentViewImpl);
        ImageComponentViewState viewState = getViewState();

        String url = typedArray.getString(R.styleable.ImageComponentViewImpl_url);
        // Missing attributes default to -1. A scale of -1 matches no ordinal, so valueOf gives
        // null and getScale later falls back to centerCrop. A missing width of -1 selects the
        // match-parent path.
        int scale = typedArray.getInt(R.styleable.ImageComponentViewImpl_scale, -1);
        int maxWidth = typedArray.getInt(R.styleable.ImageComponentViewImpl_width, -1);
        int maxHeight = typedArray.getInt(R.styleable.ImageComponentViewImpl_height, -1);

        viewState.setUrl(url);
        viewState.setScale(ScaleType.valueOf(scale));
        viewState.setWidth(maxWidth);
        viewState.setHeight(maxHeight);

        // TypedArray must be recycled after reading.
        typedArray.recycle();
    }

    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        // The default presenter has no form presenter, loader, transport or redirector.
        return new ImageComponentPresenterImpl(this, getViewState(), null, null, null, null);
    }

    @Override
    public boolean getDisabled() {
        return getViewState().getDisabled();
    }

    public ScaleType getStateScaleType() {
        return getViewState().getScale();
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        super.initViews(attrs);

        // The ImageView fills this view until a click wrapper or size settings change its params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageView = new ImageView(getContext());
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    @Override
    public void makeClickable() {
        makeImageViewClickable();
        View viewToSetClickable;

        // Below Lollipop the ImageView is moved out of this view into a FrameLayout whose
        // foreground draws the selectable background. The null check makes this wrapping happen
        // only once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (frameLayout == null) {
                removeView(imageView);
                frameLayout = new FrameLayout(getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.setClickable(true);
                frameLayout.setFocusable(true);
                Drawable rippleDrawable = ResourceCompat
                        .resolveDrawable(getContext(), R.attr.selectableItemBackground);
                frameLayout.setForeground(rippleDrawable);
                frameLayout.addView(imageView);

                addView(frameLayout);
            }
            viewToSetClickable = frameLayout;
        } else {
            viewToSetClickable = imageView;
        }

        // If the state's actions do not make a valid clickable component, the view is disabled
        // instead of getting a click listener.
        if (ClickableHelper.isValidClickableComponent(getViewState())) {
            ClickableHelper.setOnClick(viewToSetClickable, this, !getViewState().getDisabled());
        } else {
            setDisabled(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive stored width forces an exact pixel width. The ImageView is then measured with
        // the same specs as this view.
        if (getViewState().getWidth() > 0) {
            int maxWidth = Tools.convertToPx(getContext(), getViewState().getWidth());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (imageView != null) {
            imageView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setDisabled(boolean newValue) {
        getViewState().setDisabled(newValue);
        ViewHelper.INSTANCE.setClickable(imageView, newValue);
    }

    /**
     * Each call reloads the state's current URL with the new loader.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        loadImage(getViewState().getUrl());
    }

    @Override
    public void setStateScaleType(ScaleType newScale) {
        getViewState().setScale(newScale);
        if (imageView != null) {
            // applyViewState passes getScale, which substitutes centerCrop for a null scale.
            imageView.setScaleType(newScale.getImageViewScaleType());
        }
    }

    @Override
    public ViewGroup.LayoutParams updateLayoutParamsInGroup(ViewGroup.LayoutParams layoutParams, DirectionType type) {
        // Only margin-based params are updated; others make this return null. Example: width 100
        // gives a convertToPx(100) width. Width 0 in a column becomes match parent. Width -1 gives
        // match parent with wrap-content height, and a positive height is then converted to
        // pixels, replacing that wrap content.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) layoutParams;
            ViewHelper.updateMarginsIfNotNull(getContext(), marginParam, getViewState());
            int width = getViewState().getWidth();
            int height = getViewState().getHeight();
            if (width > 0) {
                layoutParams.width = Tools.convertToPx(getContext(), width);
            } else if (width == -1) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if (width == 0 && type == DirectionType.column) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            if (height > 0) {
                layoutParams.height = Tools.convertToPx(getContext(), height);
            }
            return layoutParams;
        }

        return null;
    }
}
