package mobi.evvato.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.AcContactsMulti;
import mobi.evvato.model.ChatUser;

/**
 * The users of the multi-choice contact list. A user is selected while the screen's selectedIds
 * hold the user's id; a tap on a row toggles that.
 */
public class ContactAdapter extends BaseAdapter {

    private final AcContactsMulti activity;
    private List<ChatUser> allUsers = new ArrayList<>();
    private List<ChatUser> users = new ArrayList<>();
    private String filter = "";

    public ContactAdapter(AcContactsMulti activity) {
        this.activity = activity;
        if (activity.selectedIds == null) {
            activity.selectedIds = new ArrayList<>();
        }
    }

    /** Shows the users; those selected at the start count as already in the chat. */
    public void setUsers(final List<ChatUser> newUsers) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                allUsers = new ArrayList<>(newUsers);
                activity.selectedCount = activity.selectedIds.size();
                applyFilter();
            }
        });
    }

    public void setEmptyText(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    public List<ChatUser> getSelected() {
        List<ChatUser> selected = new ArrayList<>();
        for (ChatUser user : allUsers) {
            if (activity.selectedIds.contains(user.getUserId())) {
                selected.add(user);
            }
        }
        return selected;
    }

    public void removeUser(ChatUser user) {
        allUsers.remove(user);
        users.remove(user);
        activity.selectedIds.remove(user.getUserId());
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    /** Shows only the users whose name holds the text, ignoring case. */
    public void filter(String text) {
        filter = text == null ? "" : text.trim().toLowerCase();
        applyFilter();
    }

    private void applyFilter() {
        users = new ArrayList<>();
        for (ChatUser user : allUsers) {
            String name = user.getDisplayName(user.isCompany());
            if (filter.isEmpty() || (name != null && name.toLowerCase().contains(filter))) {
                users.add(user);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public ChatUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice,
                        parent, false));
        final ChatUser user = users.get(position);
        row.setText(user.getDisplayName(user.isCompany()));
        row.setChecked(activity.selectedIds.contains(user.getUserId()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.selectedIds.remove(user.getUserId())) {
                    activity.selectedIds.add(user.getUserId());
                }
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
