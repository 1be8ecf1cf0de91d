package com.garsalin.myphoto.wxapi;

import com.pelrorio.kakaxicm.baselib.share.core.activity.WXEntryBaseActivity;

/**
 * Where WeChat delivers its answers (login, share) to this app: <package>.wxapi.WXEntryActivity.
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}
