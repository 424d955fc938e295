/*
 * Converts between a parsed view-form bean and a stored Message of type FORM. Forward conversion
 * lets the generic message converter fill the shared fields, then serialises each structured form
 * part to JSON text in a new MessageFormDB. Reverse conversion rebuilds only the identifying
 * fields, so form content does not round-trip.
 */
package ua.renlalix.ap24v6.channels.message;

import ua.renlalix.ap24v6.channels.converters.BaseMessageConverter;
import ua.renlalix.ap24v6.channels.converters.MessageBeanDBConverter;
import ua.renlalix.ap24v6.channels.converters.MessageBeanDBConverterImpl;
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageViewFormBean;
import ua.renlalix.core.jsonconverter.JsonConverter;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;

public class MessageViewFormBeanDBConverterImpl extends BaseMessageConverter implements MessageViewFormBeanDBConverter {

    private MessageBeanDBConverter messageBeanDBConverter = new MessageBeanDBConverterImpl();

    @Override
    public Object convertInToOut(Object obj) {
        return convertInToOut((MessageViewFormBean) obj);
    }

    @Override
    public Object convertOutToIn(Object entity) {
        return convertOutToIn((Message) entity);
    }

    /**
     * The base text is replaced with the notification text. A form record is always attached, even
     * when every part of it is null.
     */
    public Message convertInToOut(MessageViewFormBean bean) {
        Message message = (Message) this.messageBeanDBConverter.convertInToOut(bean);
        message.setText(bean.getNotificationText());
        message.setMessageType("FORM");
        MessageFormDB messageFormDB = new MessageFormDB();
        JsonConverter jsonConverter = JsonConverterFactory.INSTANCE.getInstance();
        // Each part is serialised only when present. A skipped part stays null in the record, so
        // Message.getView and its siblings return null rather than their empty-string fallback.
        if (bean.getViewModel() != null) {
            messageFormDB.setViewModel(jsonConverter.convertToJsonText(bean.getViewModel()));
        }
        if (bean.getView() != null) {
            messageFormDB.setView(jsonConverter.convertToJsonText(bean.getView()));
        }
        if (bean.getViewLocale() != null) {
            messageFormDB.setViewLocale(jsonConverter.convertToJsonText(bean.getViewLocale()));
        }
        if (bean.getResponseData() != null) {
            messageFormDB.setResponseData(jsonConverter.convertToJsonText(bean.getResponseData()));
        }
        // viewId is stored as is, not converted to JSON.
        messageFormDB.setViewId(bean.getViewId());
        message.setMessageFormDB(messageFormDB);
        return message;
    }

    /**
     * Returns null for a message without a form. Otherwise it returns a bean carrying only
     * baseMsgId, channelId, companyId and msgId.
     */
    public MessageViewFormBean convertOutToIn(Message message) {
        if (message.getMessageFormDB() == null) {
            return null;
        }
        MessageViewFormBean messageViewFormBean = new MessageViewFormBean();
        messageViewFormBean.setBaseMsgId(message.getBaseMsgId());
        messageViewFormBean.setChannelId(message.getChannelId());
        messageViewFormBean.setCompanyId(message.getCompanyId());
        messageViewFormBean.setMsgId(message.getMsgId());
        return messageViewFormBean;
    }
}
