package ua.renlalix.ap24.beta.ui.templates;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * Saves a finished payment as a template. The arguments hold the payment JSON ("payment"), its
 * operation, its number and optionally the receiver's image ("imageUser"); the user names the
 * template and the screen sends all of it, then goes back.
 */
public class CreateTemplateFragment extends BaseFragment {

    private String payment, operation, number;
    private byte[] image;
    private EditText nameInput;

    @Override
    protected void onReceiveParams(Bundle args) {
        payment = args.getString("payment");
        operation = args.getString("operation");
        number = args.getString("number");
        image = args.getByteArray("imageUser");
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.template_title;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        nameInput = new EditText(inflater.getContext());
        nameInput.setHint(R.string.template_title);
        layout.addView(nameInput);
        Button save = new Button(inflater.getContext());
        save.setText(R.string.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(save);
        return layout;
    }

    private void save() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError(getString(R.string.template_title));
            return;
        }
        new OperationExecutor(new ApiOperation<CreateTemplateRequest>(new CreateTemplateRequest(name, payment, operation, number, image)) {
            @Override
            public void onPostOperation(CreateTemplateRequest request, boolean isFirstTime) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), R.string.template_title, Toast.LENGTH_SHORT).show();
                Navigator.goBack();
            }
        }, getActivity()).execute();
    }

    /** The create_template action: the template's name and the payment it is made from. */
    static class CreateTemplateRequest extends ApiRequestBased {
        private final HashMap<String, String> params = new HashMap<>();

        CreateTemplateRequest(String name, String payment, String operation, String number, byte[] image) {
            super("create_template");
            params.put("name", name);
            params.put("payment", payment);
            if (operation != null) params.put("operation", operation);
            if (number != null) params.put("number", number);
            if (image != null) params.put("image", Base64.encodeToString(image, Base64.NO_WRAP));
        }

        @Override
        public HashMap<String, String> getParams() {
            return params;
        }
    }
}
