/*
 * Receives WeChat SDK callbacks through this activity's intents, then closes it. onCreate and
 * onNewIntent both hand the current intent to the IWXAPI, which calls back onReq or onResp on this
 * handler; only pay responses lead to the next screen or a toast.
 */
package com.garsalin.myphoto.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ui.zjz.order.OrderPaySuccessActivity
import org.jetbrains.anko.startActivity

/**
 * Where WeChat Pay delivers a payment's result to this app (<package>.wxapi.WXPayEntryActivity):
 * paid goes on to the mailing address, cancelled or failed tells the user.
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // When the intent is not handled, no callback will follow, so the activity closes at once.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current when this instance is reused for a new intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Responses of other types show nothing but still close the activity below.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> startActivity<OrderPaySuccessActivity>()
                BaseResp.ErrCode.ERR_USER_CANCEL -> Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(this, "支付失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
        finish()
    }
}
