// Part of the stand-in for the bank's server (see BankServer): the chat server's channel API, which the app reaches below
// the AutoTests server's URL ("channels/1.0/api"; the app's ChannelRepository posts {"action", "data", "reqId"} with
// its channel token in X-Auth-Token), and the pushes the chat server "sends" through Firebase (/push-outbox, the data
// of each as Firebase hands it to the device: "action" and "data", a JSON text, with the state that the app's answers
// gave it). At the start the bank's chat holds one operator's message to the client (its tap opens the payment
// settings of the client's second card), one call offer of the operator and one presence check, each sent as a push.
// The rules: ackPush marks a message delivered and ackRead read (a read one stays read); callOfferAck takes an offered
// call (ringing on the device), callUserCancel declines it (the client), callCancel withdraws it (the device); a call
// once declined or withdrawn takes no more of these; presence confirms a presence check. A message, call or check the
// server did not send, or one of another channel, is refused (400, {"status":"error","errorCode","message"}, as the
// app's channel ResponseInterceptor reads); an answer is {"data": the message's, call's or check's state}.
package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChannelHandler {

    /** The bank's bot company (the app's ChannelManager.getCompanyId outside the TEST channel server). */
    static final String COMPANY = "i14778026796";
    static final String CHANNEL = "ch-7001";

    /** What the chat server sent: by id (baseMsgId, callUUID, ref) the push's data and its state. */
    private final Map<String, Map<String, Object>> sent = new LinkedHashMap<>();
    private final List<Map<String, Object>> outbox = new ArrayList<>();

    ChannelHandler(Bank bank) {
        Map<String, Object> user = Json.obj("id", "op-15", "name", "Olena", "type", "operator");
        push("msg", "bm-1001", Json.obj("companyId", COMPANY, "channelId", CHANNEL, "baseMsgId", "bm-1001", "msgId",
                "m-1001", "created", System.currentTimeMillis(), "channelAlias", "bank_chat", "channelRole", "user",
                "user", user, "text", "Your new card is ready: make it the one you pay with", "router",
                Json.obj("routeType", "redirect", "payload", Json.obj("id", "payment_setting", "payload",
                        Json.obj("cardId", bank.cards.get(1).id)))));
        push("callOffer", "call-2001", Json.obj("companyId", COMPANY, "channelId", CHANNEL, "callUUID", "call-2001",
                "user", user));
        push("presenceCheck", "pr-3001", Json.obj("ref", "pr-3001"));
    }

    private void push(String action, String id, Map<String, Object> data) {
        Map<String, Object> entry = Json.obj("action", action, "data", Json.write(data), "state", "sent");
        sent.put(id, entry);
        outbox.add(entry);
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        if (r.path.equals("/push-outbox")) return BankServer.Reply.ok(Json.obj("pushes", outbox));
        if (!r.path.equals("channels/1.0/api")) return null;
        Object d = r.body.get("data");
        @SuppressWarnings("unchecked")
        Map<String, Object> data = d instanceof Map<?, ?> ? (Map<String, Object>) d : Map.of();
        String action = r.param("action");
        return switch (action) {
            case "ackPush", "ackRead" -> {
                Map<String, Object> msg = find(data, "baseMsgId", "msg");
                if (msg == null) yield error("message_not_found", "No message " + data.get("baseMsgId") + " in this channel");
                if (action.equals("ackRead") || !msg.get("state").equals("read")) {
                    msg.put("state", action.equals("ackRead") ? "read" : "delivered");
                }
                yield answer(data.get("baseMsgId"), msg);
            }
            case "callOfferAck", "callUserCancel", "callCancel" -> {
                Map<String, Object> call = find(data, "callUUID", "callOffer");
                if (call == null) yield error("call_not_found", "No call " + data.get("callUUID") + " in this channel");
                Object state = call.get("state");
                if (state.equals("declined") || state.equals("cancelled")) yield error("call_ended", "The call is over");
                call.put("state", switch (action) {
                    case "callOfferAck" -> "ringing";
                    case "callUserCancel" -> "declined";
                    default -> "cancelled";
                });
                if (data.get("reason") != null) call.put("reason", data.get("reason"));
                yield answer(data.get("callUUID"), call);
            }
            case "presence" -> {
                Map<String, Object> check = sent.get(String.valueOf(data.get("ref")));
                if (check == null || !check.get("action").equals("presenceCheck")) {
                    yield error("presence_not_found", "No presence check " + data.get("ref"));
                }
                check.put("state", "present");
                yield answer(data.get("ref"), check);
            }
            default -> error("unknown_action", "Unknown action " + action);
        };
    }

    /** The push of [action] with the id [key] of [data], when it is of the channel and company [data] names. */
    private Map<String, Object> find(Map<String, Object> data, String key, String action) {
        Map<String, Object> entry = sent.get(String.valueOf(data.get(key)));
        if (entry == null || !entry.get("action").equals(action)) return null;
        Map<?, ?> pushed = (Map<?, ?>) Json.parse((String) entry.get("data"));
        boolean same = pushed.get("channelId").equals(data.get("channelId")) && pushed.get("companyId").equals(data.get("companyId"));
        return same ? entry : null;
    }

    private static BankServer.Reply answer(Object id, Map<String, Object> entry) {
        return BankServer.Reply.ok(Json.obj("data", Json.obj("id", id, "state", entry.get("state"))));
    }

    private static BankServer.Reply error(String errorCode, String message) {
        return new BankServer.Reply(400, Json.obj("status", "error", "errorCode", errorCode, "message", message));
    }
}
