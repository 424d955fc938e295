package ua.renlalix.ap24v6.network;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.mlkit_vision_common.h4;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ua.renlalix.p24core.auth.IntentLauncher;

/**
 * Holds the pending launch data and the live data that results are posted to.
 */
public final class SharedState implements StateMarker {

    /**
     * Static, so shared by all users; null until assigned.
     */
    public static LaunchData session;

    public static final SharedState INSTANCE = new SharedState();

    public static final MutableLiveData resultLiveData = new MutableLiveData();

    /**
     * Starts confirming the change-login ref as h4.a does: the confirmation screen opens through
     * launcher, and args come back with its result. onResponse is not called: this build's
     * confirm flow hands back no HTTP response, its outcome reaches launcher only.
     */
    public static Disposable signInFallbackV2(Context context, String ref, IntentLauncher launcher,
                                              Function1<? super okhttp3.Response, Unit> onResponse, Bundle args) {
        return h4.a(INSTANCE, context, ref, launcher, null, args, null, null, false, null);
    }
}
