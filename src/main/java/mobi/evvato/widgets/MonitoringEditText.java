package mobi.evvato.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that tells a listener when the user cuts or pastes through the context menu.
 */
public class MonitoringEditText extends EditText {

    public interface OnCutPasteListener {
        void onCut();

        void onPaste();
    }

    private OnCutPasteListener cutPasteListener;

    public MonitoringEditText(Context context) {
        super(context);
    }

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCutPasteListener(OnCutPasteListener listener) {
        this.cutPasteListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The menu item runs first, so the listener sees the text as it is after the cut or paste.
        boolean consumed = super.onTextContextMenuItem(id);
        if (cutPasteListener != null) {
            if (id == android.R.id.cut) {
                cutPasteListener.onCut();
            } else if (id == android.R.id.paste) {
                cutPasteListener.onPaste();
            }
        }
        return consumed;
    }
}
