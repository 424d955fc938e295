/*
 * An Android screen that shows one conversation: its messages in a RecyclerView, a send bar, and a
 * right-hand members menu. onCreate finds the chat from the "extra_chat_id" extra and finishes if
 * storage has no such chat. While initialized is false, onResume builds the messages adapter and
 * hands setup to ChatInitTask on App.executor; on later resumes it refreshes the chat, reloads
 * messages and resubscribes to the bus. Bus events arrive through one Subscriber callback that
 * dispatches by type, and view work is posted through small runnables that receive this activity.
 * Results from camera, crop, file, location and scan screens arrive by request code in
 * onActivityResult.
 */
package mobi.evvato;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mobi.evvato.adapters.ContactsAdapter;
import mobi.evvato.adapters.MessagesAdapter;
import mobi.evvato.audio.player.AudioPlayer;
import mobi.evvato.storage.ChatStorage;
import mobi.evvato.events.ChatInfoEvent;
import mobi.evvato.events.ChatInfoEvent2;
import mobi.evvato.events.ChatInfoSetEvent;
import mobi.evvato.events.ChatListChangedEvent;
import mobi.evvato.events.ChatLoadEvent;
import mobi.evvato.events.ChatNotifyEvent;
import mobi.evvato.events.ChatOpenedEvent;
import mobi.evvato.events.ChatProfileEvent;
import mobi.evvato.events.ChatRefreshEvent;
import mobi.evvato.events.ChatReloadEvent;
import mobi.evvato.events.ChatResumeEvent;
import mobi.evvato.events.ChatTextEvent;
import mobi.evvato.events.ChatUpdateEvent;
import mobi.evvato.events.ContactsChangedEvent;
import mobi.evvato.events.ContactsUpdateEvent;
import mobi.evvato.events.CryptoEvent;
import mobi.evvato.events.LocationEvent;
import mobi.evvato.events.MessageEvent;
import mobi.evvato.events.MessageSavedEvent;
import mobi.evvato.events.NewMessageEvent;
import mobi.evvato.events.ReadStatusEvent;
import mobi.evvato.events.ScanResultEvent;
import mobi.evvato.events.UploadFailedEvent;
import mobi.evvato.events.chat.ChatStateEvent;
import mobi.evvato.model.Chat;
import mobi.evvato.model.ChatMember;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;
import mobi.evvato.model.ChatUserHelper;
import mobi.evvato.model.MessageRequest;
import mobi.evvato.model.MessageSenderFactory;
import mobi.evvato.tool.ActionExecutor;
import mobi.evvato.tool.Notificator;
import mobi.evvato.tool.SendBarRenderer;
import mobi.evvato.tool.Tool;
import mobi.evvato.widgets.ExtendedLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;

public class AcChat extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, Bus.Subscriber {

    /**
     * Shared ChatStorage singleton, set in onCreate. It is the source of chats, users and
     * messages, and where new or changed messages are written.
     */
    protected ChatStorage chatManager;
    RecyclerView lvMsgs;
    /**
     * Read by onResume to choose between first-time setup and a refresh. This class reads it but
     * never assigns it.
     */
    boolean initialized;
    /**
     * Null until initSendBar finds a user to build it for. onPause, onBackPressed, onClick and
     * onCryptoChanged check for null before using it.
     */
    SendBarRenderer sendBar;
    private Chat chat;
    LinearLayout llNewMsgs;
    ChatUser chatUser;
    /**
     * Maps String.hashCode of a text to a user. The ChatTextEvent handler uses it to get the name
     * for an outgoing request. It is cleared when request 1001 returns a chat id.
     */
    SparseArray<ChatUser> usersByHash = new SparseArray<>();
    /**
     * Starts as an empty list. initSendBar does nothing until it holds at least one member, and
     * getReportData reports its size.
     */
    List<ChatMember> members = new ArrayList<>();
    MessagesAdapter msgsAdapter;
    LinearLayoutManager mLayoutManager;
    ContactsAdapter contactsAdapter;
    TextView tvTypingMsg;
    ImageView imageView;
    ImageView ivIcon;
    ImageView arrow;
    /**
     * Set in onCreate from the "extra_chat_id" extra and read again on the first onResume. A 1001
     * result naming a different chat replaces it.
     */
    String chatId = null;
    SharedPreferences pref;
    ActionExecutor actionExecutor;
    /**
     * Taken from the "message" intent extra in initViews.
     */
    String initialMessage = null;
    String pendingText = null;
    float x1, y1;
    private ExtendedLayout elRoot;
    /**
     * Current timeout task and timer. startLoadTimer replaces both, and cancelLoadTimer cancels
     * the timer but keeps the reference.
     */
    private TimerTask loadTimeoutTask;
    private Timer loadTimer;
    private AudioManager audioManager;

