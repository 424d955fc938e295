/*
 * Carries the data of one incoming channel message and derives what a notification for it needs:
 * integer ids, a group key, display text, a title suffix with the unread count and a large icon
 * bitmap. The router type chooses the mode. For transaction_details, miniStandalone and cloudAcsk
 * each model gets a random id; for any other router the id is a hash of the channel id, so
 * messages of one channel share it. The same router checks turn off grouping and the unread
 * suffix. The bitmap, unread count, title, channel name and type, message id and load flag are set
 * after construction.
 */
package ua.renlalix.ap24v6.channels.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Random;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.channels.ack.AckMessageBean;
import ua.renlalix.p24core.utils.AppTheme;
import ua.renlalix.p24core.utils.AppThemeManager;

public class NotificationModel {

    private Context context;

    private String channelId;
    private String groupType;
    private String companyId;
    private String title;
    private String author;
    private String message;
    private String imgUrl;
    private Object payload;
    private String routerType;
    private String messageId;
    private String channelName;
    private String channelType;
    private String userType;
    private String sound;
    private String action;
    private String data;
    private AckMessageBean ackMessageBean;

    /**
     * Read only by getConnectedTitleWithUnread; it stays 0, meaning no suffix, until setUnread is
     * called.
     */
    private int unread;
    /**
     * Fixed once in the constructor; getNotificationId and getGroup are both derived from it.
     */
    private int id;
    private boolean isNeedToLoadChannel = false;
    private boolean isPutDataToNotification = true;

    private Bitmap bitmap;

    public NotificationModel(Context context, String groupType, String companyId, String channelId, String title,
                             String author, String message, String imgUrl, Object payload, String routerType
            , String sound, String messageId, String action, String data, AckMessageBean ackMessageBean,
                             boolean isPutDataToNotification, String userType) {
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
        // getUniqueInt reads routerType and channelId, so it must run after both are assigned
        // above. For a non-unique router with a null channelId the hash call throws
        // NullPointerException and construction fails.
        this.id = getUniqueInt();
        this.sound = sound;
        this.messageId = messageId;
        this.action = action;
        this.data = data;
        this.ackMessageBean = ackMessageBean;
        this.isPutDataToNotification = isPutDataToNotification;
        this.userType = userType;
    }

    public String getAction() {
        return action;
    }

    private int getId() {
        return id;
    }

    /**
     * A random int may be negative or repeat across models. The channel hash is deterministic, so
     * every message of one channel yields the same id.
     */
    private int getUniqueInt() {
        if (isUniqueNotification()) {
            return new Random().nextInt();
        } else {
            return getUniqueValue(channelId, Integer.MAX_VALUE);
        }
    }

    /**
     * Adds 1 to the stored id; with an id of Integer.MAX_VALUE this wraps to Integer.MIN_VALUE.
     */
    public int getNotificationId() {
        return getId() + 1;
    }

    public int getGroupId() {
        // Hashes the channel id with a "_group" suffix, so the group id is computed from a
        // different string than the per-channel message id.
        return getUniqueValue(channelId + "_group", Integer.MAX_VALUE);
    }


    /**
     * Same polynomial as String.hashCode but seeded with the passed value instead of 0, and
     * overflow wraps silently. Example with seed Integer.MAX_VALUE and data "a": 31 * 2147483647
     * wraps to 2147483617, plus 97 gives 2147483714, which wraps to -2147483582. An empty string
     * returns the seed unchanged.
     */
    private int getUniqueValue(String data, int result) {
        int len = data.length();
        char[] cc = data.toCharArray();
        for (int i = 0; i < len; i++) {
            result = 31 * result + cc[i];
        }
        return result;
    }

    /**
     * TextUtils.equals treats null as unequal to any name, so a null routerType is not unique and
     * falls back to the channel hash.
     */
    public boolean isUniqueNotification() {
        return TextUtils.equals(routerType, NotificationRouterType.transaction_details.name()) ||
                TextUtils.equals(routerType, NotificationRouterType.miniStandalone.name()) ||
                TextUtils.equals(routerType, NotificationRouterType.cloudAcsk.name());
    }

