package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.serviceslist.ServicesListViewModel;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel;

/** The services list: a service put on the home screen (its links saved on the server, then kept by the app). */
@RunWith(RobolectricTestRunner.class)
public class ServicesListTest {

    @Before
    public void startServer() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
    }

    static List<String> homeLinks() {
        List<String> ids = new ArrayList<>();
        for (ServiceLinksModel link : RepositoryProvider.provideServiceRepository().getServiceLinks()
                .subscribeOn(Schedulers.io()).blockingGet()) {
            ids.add(link.getId());
        }
        return ids;
    }

    @Test
    public void serviceIsAddedToAndRemovedFromTheHomeScreen() throws Exception {
        assertFalse(homeLinks().contains("currency_exchange"));

        ServicesListViewModel services = new ServicesListViewModel(null, null, null);
        services.addToHomeScreenPressed(ServiceId.currency_exchange, true);
        TransferTest.await("saved", () -> services.getFastActionTemplateSuccessData().getValue());
        assertTrue(homeLinks().contains("currency_exchange"));
        assertTrue(RepositoryProvider.provideServiceRepository().isServiceInLinks("currency_exchange")
                .subscribeOn(Schedulers.io()).blockingGet());

        ServicesListViewModel again = new ServicesListViewModel(null, null, null);
        again.addToHomeScreenPressed(ServiceId.currency_exchange, false);
        TransferTest.await("saved", () -> again.getFastActionTemplateSuccessData().getValue());
        assertFalse(homeLinks().contains("currency_exchange"));
    }
}
