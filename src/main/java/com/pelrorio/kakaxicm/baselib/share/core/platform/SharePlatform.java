/*
 * Base class for share platforms. Subclasses supply the install check, the allowed types, the
 * channel and the name. The base turns ShareManager.Params into ShareData: text fields, optional
 * mini-program fields and an image. It files each callback in PendingCallbackManager under a
 * time-plus-random id and reads the app id from the metadata key "<name>_share_appKey".
 */
package com.pelrorio.kakaxicm.baselib.share.core.platform;

import android.graphics.Bitmap;

import com.pelrorio.kakaxicm.baselib.share.business.ShareChannel;
import com.pelrorio.kakaxicm.baselib.share.business.ShareManager;
import com.pelrorio.kakaxicm.baselib.share.business.ShareType;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PendingCallback;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformActionCallback;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformLoginCallback;
import com.pelrorio.kakaxicm.baselib.share.core.controller.PendingCallbackManager;
import com.pelrorio.kakaxicm.baselib.share.core.data.ShareData;
import com.pelrorio.kakaxicm.baselib.share.core.resource.ResourceType;
import com.pelrorio.kakaxicm.baselib.share.core.resource.ShareResource;
import com.pelrorio.kakaxicm.baselib.share.core.util.Utils;
import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.Random;

public abstract class SharePlatform {

    /**
     * Exclusive upper bound of the random offset added to the current time when ids are generated.
     */
    private static final int MAX_RANDOM = 2018072416;

    /**
     * Because the constructor is package-private, only subclasses in this package can be created.
     */
    SharePlatform() {
    }

    abstract public boolean checkAppInstalled();

    abstract public void authorize(PlatformLoginCallback callback);

    abstract public void removeAccount();

    abstract public void share(ShareManager.Params params, PlatformActionCallback callback);

    abstract public boolean isShareTypeAvailable(ShareType shareType);

    abstract public ShareChannel getChannel();

    /**
     * May throw from fillWithImageData; the subclasses catch this and turn it into onError with
     * code 0.
     */
    protected ShareData createShareData(ShareManager.Params params) throws Exception {
        ShareData data = new ShareData();
        data.setClickUrl(params.getShareUrl())
                .setContent(params.getShareContent())
                .setShareType(params.getShareType())
                .setTitle(params.getShareTitle());
        WXMiniProgramObject miniShareObj = params.getMiniProgramObj();
        // Mini-program fields are copied only when the params carry a WXMiniProgramObject.
        if (null != miniShareObj) {
            data.setPath(miniShareObj.path)
                    .setUserName(miniShareObj.userName)
                    .setWebpageUrl(miniShareObj.webpageUrl);
        }
        fillWithImageData(data, params.getShareResource());
        return data;
    }

    protected long createAndAddPendingCallback(final PlatformActionCallback platformActionCallback) {
        // Pairs the possibly null callback with this platform, so whoever resolves the id can
        // report back with the right platform.
        PendingCallback pendingCallback = new PendingCallback() {
            @Override
            public PlatformActionCallback getPlatformActionCallback() {
                return platformActionCallback;
            }

            @Override
            public SharePlatform getSharePlatform() {
                return SharePlatform.this;
            }
        };
        Random random = new Random();
        // Id is the current milliseconds plus a random value in [0, MAX_RANDOM); for example
        // 1,000,000 plus 5 gives 1,000,005.
        long id = System.currentTimeMillis() + random.nextInt(MAX_RANDOM);
        PendingCallbackManager.getInstance().addCallback(id, pendingCallback);
        return id;
    }

    protected void assertShareTypeAvailable(ShareType shareType) throws Exception {
        if (!isShareTypeAvailable(shareType)) {
            throw new UnsupportedOperationException("shareType not available : " + shareType.name());
        }
    }


    public final String getAppId() {
        // The key is built from getName, so "qq" looks up "qq_share_appKey". String.valueOf turns
        // a null lookup result into the text "null".
        String id = String.valueOf(SystemUtils.getMetaBundle().get(String.format("%s_share_appKey", getName())));
        // A leading "zm_" is dropped, so "zm_12345" becomes "12345".
        if (id.startsWith("zm_")) {
            id = id.substring(3);
        }
        return id;
    }

    abstract public String getName();

    private void fillWithImageData(ShareData data, ShareResource resource) {
        // With no resource, the image fields stay unset.
        if (null == resource) {
            return;
        }
        ResourceType type = resource.getResourceType();
        // FILE and URL store the resource's toString. BITMAP requires a real Bitmap, saves it
        // through Utils.saveBitmap and stores the returned path.
        switch (type) {
            case FILE:
                data.setShareImagePath(resource.getResource().toString());
                break;
            case URL:
                data.setShareImageUrl(resource.getResource().toString());
                break;
            case BITMAP:
                Object object = resource.getResource();
                if (!(object instanceof Bitmap)) {
                    throw new IllegalArgumentException("Bitmap ShareResource must return Bitmap type");
                }
                data.setShareImagePath(Utils.saveBitmap((Bitmap) object));
            default:
                break;
        }
    }

}
