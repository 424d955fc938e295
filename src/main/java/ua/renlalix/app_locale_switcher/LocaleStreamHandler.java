package ua.renlalix.app_locale_switcher;

import io.flutter.plugin.common.EventChannel;

/**
 * eventSink is non-null only between onListen and onCancel; while null, nothing is listening.
 */
public final class LocaleStreamHandler implements EventChannel.StreamHandler {
    public final AppLocalePlugin owner;

    public LocaleStreamHandler(AppLocalePlugin appLocalePlugin) {
        this.owner = appLocalePlugin;
    }

    @Override // io.flutter.plugin.common.EventChannel.StreamHandler
    public final void onCancel(Object obj) {
        this.owner.setEventSink(null);
    }

    @Override // io.flutter.plugin.common.EventChannel.StreamHandler
    public final void onListen(Object obj, EventChannel.EventSink eventSink) {
        this.owner.setEventSink(eventSink);
    }
}
