package mobi.evvato.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a ChatUser from a Parcel. */
class ChatUserCreator implements Parcelable.Creator<ChatUser> {

    @Override
    public ChatUser createFromParcel(Parcel source) {
        return new ChatUser(source);
    }

    @Override
    public ChatUser[] newArray(int size) {
        return new ChatUser[size];
    }
}
