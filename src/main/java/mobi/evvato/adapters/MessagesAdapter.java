package mobi.evvato.adapters;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mobi.evvato.AcChat;
import mobi.evvato.App;
import mobi.evvato.TopReachedListener;
import mobi.evvato.audio.player.AudioPlayer;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;
import mobi.evvato.storage.ChatStorage;
import mobi.evvato.tool.ActionExecutor;
import mobi.evvato.tool.SendBarRenderer;
import mobi.evvato.tool.Tool;

/**
 * The messages of the open chat, oldest first; the newest pages of PAGE_SIZE messages are shown,
 * one more page each time the top is reached. A tap on a message with actions runs them; a long
 * tap on an own text message edits it in the send bar.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.Holder> {

    static final int PAGE_SIZE = 50;

    private final AcChat screen;
    private final ActionExecutor actionExecutor;
    private final boolean company;
    private final List<ChatMessage> all = new ArrayList<>();
    private List<ChatMessage> shown = new ArrayList<>();
    private String chatId;
    private String chatInfo;
    private SendBarRenderer sendBar;
    private boolean loaded;
    private int pages = 1;

    public MessagesAdapter(AcChat screen, String chatId, ActionExecutor actionExecutor, boolean company) {
        this.screen = screen;
        this.chatId = chatId;
        this.actionExecutor = actionExecutor;
        this.company = company;
    }

    public void setSendBar(SendBarRenderer sendBar) {
        this.sendBar = sendBar;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /** The id of the chat whose info the list shows. */
    public void setChatInfo(String chatInfo) {
        this.chatInfo = chatInfo;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows these messages (null empties the list) and keeps the newest in view. */
    public void setMessages(List<ChatMessage> messages, RecyclerView list) {
        all.clear();
        if (messages != null) {
            all.addAll(messages);
        }
        loaded = messages != null;
        refresh();
        if (list != null && getItemCount() > 0) {
            list.scrollToPosition(getItemCount() - 1);
        }
    }

    public void addMessage(ChatMessage msg) {
        all.add(msg);
        refresh();
    }

    /** Puts msg in the place of the message known under id; an unknown id adds it. */
    public void updateMessage(String id, ChatMessage msg) {
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getMessageId() != null && all.get(i).getMessageId().equals(id)) {
                all.set(i, msg);
                refresh();
                return;
            }
        }
        addMessage(msg);
    }

    /** One more page of older messages. */
    public void showMore() {
        if (shown.size() < all.size()) {
            pages++;
            refresh();
        }
    }

    private void refresh() {
        int from = Math.max(0, all.size() - pages * PAGE_SIZE);
        shown = new ArrayList<>(all.subList(from, all.size()));
        notifyDataSetChanged();
    }

    /** Calls the listener when the list is scrolled up to its first message. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager manager,
            final TopReachedListener listener) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && manager.findFirstVisibleItemPosition() == 0) {
                    listener.onTopReached();
                }
            }
        };
    }

    /** Stops a voice message that plays. */
    public void pause() {
        AudioPlayer.instance.stop();
    }

    public void release() {
        AudioPlayer.instance.setPositionListener(null);
        AudioPlayer.instance.setCompletionListener(null);
        AudioPlayer.instance.stop();
    }

    public void clearCache() {
        all.clear();
        shown.clear();
        loaded = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int pad = (int) Tool.convertDpToPixel(6.0F, parent.getContext());
        row.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(parent.getContext());
        TextView time = new TextView(parent.getContext());
        time.setTextColor(Color.GRAY);
        time.setTextSize(11.0F);
        row.addView(text);
        row.addView(time);
        return new Holder(row, text, time);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ChatMessage msg = shown.get(position);
        final boolean own = ChatUser.selfId.equals(msg.getFrom());
        ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
        final String text = msg.getData() == null ? "" : msg.getData().optString("textMsg", "");
        holder.text.setText(text.length() > 0 ? text : msg.getType());
        String status = own ? (msg.getStatus() >= 3 ? " \u2713\u2713" : msg.getStatus() > 0 ? " \u2713" : "") : "";
        holder.time.setText(DateFormat.getTimeFormat(screen).format(new Date(msg.getTime())) + status);
        final JSONArray actions = msg.getData() == null ? null : msg.getData().optJSONArray("actions");
        holder.itemView.setOnClickListener(actions == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runActions(msg, actions);
            }
        });
        holder.itemView.setOnLongClickListener(!own || sendBar == null || text.length() == 0 ? null
                : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sendBar.editMessage(text, new SendBarRenderer.MsgEditListener() {
                    @Override
                    public void onEdited(String edited) {
                        try {
                            msg.getData().put("textMsg", edited);
                            msg.getData().put("edited", true);
                        } catch (JSONException e) {
                            App.log(e);
                        }
                        ChatStorage.getInstance().updateMessage(msg);
                        notifyDataSetChanged();
                    }
                });
                return true;
            }
        });
    }

    /** The bar runs the message's actions when it is there, else each runs as a plain action. */
    private void runActions(ChatMessage msg, JSONArray actions) {
        if (sendBar != null) {
            sendBar.execActions(msg.getMessageId(), actions);
            return;
        }
        for (int i = 0; i < actions.length(); i++) {
            if (actions.optJSONObject(i) != null) {
                actionExecutor.execute(actions.optJSONObject(i).optString("oper"), null);
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView time;

        Holder(View itemView, TextView text, TextView time) {
            super(itemView);
            this.text = text;
            this.time = time;
        }
    }
}
