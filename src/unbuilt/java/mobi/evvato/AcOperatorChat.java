/*
 * Specialises AcChat as a company chat (isCompanyChat returns true) and overrides the hooks for
 * user JSON, chat id and title. The operator is the first chat member whose type is "user". Its
 * ChatUser is resolved through two findUser attempts and cached in operatorUser, which
 * getChatIdOrEmpty and getChatTitle each fill on first need and reuse afterwards. getChatIdOrEmpty
 * writes to descriptionView, which is only assigned after super.onCreate returns.
 */
package mobi.evvato;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.evvato.model.Chat;
import mobi.evvato.model.ChatMember;
import mobi.evvato.model.ChatUser;
import mobi.evvato.model.ChatUserHelper;
import mobi.evvato.tool.Tool;

import org.json.JSONObject;

/**
 * Support chat with operator
 * 
 */
public class AcOperatorChat extends AcChat {

    private ImageView flagIcon;
    private TextView descriptionView;
    private ChatUser operatorUser;

    /**
     * A non-empty phone is re-applied to the user through applyPhone before serialising; a null or
     * empty phone leaves the user unchanged.
     */
    @Override
    protected JSONObject getUserJson(ChatUser user) {
        String phone = user.getPhone();
        if (phone != null && !phone.isEmpty())
            user.applyPhone(phone);
        return ChatUserHelper.toJson(user);
    }

    /**
     * The description is set on every call. The method returns "" when no member has type "user"
     * or when both lookups fail.
     */
    @Override
    protected String getChatIdOrEmpty(Chat chat) {
        descriptionView.setText(chat.getDescription());
        ChatMember operatorMember = loadChatInfo(chat);
        if (null == operatorMember)
            return "";

        if (null == operatorUser)
            operatorUser = loadMessages(operatorMember.getUserId());

        return null != operatorUser ? operatorUser.getChatId() : "";
    }

    @Override
    protected boolean isCompanyChat() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flagIcon = (ImageView) findViewById(ResId.ivFlagIcon);
        descriptionView = (TextView) findViewById(ResId.tvChatDescription);

        flagIcon.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);

        Tool.loadImage(this, "https://static.messenger.example/lang/uk.png", null, flagIcon, 0f, 0);
    }

    /**
     * Returns the first member whose type equals "user", or null when none does.
     */
    private ChatMember loadChatInfo(Chat chat) {
        ChatMember chatMemeber = null;
        Iterable<ChatMember> members = chat.getMembers();
        for (ChatMember member : members) {
            if (member.getType().equals("user")) {
                chatMemeber = member;
                break;
            }
        }
        return chatMemeber;
    }

    /**
     * Calls findUser with false first and retries with true only when that returns null; both
     * calls pass 103.
     */
    private ChatUser loadMessages(String aBid) {
        ChatUser user = chatManager.findUser(aBid, false, 103);
        return null == user ? chatManager.findUser(aBid, true, 103) : user;
    }

    /**
     * A failed lookup leaves operatorUser null, so the next call tries to resolve it again instead
     * of caching the failure.
     */
    @Override
    protected String getChatTitle(Chat chat) {
        if (null != operatorUser)
            return operatorUser.getName();
        else {
            ChatMember operatorMember = loadChatInfo(chat);
            if (null == operatorMember)
                return "";
            operatorUser = loadMessages(operatorMember.getUserId());
            return null != operatorUser ? operatorUser.getName() : "";
        }
    }

}