    /**
     * Always finishes. It first starts another screen only when the app has no main activity
     * registered or the intent has startFromP24 set. Example: in embedded mode without
     * "startAcDialogs", the action "ua.renlalix.ap24.beta.AcSliderP24" is started; otherwise
     * AcDrawer is started.
     */
    final void returnToMain() {
        if(App.getInstance().getMainActivity() == null || getIntent().getBooleanExtra("startFromP24", false)) {
            if (App.isEmbedded() && !getIntent().getBooleanExtra("startAcDialogs", false)) {
                startActivity(new Intent("ua.renlalix.ap24.beta.AcSliderP24"));
            } else {
                startActivity(new Intent(AcChat.this, AcDrawer.class));
            }
        }
        finish();
    }

    /**
     * Picks whose identity the send bar is built around. In a company chat it uses the first
     * member whose type is "company" (case-insensitive). Otherwise, or if that lookup gives null,
     * it uses chatUser when present, else the first member. With no members, or a null result,
     * nothing is built.
     */
    final void initSendBar() {
        if (members != null && members.size() > 0) {
            ChatUser user = null;
            // in a company chat the send bar belongs to the company member
            if (isCompanyChat()) {
                for (ChatMember m : members) {
                    if (m.getType().equalsIgnoreCase("company")) {
                        user = chatManager.getUser(m.getUserId(), false, 103);
                        break;
                    }
                }
            }
            if(user==null) {
                if (hasChatUser()) {
                    user = chatUser;
                } else {
                    user = chatManager.getUser(members.get(0).getUserId(), false, 103);
                }
            }
            if (user != null) {
                try {
                    // Gives the current thread a looper in case this runs off the main thread and
                    // the objects built below need one. Looper.prepare throws on a thread that
                    // already has one.
                    Looper.prepare();
                } catch (Exception e) {
                    // the thread may already have a looper
                }
                // The renderer gets the chosen user's JSON and chatId. It is then handed to the
                // adapter and its user id set, and the action executor gets the same members and
                // chat id.
                sendBar = new SendBarRenderer(AcChat.this, getUserJson(user), new SendBarCallback(this), chatId);
                sendBar.setUserId(user.getUserId());
                msgsAdapter.setSendBar(sendBar);
                actionExecutor.setChatMembers(members);
                actionExecutor.setChatId(chatId);
                // Posted to the UI thread because this method may be running on a worker thread.
                runOnUiThread(new InputPaneShower(this));
            }
        }
    }

    /**
     * Subscribes by simple class name to 15 event types, and every delivery comes through
     * onEvent(BusEvent). onPause unsubscribes, so this runs again in onResume and in
     * onActivityResult. The latter is delivered before onResume when returning from another
     * screen.
     */
    final void registerBusEvents() {
        Bus.getInstance().subscribe(this, ChatOpenedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatTextEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatListChangedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatLoadEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ContactsChangedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, MessageEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatRefreshEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ContactsUpdateEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, UploadFailedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatResumeEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatReloadEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, MessageSavedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, CryptoEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatUpdateEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, ChatStateEvent.class.getSimpleName());
    }

    /**
     * Ignored while the layout animates. openMenu with the right-menu id is what this class uses
     * both to open the menu and to close it once open.
     */
    final void toggleRightMenu() {
        if (!elRoot.isAnimating()) {
            if (elRoot.isOpenRightMenu()) {
                elRoot.openMenu(ResId.llRightMenu);
            } else {
                elRoot.openMenu(ResId.llRightMenu);
            }
        }
    }

    /**
     * Acts only when the menu is closed and not animating, so repeated calls cannot close it
     * again.
     */
    final void openRightMenu() {
        if (!elRoot.isOpenRightMenu() && !elRoot.isAnimating()) {
            elRoot.openMenu(ResId.llRightMenu);
        }
    }

    /**
     * Cancels the load timeout first so it cannot fire after the preloader is gone. The hiding is
     * posted to the UI thread because bus handlers call this too.
     */
    final void hidePreloader() {
        cancelLoadTimer();
        runOnUiThread(new PreloaderHider(this));
    }

