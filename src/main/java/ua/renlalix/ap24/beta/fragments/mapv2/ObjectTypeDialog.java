package ua.renlalix.ap24.beta.fragments.mapv2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;

/**
 * Picks which kind of points the map shows: ATMs, branches, self-service terminals or partners.
 * The labels stay in the arguments, so the dialog comes back as it was after a restart.
 */
public final class ObjectTypeDialog extends DialogFragment {

    private MapV2Activity activity;

    public ObjectTypeDialog() {
    }

    ObjectTypeDialog(MapV2Activity activity, List<String> types) {
        Bundle args = new Bundle();
        args.putStringArrayList("types", new ArrayList<>(types));
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (MapV2Activity) requireActivity();
        final List<String> types = requireArguments().getStringArrayList("types");
        return new AlertDialog.Builder(requireActivity())
                .setItems(types.toArray(new String[0]), (dialog, which) -> activity.setSelectedType(typeOf(types.get(which))))
                .create();
    }

    /** The kind of points the label names. */
    private String typeOf(String label) {
        if (label.equals(activity.getString(R.string.atm))) return "BANKOMAT";
        if (label.equals(activity.getString(R.string.ofice))) return "BRANCH";
        if (label.equals(activity.getString(R.string.terminal))) return "TERM_SELF";
        return "MERCHANT";
    }
}
