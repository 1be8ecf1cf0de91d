package com.garsalin.myphoto

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The WeChat app's part in tests: it is installed, and it answers the app's requests by sending its
 * reply through the WeChat SDK's own channel to the app's wxapi activities.
 */
object WeChatApp {
    fun install(context: Context) {
        val launcher = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        val pm = shadowOf(context.packageManager)
        // signed with WeChat's certificate, which the SDK checks (it holds it)
        val certificate = ReflectionHelpers.getStaticField<String>(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")
        pm.installPackage(PackageInfo().apply {
            packageName = launcher.packageName
            // the SDK reads WeChat's pay entry from its meta-data
            applicationInfo = ApplicationInfo().apply {
                packageName = launcher.packageName
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity") }
            }
            signatures = arrayOf(Signature(certificate))
        })
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Sends resp to the app, as WeChat does; returns the intent that starts the app's activity. */
    fun reply(context: Context, resp: BaseResp, entry: String = ".wxapi.WXEntryActivity"): Intent {
        val bundle = Bundle()
        resp.toBundle(bundle)
        val args = MMessageActV2.Args()
        args.targetPkgName = context.packageName
        args.targetClassName = context.packageName + entry
        args.token = "com.tencent.mm.openapi.token"
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        args.bundle = bundle
        MMessageActV2.send(context, args)
        // WeChat marks its replies with this token, which the SDK checks
        return AppHost.started(Class.forName(args.targetClassName)).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }

    /** The request the app sent to WeChat (its extras), once it has arrived. */
    fun request(): Bundle = AppHost.waitForStarted("com.tencent.mm").extras!!

    /** The WeChat Pay request the app sent, once it has arrived. */
    fun payRequest(): PayReq = PayReq().apply { fromBundle(request()) }
}
