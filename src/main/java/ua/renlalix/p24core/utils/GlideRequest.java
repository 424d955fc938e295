/*
 * Typed Glide request builder. Every inherited option, load and thumbnail call is overridden only
 * to narrow its return type to GlideRequest, so chained calls keep this class. Each override
 * delegates to RequestBuilder and casts the result. The cast holds only while the parent returns
 * this builder or a copy of the same runtime class; otherwise it throws ClassCastException.
 * Instances come from GlideRequests.as and from the copy constructor used by
 * getDownloadOnlyRequest. Options only accumulate here; the load starts when the builder is passed
 * to the inherited into or submit.
 */
package ua.renlalix.p24core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 * The "TranscodeType" represent the Output data type for a request
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copy constructor: takes another builder's state but produces the given transcode class;
     * getDownloadOnlyRequest uses it to turn this builder into a File request.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, RequestBuilder<?> requestBuilder) {
        super(transcodeClass, requestBuilder);
    }

    /**
     * Fresh builder bound to a RequestManager and a Context; GlideRequests.as calls this for every
     * typed request.
     */
    public GlideRequest(@NonNull Glide glide, RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Appends a listener to those set earlier, unlike listener, which replaces them.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>)super.addListener(requestListener);
    }

    /**
     * Merges the given options into this builder's; an option set later in the chain overrides an
     * earlier one of the same kind.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>)super.apply(requestOptions);
    }

    /**
     * After autoClone, changing a locked builder produces a modified copy instead of throwing.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>)super.autoClone();
    }

    /**
     * Scales to fill the target and crops the overflow; unlike optionalCenterCrop, it marks the
     * transformation as required.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>)super.centerCrop();
    }

    /**
     * Scales down only when the image is larger than the target, keeping the whole image visible.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>)super.centerInside();
    }

    /**
     * Center-crops the image to a circle.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>)super.circleCrop();
    }

    /**
     * Independent copy with its own options, so later changes to either builder leave the other
     * untouched; the cast holds because the copy keeps this class.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>)super.clone();
    }

    /**
     * Sets the resource class that the loaded data is decoded into.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (GlideRequest<TranscodeType>)super.decode(clazz);
    }

    /**
     * Keeps decoded bitmaps out of hardware memory, for cases where their pixels must be read or
     * drawn in software.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>)super.disallowHardwareConfig();
    }

    /**
     * Chooses which data, source or transformed, is written to the disk cache.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.diskCacheStrategy(strategy);
    }

    /**
     * Turns off the transition animation when the resource is shown.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>)super.dontAnimate();
    }

    /**
     * Drops every transformation set so far in the chain.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>)super.dontTransform();
    }

    /**
     * Chooses how the image is scaled down during decoding to fit the requested size.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.downsample(strategy);
    }

    /**
     * Format used when a transformed bitmap is encoded for the disk cache.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>)super.encodeFormat(format);
    }

    /**
     * Compression quality passed to the bitmap encoder together with encodeFormat.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int value) {
        return (GlideRequest<TranscodeType>)super.encodeQuality(value);
    }

    /**
     * Model that is loaded instead when the main load fails.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Object o) {
        return (GlideRequest<TranscodeType>)super.error(o);
    }

    /**
     * Complete builder, with its own options, started when the main request fails.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>)super.error(requestBuilder);
    }

    /**
     * Drawable shown when the load fails.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.error(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int res) {
        return (GlideRequest<TranscodeType>)super.error(res);
    }

    /**
     * Shown when the model is null; without it, the error drawable is used instead.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.fallback(drawable);
    }

    /**
     * Resource id form of the fallback for a null model.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int res) {
        return (GlideRequest<TranscodeType>)super.fallback(res);
    }

    /**
     * Scales to fit inside the target, keeping the aspect ratio.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>)super.fitCenter();
    }

    /**
     * Bitmap config preference; for example, RGB_565 uses 2 bytes per pixel against 4 for
     * ARGB_8888.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>)super.format(format);
    }

    /**
     * Video frame to extract, in microseconds; for example, 2 seconds is 2000000.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return (GlideRequest<TranscodeType>)super.frame(frameTimeMicros);
    }

    /**
     * Replaces every earlier listener with this one, or clears them all when passed null.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>)super.listener(requestListener);
    }

    /**
     * An in-memory Bitmap needs no fetch, so the disk cache is skipped for it.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>)super.load(bitmap);
    }

    /**
     * A Drawable model is likewise not written to the disk cache.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>)super.load(file);
    }

    /**
     * Android resource id; a null id counts as a null model, so the fallback is shown.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Integer integer) {
        return (GlideRequest<TranscodeType>)super.load(integer);
    }

    /**
     * Generic form; the typed overloads only narrow the model type.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object o) {
        return (GlideRequest<TranscodeType>)super.load(o);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String s) {
        return (GlideRequest<TranscodeType>)super.load(s);
    }

    @Deprecated
    @NonNull
    @Override public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>)super.load(url);
    }

    @NonNull
    @Override public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>)super.load(uri);
    }

    /**
     * Raw encoded bytes; these bypass the caches unless a strategy was set earlier.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> load( @Nullable byte[] model) {
        return (GlideRequest<TranscodeType>)super.load(model);
    }

    /**
     * Freezes the options; later changes throw IllegalStateException unless autoClone was called.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>)super.lock();
    }

    /**
     * When true, the load fails instead of fetching if the resource is not already cached.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>)super.onlyRetrieveFromCache(flag);
    }

    /**
     * Optional variants apply the transformation only when one exists for the decoded type, and
     * skip it otherwise.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>)super.optionalCenterCrop();
    }

    @NonNull
    @Override public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>)super.optionalCenterInside();
    }

    @NonNull
    @Override public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>)super.optionalCircleCrop();
    }

    @NonNull
    @Override public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>)super.optionalFitCenter();
    }

    /**
     * Applies a Bitmap transformation without marking it as required.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>)super.optionalTransform(transformation);
    }

    /**
     * Optional transformation for an explicitly given resource class Y.
     */
    @NonNull
    @Override public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> transformClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformClass, transformation);
    }

    /**
     * Target size in pixels, used instead of the target view's measured size.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>)super.override(width, height);
    }

    /**
     * Square target, the same as override(size, size).
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>)super.override(size);
    }

    /**
     * Shown while the load runs.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.placeholder(drawable);
    }

    @NonNull
    @Override public GlideRequest<TranscodeType> placeholder(int res) {
        return (GlideRequest<TranscodeType>)super.placeholder(res);
    }

    /**
     * Scheduling priority among queued loads.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>)super.priority(priority);
    }

    /**
     * Sets a typed decode or encode option; the value must match the option's type Y.
     */
    @NonNull
    @Override public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y y) {
        return (GlideRequest<TranscodeType>)super.set(option, y);
    }

    /**
     * Extra part of the cache key; changing it stops earlier cached results from being reused.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequest<TranscodeType>)super.signature(key);
    }

    /**
     * Scales the target size and must lie between 0 and 1; for example, 0.5 on a 200 px target
     * loads 100 px.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * When true, the memory cache is neither read nor written for this load.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>)super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Theme used to resolve theme-dependent resources.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>)super.theme(theme);
    }

    /**
     * Runs this second request as a preview that is shown until the main request completes.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>)super.thumbnail(requestBuilder);
    }

    @SuppressLint("CheckResult")
    @SafeVarargs
    @NonNull
    @Override public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        return (GlideRequest<TranscodeType>)super.thumbnail(requestBuilders);
    }

    /**
     * List form of the varargs thumbnail chain.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requestBuilders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * Thumbnail made by loading this same request at a fraction of the size, for example 0.25.
     */
    @Deprecated
    @NonNull
    @Override public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>)super.thumbnail(sizeMultiplier);
    }

    /**
     * Timeout in milliseconds for network fetches made by this load.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(int timeoutMs) {
        return (GlideRequest<TranscodeType>)super.timeout(timeoutMs);
    }

    /**
     * Required Bitmap transformation that replaces those set earlier.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>)super.transform(transformation);
    }

    /**
     * Applies several transformations as one, in the given order.
     */
    @SuppressLint("CheckResult")
    @NonNull
    @Override public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>)super.transform(transformations);
    }

    /**
     * Varargs transform under its deprecated name.
     */
    @Deprecated
    @SuppressLint("CheckResult")
    @NonNull
    @Override public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>)super.transforms(transformations);
    }

    /**
     * Transformation for an explicitly given resource class, marked as required for that class.
     */
    @NonNull
    @Override public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>)super.transform(resourceClass, transformation);
    }

    /**
     * Animation used when the loaded resource replaces the placeholder.
     */
    @NonNull
    @Override public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>)super.transition(transitionOptions);
    }

    /**
     * Runs the load on Glide's animation executor.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>)super.useAnimationPool(useAnimationPool);
    }

    /**
     * Lets source fetches use an unbounded thread pool instead of the default source pool.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Copies this builder into a File request and applies the inherited DOWNLOAD_ONLY_OPTIONS, so
     * the result is the cached source file rather than a decoded image.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }
}
