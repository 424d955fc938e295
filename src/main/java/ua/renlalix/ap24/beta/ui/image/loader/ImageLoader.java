package ua.renlalix.ap24.beta.ui.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture by its address into an image view (Glide); a null or empty address clears it.
 */
public final class ImageLoader {

    public void load(String url, ImageView imageView) {
        if (imageView == null) return;
        if (url == null || url.isEmpty()) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
