package mobi.evvato.model;

import java.util.Comparator;

/** Orders users by name, ignoring case; users without a name come last. */
class ChatUserComparator implements Comparator<ChatUser> {

    @Override
    public int compare(ChatUser a, ChatUser b) {
        String n1 = a.getName();
        String n2 = b.getName();
        if (n1 == null) {
            return n2 == null ? 0 : 1;
        }
        if (n2 == null) {
            return -1;
        }
        return n1.compareToIgnoreCase(n2);
    }
}
