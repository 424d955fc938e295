package ua.renlalix.ap24v6.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ua.renlalix.ap24v6.BankSession.await;
import static ua.renlalix.ap24v6.older.OlderScreens.open;

import androidx.appcompat.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24.beta.forms.biplan.dialogs.AddressDialog;
import ua.renlalix.ap24.beta.fragments.bplan.BplanRootFragment;
import ua.renlalix.ap24.beta.modules.biplan3.models.AdressModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.AddressProperty;

/** Adding an address to the households: street searched and picked, building typed, the households handed back. */
@RunWith(RobolectricTestRunner.class)
public class AddressDialogTest {

    private FragmentEnvironment host;
    private final AtomicReference<Bundle> result = new AtomicReference<>();
    private AlertDialog dialog;
    private List<EditText> fields;

    @Before
    public void openDialog() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        host = open(BplanRootFragment.class, null);
        // As AddressProperty listens for the dialog's households and shows it.
        host.getSupportFragmentManager().setFragmentResultListener(AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG, host,
                (key, bundle) -> result.set(bundle));
        new AddressDialog().show(host.getSupportFragmentManager(), AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG);
        OlderScreens.idle();
        dialog = (AlertDialog) ((AddressDialog) host.getSupportFragmentManager()
                .findFragmentByTag(AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG)).getDialog();
        fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
    }

    private static void collect(View view, List<EditText> out) {
        if (view instanceof EditText e) out.add(e);
        if (view instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) collect(g.getChildAt(k), out);
    }

    private ListView streets() {
        return findList(dialog.getWindow().getDecorView());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView l) return l;
        if (view instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) {
                ListView found = findList(g.getChildAt(k));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addedAddressComesBackWithTheHouseholds() throws Exception {
        BankSession.type(fields.get(0), "khre");
        BankSession.tap(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        await("the found streets", () -> streets().getAdapter().getCount() > 0);
        assertEquals(1, streets().getAdapter().getCount());
        assertEquals("Khreshchatyk St", streets().getAdapter().getItem(0).toString());
        BankSession.tap(streets().getChildAt(0));
        await("the street picked", () -> streets().getCheckedItemPosition() == 0);
        BankSession.type(fields.get(1), "22");
        BankSession.type(fields.get(3), "7");
        BankSession.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        await("the households", () -> result.get() != null);

        ArrayList<AdressModel> households = (ArrayList<AdressModel>) result.get().getSerializable("addresses");
        assertEquals(2, households.size());
        assertEquals("Kyiv, Khreshchatyk St, 1, fl. 5", households.get(0).getAddressHousehold());
        assertEquals("Kyiv, Khreshchatyk St, 22, fl. 7", households.get(1).getAddressHousehold());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG));
    }

    /** The same address again is refused with the server's message; the dialog stays and hands nothing back. */
    @Test
    public void sameAddressTwiceIsRefused() throws Exception {
        BankSession.type(fields.get(0), "khre");
        BankSession.tap(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        await("the found streets", () -> streets().getAdapter().getCount() > 0);
        BankSession.tap(streets().getChildAt(0));
        await("the street picked", () -> streets().getCheckedItemPosition() == 0);
        BankSession.type(fields.get(1), "1");
        BankSession.type(fields.get(3), "5");
        BankSession.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        await("the refusal", () -> !OlderScreens.shownMessage().isEmpty());
        assertEquals("This address is added already", OlderScreens.shownMessage());
        assertNull(result.get());
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG));
    }
}
