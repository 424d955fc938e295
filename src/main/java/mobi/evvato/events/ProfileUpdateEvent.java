package mobi.evvato.events;

import android.widget.ImageView;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * Sends the user's profile: name, photo bytes in the given format, description, and whether the
 * photo was removed; or only the wallet's public key.
 */
public class ProfileUpdateEvent implements Bus.BusEvent {
    private String name;
    private byte[] photo;
    private String info;
    private String format;
    private ImageView avatarView;
    private boolean photoRemoved;
    private String pubKey;

    public ProfileUpdateEvent() {
    }

    public ProfileUpdateEvent(String name, byte[] photo, String info, String format,
            ImageView avatarView, boolean photoRemoved) {
        this.name = name;
        this.photo = photo;
        this.info = info;
        this.format = format;
        this.avatarView = avatarView;
        this.photoRemoved = photoRemoved;
    }

    public String getName() {
        return name;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public String getInfo() {
        return info;
    }

    public String getFormat() {
        return format;
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public boolean isPhotoRemoved() {
        return photoRemoved;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
}
