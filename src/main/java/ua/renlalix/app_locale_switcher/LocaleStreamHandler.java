/*
 * Connects a Flutter EventChannel's subscription lifecycle to AppLocalePlugin by handing the
 * plugin the EventSink on listen and clearing it on cancel.
 */
package ua.renlalix.app_locale_switcher;

import io.flutter.plugin.common.EventChannel;

public final class LocaleStreamHandler implements EventChannel.StreamHandler {
    public final AppLocalePlugin owner;

    public LocaleStreamHandler(AppLocalePlugin appLocalePlugin) {
        this.owner = appLocalePlugin;
    }

    @Override // io.flutter.plugin.common.EventChannel.StreamHandler
    public final void onCancel(Object arguments) {
        // Setting the sink to null means the plugin holds a sink only between onListen and
        // onCancel.
        this.owner.setEventSink(null);
    }

    @Override // io.flutter.plugin.common.EventChannel.StreamHandler
    public final void onListen(Object arguments, EventChannel.EventSink eventSink) {
        this.owner.setEventSink(eventSink);
    }
}
