/*
 * Parcelable bundle of everything a share needs: title, text, image path and URL, click-back URL,
 * share type and the three mini-program fields. Setters return this so values can be chained.
 * Instances move between components through the Parcel constructor and writeToParcel, which must
 * read and write the same nine values in the same order. copy takes all nine fields from another
 * instance.
 */
package com.pelrorio.kakaxicm.baselib.share.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelrorio.kakaxicm.baselib.share.business.ShareType;

public class ShareData implements Parcelable {
    /**
     * 分享标题
     */
    private String title;
    /**
     * 分享的内容
     */
    private String content;
    /**
     * 分享到另一个App的上图片地址
     */
    private String shareImagePath;
    /**
     * 分享到当前App的图片URL地址
     */
    private String shareImageUrl;
    /**
     * 点击分享不同Item后，回到当前App时进行的跳转的地址
     */
    private String clickUrl;

    /**
     * 决定分享类型
     */
    private ShareType shareType = ShareType.SHARE_WEBPAGE;

    /**
     * 微信小程序web链接地址,仅用于小程序
     */
    private String webpageUrl;

    /**
     * 微信小程序 主体app id
     */
    private String userName;

    /**
     * 微信小程序 页面地址
     */
    private String path;

    /**
     * Starts with every string null and shareType set to SHARE_WEBPAGE.
     */
    public ShareData() {

    }

    /**
     * The field order here must match writeToParcel exactly, and a subclass such as MediaShareData
     * appends its own fields after calling this constructor.
     */
    protected ShareData(Parcel in) {
        title = in.readString();
        content = in.readString();
        shareImagePath = in.readString();
        shareImageUrl = in.readString();
        clickUrl = in.readString();
        // The type travels as its int code and is turned back into a ShareType by parseType.
        int shareTypeIndex = in.readInt();
        shareType = ShareType.parseType(shareTypeIndex);
        webpageUrl = in.readString();
        userName = in.readString();
        path = in.readString();
    }

    /**
     * Rebuilds a ShareData from a parcel; subclasses supply their own CREATOR so that the right
     * type is created.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public ShareData setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public ShareData setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPath() {
        return path;
    }

    public ShareData setPath(String path) {
        this.path = path;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter stores the value as given, with no null or empty check, and returns this for
     * chaining.
     */
    public ShareData setTitle(String shareTitle) {
        this.title = shareTitle;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ShareData setContent(String shareContent) {
        this.content = shareContent;
        return this;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public ShareData setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
        return this;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public ShareData setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
        return this;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public ShareData setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public ShareData setShareType(ShareType mShareType) {
        this.shareType = mShareType;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(shareImagePath);
        dest.writeString(shareImageUrl);
        dest.writeString(clickUrl);
        // shareType must not be null when writing, because getType is called on it.
        dest.writeInt(shareType.getType());
        dest.writeString(webpageUrl);
        dest.writeString(userName);
        dest.writeString(path);
    }

    /**
     * Copies the references field by field, so afterwards both instances hold the same strings;
     * sourceShareData must not be null.
     */
    public void copy(ShareData sourceShareData) {
        this.title = sourceShareData.title;
        this.content = sourceShareData.content;
        this.shareImagePath = sourceShareData.shareImagePath;
        this.shareImageUrl = sourceShareData.shareImageUrl;
        this.clickUrl = sourceShareData.clickUrl;
        this.shareType = sourceShareData.shareType;
        this.webpageUrl = sourceShareData.webpageUrl;
        this.userName = sourceShareData.userName;
        this.path = sourceShareData.path;
    }
}
