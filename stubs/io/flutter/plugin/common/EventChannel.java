// Stand-in for the Flutter engine's EventChannel (io.flutter.plugin.common), which is not served.
// A listener sends the call ["listen", arguments] (as on a MethodChannel); every event then goes back
// through that message's reply: [event] for success, [code, message, details] for an error.
// ["cancel", arguments] ends it.
package io.flutter.plugin.common;

import java.util.Arrays;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = MethodChannel.decodeCall(message);
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(event)));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(
                                Arrays.asList(errorCode, errorMessage, errorDetails)));
                    }
                });
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                reply.reply(null);
            } else {
                reply.reply(null);
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
