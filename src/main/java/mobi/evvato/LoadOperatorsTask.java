package mobi.evvato;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.event.OperatorsLoadedEvent;
import mobi.evvato.model.ChatUser;
import mobi.evvato.storage.ChatStorage;
import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * Loads the users the screen offers: the blocked ones in black-list mode, the companies' operators
 * for an operator chat, else every user who is not blocked.
 */
class LoadOperatorsTask implements Runnable {
    private final AcContactsMulti activity;

    LoadOperatorsTask(AcContactsMulti activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<ChatUser> users = new ArrayList<>();
        for (ChatUser user : ChatStorage.getInstance().getUsers()) {
            boolean wanted;
            if (activity.mode == 1) {
                wanted = user.isBlocked();
            } else if (activity.isOperatorChat) {
                wanted = user.isCompany() && !user.isBlocked();
            } else {
                wanted = !user.isBlocked() && !ChatUser.selfId.equals(user.getUserId());
            }
            if (wanted) {
                users.add(user);
            }
        }
        ChatUser.sortByName(users);
        Bus.getInstance().post(new OperatorsLoadedEvent(users));
    }
}
