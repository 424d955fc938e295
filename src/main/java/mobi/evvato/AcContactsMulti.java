/*
 * Lets the user pick contacts from a list and either add them to an existing chat or take them off
 * the block list. onCreate reads the mode, chat id and preselected ids from the intent and
 * attaches a ContactAdapter. Each onResume subscribes to bus events and starts LoadOperatorsTask,
 * whose OperatorsLoadedEvent fills the adapter. A tap on the select button posts AddToChatEvent
 * and waits for ChatCreatedEvent, which returns the new chat id to the caller; in block-list mode
 * it unblocks the selection directly.
 */
package mobi.evvato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.adapter.ContactAdapter;
import mobi.evvato.storage.ChatStorage;
import mobi.evvato.event.AddToChatEvent;
import mobi.evvato.event.ChatCreatedEvent;
import mobi.evvato.event.FavoriteChangedEvent;
import mobi.evvato.event.OperatorsLoadedEvent;
import mobi.evvato.model.ChatUser;
import mobi.evvato.widgets.ListSearchHeader;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;

public class AcContactsMulti extends BaseActivity implements View.OnClickListener, Bus.Subscriber {
    private LinearLayout headerWrapper;
    ContactAdapter contactAdapter;
    /**
     * Ids handed in through the "sel_ids" extra. The add path sends this list, not the adapter's
     * current selection, in AddToChatEvent.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Baseline for the add check in onClick: adding proceeds only while selectedIds holds more
     * entries than this count.
     */
    public int selectedCount;
    private ListView listView;
    TextView selectButton;

    ProgressDialog progressDialog;

    public static String EXTRA_IS_OPERATOR_CHAT = "IS_OPERATOR_CHAT", EXTRA_COMPANY_ID = "COMPANY_ID";
    boolean isOperatorChat;
    String chatId = null;
    /**
     * 0 adds contacts to chatId; 1 unblocks contacts. Only the presence of the "mode_black_list"
     * extra is tested, not its value.
     */
    int mode = 0;

    /**
     * Counts company entries in the adapter's selection and fails once a second one appears.
     * Example: [company A, person B, company C] returns false at C; [person B, company A] returns
     * true. Non-company entries never affect the result.
     */
    private boolean hasSingleSelection() {
        int count = 0;
        for (ChatUser user : contactAdapter.getSelected()) {
            if (user.isCompany()) {
                count++;
                if (count > 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each selected user is unblocked, saved and dropped from the list, and a FavoriteChangedEvent
     * tells other screens that user changed.
     */
    private void removeSelectedFromBlackList() {
        for (ChatUser user : contactAdapter.getSelected()) {
            user.setBlocked(false);
            ChatStorage.getInstance().save(user);
            contactAdapter.removeUser(user);
            Bus.getInstance().post(new FavoriteChangedEvent(user.getUserId()));
        }
        // An emptied list closes the screen, because there is nothing left to unblock.
        if (contactAdapter.getCount() == 0) finish();
        contactAdapter.refreshList();

    }

    @Override
    public void onClick(View v) {
        App.log("OnClick", v.getId());
        if (v.getId() == R.id.tvSelect) {
            if (mode == 0) {
                // Unlike block-list mode, this mode checks selectedIds rather than the adapter's
                // selection.
                if (selectedCount < selectedIds.size()) {
                    if (hasSingleSelection()) {
                        // The dialog stays up until ChatCreatedEvent arrives in onEvent and
                        // dismisses it.
                        progressDialog.show();
                        Bus.getInstance().post(new AddToChatEvent(chatId, selectedIds));
                    } else {
                        Toast.makeText(AcContactsMulti.this, R.string.cant_add_contact, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AcContactsMulti.this, getString(R.string.select_users), Toast.LENGTH_SHORT).show();
                }
            } else if (mode == 1) {
                if (contactAdapter.getSelected().size() > 0) {
                    removeSelectedFromBlackList();
                } else
                    Toast.makeText(AcContactsMulti.this, getString(R.string.select_users), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_contacts_multi);
        isOperatorChat = getIntent().getBooleanExtra(EXTRA_IS_OPERATOR_CHAT, false);
        // Operator chats ignore any "sel_ids" extra and keep the empty list built at field
        // initialisation.
        if (!isOperatorChat) selectedIds = getIntent().getStringArrayListExtra("sel_ids");
        chatId = getIntent().getStringExtra("chat_id");
        if (getIntent().hasExtra("mode_black_list")) {
            mode = 1;
        }
        headerWrapper = (LinearLayout) findViewById(R.id.header);
        headerWrapper.addView(new ListSearchHeader(this, new SearchListener(this), headerWrapper, false, null, true, -1));
        listView = (ListView) findViewById(R.id.lvContacts);
        selectButton = (TextView) findViewById(R.id.tvSelect);
        selectButton.setOnClickListener(this);
        contactAdapter = new ContactAdapter(AcContactsMulti.this);
        listView.setAdapter(contactAdapter);
        progressDialog = new ProgressDialog(AcContactsMulti.this);
        progressDialog.setMessage(getResources().getString(R.string.loading_msg));
    }

    @Override
    public void onEvent(BusEvent e) {
        // A null chat id in ChatCreatedEvent means creation failed: the screen stays open and
        // shows a toast. Otherwise the id goes back to the caller as the "chat_id" result extra
        // with RESULT_OK.
        if (e instanceof ChatCreatedEvent) {
            progressDialog.dismiss();
            final String chatId = ((ChatCreatedEvent) e).getChatId();
            if (chatId == null) {
                // The toast is wrapped in runOnUiThread so it reaches the UI thread whatever
                // thread delivers the event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AcContactsMulti.this, R.string.cant_create_chat, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.putExtra("chat_id", chatId);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (e instanceof OperatorsLoadedEvent) {
            if (progressDialog != null) progressDialog.dismiss();
            List<ChatUser> il = ((OperatorsLoadedEvent) e).getUsers();
            // Only a non-empty list replaces the adapter's users; a null or empty list keeps the
            // old rows and sets the no-operators text instead.
            if (il != null && il.size() > 0) contactAdapter.setUsers(il);
            else
                contactAdapter.setEmptyText(getResources().getString(R.string.toast_no_operators));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is by event class simple name and is undone in onPause, so events reach
        // this screen only while it is in the foreground.
        Bus.getInstance().register(this, ChatCreatedEvent.class.getSimpleName());
        Bus.getInstance().register(this, OperatorsLoadedEvent.class.getSimpleName());
        // Operators are reloaded on every resume, not only on first creation.
        App.executor.exec(new LoadOperatorsTask(this));
    }

}
