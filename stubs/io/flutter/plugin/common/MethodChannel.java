// Stand-in for the Flutter engine's MethodChannel (io.flutter.plugin.common), which is not served.
// A call arrives on the messenger as the list [method, arguments] (StandardMessageCodec); the reply is
// [result] on success, [code, message, details] on error, and no message when not implemented.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMethodCall(decodeCall(message), new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(result)));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(
                                Arrays.asList(errorCode, errorMessage, errorDetails)));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                }));
    }

    static MethodCall decodeCall(ByteBuffer message) {
        List<?> call = (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(message);
        return new MethodCall((String) call.get(0), call.size() > 1 ? call.get(1) : null);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
