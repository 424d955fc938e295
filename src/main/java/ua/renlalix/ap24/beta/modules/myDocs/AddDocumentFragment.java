package ua.renlalix.ap24.beta.modules.myDocs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * Asks the name of a new document category, adds it to the documents screen below and goes back
 * there.
 */
public class AddDocumentFragment extends BaseFragment {

    @Override
    public int getToolbarTitleRes() {
        return R.string.mydocs_new_category;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        final EditText input = new EditText(inflater.getContext());
        layout.addView(input);
        Button add = new Button(inflater.getContext());
        add.setText(android.R.string.ok);
        add.setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            MyDocsListFilesFragment screen = findScreen();
            if (name.isEmpty() || screen == null) return;
            screen.addCategory(name);
            if (getActivity() != null) getActivity().onBackPressed();
        });
        layout.addView(add);
        return layout;
    }

    private MyDocsListFilesFragment findScreen() {
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof MyDocsListFilesFragment) return (MyDocsListFilesFragment) fragment;
        }
        return null;
    }
}
