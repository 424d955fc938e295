/*
 * Reacts to an alarm whose intent action holds a message request id. It looks up that message,
 * writes the "error_not_sent" send status on it, and posts a notification saying the message was
 * not delivered. Its repository, notifier and logger are injected from the SDK component when the
 * receiver is built, so ChannelsSdk must be set up before Android creates this receiver.
 * createIntent builds the intent that carries the id onReceive reads back.
 */
package ua.renlalix.channels.messagerelevanse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sdk.channels.core.ChannelsSdk;
import sdk.channels.core.Strings;
import sdk.channels.core.logging.ServiceNavigator;

import ua.renlalix.channels.notification.MessageNotifier;
import ua.renlalix.channels.repositories.messages.MessageRepository;
import ua.renlalix.channels.storage.database.message.Message;
import ua.renlalix.channels.utils.RxUtils;

public class MessageRelevanceAlarmReceiver extends BroadcastReceiver {

    MessageRepository messageRepository;

    MessageNotifier messageNotifier;

    ServiceNavigator logger;

    /**
     * Android builds receivers through this no-argument constructor, so dependencies are injected
     * here; without it onReceive would hit null fields.
     */
    public MessageRelevanceAlarmReceiver() {
        ChannelsSdk.getInstance().getComponent().inject(this);
    }

    /**
     * The request id goes in the action, not in an extra, so intents for different requests differ
     * under Intent.filterEquals, which ignores extras.
     */
    public static Intent createIntent(Context context, String requestId) {
        Intent intent = new Intent(context, MessageRelevanceAlarmReceiver.class);
        intent.setAction(requestId);

        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        logger.forClass("MessageRelevanceAlarmReceiver")
                .forMethod("onReceive")
                .d("requestId=" + action);

        // Only a message that is still waiting to be sent is marked as not sent
        messageRepository.findMessageByRequestId(action)
                .a(message -> message.getSendStatus().equals("waiting_for_sending"))
                .d(message -> messageRepository.updateMessageSendStatus(message, "error_not_sent")
                        .a(message))
                .doOnSuccess(message -> {

                    logger.forClass("MessageRelevanceAlarmReceiver")
                            .forMethod("onReceive")
                            .d("updateMessageSendStatus");

                    messageRepository.updateMessageSendStatus(message, "error_not_sent")
                            .e();
                })
                .compose(RxUtils.applySchedulers())
                .subscribe(message ->
                        messageNotifier.showNotification(
                                "MESSAGE_NOT_SEND",
                                "companyId",
                                "channelId",
                                context.getString(Strings.your_message_wasnt_delivered),
                                message.getText(),
                                "",
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null),
                        e -> logger.forClass("MessageRelevanceAlarmReceiver")
                                .forMethod("onReceive")
                                .d("error")
                );
    }
}
