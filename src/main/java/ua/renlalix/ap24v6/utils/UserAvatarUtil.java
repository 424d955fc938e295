/*
 * Shows the signed-in user's avatar in an ImageView, choosing between the image cache and a direct
 * HTTP download. displayAvatar decides whether a refresh is due. It then either has ImageLoader2
 * load through the cache, with an ImageLoadListener, or calls loadPhotoFromNetwork, which enqueues
 * an OkHttp request answered by NetworkPhotoCallback. Downloaded bytes return through
 * setImageFromBytes and are applied on the main thread by ImageSetRunnable. The static
 * lastLoadTime and needsReload are shared by all these classes to gate requests, and reset
 * restores them. A PublishSubject lets callers broadcast CHANGED or REMOVED events to subscribers
 * of getActions.
 */
package ua.renlalix.ap24v6.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import ua.renlalix.ap24v6.settings.AvatarSettings;
import ua.renlalix.p24core.sessiondata.SessionDataHolder;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.utils.ImageLoader2;

public final class UserAvatarUtil {
    /**
     * Epoch milliseconds of the last load. It is 0 after reset, which makes the next displayAvatar
     * in a full session treat a refresh as due.
     */
    private static long lastLoadTime;
    public static final UserAvatarUtil INSTANCE = new UserAvatarUtil();
    private static final Lazy<OkHttpClient> lazyClient;
    /**
     * When true, loadPhotoFromNetwork fetches even if no refresh is due. If it then cannot fetch,
     * it stays silent rather than reporting an error.
     */
    private static boolean needsReload;
    private static final Subject<AvatarEvent> actionSubject;

    public enum AvatarEvent {
        CHANGED,
        REMOVED
    }

    private UserAvatarUtil() {
    }

    static {
        // The client is created by ClientFactory on the first getClient call, not when the class
        // loads.
        lazyClient = LazyKt.lazy(ClientFactory.INSTANCE);
        needsReload = true;
        // A PublishSubject delivers only events published after a subscriber attaches; earlier
        // events are not replayed.
        PublishSubject<AvatarEvent> subject = PublishSubject.create();
        actionSubject = subject;
    }

    private final OkHttpClient getClient() {
        return lazyClient.getValue();
    }

    public final Observable<AvatarEvent> getActions() {
        return actionSubject;
    }

    public static final void setLastLoadTime(UserAvatarUtil util, long time) {
        lastLoadTime = time;
    }

    /**
     * A static bridge that lets ImageLoadListener reach the private loadPhotoFromNetwork, run on
     * the given util instance.
     */
    public static final void access$loadPhotoFromNetwork(UserAvatarUtil util, ImageView avatar, int placeholder, boolean refreshDue, Function0<Unit> onPhotoLoadedSuccessCallback, Function0<Unit> onPhotoLoadedErrorCallback) {
        util.loadPhotoFromNetwork(avatar, placeholder, refreshDue, onPhotoLoadedSuccessCallback, onPhotoLoadedErrorCallback);
    }

    public static final void setImageFromBytes(UserAvatarUtil util, ImageView avatar, int placeholder, byte[] responseBodyBytes, Function0<Unit> onPhotoLoadedSuccessCallback, Function0<Unit> onPhotoLoadedErrorCallback, String url) {
        util.loadImageFromResponseBody(avatar, placeholder, responseBodyBytes, onPhotoLoadedSuccessCallback, onPhotoLoadedErrorCallback, url);
    }

    // Bits of mask mark the arguments that take their default value
    public static void displayAvatar$default(UserAvatarUtil util, ImageView avatar, int placeholder, boolean useCache, Function0<Unit> onSuccess, Function0<Unit> onError, int mask, Object marker) {
        // For example, mask 24 (8 | 16) keeps the caller's useCache but replaces both callbacks
        // with no-ops. Setting bit 4 would force useCache to false.
        boolean useCacheOrDefault = (mask & 4) != 0 ? false : useCache;
        Function0<Unit> successOrDefault = (mask & 8) != 0 ? NoOpCallbackOne.INSTANCE : onSuccess;
        Function0<Unit> errorOrDefault = (mask & 16) != 0 ? NoOpCallbackTwo.INSTANCE : onError;
        util.displayAvatar(avatar, placeholder, useCacheOrDefault, successOrDefault, errorOrDefault);
    }

