package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import java.util.List;
import mobi.evvato.AcChat;
import mobi.evvato.ResId;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;
import mobi.evvato.storage.ChatStorage;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;

/**
 * The messenger: the chat with a contact opens, a typed message is sent and shows in the chat. (One test: the
 * messenger's one background thread keeps the looper of the first test of a JVM that builds a send bar on it.)
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {

    /** The chat with a contact the messenger knows, opened and ready to type in. */
    private static AcChat openChat(Context app) throws Exception {
        BankSession.start(app);
        ChatStorage.getInstance().save(new ChatUser(new JSONObject().put("userId", "olena").put("name", "Olena")));
        Intent intent = new Intent(app, AcChat.class).putExtra("extra_chat_id", "me_olena");
        AcChat chat = Robolectric.buildActivity(AcChat.class, intent).setup().get();
        BankSession.await("send bar", () -> !TaxiTest.views(chat.findViewById(ResId.llSendBar), EditText.class).isEmpty());
        return chat;
    }

    /** Types [text] into the send bar and taps its send button. */
    private static void send(AcChat chat, String text) {
        EditText input = TaxiTest.views(chat.findViewById(ResId.llSendBar), EditText.class).get(0);
        BankSession.type(input, text);
        View button = chat.findViewById(ResId.llSendBar).findViewWithTag("send_btn");
        assertNotNull("a send button comes with the text", button);
        BankSession.tap(button);
    }

    @Test
    public void aSentMessageShowsInTheChatAndStaysThereButBlankTextIsNotSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AcChat chat = openChat(app);
        assertTrue(BankSession.texts(chat.getWindow().getDecorView()).contains("Olena"));
        RecyclerView messages = chat.findViewById(ResId.rvChat);

        send(chat, "   ");
        assertEquals(0, ChatStorage.getInstance().getMessages("me_olena", 0L).size());
        assertEquals(0, messages.getAdapter().getItemCount());

        send(chat, "Hello, Olena!");
        BankSession.await("message shown", () -> BankSession.texts(messages).contains("Hello, Olena!"));
        assertEquals("", TaxiTest.views(chat.findViewById(ResId.llSendBar), EditText.class).get(0).getText().toString());
        List<ChatMessage> stored = ChatStorage.getInstance().getMessages("me_olena", 0L);
        assertEquals(1, stored.size());
        assertEquals(ChatUser.selfId, stored.get(0).getFrom());
        assertEquals("Hello, Olena!", stored.get(0).getData().optString("textMsg"));

        // Opened again, the chat shows it from its store.
        Intent again = new Intent(app, AcChat.class).putExtra("extra_chat_id", "me_olena");
        AcChat reopened = Robolectric.buildActivity(AcChat.class, again).setup().get();
        BankSession.await("message shown again",
                () -> BankSession.texts(reopened.findViewById(ResId.rvChat)).contains("Hello, Olena!"));
    }
}
