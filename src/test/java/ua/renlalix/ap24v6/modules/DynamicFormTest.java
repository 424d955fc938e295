package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.beta.modules.salecenter.header.SaleCenterHeaderView;
import ua.renlalix.ap24.beta.modules.salecenter.header.model.SaleCenterHeaderModel;
import ua.renlalix.ap24.beta.modules.taxi.TaxiOrderFragment;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24v6.BankSession;

/** A form of the dynamic components built from a server's description (the sale centre's header), filled and sent. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFormTest {

    /** The header as the server describes it: a template of a form with a phone field and a submit button. */
    static final String HEADER = "{\"type\":\"dynamic_components\",\"title\":\"\",\"data\":{"
            + "\"view\":{\"type\":\"Form\",\"id\":\"callback\",\"onSubmit\":{\"action\":\"salecenter/callback\"},\"children\":["
            + "{\"type\":\"EditText\",\"id\":\"phone\",\"label\":\"{{phoneLabel}}\",\"minLength\":10,\"required\":true},"
            + "{\"type\":\"Button\",\"id\":\"send\",\"value\":\"{{sendLabel}}\",\"onClick\":[{\"type\":\"submit\"}]}]},"
            + "\"viewModel\":{\"phoneLabel\":\"Your phone\",\"sendLabel\":\"Call me back\"},\"viewLocale\":{}}}";

    private static SaleCenterHeaderView header(FragmentActivity activity, List<String> sent) {
        SaleCenterHeaderView view = new SaleCenterHeaderView(activity);
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(view);
        view.setListenerHeader(action -> {
            sent.add(action);
            return Unit.INSTANCE;
        });
        view.setHeader(JsonMapper.getInstance().fromJson(HEADER, SaleCenterHeaderModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void aFilledFormIsSentToItsAction() {
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = ModulesSession.open(app, TaxiOrderFragment.class, null);
        List<String> sent = new ArrayList<>();
        SaleCenterHeaderView view = header(activity, sent);
        assertTrue(BankSession.texts(view).contains("Call me back"));
        BankSession.type(TaxiTest.views(view, EditText.class).get(0), "0501234567");
        BankSession.tap(TaxiTest.views(view, ButtonComponentViewImpl.class).get(0).getButton());
        assertEquals(List.of("salecenter/callback"), sent);
    }

    @Test
    public void aFormWithAnInvalidFieldIsNotSent() {
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = ModulesSession.open(app, TaxiOrderFragment.class, null);
        List<String> sent = new ArrayList<>();
        SaleCenterHeaderView view = header(activity, sent);
        BankSession.type(TaxiTest.views(view, EditText.class).get(0), "050");
        BankSession.tap(TaxiTest.views(view, ButtonComponentViewImpl.class).get(0).getButton());
        assertEquals(List.of(), sent);
        assertTrue(BankSession.texts(view).contains("At least 10 characters"));
    }
}
