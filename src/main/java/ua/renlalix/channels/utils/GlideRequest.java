package ua.renlalix.channels.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters store their result as {@link GlideOptions}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private: GlideRequests.as creates these and passes its own Glide, manager and
     * context.
     */
    GlideRequest(Glide glide, RequestManager requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies another builder's state under a new transcode class. getDownloadOnlyRequest uses it
     * to turn this request into a File request.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return (GlideRequest<File>) new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Each option setter follows one pattern. If the mutable options are already GlideOptions,
     * they are changed in place. Otherwise a new GlideOptions is first filled from the current
     * requestOptions, so nothing set earlier is lost. The result is stored back in requestOptions,
     * and the builder itself is returned for chaining.
     */
    public GlideRequest<TranscodeType> centerCrop() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).centerCrop();
        return this;
    }

    public GlideRequest<TranscodeType> centerInside() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).centerInside();
        return this;
    }

    public GlideRequest<TranscodeType> circleCrop() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).circleCrop();
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Restricts decoding to the given resource class.
     */
    public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).decode(resourceClass);
        return this;
    }

    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).disallowHardwareConfig();
        return this;
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.c.b.i strategy) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).diskCacheStrategy(strategy);
        return this;
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).dontAnimate();
        return this;
    }

    /**
     * Clears transformations set earlier on this request, so any transform meant to stay must come
     * after this call.
     */
    public GlideRequest<TranscodeType> dontTransform() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).dontTransform();
        return this;
    }

    public GlideRequest<TranscodeType> downsample(com.bumptech.glide.c.d.a.k strategy) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).downsample(strategy);
        return this;
    }

    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).encodeFormat(
                compressFormat);
        return this;
    }

    /**
     * Uses the 0 to 100 scale of Bitmap.compress, e.g. 90 for JPEG; lossless PNG ignores it.
     */
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).encodeQuality(quality);
        return this;
    }

    /**
     * The resource and Drawable forms only set an image shown on failure. The RequestBuilder form
     * below instead runs a whole second request when this one fails.
     */
    public GlideRequest<TranscodeType> error(int resourceId) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).error(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> error(Drawable drawable) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).error(drawable);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.error(requestBuilder);
    }

    /**
     * Shown when the model passed to load is null; error covers a load that failed.
     */
    public GlideRequest<TranscodeType> fallback(int resourceId) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).fallback(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).fallback(drawable);
        return this;
    }

    public GlideRequest<TranscodeType> fitCenter() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).fitCenter();
        return this;
    }

    public GlideRequest<TranscodeType> format(com.bumptech.glide.c.b_2 format) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).format(
                format);
        return this;
    }

    /**
     * Frame time is in microseconds: 2_000_000 picks the video frame at two seconds.
     */
    public GlideRequest<TranscodeType> frame(long frameTime) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).frame(frameTime);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    public GlideRequest<TranscodeType> load(byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    /**
     * With true, a resource that is not cached makes the load fail instead of being fetched.
     */
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyFromCache) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).onlyRetrieveFromCache(onlyFromCache);
        return this;
    }

    /**
     * The optional forms are skipped for resource types that have no matching transformation. The
     * plain forms such as centerCrop make the load fail in that case.
     */
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).optionalCenterCrop();
        return this;
    }

    public GlideRequest<TranscodeType> optionalCenterInside() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).optionalCenterInside();
        return this;
    }

    public GlideRequest<TranscodeType> optionalCircleCrop() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).optionalCircleCrop();
        return this;
    }

    public GlideRequest<TranscodeType> optionalFitCenter() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).optionalFitCenter();
        return this;
    }

    public GlideRequest<TranscodeType> optionalTransform(com.bumptech.glide.c.n<Bitmap> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).optionalTransform(transformation);
        return this;
    }

    public <T> GlideRequest<TranscodeType> optionalTransform(Class<T> resourceClass,
            com.bumptech.glide.c.n<T> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).optionalTransform(resourceClass, transformation);
        return this;
    }

    /**
     * A single size gives a square target: override(100) is the same as override(100, 100).
     */
    public GlideRequest<TranscodeType> override(int size) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).override(size);
        return this;
    }

    public GlideRequest<TranscodeType> override(int width, int height) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).override(width, height);
        return this;
    }

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).placeholder(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).placeholder(drawable);
        return this;
    }

    public GlideRequest<TranscodeType> priority(Priority priority) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).priority(priority);
        return this;
    }

    public <T> GlideRequest<TranscodeType> set(com.bumptech.glide.c.j<T> option, T value) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).set(option, value);
        return this;
    }

    /**
     * The signature becomes part of the cache key. Changing it makes the same model load fresh
     * instead of reusing cached copies.
     */
    public GlideRequest<TranscodeType> signature(com.bumptech.glide.c.h signature) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).signature(signature);
        return this;
    }

    /**
     * Scales the target size: 0.5 on a 200x100 view loads at 100x50. Values outside 0 to 1 are
     * rejected.
     */
    public GlideRequest<TranscodeType> sizeMultiplier(float multiplier) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).sizeMultiplier(multiplier);
        return this;
    }

    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).skipMemoryCache(skip);
        return this;
    }

    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).theme(theme);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // The thumbnail reruns this request at a fraction of the target size, e.g. 0.25 of 400
        // pixels loads at 100.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
    }

    @Override
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... requestBuilders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * Timeout in milliseconds for fetching remote data.
     */
    public GlideRequest<TranscodeType> timeout(int timeout) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).timeout(timeout);
        return this;
    }

    public GlideRequest<TranscodeType> transform(com.bumptech.glide.c.n<Bitmap> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).transform(transformation);
        return this;
    }

    public <T> GlideRequest<TranscodeType> transform(Class<T> resourceClass,
            com.bumptech.glide.c.n<T> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).transform(
                resourceClass, transformation);
        return this;
    }

    /**
     * Transformations run in the order given, each on the previous one's output.
     */
    public GlideRequest<TranscodeType> transforms(com.bumptech.glide.c.n<Bitmap>... transformations) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).transforms(transformations);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> transition(com.bumptech.glide.j<?, ? super TranscodeType> transition) {
        return (GlideRequest<TranscodeType>) super.transition(transition);
    }

    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).useAnimationPool(useAnimationPool);
        return this;
    }

    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedPool) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).useUnlimitedSourceGeneratorsPool(useUnlimitedPool);
        return this;
    }
}
