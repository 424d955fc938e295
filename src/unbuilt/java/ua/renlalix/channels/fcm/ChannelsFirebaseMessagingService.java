/*
 * Handles incoming FCM data messages. A message is accepted only from the expected sender, with a
 * data map holding both data and action. presenceCheck actions go to the presence API, while msg,
 * msgView and msgFile are parsed into beans, shown as a notification, stored unless truncated, and
 * acknowledged to the server. A failed acknowledgement or presence call is handed to WorkManager
 * as a one-time request (AskPushWorker or PresenceWorker) that waits for network and retries with
 * linear backoff. A successful acknowledgement goes on to trigger activation of the active system.
 */
package ua.renlalix.channels.fcm;

import android.text.TextUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.TimeUnit;

import lib.channels.core.ChannelsApp;
import lib.channels.core.EventBus;
import lib.channels.core.json.JsonParser;
import lib.channels.core.logging.ServiceNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.channels.activesystem.ActiveSystemService;
import ua.renlalix.channels.dataparser.MessageParser;
import ua.renlalix.channels.dataparser.msg.beans.BaseReadableMessageBean;
import ua.renlalix.channels.dataparser.msg.beans.MessageFileBean;
import ua.renlalix.channels.dataparser.msg.beans.MessageTextBean;
import ua.renlalix.channels.dataparser.msg.beans.MessageViewFormBean;
import ua.renlalix.channels.fcm.worker.AskPushWorker;
import ua.renlalix.channels.fcm.worker.PresenceWorker;
import ua.renlalix.channels.network.ack.AckMessageBean;
import ua.renlalix.channels.network.channels.ChannelsApi;
import ua.renlalix.channels.network.presence.PresenceApi;
import ua.renlalix.channels.network.presence.PresenceRequestBean;
import ua.renlalix.channels.notification.MessageNotifier;
import ua.renlalix.channels.repositories.messages.MessageRepository;

public class ChannelsFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).debug("onDeletedMessages");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).debug("From: " + message.getFrom());

        // Both checks guard the rest: a message from any other sender, or one with an empty data
        // map, is logged and dropped.
        if (!"YOUR_FCM_SENDER_ID".equals(message.getFrom()) || message.getData().size() == 0) {
            logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).debug("Foreign SENDER ID OR remote message data is empty");
            return;
        }

        String data = message.getData().get("data");
        String action = message.getData().get("action");
        // Boolean.parseBoolean yields true only for the text true in any letter case, so a missing
        // or malformed flag counts as not truncated and the message will be saved.
        Boolean isTruncated = Boolean.parseBoolean(message.getData().get("isTruncated"));

        // Without both payload and action there is nothing to route, so the message is ignored
        // without logging.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(action)) {
            return;
        }

        if (TextUtils.equals(action, "presenceCheck")) {
            handlePresenceCheck(data);
            return;
        }

        handleMessage(data, action, isTruncated);
    }

    /**
     * Maps the action to its bean class and parses the JSON payload with a fresh JsonParser; any
     * other action returns null, which handleMessage drops.
     */
    private BaseReadableMessageBean parseMessageBean(String data, String action) {
        JsonParser serializer;
        switch (action) {
            case "msg":
                serializer = new JsonParser();
                return (BaseReadableMessageBean) serializer.fromJson(data, MessageTextBean.class);

            case "msgView":
                serializer = new JsonParser();
                return (BaseReadableMessageBean) serializer.fromJson(data, MessageViewFormBean.class);

            case "msgFile":
                serializer = new JsonParser();
                return (BaseReadableMessageBean) serializer.fromJson(data, MessageFileBean.class);
        }
        return null;
    }

    private void handleMessage(String data, String action, Boolean isTruncated) {
        BaseReadableMessageBean messageBean = parseMessageBean(data, action);
        if (messageBean == null) {
            return;
        }

        // The notification is shown before the ack is sent, so it appears even if acknowledgement
        // fails.
        notificationManager.showNotification(messageBean, eventBus.getState(), action, data);
        // A push flagged truncated is only notified, not written to the repository.
        if (!isTruncated) {
            messageRepository.saveMessage(messageBean);
        }

        AckMessageBean ackMessageBean = new AckMessageBean(messageBean.getBaseMsgId(), messageBean.getCompanyId(), messageBean.getChannelId());
        // The ack runs on the IO scheduler and its callbacks on the main thread; success goes on
        // to activation, and any error defers the same ack to AskPushWorker.
        channelsApi.sendAck(ackMessageBean).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(() -> {
            logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).info("sendAckPush success");
            checkActiveSystem();
        }, e -> {
            scheduleAckWork(ackMessageBean);
        });
    }

    /**
     * The request carries the ack ids plus its creation time, which AskPushWorker uses to give up
     * after five minutes. Under the linear policy retries wait 10 s, then 20 s, then 30 s, and
     * they run only while the device is connected.
     */
    private void scheduleAckWork(AckMessageBean ackMessageBean) {
        WorkManager workManager = WorkManager.getInstance(ChannelsApp.getInstance());
        if (workManager == null) {
            return;
        }

        WorkRequest request = new OneTimeWorkRequest.Builder(AskPushWorker.class).setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS).setInputData(new Data.Builder().putString("BASE_MSG_ID", ackMessageBean.getBaseMsgId()).putString("CHANNEL_ID", ackMessageBean.getChannelId()).putString("COMPANY_ID", ackMessageBean.getCompanyId()).putLong("TASK_START_TIME", System.currentTimeMillis()).build()).setConstraints((new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())).build();
        workManager.enqueue(request);
    }

    /**
     * The observer is subscribed before activate() is called, and the outcome is only logged; a
     * false result triggers nothing further here.
     */
    private void checkActiveSystem() {
        activeSystemService.observeActivation().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(result -> {
            if (result) {
                logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).info("activeSystemService activated");
            } else {
                logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).info("activeSystemService fail, scheduling to work manager");
            }
        }, e -> logger.error(e));

        activeSystemService.activate();
    }

    /**
     * Reads the ref field and posts it to the presence API, discarding the response. A failure
     * reschedules the original JSON through PresenceWorker, and a payload without a valid ref is
     * only logged.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void handlePresenceCheck(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String ref = jsonObject.getString("ref");

            presenceApi
                .checkPresence(new PresenceRequestBean(ref))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(__ -> {}, e -> schedulePresenceWork(json));
        } catch (JSONException e) {
            logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).error(e);
        }
    }

    /**
     * Uses the same network constraint and linear 10 s backoff as the ack request; PresenceWorker
     * checks TASK_START_TIME against a 50 s limit.
     */
    private void schedulePresenceWork(String json) {
        WorkManager workManager = WorkManager.getInstance(ChannelsApp.getInstance());
        if (workManager == null) {
            return;
        }

        WorkRequest request = new OneTimeWorkRequest.Builder(PresenceWorker.class).setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS).setInputData(new Data.Builder().putString("JSON_DATA_KEY", json).putLong("TASK_START_TIME", System.currentTimeMillis()).build()).setConstraints((new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())).build();
        workManager.enqueue(request);
    }

    ServiceNavigator logger;
    ChannelsApi channelsApi;
    PresenceApi presenceApi;
    MessageNotifier notificationManager;
    MessageParser messageParser;
    MessageRepository messageRepository;
    ActiveSystemService activeSystemService;
    EventBus eventBus;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields are filled from the application component here, before any message callback can
        // use them.
        ChannelsApp.getInstance().getAppComponent().inject(this);
        logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).info("onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).info("onDestroy");
    }
}