    public boolean isVideoIdentificationNotification() {
        return TextUtils.equals(routerType, NotificationRouterType.videoidentification.name());
    }

    public boolean isActualizationNotification() {
        return TextUtils.equals(routerType, NotificationRouterType.clientactualization.name());
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessageText() {
        return message;
    }

    /**
     * With a null author only the message is returned; with an author and a null message,
     * concatenation yields "author: null".
     */
    public String getConnectedAuthorWithMessageText() {
        if (author != null) {
            return author + ": " + message;
        } else {
            return message;
        }
    }

    /**
     * Returns null, meaning no suffix, for bots and for the five special router types. Otherwise a
     * positive count is formatted with the plural resource, e.g. unread 3 becomes "(" + quantity
     * text for 3 + ")". Zero or negative counts also give null.
     */
    public String getConnectedTitleWithUnread() {
        if (isBot() || isUniqueNotification() || isVideoIdentificationNotification() || isActualizationNotification()) {
            return null;
        }
        if (unread > 0) {
            return "(" + context.getResources().getQuantityString(R.plurals.channels_notification_new_messages, unread,
                    unread) + ")";
        } else {
            return null;
        }
    }

    public boolean isNeedToLoadChannel() {
        return isNeedToLoadChannel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * For bots, draws the theme-dependent logo into an ARGB_8888 bitmap using the application's
     * base context rather than the model's context. Any exception, for example createBitmap
     * rejecting a drawable without an intrinsic size (-1), falls back to the bitmap field.
     * Non-bots get the bitmap passed to getModelWithBitmap, or null if none was passed.
     */
    public Bitmap getBitmap() {
        try {
            if (isBot()) {
                int drawableRes = AppThemeManager.INSTANCE.getSavedTheme() == AppTheme.P24JuniorLight ? R.drawable.p24_logo_junior :
                        R.drawable.p24_logo;
                Context baseContext = App.instance.getBaseContext();
                PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
                Drawable drawable = IconCompat.createWithResource(baseContext.getResources(), baseContext.getPackageName(), drawableRes)
                        .loadDrawable(App.instance.getBaseContext());
                // Render the logo drawable into a bitmap of its intrinsic size
                Bitmap logo = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(logo);
                // A drawable's bounds default to empty, so without this it would paint nothing
                // onto the canvas.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return logo;
            }
        } catch (Exception e) {
            return bitmap;
        }
        return bitmap;
    }

    public String getRouterType() {
        return routerType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public boolean isBot() {
        // Objects.equals is null-safe, so a null user type counts as not a bot.
        if (Objects.equals(getUserType(), "b")) {
            return true;
        }
        return false;
    }

    /**
     * Returns a reference only when payload is a LinkedTreeMap whose "reference" entry is a String; every
     * other case gives null.
     */
    public String getRef() {
        if (payload instanceof LinkedTreeMap) {
            Object ref = ((LinkedTreeMap) payload).get("reference");
            if (ref instanceof String) {
                return ref.toString();
            }
        }
        return null;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Stores the bitmap on this same instance and returns it for chaining, so every holder of the
     * reference sees the change.
     */
    public NotificationModel getModelWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * The decimal form of id, so non-unique messages of one channel share a group key while unique
     * routers get a random one.
     */
    public String getGroup() {
        return String.valueOf(id);
    }

    public Object getPayload() {
        return payload;
    }

    public void setNeedToLoadChannel(boolean needToLoadChannel) {
        isNeedToLoadChannel = needToLoadChannel;
    }

    public String getUserType() {
        return userType;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * Grouping is on for every router type, including null, except the three unique ones,
     * videoidentification and clientactualization. Unlike the title suffix, it does not check for
     * bots.
     */
    public boolean useNotificationGroups() {
        return !isUniqueNotification() && !isVideoIdentificationNotification() && !isActualizationNotification();
    }

    public boolean isPutDataToNotification() {
        return isPutDataToNotification;
    }

    public String getSound() {
        return sound;
    }

    public String getData() {
        return data;
    }

    public AckMessageBean getAckMessageBean() {
        return ackMessageBean;
    }

    /**
     * No range check; zero or a negative value suppresses the unread suffix.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
