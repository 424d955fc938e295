/*
 * Registers Flutter BasicMessageChannel handlers for the two wakelock channels, toggle and
 * isEnabled, on a given BinaryMessenger. Both channels share one lazily built codec. Passing a
 * non-null api installs a WakelockMessageHandler for each channel (index 0 for toggle, 1 for
 * isEnabled), and passing null removes both handlers.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.M2;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class WakelockPlusApiSetup {
    public static final WakelockPlusApiSetup INSTANCE = new WakelockPlusApiSetup();
    /**
     * As a kotlin.Lazy, the codec is built on the first getValue and then reused by both channels.
     */
    public static final kotlin.Lazy codec$delegate = M2.b(new ConfirmCallbackEventMapper(0));

    // Registers the toggle and isEnabled channels; a null api clears their handlers.
    public static void setUp(WakelockPlusApiSetup setup, BinaryMessenger binaryMessenger, dev.fluttercommunity.plus.wakelock.a api) {
        String messageChannelSuffix = "";
        if ("".length() > 0) {
            messageChannelSuffix = ".".concat("");
        }
        // The Dart side must use exactly this channel name and a matching codec, or its messages
        // go unanswered.
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, StringHelpers.concatTwo("dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle", messageChannelSuffix), (MessageCodec) codec$delegate.getValue());
        if (api != null) {
            // Handler index 0 serves toggle.
            basicMessageChannel.setMessageHandler(new WakelockMessageHandler(api, 0));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        // The second channel is built the same way, so both channels share the same codec
        // instance.
        BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, StringHelpers.concatTwo("dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled", messageChannelSuffix), (MessageCodec) codec$delegate.getValue());
        if (api != null) {
            // Handler index 1 serves isEnabled.
            basicMessageChannel2.setMessageHandler(new WakelockMessageHandler(api, 1));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
    }
}
