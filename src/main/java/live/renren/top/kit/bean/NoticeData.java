/*
 * Holds a notice's id, type, show mode, title and content as read-only data. It also has two
 * transient fields that callers attach afterwards: a loaded picture and the list of past show
 * records.
 */
package live.renren.top.kit.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Start-up notice (/v184/notice/getlist); bitmap is the loaded picture of an image notice, noticeShow the stored show records.
 */
public class NoticeData {
    private String id;
    private int notice_type;
    private int show_mode;
    private String title;
    private String content;
    /**
     * transient keeps Java serialization from writing these two fields, so they must be set again
     * after any such round trip.
     */
    private transient Drawable bitmap;
    private transient List<NoticeShowData> noticeShow;

    public String getId() {
        return id;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public int getShow_mode() {
        return show_mode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Drawable getBitmap() {
        return bitmap;
    }

    public void setBitmap(Drawable bitmap) {
        this.bitmap = bitmap;
    }

    public List<NoticeShowData> getNoticeShow() {
        return noticeShow;
    }

    /**
     * Returns this so calls can chain, e.g. notice.setNoticeShow(records).getNoticeShow().
     */
    public NoticeData setNoticeShow(List<NoticeShowData> noticeShow) {
        this.noticeShow = noticeShow;
        return this;
    }
}
