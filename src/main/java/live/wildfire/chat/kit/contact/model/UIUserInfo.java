package live.wildfire.chat.kit.contact.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.openim.android.sdk.models.UserInfo;
import live.wildfire.chat.kit.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A user as a row of the contact and member pickers. Besides the IM user it carries the list state:
 * the index letter (category) and whether this row opens its letter group (showCategory), the sort
 * key, whether it is checked, and whether it is the last row of its group (lastPosition).
 * The public fields belong to the picker rows: itemType (0 avatar, 1 tag, 2 search input), the search
 * input text and its clearFocus flag, the input width, deleteStatus (non-zero dims the avatar),
 * isFoot (footer row) and openStatus (0 swipe menu closed, 1 open).
 * It travels in Bundles as Parcelable; the IM user is carried as JSON.
 */
public class UIUserInfo implements Parcelable {
    public int itemType;
    public String input;
    public boolean clearFocus;
    public int width;
    public int deleteStatus;
    public boolean isFoot;
    public int openStatus;

    private UserInfo userInfo;
    private String category;
    private String sortName;
    private boolean showCategory;
    private boolean checked;
    private boolean lastPosition;

    public UIUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    protected UIUserInfo(Parcel in) {
        itemType = in.readInt();
        input = in.readString();
        clearFocus = in.readByte() != 0;
        width = in.readInt();
        deleteStatus = in.readInt();
        isFoot = in.readByte() != 0;
        openStatus = in.readInt();
        String json = in.readString();
        userInfo = json == null ? null : new Gson().fromJson(json, UserInfo.class);
        category = in.readString();
        sortName = in.readString();
        showCategory = in.readByte() != 0;
        checked = in.readByte() != 0;
        lastPosition = in.readByte() != 0;
    }

    /**
     * Rows for the users, sorted by name (see the three-argument form).
     */
    public static List<UIUserInfo> fromUserInfos(List<UserInfo> userInfos, boolean showCategory) {
        return fromUserInfos(userInfos, showCategory, true);
    }

    /**
     * Rows for the users. Each gets a sort key from the pinyin of its name ("{" in front when the
     * pinyin does not start with a letter, so those come after Z) and its index letter ("#" for those).
     * With sort the rows are ordered by that key. With showCategory the first row of each letter
     * opens the letter group and the last row of each group is marked; otherwise only the last row
     * of the list is marked.
     */
    public static List<UIUserInfo> fromUserInfos(List<UserInfo> userInfos, boolean showCategory, boolean sort) {
        List<UIUserInfo> result = new ArrayList<>();
        if (userInfos == null) {
            return result;
        }
        for (UserInfo userInfo : userInfos) {
            if (userInfo == null) continue;
            UIUserInfo info = new UIUserInfo(userInfo);
            String name = userInfo.getShowName();
            String pinyin = TextUtils.isEmpty(name) ? "" : PinyinUtils.getPinyin(name);
            if (pinyin == null) pinyin = "";
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                info.setSortName(pinyin.toUpperCase());
                info.setCategory(String.valueOf(first));
            } else {
                info.setSortName("{" + pinyin);
                info.setCategory("#");
            }
            result.add(info);
        }
        if (sort) {
            Collections.sort(result, (o1, o2) -> o1.getSortName().compareTo(o2.getSortName()));
        }
        for (int i = 0; i < result.size(); i++) {
            UIUserInfo info = result.get(i);
            boolean last = i == result.size() - 1;
            if (showCategory) {
                String category = info.getCategory();
                info.setShowCategory(i == 0 || !category.equals(result.get(i - 1).getCategory()));
                info.setLastPosition(last || !category.equals(result.get(i + 1).getCategory()));
            } else {
                info.setShowCategory(false);
                info.setLastPosition(last);
            }
        }
        return result;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(input);
        dest.writeByte((byte) (clearFocus ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(deleteStatus);
        dest.writeByte((byte) (isFoot ? 1 : 0));
        dest.writeInt(openStatus);
        dest.writeString(userInfo == null ? null : new Gson().toJson(userInfo));
        dest.writeString(category);
        dest.writeString(sortName);
        dest.writeByte((byte) (showCategory ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (lastPosition ? 1 : 0));
    }

    public static final Creator<UIUserInfo> CREATOR = new Creator<UIUserInfo>() {
        @Override
        public UIUserInfo createFromParcel(Parcel in) {
            return new UIUserInfo(in);
        }

        @Override
        public UIUserInfo[] newArray(int size) {
            return new UIUserInfo[size];
        }
    };
}
