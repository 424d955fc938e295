/*
 * Turns a channel-invite bean into a new Channel record. Ids, type, name and creation time are
 * copied directly, session data goes through its own converter, and the role and subject fields
 * are copied only when present.
 */
package ua.renlalix.channels.converters;

import android.text.TextUtils;

import ua.renlalix.channels.dataparser.msg.beans.ChannelInviteMessageBean;
import ua.renlalix.channels.storage.database.channel.Channel;

public class ChannelInviteToChannelBeanDBConverterImpl extends BaseConverter<ChannelInviteMessageBean, Channel> implements ChannelInviteToChannelBeanDBConverter {

    private SessionDataDBConverter sessionDataDBConverter = new SessionDataDBConverterImpl();

    @Override
    public Channel convertInToOut(ChannelInviteMessageBean js) {
        Channel out = new Channel();

        out.setChannelId(js.getChannelId());
        out.setCompanyId(js.getCompanyId());
        out.setSessionData(sessionDataDBConverter.convertInToOut(js.getSessionData()));
        // A null or empty role leaves the Channel's role as constructed rather than overwriting
        // it.
        if (!TextUtils.isEmpty(js.getChannelRole())){
            out.setChannelRole(js.getChannelRole());
        }
        out.setType(js.getType());
        out.setName(js.getName());
        out.setCreated(js.getCreated());

        // With no subject, both the subject tag and the subject name stay unset.
        if (js.getSubject() != null) {
            out.setSubjectTag(js.getSubject().getTag());
            out.setSubjectName(js.getSubject().getName());
        }

        return out;
    }

    @Override
    public ChannelInviteMessageBean convertOutToIn(Channel js) {
        return new ChannelInviteMessageBean();
    }
}
