/*
 * Holds the data of one incoming message notification and derives from it the ids and texts used
 * to show it. The constructor fixes the id once: router types counted as unique get a random int,
 * and all others get a hash of channelId, so repeated messages for one channel share an id and a
 * group string. The bitmap, unread count, channel name and type, and the load flag are set
 * afterwards. getConnectedTitleWithUnread reads unread when it is called, so setUnread must come
 * first.
 */
package ua.renlalix.channels.notification;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Random;

import lib.base.app.R;

import ua.renlalix.channels.presentationlayer.standalone.StandaloneUtil;

public class NotificationModel {
    private Context context;
    private String groupType;
    private String companyId;
    private String channelId;
    private String channelName;
    private String title;
    private String author;
    private String message;
    private String imgUrl;
    private Object payload;
    private String routerType;
    private String channelType;
    private StandaloneUtil.StandaloneResultModel standaloneResultModel;
    private Bitmap bitmap;
    private int id;
    private int unread;
    private String sound;
    private boolean isNeedToLoadChannel = false;
    private String messageId;
    private String action;
    private String data;

    enum RouterType {
        transaction_details
    }


    NotificationModel(Context context, String groupType, String companyId, String channelId, String title, String author, String message, String imgUrl,
                      Object payload, String routerType, String sound, String messageId, StandaloneUtil.StandaloneResultModel standaloneResultModel,
                      String action, String data) {
        this.context = context;
        this.groupType = groupType;
        this.companyId = companyId;
        this.channelId = channelId;
        this.title = title;
        this.author = author;
        this.message = message;
        this.imgUrl = imgUrl;
        this.payload = payload;
        this.routerType = routerType;
        // This call must come after channelId and routerType are assigned, because getUniqueInt
        // reads both. Moved earlier, it would hash a null channelId and throw.
        this.id = getUniqueInt();
        this.sound = sound;
        this.messageId = messageId;
        this.standaloneResultModel = standaloneResultModel;
        this.action = action;
        this.data = data;
    }

    /**
     * Unique notifications get a fresh random value, so each one is shown separately. All others
     * get a value that depends only on channelId, so a null channelId throws here.
     */
    private int getUniqueInt() {
        return isUniqueNotification() ? new Random().nextInt() : getUniqueValue(channelId, Integer.MAX_VALUE);
    }

    /**
     * A polynomial string hash seeded with maxId instead of 0, where int overflow wraps silently.
     * Example: "a" gives 31 * 2147483647 + 97, which wraps to -2147483582; an empty id returns
     * maxId unchanged.
     */
    private int getUniqueValue(String id, int maxId) {
        int count = id.length();
        int result = maxId;
        char[] chars = id.toCharArray();
        for (int i = 0; i < count; i++) {
            result = 31 * result + chars[i];
        }
        return result;
    }

    public String getAction() {
        return action;
    }

    String getAuthor() {
        return author;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * When an author exists, its name and a colon come first, as in "bot: hi"; otherwise the
     * result is the message alone.
     */
    String getConnectedAuthorWithMessageText() {
        return author != null ? author + ": " + message : message;
    }

    /**
     * Unique notifications always show the bare title. Others append a plural string only for a
     * positive unread count: 3 gives the title, " (", the quantity string formatted with 3, and
     * ")". A count of 0 or less leaves the title as it is.
     */
    String getConnectedTitleWithUnread() {
        if (isUniqueNotification())
            return title;
        else
            return unread > 0 ? title + " (" + context.getResources().getQuantityString(R.plurals.channels_notification_new_messages,
                    unread, unread) + ")" : title;
    }

    public String getData() {
        return data;
    }

    /**
     * The id as text, so all non-unique notifications of one channel share a group key.
     */
    String getGroup() {
        return String.valueOf(id);
    }

    /**
     * Uses the same hash as the id but over channelId plus "_group", so it depends only on the
     * channel, even for unique notifications.
     */
    int getGroupId() {
        return getUniqueValue(channelId + "_group", Integer.MAX_VALUE);
    }

    public String getGroupType() {
        return groupType;
    }

    public int getId() {
        return id;
    }

    String getImgUrl() {
        return imgUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    String getMessageText() {
        return message;
    }

    /**
     * Stores the bitmap on this instance and returns the same instance; no copy is made.
     */
    NotificationModel getModelWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * One above getId, with int overflow wrapping.
     */
    int getNotificationId() {
        return getId() + 1;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * Returns "reference" only when payload is a LinkedTreeMap and the value is a String. In every other
     * case it returns null.
     */
    public String getRef() {
        if (payload instanceof LinkedTreeMap) {
            Object reference = ((LinkedTreeMap) payload).get("reference");
            if (reference instanceof String) {
                return reference.toString();
            }
        }
        return null;
    }


    public String getRouterType() {
        return routerType;
    }

    public String getSound() {
        return sound;
    }

    public StandaloneUtil.StandaloneResultModel getStandaloneResultModel() {
        return standaloneResultModel;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedToLoadChannel() {
        return isNeedToLoadChannel;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null routerType matches none of the three
     * names and counts as not unique.
     */
    public boolean isUniqueNotification() {
        return TextUtils.equals(routerType, NotificationRouterType.transaction_details.name())
                || TextUtils.equals(routerType, NotificationRouterType.miniStandalone.name())
                || TextUtils.equals(routerType, NotificationRouterType.cloudAcsk.name());
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNeedToLoadChannel(boolean needToLoadChannel) {
        isNeedToLoadChannel = needToLoadChannel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    void setUnread(int unread) {
        this.unread = unread;
    }
}
