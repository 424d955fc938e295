package mobi.evvato.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.App;
import mobi.evvato.model.Chat;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;

/**
 * The messenger's local store: the known users and the messages of every chat, in SQLite.
 */
public class ChatStorage extends SQLiteOpenHelper {

    private static final String DB_NAME = "evvato_chats.db";
    private static final int DB_VERSION = 1;

    private static ChatStorage instance;

    private ChatStorage(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized ChatStorage getInstance() {
        if (instance == null) {
            instance = new ChatStorage(App.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (user_id TEXT PRIMARY KEY, blocked INTEGER NOT NULL DEFAULT 0, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE messages (message_id TEXT PRIMARY KEY, chat_id TEXT NOT NULL, sender TEXT,"
                + " type TEXT, time INTEGER NOT NULL, status INTEGER NOT NULL, file_path TEXT,"
                + " only_operators INTEGER NOT NULL DEFAULT 0, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS messages");
        onCreate(db);
    }

    /** Stores the user, replacing an earlier copy with the same id. */
    public void save(ChatUser user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("blocked", user.isBlocked() ? 1 : 0);
        values.put("json", user.toJson().toString());
        getWritableDatabase().insertWithOnConflict("users", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** All stored users, in the order they were stored. */
    public List<ChatUser> getUsers() {
        List<ChatUser> users = new ArrayList<>();
        Cursor c = getReadableDatabase().query("users", new String[] { "json" }, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                users.add(new ChatUser(new JSONObject(c.getString(0))));
            }
        } catch (JSONException e) {
            App.logException(e);
        } finally {
            c.close();
        }
        return users;
    }

    public int getBlockedCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "users", "blocked=1");
    }

    public int getChatCount() {
        Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(DISTINCT chat_id) FROM messages", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Messages of others that are not read yet (status below 3). */
    public int getUnreadCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "messages",
                "status<3 AND (sender IS NULL OR sender<>?)", new String[] { ChatUser.selfId });
    }

    public void addMessage(ChatMessage msg) {
        getWritableDatabase().insertWithOnConflict("messages", null, toValues(msg),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateMessage(ChatMessage msg) {
        addMessage(msg);
    }

    /** The messages of a chat from the given time on, oldest first. */
    public List<ChatMessage> getMessages(String chatId, long fromTime) {
        List<ChatMessage> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("messages", null, "chat_id=? AND time>=?",
                new String[] { chatId, String.valueOf(fromTime) }, null, null, "time ASC");
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The newest message of every chat, newest chat first. */
    public List<ChatMessage> getLastMessages() {
        List<ChatMessage> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM messages m WHERE time ="
                + " (SELECT MAX(time) FROM messages WHERE chat_id = m.chat_id) GROUP BY chat_id ORDER BY time DESC", null);
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Deletes all messages (the chats' history). */
    public void clearHistory() {
        getWritableDatabase().delete("messages", null, null);
    }

    /** Forgets the files of the messages; the files themselves are removed by the caller. */
    public void clearMedia() {
        ContentValues values = new ContentValues();
        values.put("file_path", "");
        getWritableDatabase().update("messages", values, "file_path IS NOT NULL AND file_path<>''", null);
    }

    /** Deletes the messages of one chat. */
    public void deleteChat(String chatId) {
        getWritableDatabase().delete("messages", "chat_id=?", new String[] { chatId });
    }

    /** Deletes everything the messenger stored. */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("messages", null, null);
        db.delete("users", null, null);
    }

    /**
     * The chat with this id. A person-to-person id (two user ids joined by "_", one of them ours)
     * names its companion; any other id is a group chat, known once it has a message, or at once
     * when createIfMissing is set. With userName the chat takes its companion's stored name.
     * Null when the chat is not known.
     */
    public Chat getChat(String chatId, boolean createIfMissing, boolean userName) {
        if (chatId == null) {
            return null;
        }
        String companion = null;
        int sep = chatId.indexOf('_');
        if (sep > 0) {
            String a = chatId.substring(0, sep);
            String b = chatId.substring(sep + 1);
            if (ChatUser.selfId.equals(a)) {
                companion = b;
            } else if (ChatUser.selfId.equals(b)) {
                companion = a;
            }
        }
        if (companion == null && !createIfMissing
                && DatabaseUtils.queryNumEntries(getReadableDatabase(), "messages", "chat_id=?",
                        new String[] { chatId }) == 0) {
            return null;
        }
        String name = chatId;
        if (companion != null && userName) {
            ChatUser user = getUser(companion, true, 0);
            if (user != null && user.getName() != null) {
                name = user.getName();
            }
        }
        return new Chat(chatId, name, companion);
    }

    /** The stored companion of a private chat, or null. */
    public ChatUser getChatUser(Chat chat) {
        return chat == null || chat.getCompanionId() == null ? null : getUser(chat.getCompanionId(), false, 0);
    }

    /**
     * The stored user with this id; a blocked one only with includeBlocked. requestCode names the
     * caller's purpose in the log.
     */
    public ChatUser getUser(String userId, boolean includeBlocked, int requestCode) {
        if (userId == null) {
            return null;
        }
        Cursor c = getReadableDatabase().query("users", new String[] { "json" },
                includeBlocked ? "user_id=?" : "user_id=? AND blocked=0", new String[] { userId }, null, null, null);
        try {
            return c.moveToFirst() ? new ChatUser(new JSONObject(c.getString(0))) : null;
        } catch (JSONException e) {
            App.log("getUser " + requestCode, e);
            return null;
        } finally {
            c.close();
        }
    }

    private static ContentValues toValues(ChatMessage msg) {
        ContentValues values = new ContentValues();
        values.put("message_id", msg.getMessageId());
        values.put("chat_id", msg.getChatId());
        values.put("sender", msg.getFrom());
        values.put("type", msg.getType());
        values.put("time", msg.getTime());
        values.put("status", msg.getStatus());
        values.put("file_path", msg.getFilePath());
        values.put("only_operators", msg.isOnlyForOperators() ? 1 : 0);
        values.put("data", msg.getData() == null ? null : msg.getData().toString());
        return values;
    }

    private static ChatMessage fromCursor(Cursor c) {
        ChatMessage msg = new ChatMessage();
        msg.setId(c.getString(c.getColumnIndexOrThrow("message_id")));
        msg.setChatId(c.getString(c.getColumnIndexOrThrow("chat_id")));
        msg.setFrom(c.getString(c.getColumnIndexOrThrow("sender")));
        msg.setType(c.getString(c.getColumnIndexOrThrow("type")));
        msg.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
        msg.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
        msg.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
        msg.setOnlyForOperators(c.getInt(c.getColumnIndexOrThrow("only_operators")) == 1);
        String data = c.getString(c.getColumnIndexOrThrow("data"));
        try {
            msg.setData(data == null ? new JSONObject() : new JSONObject(data));
        } catch (JSONException e) {
            App.logException(e);
        }
        return msg;
    }
}
