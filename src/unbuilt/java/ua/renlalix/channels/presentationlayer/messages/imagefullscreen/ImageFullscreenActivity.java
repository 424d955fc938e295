/*
 * Displays one image full screen in a zoomable PhotoView and lets the user drag it vertically to
 * dismiss, fading the background, shadow and back button as it moves. Callers build the launch
 * intent with the image URL, a thumbnail URL and optionally a shared-element transition name that
 * is applied to the photo view. onCreate postpones the enter transition, loads the image together
 * with the thumbnail and resumes the transition from the load callback. On Lollipop and later, a
 * listener on the end of the enter transition loads the image a second time through loadImage.
 * That listener is kept in a holder so onDestroy can detach it.
 */
package ua.renlalix.channels.presentationlayer.messages.imagefullscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.core.view.ViewCompat;

import com.github.chrisbanes.photoview.PhotoView;

import java.security.AccessController;

import sdk.channels.core.ChannelsCore;
import sdk.channels.core.R;

import ua.renlalix.channels.utils.ImageLoader;
import ua.renlalix.channels.utils.TransitionListenerAdapter;
import ua.renlalix.channels.utils.ui.SwipeBackLayout;

public class ImageFullscreenActivity extends AppCompatActivity implements SwipeBackLayout.OnSwipeBackListener {

    /**
     * Extra keys shared by the intent factories, initViews and onCreate; renaming one side breaks
     * the lookup.
     */
    private static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    private static final String ARG_IMAGE_THUMB_URL = "ARG_IMAGE_THUMB_URL";
    private static final String ARG_TRANSACTION_NAME = "ARG_TRANSACTION_NAME";

    private PhotoView photoView;

    private ContentLoadingProgressBar progressBar;

    private SwipeBackLayout swipeBackLayout;

    private RelativeLayout rlBackground;

    private RelativeLayout rlShadow;

    private String imageUrl;

    private String thumbUrl;

    private ImageView btBack;

    private TransitionListenerHolder transitionHolder;


    /**
     * Wraps a single lazily created listener so the same instance can be added in onCreate and
     * removed in onDestroy.
     */
    private static class TransitionListenerHolder {

        private Transition.TransitionListener listener;

        private Transition.TransitionListener getListener() {
            return listener;
        }

        private Transition.TransitionListener createListener(final Runnable runnable) {
            // Only the first call creates a listener; later calls return it, and their runnable is
            // never used.
            if (listener == null) {
                listener = new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        runnable.run();
                    }
                };
            }
            return listener;
        }
    }

    public static Intent createIntent(Context context, String url, String thumbUrl) {
        final Intent intent = new Intent(context, ImageFullscreenActivity.class);
        intent.putExtra(ARG_IMAGE_URL, url);
        intent.putExtra(ARG_IMAGE_THUMB_URL, thumbUrl);
        return intent;
    }

    /**
     * Only this factory sets the transition name; intents from createIntent skip
     * ViewCompat.setTransitionName in onCreate.
     */
    public static Intent createIntentWithTransition(Context context, String url, String thumbUrl, String transactionName) {
        final Intent intent = new Intent(context, ImageFullscreenActivity.class);
        intent.putExtra(ARG_IMAGE_URL, url);
        intent.putExtra(ARG_IMAGE_THUMB_URL, thumbUrl);
        intent.putExtra(ARG_TRANSACTION_NAME, transactionName);
        return intent;
    }

    private void initViews() {
        imageUrl = getIntent().getStringExtra(ARG_IMAGE_URL);
        thumbUrl = getIntent().getStringExtra(ARG_IMAGE_THUMB_URL);

        swipeBackLayout = findViewById(R.id.swipeBackLayout);
        rlBackground = findViewById(R.id.rlBackground);
        rlShadow = findViewById(R.id.rlShadow);

        swipeBackLayout.setOnSwipeBackListener(this);
        swipeBackLayout.setDragDirectMode(SwipeBackLayout.DragDirection.VERTICAL);
        photoView = findViewById(R.id.ivImage);
        btBack = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.pbContent);
        // The bar stays visible until one of the image load callbacks hides it.
        progressBar.show();
    }

    private void loadImage() {
        if (AccessController.getContext() == null) return;

        photoView.post(() -> photoView.getAttacher().a(1.001f, true));

        // The first callback hides the progress bar; the second sets the loaded drawable directly
        // on the photo view.
        ImageLoader.load(photoView, imageUrl, () -> progressBar.hide(), drawable -> {
            photoView.setImageDrawable(drawable);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_fullscreen_fragment);

        // Holds the enter transition until the load callback in onCreate calls
        // startPostponedEnterTransition, so the shared element doesn't animate before the image is
        // there.
        supportPostponeEnterTransition();

        ChannelsCore.getInstance().getAppComponent().inject(this);

        initViews();
        String name = getIntent().getStringExtra(ARG_TRANSACTION_NAME);
        if (!TextUtils.isEmpty(name)) {
            ViewCompat.setTransitionName(photoView, name);
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transitionHolder = new TransitionListenerHolder();
            Transition.TransitionListener listener = transitionHolder.createListener(new Runnable() {
                @Override
                public void run() {
                    loadImage();
                }
            });
            getWindow().getSharedElementEnterTransition().addListener(listener);
            // Only the return animation is changed, to 150 ms with a decelerating curve; the enter
            // transition keeps its default timing.
            getWindow().getSharedElementReturnTransition().setDuration(150).setInterpolator(new DecelerateInterpolator());
        }


        btBack.setOnClickListener(v -> onBackPressed());

        // The same callback both hides the spinner and releases the postponed enter transition.
        ImageLoader.load(photoView, imageUrl, thumbUrl, true, () -> {
            progressBar.hide();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startPostponedEnterTransition();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // transitionHolder is assigned in onCreate under the same version check, so it is
            // non-null here on those versions.
            Transition.TransitionListener listener = transitionHolder.getListener();
            if (listener != null) {
                getWindow().getSharedElementEnterTransition().removeListener(listener);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSwipe(float fractionAnchor, float fractionScreen) {
        // For a swipe fraction of 0.1, the background goes to 0.7, the shadow is capped at 0.6 and
        // the back button drops to 0.5. The button is fully transparent at a fraction of 0.2 and
        // the background at about 0.33.
        float alphaValue = 1 - fractionScreen * 3;
        float alphaBackButton = 1 - fractionScreen * 5;

        rlBackground.setAlpha(alphaValue);
        rlShadow.setAlpha(alphaValue > 0.6f ? 0.6f : alphaValue);
        btBack.setAlpha(alphaBackButton);
    }
}
