/*
 * Wraps one SDK Message together with the per-row display state that the conversation list keeps
 * for it: playback, download progress, focus, checked and scroll flags. Equality and hashing go
 * only through IMUtil on the wrapped messages, so two wrappers of the same message match even when
 * their UI flags differ. The Parcelable support writes the flags, the progress and the message in
 * a fixed order, and the Parcel constructor reads them back in that same order. The styled text is
 * kept out of the parcel.
 */
package live.wildfire.chat.kit.conversation.message.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import io.openim.android.sdk.models.Message;

import live.renren.top.app.im.IMUtil;

public class UiMessage implements Parcelable {
    public Message message;

    /**
     * Transient and never written by writeToParcel, so an instance rebuilt from a Parcel has this
     * set to null until it is filled in again.
     */
    public transient SpannableString fixMessage;
    // 是否播放
    public boolean isPlaying;
    public boolean isDownloading;
    public int progress;
    public boolean isFocus;

    public boolean isChecked;

    public boolean needScroll;
    public UiMessage(Message message) {
        this.message = message;
    }

    /**
     * Only the wrapped messages are compared, so isChecked, progress and the other UI flags do not
     * affect equality. This keeps lookups stable while that state changes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UiMessage uiMessage = (UiMessage) obj;
        return IMUtil.equals(message, uiMessage.message);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, which keeps the equals and hashCode contract
        // intact.
        return IMUtil.hashCode(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is four flag bytes, then progress, then the message, then needScroll.
        // The Parcel constructor must read in exactly this order, or every later field is read
        // from the wrong bytes.
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.message, flags);
        dest.writeByte(this.needScroll ? (byte) 1 : (byte) 0);
    }

    protected UiMessage(Parcel in) {
        this.isPlaying = in.readByte() != 0;
        this.isDownloading = in.readByte() != 0;
        this.isFocus = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.progress = in.readInt();
        this.message = in.readParcelable(io.openim.android.sdk.models.Message.class.getClassLoader());
        this.needScroll = in.readByte() != 0;
    }

    public static final Creator<UiMessage> CREATOR = new Creator<UiMessage>() {
        @Override
        public UiMessage createFromParcel(Parcel source) {
            return new UiMessage(source);
        }

        @Override
        public UiMessage[] newArray(int size) {
            return new UiMessage[size];
        }
    };
}