    /**
     * False while the chat has not been loaded.
     */
    private boolean isPrivateChat() {
        return chat != null && chat.isPrivate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subscriptions were dropped in onPause while the other screen was in front. Any result
        // other than RESULT_OK is ignored below.
        registerBusEvents();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Another chat was picked. chatUser is reset in every case, and usersByHash is
                // cleared.
                case 1001:
                    if(data!=null) {
                        if(data.hasExtra("chat_id")) {
                            String chatid = data.getStringExtra("chat_id");
                            if (chatid != null) {
                                chatUser=null;
                                // Only a different id (compared case-insensitively) empties the
                                // adapter, loads that chat from storage and reloads messages. The
                                // same id keeps the current list.
                                if (!chatId.equalsIgnoreCase(chatid)) {
                                    chatId = chatid;
                                    msgsAdapter.setChatId(chatid);
                                    msgsAdapter.setMessages(null, lvMsgs);
                                    chat = chatManager.getChat(chatId, false, true);
                                    msgsAdapter.setChatInfo(chat.getChatId());
                                    reloadMessages();
                                }
                                usersByHash.clear();
                            }
                        }
                    }
                    break;
                // Only "action_exit" is handled. The main activity reference is cleared and the
                // same result is passed to this screen's caller before finishing.
                case 101:
                    if (data != null && data.getStringExtra("action_key") != null) {
                        switch (data.getStringExtra("action_key")) {
                            case "action_exit":
                                App.getInstance().setMainActivity((BaseActivity) null);
                                Intent intent = new Intent();
                                intent.putExtra("action_key", "action_exit");
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                        }
                    }
                    break;
                case 1004://share location
                    if (data != null) {
                        try {
                            // Id and time both come from the clock, but the time is set 10000 ms
                            // ahead. Example: clock 5000 gives id "5000" and time 15000.
                            String id = String.valueOf(System.currentTimeMillis());
                            ChatMessage msg = new ChatMessage();
                            msg.setId(id);
                            msg.setChatId(chatId);
                            msg.setType(".shareMyLocation.sender");
                            msg.setFrom(ChatUser.selfId);
                            msg.setTime(System.currentTimeMillis() + 10000L);
                            JSONObject sm = new JSONObject();
                            // Coordinates are stored as strings and default to "0.0" when the
                            // extra is missing.
                            sm.put("lon", String.valueOf(data.getDoubleExtra("longitude", 0)));
                            sm.put("lat", String.valueOf(data.getDoubleExtra("latitude", 0)));
                            sm.put("textMsg", data.getStringExtra("description"));
                            msg.setData(sm);
                            // Posted on the bus and written to storage, then the list jumps to the
                            // last item so the new message is visible.
                            Bus.getInstance().post(new LocationEvent(msg));
                            chatManager.addMessage(msg);
                            lvMsgs.scrollToPosition(msgsAdapter.getItemCount() - 1);
                        } catch (Exception e) {
                            App.log(e);
                        }
                    }
                    break;
                // The media path is in "path_to_media", and a confirmation dialog is shown before
                // sending. The file is kept afterwards (deletePath false).
                case 1003://load photo
                    if (data != null) {
                        try {
                            String filePath = data.getStringExtra("path_to_media");
                            App.log("load file = " + filePath);
                            sendMediaFile(filePath, "image.routerobot.sender", false);
                        } catch (Exception e) {
                            App.log(e);
                        }

                    }
                    break;
                // Video results put the file path under "path" rather than "path_to_media".
                case 1005://load video
                    if (data != null) {
                        try {
                            String filePath = data.getStringExtra("path");
                            App.log("load file = " + filePath);
                            sendMediaFile(filePath, ".videoMsg.sender", false);
                        } catch (Exception e) {
                            App.log(e);
                        }
                    }
                    break;
                // Image from AcCamera, opened by clicking the chat icon. It is passed to the
                // system crop screen, whose result comes back as 1007.
                case 1006:
                    App.log("load file = " + data.getStringExtra("path_to_media"));
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    String pathToMedia = data.getStringExtra("path_to_media");
                    // A file path becomes a content URI. Without one, the raw data string is used.
                    // If neither exists, a toast is shown and the switch ends.
                    if (pathToMedia != null) {
                        File mediafile = new File(pathToMedia);
                        final Uri contentUri = Tool.getImageContentUri(this, mediafile);
                        cropIntent.setDataAndType(contentUri, "image/*");
                    } else if (data.getDataString() == null) {
                        Tool.showToast(this, getString(ResString.load_image_err));
                        break;
                    } else {
                        pathToMedia = data.getDataString();
                        cropIntent.setDataAndType(Uri.parse(pathToMedia), "image/*");
                    }
                    // Asks for a square 1:1 crop scaled to 400 by 400 pixels, in JPEG.
                    cropIntent.putExtra("crop", true);
                    cropIntent.putExtra("aspectX", 1);
                    cropIntent.putExtra("aspectY", 1);
                    cropIntent.putExtra("outputX", 400);
                    cropIntent.putExtra("outputY", 400);
                    cropIntent.putExtra("scale", "true");
                    cropIntent.putExtra("return-data", "true");
                    try {
                        // If no random output file name can be made, the failure is only printed
                        // and the crop is requested without an output extra.
                        String name = Tool.getRandomFileName(Bitmap.CompressFormat.JPEG.name());
                        cropIntent.putExtra("output", Uri.fromFile(new File(name)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // Checks that some app can handle the crop intent before starting it, since
                    // starting an unresolvable intent throws.
                    if (cropIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(cropIntent, 1007);
                    } else {
                        // no crop activity available, send the image as it is
                        try {
                            Uri source = Uri.parse(pathToMedia);
                            // A plain path has no URI scheme, so it is wrapped as a file URI
                            // before the content resolver opens it.
                            if (source.getScheme() == null) {
                                source = Uri.fromFile(new File(pathToMedia));
                            }
                            byte[] info = Tool.getBytes(getContentResolver().openInputStream(source));
                            sendImageBytes(info);
                        } catch (Exception e) {
                            App.log(e);
                        }
                    }
                    break;
                // Reads the cropped image from the returned data URI and hands its bytes to
                // sendImageBytes. A missing URI shows the load-error toast.
                case 1007:
                    try {
                        if (data != null && data.getData() != null) {
                            byte[] b = Tool.getBytes(getContentResolver().openInputStream(data.getData()));
                            sendImageBytes(b);
                        } else {
                            Tool.showToast(this, getString(ResString.load_image_err));
                        }
                    } catch (Exception e) {
                        App.log(e);
                    }
                    break;
                // File picked for sending. It is sent with deletePath true, unlike photos and
                // videos.
                case 1008:
                    if (data != null && data.hasExtra("path")) {
                        final String pathSrc = data.getStringExtra("path");
                        App.log("File Path: " + pathSrc);
                        sendMediaFile(pathSrc, "file.routerobot.sender", true);
                    } else {
                        Toast.makeText(this, ResString.no_file, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1009:
                    // Forwards the "SCAN_RESULT" text on the bus as a ScanResultEvent.
                    String sc = data.getStringExtra("SCAN_RESULT");
                    App.log("scan result: " + sc);
                    Bus.getInstance().post(new ScanResultEvent(sc));
                    break;
            }
        }
    }

    /**
     * Handles back in priority order: close the right menu, minimize an open text input, go to
     * AcDrawer when launched from the notifier, and only then stop audio and leave.
     */
    @Override
    public void onBackPressed() {
        if (elRoot != null && elRoot.isOpenRightMenu()) {
            elRoot.openMenu(ResId.llRightMenu);
        } else if (sendBar != null && sendBar.isOpenTextInput()) {
            sendBar.minimize();
        } else if (getIntent().getBooleanExtra("fromNotificator", false)) {
            startActivity(new Intent(this, AcDrawer.class));
            finish();
        } else {
            // In embedded mode with no main activity, AcDrawer is started before the branches
            // below run.
            if(App.getInstance().getMainActivity() == null && App.isEmbedded()) {
                startActivity(new Intent(AcChat.this, AcDrawer.class));
            }
            AudioPlayer.instance.stop();
            // When opened from a notification while offline, it shows a toast and goes to the home
            // screen. This branch does not finish the activity.
            if (getIntent().getExtras().getBoolean("opened_from_notif", false)) {
                if (!Tool.isOnline(this)) {
                    Tool.showToast(this, getString(ResString.check_internet_connection));
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    returnToMain();
                }
            } else {
                returnToMain();
            }
        }
    }

    /**
     * Routes clicks by view id. Ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        App.log("OnClick", v.getId());
        int id = v.getId();
        if (id == ResId.navigation) {
            onBackPressed();
        } else if (id == ResId.ivCloseMenu || id == ResId.menu) {
            // Minimizes the send bar so its input is not left open behind the menu.
            if (sendBar != null) {
                sendBar.minimize();
            }
            elRoot.openMenu(ResId.llRightMenu);
        } else if (id == ResId.chat_info_icon) {
            // A new chat image can be picked only when there is no chatUser. The path runs through
            // AcCamera (1006), crop (1007) and sendImageBytes.
            if(!hasChatUser()) {
                startActivityForResult(new Intent(this, AcCamera.class), 1006);
            }
        } else if (id == ResId.chat_info_name) {
            // Only group chats get the chat-info action: it posts ChatInfoSetEvent for this chat
            // and opens the menu.
            if (!isPrivateChat()) {
                Bus.getInstance().post(new ChatInfoSetEvent(chatId));
                elRoot.openMenu(ResId.llRightMenu);
            }
        } else if (id == ResId.llNewMsgs) {
            lvMsgs.smoothScrollToPosition(msgsAdapter.getItemCount() - 1);
        } else if (id == ResId.llPreloader) {
            hidePreloader();
        }
    }

    /**
     * Asks before sending. "image.routerobot.sender" is labelled as image, ".videoMsg.sender" as
     * video, and any other type as file. Sending happens in MediaSendConfirmListener on Yes; No
     * just closes the dialog. A null path only shows the no-file toast.
     */
    private void sendMediaFile(String pathSrc, final String contentType, boolean deletePath) {
        if (pathSrc != null) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            String type = getString(ResString.file);
            if (contentType.equals("image.routerobot.sender")) {
                type = getString(ResString.image);
            } else if (contentType.equals(".videoMsg.sender")) {
                type = getString(ResString.video);
            }
            adb.setMessage(getString(ResString.msg_send_media, type));
            adb.setPositiveButton(getString(ResString.yes), new MediaSendConfirmListener(this, contentType, pathSrc, deletePath));
            adb.setNegativeButton(getString(ResString.no), null);
            adb.create().show();
        } else {
            Tool.showToast(this, getString(ResString.no_file));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ac_chat);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Resets the "load_page" preference to 1 each time the screen is created.
        pref.edit().putInt("load_page", 1).apply();
        chatManager = ChatStorage.getInstance();
        // Built before chatId is read. isCompanyChat returns false in this class unless
        // overridden.
        actionExecutor = new ActionExecutor(this, isCompanyChat());
        chatId = getIntent().getStringExtra("extra_chat_id");
        chat = chatManager.getChat(chatId, false, true);
        // With no stored chat, a toast is shown, ChatInfoEvent2 is posted for the id and the
        // screen finishes. onResume still runs for a finishing activity, so it guards against a
        // null chat.
        if (chat == null) {
            App.getInstance().showToast(ResString.try_again_err);
            Bus.getInstance().post(new ChatInfoEvent2(chatId));
            finish();
        } else {
            // Only private chats look up a companion user. If storage has none, ChatInfoEvent asks
            // for the companion's info.
            if(chat.isPrivate()) {
                chatUser = chatManager.getChatUser(chat);
            }
            if(chatUser == null && chat.isPrivate()){
                Bus.getInstance().post(new ChatInfoEvent(chat.getCompanionId()));
            }
            App.onChatOpened();
        }
    }

    /**
     * Returns an empty string when the chat has no id.
     */
    protected String getChatIdOrEmpty(Chat chat) {
        return chat.getChatId() != null ? chat.getChatId() : "";
    }

    protected String getChatTitle(Chat chat) {
        return chat.getName();
    }

    /**
     * Converts the user to JSON through ChatUserHelper for SendBarRenderer.
     */
    protected JSONObject getUserJson(ChatUser user) {
        return ChatUserHelper.toJson(user);
    }

    @Override
    protected void onDestroy() {
        // The adapter is null if onResume never reached setup, for example when onCreate finished
        // early.
        if (msgsAdapter != null) {
            msgsAdapter.release();
            msgsAdapter.clearCache();
        }
        super.onDestroy();
    }

    public void onEvent(MessageEvent msg) {
        // Handled on the UI thread because MessageEventHandler works with views.
        runOnUiThread(new MessageEventHandler(this, msg));
    }

    public void onEvent(UploadFailedEvent ev) {
        // Only the exact status "upload_failed" shows a toast.
        if ("upload_failed".equals(ev.getStatus())) {
            Toast.makeText(this, ResString.upload_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message delivered for a chat. For this chat it is shown, given status 3, saved, and a read
     * receipt is posted unless the sender is the current user. For another chat, a true
     * "forceOpen" flag in its data reopens this screen for that chat; otherwise it is only logged.
     */
    public void onEvent(final ContactsChangedEvent msg) {
        App.log("form receiver = " + msg.getMessage());
        hidePreloader();
        if (msg.getMessage().getChatId().equals(chatId)) {
            runOnUiThread(new IncomingMessageHandler(this, msg));
            msg.getMessage().setStatus(3);
            saveMessage(msg.getMessage());
            if (msg.getMessage().getFrom() != null
                    && !msg.getMessage().getFrom().equals(ChatUser.selfId)) {
                Bus.getInstance().post(new ReadStatusEvent(msg.getMessage()));
            }
        } else {
            if (msg.getMessage().getData().has("forceOpen")
                    && msg.getMessage().getData().optBoolean("forceOpen")) {
                Intent intent = new Intent(this, AcChat.class);
                // Copies the current extras and then overrides "extra_chat_id", so the other flags
                // carry over to the new screen.
                intent.putExtras(getIntent());
                intent.putExtra("extra_chat_id", msg.getMessage().getChatId());
                startActivity(intent);
                finish();
                overridePendingTransition(Anims.translate_right_in, Anims.translate_left_out);
            } else {
                App.log(msg.getMessage());
            }
        }
    }

    public void onEvent(ChatResumeEvent msg) {
        // Chat ids are compared case-insensitively. reloadChat(true) reloads messages without
        // rebuilding the send bar.
        if (msg.getChatId().equalsIgnoreCase(chatId)) {
            reloadChat(true);
        }
    }

    /**
     * For this chat, with an adapter present: a non-null old id replaces the entry stored under
     * that id; otherwise the message is added. Messages from others are set to status 3 and get a
     * read receipt. Every added message is saved, whoever sent it.
     */
    public void onEvent(final ChatListChangedEvent msg) {
        App.log("MsgUpdatedEvent msg: " + msg.getMessage() + " curr chat Id: " + chatId + " oldId: " + msg.getOldId());
        hidePreloader();
        if (chatId.equalsIgnoreCase(msg.getMessage().getChatId()) && msgsAdapter != null) {
            if (msg.getOldId() != null) {
                runOnUiThread(new MessageReplacer(this, msg));
            } else {
                runOnUiThread(new MessageAdder(this, msg));

                if (msg.getMessage().getFrom() != null && !msg.getMessage().getFrom().equals(ChatUser.selfId)) {
                    msg.getMessage().setStatus(3);
                    Bus.getInstance().post(new ReadStatusEvent(msg.getMessage()));
                }
                saveMessage(msg.getMessage());
            }
        } else {
            // Unlike the ContactsChangedEvent path, the new screen here gets only the chat id, not
            // the current extras.
            if (msg.getMessage().getData().has("forceOpen")
                    && msg.getMessage().getData().optBoolean("forceOpen")) {
                Intent intent = new Intent(this, AcChat.class);
                intent.putExtra("extra_chat_id", msg.getMessage().getChatId());
                startActivity(intent);
                finish();
                overridePendingTransition(Anims.translate_right_in, Anims.translate_left_out);
            } else {
                App.log(">>> msg = " + msg.getMessage());
                App.log(msg.getMessage());
            }
        }
    }

    public void onEvent(final ChatTextEvent msg) {
        if (msg.getChatId().equals(chatId)) {
            // The text's hashCode is the key into usersByHash. Example: "abc" has hash 96354, so
            // the name comes from the user stored under 96354.
            final String trim = msg.getText();
            MessageSenderFactory.create(this, new MessageResultCallback(this))
                    .send(new MessageRequest(trim, usersByHash.get(trim.hashCode()).getName()));
        }
    }

    public void onEvent(final ChatLoadEvent msg) {
        // Loading runs on App.executor, off the thread that delivered the event.
        App.executor.exec(new ChatLoadTask(this, msg));
    }

    public void onEvent(ContactsUpdateEvent msg) {
        // Passes the user id and new status to the contacts list.
        contactsAdapter.updateUser(msg.getUserId(), msg.getStatus());
    }

    /**
     * Single bus entry point, checked with instanceof in a fixed order. ChatRefreshEvent shows the
     * preloader with its timeout, ChatReloadEvent reloads without rebuilding the send bar, and
     * ChatUpdateEvent and ChatStateEvent are handled on the UI thread. Events of other types are
     * ignored.
     */
    @Override
    public void onEvent(final BusEvent evt) {
        if (evt instanceof ChatOpenedEvent) {
            onChatOpened((ChatOpenedEvent) evt);
        } else if (evt instanceof ChatTextEvent) {
            onEvent((ChatTextEvent) evt);
        } else if (evt instanceof ChatListChangedEvent) {
            onEvent((ChatListChangedEvent) evt);
        } else if (evt instanceof ChatLoadEvent) {
            onEvent((ChatLoadEvent) evt);
        } else if (evt instanceof ContactsChangedEvent) {
            onEvent((ContactsChangedEvent) evt);
        } else if (evt instanceof MessageEvent) {
            onEvent((MessageEvent) evt);
        } else if (evt instanceof ChatResumeEvent) {
            onEvent((ChatResumeEvent) evt);
        } else if (evt instanceof ChatRefreshEvent) {
            startReload();
        } else if (evt instanceof UploadFailedEvent) {
            onEvent((UploadFailedEvent) evt);
        } else if (evt instanceof ContactsUpdateEvent) {
            onEvent((ContactsUpdateEvent) evt);
        } else if (evt instanceof ChatUpdateEvent) {
            runOnUiThread(new ChatUpdater(this));
        } else if (evt instanceof ChatReloadEvent) {
            reloadChat(true);
        } else if(evt instanceof MessageSavedEvent){
            // Only saved messages update the list, matched by message id.
            if(((MessageSavedEvent) evt).isSaved()) {
                ChatMessage msg = ((MessageSavedEvent) evt).getMessage();
                msgsAdapter.updateMessage(msg.getMessageId(), msg);
            }
        } else if(evt instanceof CryptoEvent){
            onCryptoChanged((CryptoEvent) evt);
        } else if(evt instanceof ChatStateEvent) {
            runOnUiThread(new ChatStateUpdater(this, evt));
        }
    }

    private void onCryptoChanged(CryptoEvent msg) {
        // Ignored for other chats and before the send bar exists.
        if(chatId != null && chatId.equals(msg.getChatId()) && sendBar != null){
            sendBar.setCryptoEnabled(msg.isEnabled());
        }
    }

    private void onChatOpened(ChatOpenedEvent chatOpenedEvent) {
        // Runs only while the adapter has not loaded yet, so a repeated event does not load the
        // chat twice.
        if (chatId.equals(chatOpenedEvent.getChatId()) && !msgsAdapter.isLoaded()) {
            App.executor.exec(new ChatOpenedTask(this));
        }
    }

    private void saveMessage(ChatMessage message) {
        chatManager.updateMessage(message);
    }

    /**
     * restartReceiver false also rebuilds the send bar; reloadMessages takes that path. Either way
     * it notifies the bus, clears this chat's notifications, and updates the unread badge with
     * storage's total unread count. A failure while clearing notifications is logged and the badge
     * update still runs.
     */
    private void reloadChat(boolean restartReceiver) {
        hideLoader();
        loadMessages(chatId);
        if (!restartReceiver) {
            initSendBar();
        }
        Bus.getInstance().post(new ChatNotifyEvent("ch", "c", null, null, chatId));
        try {
            Notificator.getInstance(this).removeNotifications(chatId);
        } catch (Exception e) {
            App.log(e);
        }
        Tool.updateIconDialogUnreadCount(chatManager.getUnreadCount(), getApplicationContext());
    }

    private void loadMessages(String chatId) {
        // Messages are read from storage on the calling thread. MessagesLoader then handles them
        // on App.executor.
        List<ChatMessage> messages = chatManager.getMessages(chatId, 0L);
        App.executor.exec(new MessagesLoader(this, messages, chatId));
    }

    private void loadChatInfo(Chat chat) {
        App.executor.exec(new ChatInfoLoader(this, chat));
    }

    private void startLoadTimer() {
        // Cancels any earlier timer so only one timeout is pending. A new Timer is made each time
        // because a cancelled java.util.Timer rejects new tasks.
        cancelLoadTimer();
        loadTimer = new Timer();
        loadTimeoutTask = new LoadTimeoutTask(this);
        // 10000 ms, so the timeout task runs ten seconds after loading starts unless hidePreloader
        // cancels it first.
        loadTimer.schedule(loadTimeoutTask, 10000L);
    }

    /**
     * Loader and preloader are separate views (llLoader and llPreloader), each shown or hidden on
     * the UI thread.
     */
    public void showLoader() {
        runOnUiThread(new LoaderShower(this));
    }

    public void hideLoader() {
        runOnUiThread(new LoaderHider(this));
    }

    /**
     * msgsAdapter must exist before this runs, because a scroll listener is built from it.
     * onResume creates it before starting setup. The method ends with refreshChat and
     * reloadMessages, which also builds the send bar.
     */
    final void initViews() {
        ImageView icon_operator_set = (ImageView) findViewById(ResId.ivOperatorIcon);
        initialMessage = getIntent().getStringExtra("message");
        if (getIntent().getBooleanExtra("icon_operator_set_visible", false)) {
            icon_operator_set.setVisibility(View.VISIBLE);
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        llNewMsgs = (LinearLayout) findViewById(ResId.llNewMsgs);
        llNewMsgs.setOnClickListener(this);
        arrow = (ImageView) findViewById(ResId.ivArrow);
        arrow.setVisibility(View.INVISIBLE);
        lvMsgs = (RecyclerView) findViewById(ResId.rvChat);
        lvMsgs.setHasFixedSize(false);
        // Keeps up to 40 off-screen message views cached instead of rebinding them on scroll.
        lvMsgs.setItemViewCacheSize(40);
        findViewById(ResId.llLoader).setOnTouchListener(new LoaderTouchListener(this));
        findViewById(ResId.llPreloader).setOnTouchListener(new PreloaderTouchListener(this));
        imageView = (ImageView) findViewById(ResId.ivBackground);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end fills the list from the bottom, so the newest messages sit next to
        // the send bar.
        mLayoutManager.setStackFromEnd(true);
        elRoot = (ExtendedLayout) findViewById(ResId.elRoot);

        // The contacts adapter takes chatUser as it is at this moment.
        contactsAdapter = new ContactsAdapter(AcChat.this, chatUser, isCompanyChat(), new RemoveUserListener(this));
        final RecyclerView lvContacts = (RecyclerView) findViewById(ResId.lvContacts);
        runOnUiThread(new ContactsListSetup(this, lvContacts));
        lvMsgs.addOnScrollListener(new ChatScrollListener(this));
        // The adapter's listener calls TopReachedListener when the list is scrolled to its top.
        lvMsgs.addOnScrollListener(msgsAdapter.createScrollListener(mLayoutManager, new TopReachedListener(this)));
        elRoot.setGlobalGesture(true);
        tvTypingMsg = (TextView) findViewById(ResId.tvTypingMsg);
        findViewById(ResId.chat_info_name).setOnClickListener(AcChat.this);
        refreshChat();
        findViewById(ResId.menu).setOnClickListener(this);
        findViewById(ResId.navigation).setOnClickListener(this);
        findViewById(ResId.ivCloseMenu).setOnClickListener(this);
        lvMsgs.setOnTouchListener(new ChatTouchListener(this));
        lvMsgs.addOnItemTouchListener(new ChatItemTouchListener(this));
        runOnUiThread(new ChatViewsSetup(this));
        reloadMessages();
    }

    /**
     * With no chat object, it shows the preloader and asks for the chat's info over the bus;
     * otherwise the info is loaded on App.executor.
     */
    private void refreshChat() {
        if(chat == null){
            requestChatLoad();
        } else {
            loadChatInfo(chat);
        }
    }

    private void requestChatLoad(){
        // The preloader and its ten-second timeout start before the request is posted, so the wait
        // is covered.
        startReload();
        Bus.getInstance().post(new ChatInfoEvent2(chatId));
    }

    private void reloadMessages() {
        reloadChat(false);
    }

    final void executeIntentActions() {
        // The action id comes from "extra_action_id" and a JSON array from "extra_action". A
        // missing or malformed extra, or a send bar not yet built, throws and is only logged.
        try {
            sendBar.execActions(getIntent().getStringExtra("extra_action_id"),
                    new JSONArray(getIntent().getStringExtra("extra_action")));
        } catch (Exception e) {
            App.log(e);
        }
    }

    /**
     * Returns false here. It decides the send-bar user, whether members of private chats can be
     * removed, and the adapters' company mode.
     */
    protected boolean isCompanyChat() {
        return false;
    }

    /**
     * Starts the timeout before showing the preloader. hidePreloader cancels that timeout.
     */
    public void startReload() {
        startLoadTimer();
        runOnUiThread(new PreloaderShower(this));
    }

    public void cancelLoadTimer() {
        if (loadTimer != null) {
            loadTimer.cancel();
        }
    }

    /**
     * Closes the menu first. Removing the current user (id compared case-insensitively) asks to
     * leave the chat, a private non-company chat refuses removal with a toast, and any other case
     * asks to remove the named member.
     */
    public void onRemoveUser(final ChatMember user) {
        if (elRoot.isOpenRightMenu()) {
            elRoot.openMenu(ResId.llRightMenu);
        }
        if (ChatUser.selfId.equalsIgnoreCase(user.getUserId())) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setMessage(getString(ResString.leave_chat_confirm));
            ad.setPositiveButton(ResString.yes, new LeaveChatListener(this, user));
            ad.setNegativeButton(ResString.no, null);
            ad.setTitle(getString(ResString.go_out));
            ad.show();
        } else if (isPrivateChat() & !isCompanyChat()) {
            Toast.makeText(this, getString(ResString.p2p_not_remove), Toast.LENGTH_LONG).show();
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setMessage(getString(ResString.sure_remove_user_from_chat_msg, user.getName()));
            ad.setPositiveButton(ResString.yes, new RemoveUserConfirmListener(this, user));
            ad.setNegativeButton(ResString.no, null);
            ad.setTitle(getString(ResString.remove_user_from_chat_msg, user.getName()));
            ad.show();
        }
    }

    public void sendTextMessage(ChatMessage msg) {
        // Id and time come from two clock reads, so they can differ by a millisecond. Example:
        // clock 1234 gives id "1234".
        msg.setId("" + System.currentTimeMillis());
        msg.setTime(System.currentTimeMillis());
        msg.setType("text.routerobot.sender");
        msg.setFrom(ChatUser.selfId);
        msg.setFilePath("");
        // Requires sendBar to be built, since the operators-only flag is read from it. Status 0 is
        // the starting status for an outgoing message.
        msg.setOnlyForOperators(sendBar.isOnlyForOperators());
        msg.setStatus(0);
        // The message is shown locally on the UI thread, then posted as a NewMessageEvent.
        runOnUiThread(new MessageAppender(AcChat.this, msg));
        Bus.getInstance().post(new NewMessageEvent(msg));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Posts the image bytes as a JPEG profile event for this chat, then updates the chat icon
     * locally. ARGB_4444 decodes at two bytes per pixel instead of four for ARGB_8888.
     */
    public void sendImageBytes(byte[] b) {
        Bus.getInstance().post(new ChatProfileEvent(null, b, null, "jpeg", chatId));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        runOnUiThread(new ChatIconUpdater(this, b, options));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream with the system volume UI and are consumed (true).
        // All other keys go to the default handling.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing first means no bus events reach this screen while paused. The rest closes
        // open input and menus and cancels a pending load timeout through hidePreloader.
        Bus.getInstance().unsubscribe(this);
        if (msgsAdapter != null) {
            msgsAdapter.pause();
        }
        if (sendBar != null) {
            sendBar.minimize();
        }
        if (Tool.isOpenKeyboard(this)) {
            Tool.hideSoftKeyboard(this);
        }
        if (elRoot != null && elRoot.isOpenRightMenu()) {
            elRoot.openMenu(ResId.llRightMenu);
        }
        hidePreloader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First run: chatId is read again and the adapter is created, with an empty chat info when
        // chat is null. The rest of setup runs in ChatInitTask on App.executor.
        if (!initialized) {
            chatId = getIntent().getStringExtra("extra_chat_id");
            msgsAdapter = new MessagesAdapter(this, chatId, actionExecutor, isCompanyChat());
            msgsAdapter.setChatInfo(chat == null ? "" : chat.getChatId());
            App.executor.exec(new ChatInitTask(this));
        } else {
            // Later resumes reload the chat from storage to pick up changes made while paused,
            // then resubscribe after onPause unsubscribed.
            chat = chatManager.getChat(chatId, false, true);
            refreshChat();
            reloadMessages();
            registerBusEvents();
        }
    }

    public boolean hasChatUser() {
        return chatUser != null;
    }

    @Override
    protected HashMap<String, String> getReportData() {
        // Adds this chat's id and member count to the base activity's report data.
        HashMap<String, String> params = super.getReportData();
        params.put("ChatId", chatId);
        params.put("UsersCount", String.valueOf(members.size()));
        return params;
    }

    public String getChatId() {
        return chatId;
    }

    void setChat(Chat chat) {
        this.chat = chat;
    }
}