    public final void displayAvatar(ImageView avatar, int placeholder, boolean useCache, Function0<Unit> onPhotoLoadedSuccessCallback, Function0<Unit> onPhotoLoadedErrorCallback) {
        boolean refreshDue;
        // The photo is fetched again at most every 10 minutes and only in a full session
        if (System.currentTimeMillis() - lastLoadTime >= 600000 && SessionDataHolder.Companion.get().getState() == AuthLevel.FULL) {
            // For example, a last load 660000 ms ago (at least 600000) in a FULL session gives
            // true, as does any full session after reset sets lastLoadTime to 0.
            refreshDue = true;
        } else {
            refreshDue = false;
        }
        if (useCache && AvatarSettings.INSTANCE.getCacheKey().length() > 0) {
            // With a refresh due, ImageLoader2 is given the photo URL instead of the cache key,
            // and false as its fifth argument.
            ImageLoader2.loadImage(avatar, refreshDue ? AvatarSettings.INSTANCE.getPhotoUrl() : AvatarSettings.INSTANCE.getCacheKey(), AvatarSettings.INSTANCE.getCacheKey(), placeholder, !refreshDue, new ImageLoadListener(onPhotoLoadedSuccessCallback, refreshDue, avatar, placeholder, onPhotoLoadedErrorCallback));
        } else {
            // Without a requested cache or a stored cache key, the network path runs, and it makes
            // a request only if its own conditions hold.
            loadPhotoFromNetwork(avatar, placeholder, refreshDue, onPhotoLoadedSuccessCallback, onPhotoLoadedErrorCallback);
        }
    }

    public final void publish(AvatarEvent action) {
        // Delivered on the calling thread to whoever is subscribed at that moment.
        actionSubject.onNext(action);
    }

    public final void setNeedsReload(boolean needsReload) {
        UserAvatarUtil.needsReload = needsReload;
    }

    public final void reset() {
        needsReload = true;
        lastLoadTime = 0;
    }

    private final void loadPhotoFromNetwork(ImageView avatar, int placeholder, boolean refreshDue, Function0<Unit> onPhotoLoadedSuccessCallback, Function0<Unit> onPhotoLoadedErrorCallback) {
        // A request needs a stored user id, a non-empty loaded URL and a full session. The middle
        // clause reduces to needsReload || refreshDue.
        if ((AvatarSettings.INSTANCE.getUserId().length() > 0 && AvatarSettings.INSTANCE.getLoadedUrl().length() > 0)
                && (!needsReload && refreshDue || needsReload)
                && SessionDataHolder.Companion.get().getState() == AuthLevel.FULL) {
            // The placeholder shows at once while the download runs in the background.
            avatar.setImageResource(placeholder);
            String photoUrl = AvatarSettings.INSTANCE.getPhotoUrl();
            Request request = new Request.Builder().url(photoUrl).build();
            getClient().newCall(request).enqueue(new NetworkPhotoCallback(avatar, onPhotoLoadedErrorCallback, placeholder, onPhotoLoadedSuccessCallback, photoUrl));
        } else if (!needsReload) {
            Context context = avatar.getContext();
            // When reloading was switched off, for example after the server reported no photo, the
            // error callback is posted to the main thread. With needsReload true and no request
            // made, neither callback is called.
            new Handler(context.getMainLooper()).post(new CallbackRunnable(onPhotoLoadedErrorCallback));
        }
    }

    private final void loadImageFromResponseBody(ImageView avatar, int placeholder, byte[] responseBodyBytes, Function0<Unit> onPhotoLoadedSuccessCallback, Function0<Unit> onPhotoLoadedErrorCallback, String url) {
        if (responseBodyBytes != null) {
            // Setting needsReload again lets later network loads proceed even when no refresh is
            // due.
            needsReload = true;
            Context context = avatar.getContext();
            new Handler(context.getMainLooper()).post(new ImageSetRunnable(avatar, responseBodyBytes, placeholder, onPhotoLoadedSuccessCallback, url));
            return;
        }
        // With null bytes, the error callback runs directly on the calling thread rather than
        // being posted, and from NetworkPhotoCallback that is OkHttp's thread.
        onPhotoLoadedErrorCallback.invoke();
    }
}
