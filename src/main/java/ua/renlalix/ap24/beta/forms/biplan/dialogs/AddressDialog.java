package ua.renlalix.ap24.beta.forms.biplan.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.modules.biplan3.models.AddressModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.BiplanGetHouseHoldModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.BiplanSearchAddressModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.AddressProperty;
import ua.renlalix.ap24.beta.modules.biplan3.requests.BiplanAddHouseHoldRequest;

/**
 * Adds an address to the client's households: the street is searched (biplan3 searchAddress) and
 * picked, the building, block and flat typed; addHouseHold stores it, and the households that
 * getHouseHold then gives go back as the fragment result ADD_NEW_ADDRESS_DIALOG_TAG ("addresses").
 */
public class AddressDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText street = field(content, R.string.address_street);
        final EditText building = field(content, R.string.address_building);
        final EditText corpus = field(content, R.string.address_corpus);
        final EditText flat = field(content, R.string.address_flat);
        final ArrayAdapter<AddressModel> streets = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice);
        final ListView list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(streets);
        content.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_new_address)
                .setView(content)
                .setNeutralButton(R.string.bplan_search, null)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
                final BiplanSearchAddressModel search = new BiplanSearchAddressModel(street.getText().toString(), null, "");
                send(search.getResponseHashMap(), response -> {
                    streets.clear();
                    streets.addAll(search.parseResponse(response));
                });
            });
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                int picked = list.getCheckedItemPosition();
                if (picked == ListView.INVALID_POSITION) return;
                send(new BiplanAddHouseHoldRequest(streets.getItem(picked).getHos(), building.getText().toString(),
                        corpus.getText().toString(), flat.getText().toString()), added ->
                        send(new BiplanGetHouseHoldModel.BiplanGetHouseHoldRequest(), households -> {
                            Bundle result = new Bundle();
                            result.putSerializable("addresses", new ArrayList<>(new BiplanGetHouseHoldModel(households).getAddressModelList()));
                            getParentFragmentManager().setFragmentResult(AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG, result);
                            dismiss();
                        }));
            });
        });
        return dialog;
    }

    private EditText field(LinearLayout content, int hint) {
        EditText field = new EditText(requireContext());
        field.setHint(hint);
        content.addView(field);
        return field;
    }

    private interface Answer {
        void on(String response);
    }

    private void send(Object request, final Answer answer) {
        new OperationExecutor<>(new PojoRequest<String>("biplan3", request, String.class) {
            @Override
            public void onPostOperation(String response) {
                answer.on(response);
            }
        }, requireActivity()).execute(true);
    }
}
