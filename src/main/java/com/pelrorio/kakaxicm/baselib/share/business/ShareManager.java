/*
 * Holds the content of one share as a chained builder. Each setter stores one field and returns
 * the same Params, so calls can be strung together before the object is handed on. The type starts
 * as SHARE_WEBPAGE, and every other field stays null unless it is set. The mini-program field
 * keeps the WeChat SDK's own WXMiniProgramObject, so that content stays in the SDK's form instead
 * of being rebuilt from the other fields.
 */
package com.pelrorio.kakaxicm.baselib.share.business;

import com.pelrorio.kakaxicm.baselib.share.core.resource.ShareResource;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

/**
 * What to share, handed to a platform's share().
 */
public class ShareManager {

    public static class Params {
        /**
         * Because of this default, a Params with only a title, content and URL set already has a
         * usable type.
         */
        private ShareType shareType = ShareType.SHARE_WEBPAGE;
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private ShareResource shareResource;
        private WXMiniProgramObject miniProgramObj;

        public ShareType getShareType() {
            return shareType;
        }

        public Params setShareType(ShareType shareType) {
            this.shareType = shareType;
            return this;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public Params setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public String getShareContent() {
            return shareContent;
        }

        public Params setShareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public Params setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ShareResource getShareResource() {
            return shareResource;
        }

        public Params setShareResource(ShareResource shareResource) {
            this.shareResource = shareResource;
            return this;
        }

        public WXMiniProgramObject getMiniProgramObj() {
            return miniProgramObj;
        }

        public Params setMiniProgramObj(WXMiniProgramObject miniProgramObj) {
            this.miniProgramObj = miniProgramObj;
            return this;
        }
    }
}
