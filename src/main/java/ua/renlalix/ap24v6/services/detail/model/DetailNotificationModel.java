/*
 * Immutable notification row data: a title, a message held as a CharSequence so it can carry
 * styled text, an icon int and a background colour int, all tagged NOTIFICATION.
 */
package ua.renlalix.ap24v6.services.detail.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailNotificationModel implements DetailModel {

    private final CharSequence message;
    private final String title;
    private final int backgroundColor;
    private final int icon;

    private final DetailItemType detailViewType;

    public DetailNotificationModel(String title, CharSequence message, int icon, int backgroundColor) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.detailViewType = DetailItemType.NOTIFICATION;
    }

    // Bits set in mask select the default value for the matching argument.
    public DetailNotificationModel(String title, CharSequence message, int icon, int backgroundColor, int mask, DefaultConstructorMarker marker) {
        // Only bit 8 is read, replacing backgroundColor with -1; title, message and icon always
        // pass through. For example mask 8 yields -1 whatever colour was passed, while mask 7
        // changes nothing.
        this(title, message, icon, (mask & 8) != 0 ? -1 : backgroundColor);
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public DetailItemType getDetailViewType() {
        return this.detailViewType;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final CharSequence getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }
}
