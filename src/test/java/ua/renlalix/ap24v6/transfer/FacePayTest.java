package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment;
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment;
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsFragment;
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment;
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsFragment;
import ua.renlalix.ap24v6.services.userinfo.SettingsCheckerView;

/**
 * Pay by face (redirect face_pay-greetings): the greeting and its consent, the settings with the partners and their shop
 * counts, a partner's shops; a face registered through the phone's camera, paying by face turned off and on.
 */
@RunWith(RobolectricTestRunner.class)
public class FacePayTest {

    @Test
    public void greetingLeadsToThePhotosAndTheSettingsListThePartnersShops() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());

        ServicesActivity greeting = BankSession.openService("face_pay-greetings", "{\"status_eface\":\"not_exists\"}");
        View text = Payments.shown(greeting, FacePayGreetingFragment.class).requireView();
        assertTrue(Payments.screen(greeting), BankSession.texts(text).stream().anyMatch(t -> t.contains("FacePay24")));
        assertTrue(Payments.screen(greeting), BankSession.texts(text).stream().anyMatch(t -> t.startsWith("Important:")));
        Payments.tap(text, "Agree");
        Payments.shown(greeting, FacePayCameraFragment.class);

        ServicesActivity settings = BankSession.openService("face_pay-face_pay_settings",
                "{\"status_eface\":\"active\",\"last_update\":\"2026-12-01 10:00:00\"}");
        View list = Payments.shown(settings, FacePaySettingsFragment.class).requireView();
        RecyclerView companies = list.findViewById(R.id.rvCompanies);
        BankSession.await("the partners", () -> companies.getChildCount() > 0);
        // The two shop chains, the first with its two shops; the ATM network is no company.
        assertEquals(Payments.screen(settings), 2, companies.getAdapter().getItemCount());
        assertTrue(Payments.screen(settings), Payments.screen(settings).contains("Available in 2 shops"));

        // A partner's row opens its shops, as the stand-in lists them for that partner.
        Payments.tap(companies, "Corner Market");
        View shops = Payments.shown(settings, FacePayMarketsFragment.class).requireView();
        RecyclerView markets = shops.findViewById(R.id.rvMarkets);
        BankSession.await("the shops", () -> markets.getChildCount() > 0);
        assertEquals(2, markets.getAdapter().getItemCount());
        assertTrue(BankSession.texts(shops).toString(), BankSession.texts(shops).contains("Corner Market 1"));
    }

    /**
     * From payment settings' "Pay by face" with no face at the bank: the greeting, the three photos taken with the phone's
     * camera, the face saved under an SMS code; on a later visit paying by face turned off, and on again under an SMS
     * code.
     */
    @Test
    public void aFaceRegisteredFromTheGreetingThenPayingByFaceTurnedOffAndOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        bank.syncCards(app);
        // The phone's front camera, and the client's leave for the app to use it.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<Intent> confirmations = Payments.confirmations();

        ServicesActivity settings = BankSession.openService("payment_setting", null);
        BankSession.tap(faceSwitch(settings).getBinding().getRoot());
        Payments.tap(Payments.shown(settings, FacePayGreetingFragment.class).requireView(), "Agree");
        FacePayCameraFragment camera = Payments.shown(settings, FacePayCameraFragment.class);
        View screen = camera.requireView();
        // The preview's surface comes up as the window gives it one: the camera opens on it.
        SurfaceView surface = (SurfaceView) ((ViewGroup) screen.findViewById(R.id.sfCamera)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        for (int pose = 1; pose <= 3; pose++) {
            String title = "Photo " + pose + " of 3";
            BankSession.await(title, () -> ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString().equals(title));
            Payments.press(screen, R.id.bTutorialContinue);
            Payments.press(screen, R.id.ivTakePhoto);
            // The camera hands the JPEG it took to the picture callback that the screen gave it.
            Camera device = camera.cameraSource.getCamera();
            Field jpeg = Camera.class.getDeclaredField("mJpegCallback");
            jpeg.setAccessible(true);
            ((Camera.PictureCallback) jpeg.get(device)).onPictureTaken(picture(), device);
            BankSession.await("the photo shown", () -> screen.findViewById(R.id.layoutTakenPhotoPreview).isShown());
            // A second's look at the photo, then it is sent.
            for (int k = 0; k < 10; k++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Payments.press(screen, R.id.bTryAgain);
        }
        // With the three photos the face's settings open; saving it asks for the SMS code.
        Payments.press(Payments.shown(settings, FacePaySettingsFragment.class).requireView(), R.id.bContinue);
        Payments.confirmBySms(bank, settings, confirmations);
        BankSession.await("the face saved", () -> Payments.screen(settings).contains("Your face pay data has been created"));
        assertEquals("active", status(bank));

        // Later: paying by face is on; the row turns it off at once, and on again under an SMS code.
        ServicesActivity later = BankSession.openService("payment_setting", null);
        SettingsCheckerView face = faceSwitch(later);
        BankSession.await("paying by face on", face::isChecked);
        BankSession.tap(face.getBinding().getRoot());
        BankSession.await("paying by face off", () -> !face.isChecked());
        BankSession.await("paying by face off at the bank", () -> "disabled".equals(status(bank)));
        BankSession.await("the switch", () -> face.getBinding().switcher.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BankSession.tap(face.getBinding().getRoot());
        Payments.confirmBySms(bank, later, confirmations);
        BankSession.await("paying by face on again", face::isChecked);
        assertEquals("active", status(bank));
    }

    /** The "Pay by face" switch of the payment settings that [activity] shows, once it takes taps. */
    private static SettingsCheckerView faceSwitch(ServicesActivity activity) throws Exception {
        Payments.shown(activity, PaymentsSettingsFragment.class);
        SettingsCheckerView face = activity.findViewById(R.id.scvEnableFacepay);
        BankSession.await("the switches", () -> face.getBinding().switcher.isEnabled());
        return face;
    }

    /** A picture as the camera takes it: a JPEG. */
    private static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd2a07c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Paying by face as the stand-in holds it: not_exists, active or disabled. */
    private static String status(BankSession bank) {
        try {
            return bank.call("POST", "get_status_eface", new JSONObject()).getString("status_eface");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
