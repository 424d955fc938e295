package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.paymentprediction.PaymentPredictionTexts;

/** The prediction over a payment's commission block: each payment screen shows the next one, round the list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPredictionTest {

    @Test
    public void eachPaymentShowsTheNextPrediction() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> predictions = Arrays.asList(app.getResources().getStringArray(R.array.listOfPredictions));
        List<String> shown = new ArrayList<>();
        for (int k = 0; k <= predictions.size(); k++) shown.add(PaymentPredictionTexts.getCommissionTitle(app));
        // From wherever the list stands, the next one each time, the first again after the last.
        int first = predictions.indexOf(shown.get(0));
        List<String> expected = new ArrayList<>();
        for (int k = 0; k <= predictions.size(); k++) expected.add(predictions.get((first + k) % predictions.size()));
        assertEquals(expected, shown);
    }
}
