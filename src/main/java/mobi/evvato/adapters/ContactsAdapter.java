package mobi.evvato.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.evvato.AcChat;
import mobi.evvato.RemoveUserListener;
import mobi.evvato.model.ChatMember;
import mobi.evvato.model.ChatUser;
import mobi.evvato.tool.Tool;

/**
 * The members of the chat in the right menu, with their status. A long tap on a member asks to
 * remove the member (in a company chat, company members stay).
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.Holder> {

    private final AcChat screen;
    private final boolean company;
    private final RemoveUserListener removeListener;
    private final Map<String, String> statuses = new HashMap<>();
    private List<ChatMember> members = new ArrayList<>();

    public ContactsAdapter(AcChat screen, ChatUser chatUser, boolean company, RemoveUserListener removeListener) {
        this.screen = screen;
        this.company = company;
        this.removeListener = removeListener;
        if (chatUser != null) {
            statuses.put(chatUser.getUserId(), chatUser.isOnline() ? "online" : "offline");
        }
    }

    public void setMembers(final List<ChatMember> newMembers) {
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                members = new ArrayList<>(newMembers);
                notifyDataSetChanged();
            }
        });
    }

    public void updateUser(final String userId, final String status) {
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statuses.put(userId, status);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        int pad = (int) Tool.convertDpToPixel(10.0F, parent.getContext());
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ChatMember member = members.get(position);
        String status = statuses.get(member.getUserId());
        TextView tv = (TextView) holder.itemView;
        tv.setText(status == null ? member.getName() : member.getName() + " \u00b7 " + status);
        tv.setTextColor("online".equalsIgnoreCase(status) ? Color.rgb(0, 140, 0) : Color.DKGRAY);
        boolean removable = !(company && "company".equalsIgnoreCase(member.getType()));
        tv.setOnLongClickListener(!removable ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeListener.onRemove(member);
                return true;
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
