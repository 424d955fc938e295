package mobi.evvato.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The search line above a list: what the user types goes to the search listener. A closed header
 * opens its field on a tap and tells the open listener.
 */
public class ListSearchHeader extends LinearLayout {

    /** Gets the text to search for, on every change. */
    public interface OnSearchListener {
        void onSearch(String text);
    }

    private final EditText searchEdit;

    /**
     * @param parent the layout the header goes into
     * @param addEnabled whether the list offers adding (the header itself has no add button)
     * @param openListener told when the search field is opened by a tap, may be null
     * @param open whether the search field shows from the start
     * @param textColor the text color, or -1 for the theme's
     */
    public ListSearchHeader(Context context, final OnSearchListener searchListener, ViewGroup parent,
            boolean addEnabled, final View.OnClickListener openListener, boolean open, int textColor) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setHint(android.R.string.search_go);
        if (textColor != -1) {
            searchEdit.setTextColor(textColor);
        }
        searchEdit.setVisibility(open ? VISIBLE : INVISIBLE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchListener.onSearch(s.toString());
            }
        });
        addView(searchEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchEdit.getVisibility() != VISIBLE) {
                    searchEdit.setVisibility(VISIBLE);
                    searchEdit.requestFocus();
                    if (openListener != null) {
                        openListener.onClick(v);
                    }
                }
            }
        });
    }
}
