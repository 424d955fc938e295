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
import mobi.evvato.model.ChatMessage;
import mobi.evvato.storage.ChatStorage;

/** The chats page: every chat with its newest message; a tap opens the chat. */
public class ModChats extends BaseModule {

    private final List<ChatMessage> chats = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public ModChats(BaseActivity activity) {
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
                intent.putExtra("extra_chat_id", chats.get(position).getChatId());
                activity.startActivity(intent);
            }
        });
        return list;
    }

    @Override
    public void refresh() {
        getView();
        chats.clear();
        chats.addAll(ChatStorage.getInstance().getLastMessages());
        adapter.clear();
        for (ChatMessage msg : chats) {
            String text = msg.getData().optString("textMsg", msg.getType());
            adapter.add(msg.getChatId() + ": " + text);
        }
    }
}
