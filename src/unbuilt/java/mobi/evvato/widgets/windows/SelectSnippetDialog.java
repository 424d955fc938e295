/*
 * Shows a wait dialog, asks the shared bus for the snippets of one user, and on the first snippet
 * result dismisses the wait dialog and offers the snippets as a pick list. The chosen snippet goes
 * to the listener. show() must run first: it creates the progress dialog, subscribes and sends the
 * request, and onEvent relies on all three. The subscription is dropped after the first result
 * event, whether handling it succeeded or failed.
 */
package mobi.evvato.widgets.windows;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import java.util.List;

import mobi.evvato.App;
import mobi.evvato.Bus;
import mobi.evvato.Bus.Subscriber;
import mobi.evvato.events.CompanySnippetsEvent;
import mobi.evvato.events.CompanySnippetsResultEvent;
import mobi.evvato.BusEvent;
import mobi.evvato.ResString;
import mobi.evvato.model.Snippet;

public class SelectSnippetDialog implements Subscriber {

    /**
     * Each row shows the title in brackets, then the text: title "Hi" and text "Hello" give "[Hi]
     * Hello".
     */
    private static final String SNIPPET_ITEM_FORMAT = "[%s] %s";
    Activity act;
    OnSnippetSelectListener onSnippetSelectListener;
    private ProgressDialog progressDialog;
    private String userId;

    public SelectSnippetDialog(final Activity act, final String userId, final OnSnippetSelectListener onSnippetSelectListener) {
        this.act = act;
        this.onSnippetSelectListener = onSnippetSelectListener;
        this.userId = userId;
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event instanceof CompanySnippetsResultEvent) {
            try {
                progressDialog.dismiss();
                final List<Snippet> list = ((CompanySnippetsResultEvent) event).getSnippets();
                // A null or empty list shows nothing further, so the wait dialog simply closes and
                // onSnippetSelect is never called.
                if (list != null && list.size() > 0) {
                    // Posting to the activity's main looper keeps building and showing the dialog
                    // on the UI thread, whatever thread delivered the event.
                    new Handler(act.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(act);
                            String[] items = new String[list.size()];
                            for(int i = 0; i < list.size(); i++) {
                                Snippet item = list.get(i);
                                items[i] = String.format(SNIPPET_ITEM_FORMAT, item.getTitle(), item.getText());
                            }
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (onSnippetSelectListener != null) {
                                        // which is the tapped row index, and items were filled in
                                        // list order, so it maps straight back to the same
                                        // Snippet.
                                        onSnippetSelectListener.onSnippetSelect(list.get(which));
                                    }
                                }
                            });
                            builder.setTitle(ResString.snippets);
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    });
                }
            } catch(Exception e) {
                // Failures are only logged, and the finally block still unsubscribes.
                App.logError(e);
            } finally {
                // Only the first result is handled
                Bus.getInstance().unregister(this);
            }
        }
    }

    /**
     * onStart fires before the wait dialog appears.
     */
    public void show() {
        if (onSnippetSelectListener != null) onSnippetSelectListener.onStart();
        progressDialog = new ProgressDialog(act);
        progressDialog.setMessage(act.getString(ResString.wait_msg));
        progressDialog.show();
        // Subscribing before posting the request means a result delivered during the post is not
        // missed.
        Bus.getInstance().register(this, CompanySnippetsResultEvent.class.getSimpleName());
        Bus.getInstance().post(new CompanySnippetsEvent(userId));
    }

    public interface OnSnippetSelectListener {
        void onStart();
        void onSnippetSelect(Snippet snippet);
    }
}
