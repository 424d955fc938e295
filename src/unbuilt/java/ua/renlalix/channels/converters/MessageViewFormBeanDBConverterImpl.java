/*
 * Converts form messages. Going forward, the shared base conversion is followed by the
 * notification text, the FORM type and a MessageFormDB, whose view model, view, locale and
 * response data are each stored as JSON only when present, plus the view id. Going back, a bean is
 * rebuilt with its identifiers only, and only when the record has form data.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.dataparser.msg.beans.MessageViewFormBean;
import ua.renlalix.channels.storage.database.message.Message;
import ua.renlalix.channels.storage.database.message.MessageFormDB;
import lib.common.utils.json.JsonConverter;
import lib.common.utils.json.JsonConverterImpl;

public class MessageViewFormBeanDBConverterImpl extends BaseConverter<MessageViewFormBean, Message> implements MessageViewFormBeanDBConverter {

    private MessageBeanDBConverter messageBeanDBConverter = new MessageBeanDBConverterImpl();

    private JsonConverter jsonConverter = new JsonConverterImpl();

    @Override
    public Message convertInToOut(MessageViewFormBean js) {
        Message message = messageBeanDBConverter.convertInToOut(js);
        message.setText(js.getNotificationText());
        message.setMessageType("FORM");

        MessageFormDB messageFormDB = new MessageFormDB();
        // An absent part leaves its MessageFormDB field unset instead of storing JSON for null.
        if (js.getViewModel() != null)
            messageFormDB.setViewModel(jsonConverter.toJson(js.getViewModel()));

        if (js.getView() != null)
            messageFormDB.setView(jsonConverter.toJson(js.getView()));

        if (js.getViewLocale() != null)
            messageFormDB.setViewLocale(jsonConverter.toJson(js.getViewLocale()));

        if (js.getResponseData() != null)
            messageFormDB.setResponseData(jsonConverter.toJson(js.getResponseData()));

        // The view id is copied without a presence check.
        messageFormDB.setViewId(js.getViewId());

        message.setMessageFormDB(messageFormDB);

        return message;
    }

    @Override
    public MessageViewFormBean convertOutToIn(Message db) {
        // A Message without form data yields null instead of a bean.
        if (db.getMessageFormDB() != null) {
            MessageViewFormBean messageViewFormBean = new MessageViewFormBean();

            messageViewFormBean.setBaseMsgId(db.getBaseMsgId());
            messageViewFormBean.setChannelId(db.getChannelId());
            messageViewFormBean.setCompanyId(db.getCompanyId());
            messageViewFormBean.setMsgId(db.getMsgId());

            return messageViewFormBean;
        } else
            return null;
    }

}
