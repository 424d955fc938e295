/*
 * Subclasses Glide's RequestOptions so that every chainable option setter is overridden as final
 * and passes straight to the superclass, casting the result to AppRequestOptions. It adds no state
 * of its own. All values live in the inherited Glide fields, and each call changes and returns
 * either this object or, once autoClone has been called, a fresh copy. The overrides still declare
 * RequestOptions as their return type, so a chain that needs the subclass type back must cast.
 * Options built here are combined with others through applyOptions or apply.
 */
package ua.renlalix.p24core.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {
    /**
     * Glide's apply copies only the fields the argument has explicitly set, so those options are
     * merged into this object. The merged result comes back typed as the subclass, which the
     * overrides below do not give.
     */
    public final AppRequestOptions applyOptions(RequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    /**
     * Accepts any BaseRequestOptions, not only RequestOptions, and merges it in the same way as
     * applyOptions.
     */
    @Override
    public final RequestOptions apply(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    /**
     * Locks this object and turns on auto-clone, so each later setter works on a copy and returns
     * it instead of throwing on the locked original. Glide makes those copies with clone, which
     * keeps the runtime class, so the casts in the other overrides still hold.
     */
    @Override
    public final RequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public final RequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public final RequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public final RequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    /**
     * Returns a copy with its own option and transformation maps. The copy is unlocked even when
     * this object is locked, so it is the way to derive new options from a shared locked instance.
     */
    @Override
    public final RequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions decode(Class classOfT) {
        return (AppRequestOptions) super.decode(classOfT);
    }

    @Override
    public final RequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final RequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * Clears every transformation set so far, including those from centerCrop or transform, and
     * marks transformation as no longer required.
     */
    @Override
    public final RequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public final RequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @Override
    public final RequestOptions encodeQuality(int quality) {
        return (AppRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public final RequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @Override
    public final RequestOptions fallback(Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @Override
    public final RequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions format(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @Override
    public final RequestOptions frame(long frameTimeMicros) {
        return (AppRequestOptions) super.frame(frameTimeMicros);
    }

    /**
     * After lock, Glide throws IllegalStateException on any further setter call unless autoClone
     * was used, so call it only once all options are in place.
     */
    @Override
    public final RequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    /**
     * With true, a load that misses both the memory and the disk cache fails instead of going to
     * the source.
     */
    @Override
    public final RequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional variants register a transformation but let the load go on untransformed when it
     * does not apply to the decoded resource class. The plain variants such as centerCrop make it
     * required, so an unsupported resource class fails the load.
     */
    @Override
    public final RequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions optionalTransform(Transformation transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Target size in pixels. Glide also accepts Target.SIZE_ORIGINAL here to keep the source
     * dimensions.
     */
    @Override
    public final RequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final RequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public final RequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    /**
     * Glide rejects a multiplier outside 0 to 1 with IllegalArgumentException. A value of 0.5
     * loads at half the target width and half the target height.
     */
    @Override
    public final RequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final RequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final RequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    public final RequestOptions timeout(int timeoutMs) {
        return (AppRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    public final RequestOptions transform(Transformation transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public final RequestOptions transforms(Transformation[] transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @Override
    public final RequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public final RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public final RequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    public final RequestOptions fallback(int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @Override
    public final RequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Same as override(size, size), giving one square target size.
     */
    @Override
    public final RequestOptions override(int size) {
        return (AppRequestOptions) super.override(size);
    }

    @Override
    public final RequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public final RequestOptions transform(Transformation[] transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @Override
    public final RequestOptions transform(Class resourceClass, Transformation transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }
}
