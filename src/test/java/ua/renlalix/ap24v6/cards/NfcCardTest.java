package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowIsoDep;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsFragment;
import ua.renlalix.ap24v6.services.userinfo.SettingsCheckerView;

/**
 * Reading a card by NFC for a transfer: off until the payment settings turn it on; then a contactless card held to the
 * phone fills the transfer form's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcCardTest.EmvCard.class)
public class NfcCardTest {

    /**
     * A contactless Visa card as the reader talks to it: its payment system directory (PPSE) names its application,
     * which gives its processing options (one record, in file 1) and that record the card's data; a card with its
     * contactless payments locked refuses the processing options.
     */
    @Implements(IsoDep.class)
    public static class EmvCard extends ShadowIsoDep {
        static final byte[] AID = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x03, 0x10, 0x10};
        /** The record of the card held to the phone: its Track 2 equivalent data or its PAN. */
        static byte[] record = tlv(0x57, hex("4731185612345675D28122010000000000000F"));
        static boolean locked;

        @Implementation
        @Override
        protected byte[] transceive(byte[] apdu) {
            int ins = apdu[1] & 0xFF;
            if (ins == 0xA4) {
                byte[] name = Arrays.copyOfRange(apdu, 5, 5 + apdu[4]);
                if (Arrays.equals(name, "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII))) {
                    return ok(tlv(0x6F, tlv(0x84, name), tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, AID), tlv(0x50, "VISA".getBytes()))))));
                }
                if (Arrays.equals(name, AID)) return ok(tlv(0x6F, tlv(0x84, AID), tlv(0xA5, tlv(0x50, "VISA".getBytes()))));
            } else if (ins == 0xA8) {
                if (locked) return new byte[] {0x69, (byte) 0x85};
                return ok(tlv(0x77, tlv(0x82, new byte[] {0x20, 0x00}), tlv(0x94, new byte[] {0x08, 0x01, 0x01, 0x00})));
            } else if (ins == 0xB2 && apdu[2] == 1 && apdu[3] == 0x0C) {
                return ok(tlv(0x70, record));
            }
            return new byte[] {0x6A, (byte) 0x82};
        }

        static byte[] ok(byte[] data) {
            byte[] out = Arrays.copyOf(data, data.length + 2);
            out[data.length] = (byte) 0x90;
            return out;
        }

        static byte[] tlv(int tag, byte[]... values) {
            ByteArrayOutputStream value = new ByteArrayOutputStream();
            for (byte[] v : values) value.writeBytes(v);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (tag > 0xFF) out.write(tag >> 8);
            out.write(tag & 0xFF);
            out.write(value.size());
            out.writeBytes(value.toByteArray());
            return out.toByteArray();
        }

        static byte[] hex(String digits) {
            byte[] out = new byte[digits.length() / 2];
            for (int k = 0; k < out.length; k++) out[k] = (byte) Integer.parseInt(digits.substring(2 * k, 2 * k + 2), 16);
            return out;
        }
    }

    /** The card held to the phone: the tag Android delivers (TECH_DISCOVERED). */
    private static Intent tag() {
        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {3 /* ISO-DEP */}, new Bundle[] {new Bundle()}, 0);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** The tag to the activity that takes it; null when none. */
    private static Intent tagIntent(App app) {
        Intent intent = tag().setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        return target == null ? null : intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    @Test
    public void cardReadByNfcFillsTheTransfer() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        BankSession bank = BankSession.start(app);
        bank.syncCards(app);
        // Off at first: no activity of the app takes the tag.
        assertNull(tagIntent(app));

        // The payment settings' switch turns card reading on.
        FragmentActivity settings = BankSession.openService("payment_setting", null);
        BankSession.await("the payment settings", () -> BankSession.shown(settings, PaymentsSettingsFragment.class) != null);
        SettingsCheckerView nfc = settings.findViewById(R.id.scvCardNfc);
        BankSession.tap(nfc.getBinding().getRoot());
        Intent held = tagIntent(app);
        assertNotNull(held);

        // The Flutter side listens for the host's requests; it is asked about the link that the tag becomes (a card
        // transfer that reads the tag) and hands it to the native screens.
        List<Map<?, ?>> asked = new CopyOnWriteArrayList<>();
        DartExecutor flutter = P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor();
        flutter.send("channel_p24f/background_work_event", StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)),
                reply -> { if (reply != null) asked.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0)); });
        BankSession.hostCall("ready", null);
        Activity reader = Robolectric.buildActivity(Class.forName(held.getComponent().getClassName()).asSubclass(Activity.class), held).setup().get();
        BankSession.await("the link asked about", () -> asked.stream().anyMatch(e -> "deeplinkPresent".equals(e.get("eventId"))));
        Map<?, ?> link = asked.stream().filter(e -> "deeplinkPresent".equals(e.get("eventId"))).findFirst().get();
        String uri = new JSONObject(String.valueOf(link.get("payload"))).getString("uri");
        String data = new String(Base64.decode(uri.substring(uri.lastIndexOf('/') + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
        Map<String, Object> answer = Map.of("status", "success", "payload", Map.of("present", false, "service", "transfer_to_card", "data", data));
        flutter.send("channel_p24f/background_work_callback",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(link.get("operationId"), answer)), reply -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // The transfer form opens, reads the card and shows its number as the receiver's.
        Intent transfer = shadowOf(reader).getNextStartedActivity();
        ActivityController<ServicesActivity> controller = Robolectric.buildActivity(ServicesActivity.class, transfer).setup();
        FragmentActivity form = controller.get();
        BankSession.await("the card read", () -> BankSession.shown(form, P2pFragment.class) != null
                && BankSession.findText(form.getWindow().getDecorView(), app.getString(R.string.nfc_message_card_reader)) != null);
        assertEquals("4731 1856 1234 5675", receiver(form));

        // Another card, which holds its number as a PAN, held to the open form (Android's foreground dispatch).
        EmvCard.record = EmvCard.tlv(0x5A, EmvCard.hex("4035501234567897"));
        controller.newIntent(tag());
        BankSession.await("the other card read", () -> "4035 5012 3456 7897".equals(receiver(form)));

        // A card whose contactless payments are locked: the form says it can't be read and keeps the card it had. Its
        // message follows the last read's, once that one's time is over.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        EmvCard.locked = true;
        controller.newIntent(tag());
        BankSession.await("the refusal", () -> BankSession.findText(form.getWindow().getDecorView(), app.getString(R.string.nfc_message_error)) != null);
        assertEquals("4035 5012 3456 7897", receiver(form));
    }

    /** The receiver's card that the transfer form shows. */
    private static String receiver(FragmentActivity form) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = BankSession.texts(BankSession.shown(form, P2pFragment.class).requireView());
        return texts.get(texts.indexOf(form.getString(R.string.to_card)) + 1);
    }
}
