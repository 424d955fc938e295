package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;

/** Voice biometrics (voice_biometrics): the client's voice sample is asked for, and its Flutter screen opens. */
@RunWith(RobolectricTestRunner.class)
public class VoiceBiometricsTest {

    @Test
    public void withoutASampleTheRecordingOpens() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app);
        // The client has recorded no voice sample yet: the recording's screen, not the sample's (nor the error's).
        ServicesActivity services = BankSession.openService("voice_biometrics", null);
        BankSession.await("the voice screen", () -> shadowOf(services).peekNextStartedActivity() != null);
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("voice_biometry.home", new JSONObject(next.getStringExtra("service_args")).getString("serviceId"));
    }
}
