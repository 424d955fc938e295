/*
 * Routes incoming JSON messages to handlers chosen by their "action" field. enqueueMessage passes
 * each raw string to a single-thread executor, so messages are handled one at a time in the order
 * they arrive. onMessage parses the string and reads result and reqId. It then finds the handler
 * in the commands map built by the constructor and calls its handleResponse. Malformed JSON and
 * handler exceptions are logged, and that message is dropped.
 */
package ua.renlalix.ap24v6.channels.dataparser;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import dynamic.components.utils.DispatchRunnable;
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferCommand;
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferMessageHandler;
import ua.renlalix.ap24v6.channels.dataparser.msg.commands.MessageNotificationCommand;
import ua.renlalix.ap24v6.channels.dataparser.msg.commands.SyncCommand;
import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

public final class DataParser {

    public final MessageNotificationCommand messageCommand = new MessageNotificationCommand(0);
    public final CallOfferCommand callOfferCommand = new CallOfferCommand();
    public final CallOfferMessageHandler callCancelCommand = new CallOfferMessageHandler(0);
    public final CallOfferMessageHandler tokenCreateCommand = new CallOfferMessageHandler(3);
    public final MessageNotificationCommand messageViewCommand = new MessageNotificationCommand(1);
    public final CallOfferMessageHandler messageDeleteCommand = new CallOfferMessageHandler(2);
    public final SyncCommand syncCommand;
    /**
     * Maps each action string to a CommandHandler. "callCancel" and "callUserCancel" share one
     * handler instance, and the "callUser" handler is reachable only through this map.
     */
    public final HashMap commands;

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();
    /**
     * With a single worker thread, tasks queued here run strictly one after another.
     */
    public final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

    public DataParser() {
        CallOfferMessageHandler callUserCommand = new CallOfferMessageHandler(1);
        SyncCommand sync = new SyncCommand();
        sync.setAllowNotify(true);
        syncCommand = sync;
        HashMap map = new HashMap();
        map.put("msg", messageCommand);
        map.put("callOffer", callOfferCommand);
        map.put("callCancel", callCancelCommand);
        map.put("tokenCreate", tokenCreateCommand);
        map.put("sync", syncCommand);
        map.put("msgView", messageViewCommand);
        map.put("msgDelete", messageDeleteCommand);
        map.put("callUser", callUserCommand);
        map.put("callUserCancel", callCancelCommand);
        commands = map;
    }

    public final void enqueueMessage(final String message, final Boolean isFromTcpService) {
        executor.execute(new DispatchRunnable(this, message, 8, isFromTcpService));
        // The size is read after submission, so it may already be zero if the worker has taken the
        // task.
        logger.t("DataParser").t("onMessage").i("executor.getQueue().size()=" + executor.getQueue().size());
    }

    public final void onMessage(final String value, boolean isFromTcpService) {
        logger.t("DataParser").t("onMessage").i(value);
        try {
            JSONObject rootObject = new JSONObject(value);
            String action = rootObject.optString("action");
            // A missing "result" counts as "ok", so only an explicit other value, such as "error",
            // makes resultOK false.
            String result = rootObject.optString("result", "ok");
            boolean resultOK = "ok".equals(result);
            // A missing reqId becomes null rather than an empty string.
            String reqId = rootObject.optString("reqId", null);

            // A missing action reads as "", which matches no key, so both missing and unknown
            // actions give null here.
            CommandHandler commandHandler = (CommandHandler) commands.get(action);
            if (commandHandler != null) {
                commandHandler.handleResponse(rootObject, resultOK, reqId, rootObject.optJSONObject("data"), isFromTcpService);
            } else {
                logger.t(DataParser.class.getSimpleName()).e("cannot find command with action " + action);
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }
}
