package mobi.evvato.modules;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.AcChat;
import mobi.evvato.BaseActivity;
import mobi.evvato.model.ChatUser;
import mobi.evvato.storage.ChatStorage;
import mobi.evvato.tool.Tool;

/** The contacts page: the users who are not blocked; a tap opens the chat with the user. */
public class ModContacts extends BaseModule {

    private final List<ChatUser> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public ModContacts(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        ListView list = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, AcChat.class);
                intent.putExtra("extra_chat_id", Tool.getP2PchatId(users.get(position)));
                activity.startActivity(intent);
            }
        });
        return list;
    }

    @Override
    public void refresh() {
        getView();
        users.clear();
        for (ChatUser user : ChatStorage.getInstance().getUsers()) {
            if (!user.isBlocked() && !ChatUser.selfId.equals(user.getUserId())) {
                users.add(user);
            }
        }
        ChatUser.sortByName(users);
        adapter.clear();
        for (ChatUser user : users) {
            adapter.add(user.getDisplayName(user.isCompany()));
        }
    }
}
