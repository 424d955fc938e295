package ua.renlalix.ap24v6.reauth.frida_detector

import android.os.Handler
import android.os.Looper

import ua.renlalix.core.logger.LoggerFactory

object FridaDetectorNative {
    // Завантаження .so може впасти (наприклад, на пристроях з 16KB-сторінками),
    // тому завжди ловимо Throwable і деактивуємо нативщину.
    @JvmField
    var loaded: Boolean = try {
        System.loadLibrary("shield"); true
    } catch (t: Throwable) {
        LoggerFactory.getInstance().e(t, "FridaDetectorNative; load library failed (possibly 16KB page size device)")
        false
    }

    @JvmStatic
    external fun startMonitoringNative(startDelayFactor: Int, intervalFactor: Int, threshold: Int)
    @JvmStatic
    external fun stopMonitoringNative()

    @JvmStatic
    fun onRiskDetected(risk: Int) {
        // Posting to the main looper means the result is always handled on the main thread,
        // whichever thread reports the risk.
        Handler(Looper.getMainLooper()).post(DetectionResultPoster(risk))
    }

    // Обгортки: якщо не змогли завантажити .so — нічого не робимо.
    @JvmStatic
    fun startMonitoring(startDelayFactor: Int, intervalFactor: Int, threshold: Int) {
        // Inputs are passed to the native side unchanged, with no checks here.
        if (loaded) startMonitoringNative(startDelayFactor, intervalFactor, threshold)
    }

    @JvmStatic
    fun stopMonitoring() {
        if (loaded) stopMonitoringNative()
    }
}
