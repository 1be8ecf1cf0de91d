/*
 * Starts app payments through Alipay or WeChat and reports each outcome as a local broadcast
 * carrying the PayRequest and a status code. doInit must run first: it creates the shared static
 * IWXAPI and registers a receiver on the same broadcast manager that sendAction uses. pay checks
 * its input, then runs Alipay through ZConfig.execute and maps the returned status in
 * handleAlipayResult. For WeChat it posts the request to the main thread with the whole PayRequest
 * stored as JSON in extData. handleWexinResult later rebuilds the PayRequest from that JSON and
 * broadcasts the result.
 */
package com.pelrorio.kakaxicm.baselib.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.net.url.ZUrl;
import com.pelrorio.kakaxicm.baselib.pay.alipay.PayResult;
import com.pelrorio.kakaxicm.baselib.pay.weixin.WexinPayContent;
import com.pelrorio.kakaxicm.baselib.starter.ActivityStarterUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayManager {

  private static final String TAG = "PayManager";

  /**
   * Returns null until doInit has run.
   */
  public static IWXAPI getIwxapi() {
    return iwxapi;
  }

  private static IWXAPI iwxapi;

  public static final String EXTRA_PAY_REQUEST = "EXTRA_PAY_REQUEST";
  public static final String EXTRA_STATUS_CODE = "EXTRA_STATUS_CODE";

  public static final String ACTION_PAY_SUCCESS = "cn.zmqd.android.pay.ACTION_PAY_SUCCESS";
  public static final String ACTION_PAY_FAILURE = "cn.zmqd.android.pay.ACTION_PAY_FAILURE";
  public static final String ACTION_PAY_PROCESSING = "cn.zmqd.android.pay.ACTION_PAY_PROCESSING";
  public static final String ACTION_PAY_CANCELED = "cn.zmqd.android.pay.ACTION_PAY_CANCELED";
  public static final String ACTION_NETWORK_ERROR = "cn.zmqd.android.pay.ACTION_NETWORK_ERROR";

  /**
   * Registered for all five actions, but acts only on ACTION_PAY_SUCCESS. When the request has a
   * non-empty callback, it appends the status code and order number with ZUrl.buildJsonUrl and
   * passes the resulting URL to ActivityStarterUtils.maybeStart.
   */
  private static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {


      if(intent == null || !(ACTION_PAY_SUCCESS.equals(intent.getAction()))) return;
      PayRequest payRequest = (PayRequest)intent.getSerializableExtra(EXTRA_PAY_REQUEST);
      String statusCode = intent.getStringExtra(EXTRA_STATUS_CODE);
      if(payRequest == null) return;

      String callback = payRequest.getCallback();
      if(StringUtils.isNotEmpty(callback)){
        StringBuilder sb = new StringBuilder(callback);
        // LinkedHashMap keeps statusCode ahead of orderNumber in the URL. Empty values are left
        // out rather than sent blank.
        Map<String, String> params = new LinkedHashMap<>();
        if(StringUtils.isNotEmpty(statusCode)){
          params.put("statusCode", statusCode);
        }
        if(StringUtils.isNotEmpty(payRequest.getOrderNumber())){
          params.put("orderNumber", payRequest.getOrderNumber());
        }

        ZUrl.buildJsonUrl(sb, "4.7", params, true, null);
        ActivityStarterUtils.maybeStart(sb.toString());
      }
    }
  };

  private PayManager() {
    throw new AssertionError("Instantiating utility class.");
  }

  public static void doInit(String wxAppId) {

    LogUtils.e(TAG, "doInit:" + wxAppId);
    if (wxAppId == null) {
      throw new IllegalArgumentException("必须设置微信appid");
    }

    iwxapi = WXAPIFactory.createWXAPI(ZConfig.getContext(), wxAppId, true);
    LogUtils.e(TAG, "doInit:" + (iwxapi == null));

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ACTION_PAY_SUCCESS);
    intentFilter.addAction(ACTION_PAY_FAILURE);
    intentFilter.addAction(ACTION_PAY_PROCESSING);
    intentFilter.addAction(ACTION_PAY_CANCELED);
    intentFilter.addAction(ACTION_NETWORK_ERROR);
    // Registering on the manager that sendAction broadcasts through lets this receiver see every
    // result that pay and the two result handlers send.
    ZConfig.getLocalBroadcastManager().registerReceiver(broadcastReceiver, intentFilter);
  }

  /**
   * Missing arguments, content or channel produce a toast and return without broadcasting. The
   * WeChat branch alone throws, when doInit has not run.
   */
  public static void pay(final Activity activity, final PayRequest payRequest) {

    if(activity == null || payRequest == null){
      MainThreadUtils.toast("支付参数不能为空");
      LogUtils.e("TAG", "activity and payRequest is null");
      return;
    }

    if(StringUtils.isEmpty(payRequest.getContent())){
      MainThreadUtils.toast("支付内容不能为空");
      return;
    }

    if(payRequest.getPayChannel() == null){
      MainThreadUtils.toast("支付平台不能为空");
      return;
    }

    switch (payRequest.getPayChannel()){
      case ALIPAY_APP:{

        Runnable payRunnable = new Runnable() {
          @Override
          public void run() {
            // payV2 waits for the Alipay flow to finish and returns its result map, which is why
            // this runs through ZConfig.execute instead of on the caller's thread.
            final PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(payRequest.getContent(), true);
            handleAlipayResult(result, payRequest);
          }
        };

        ZConfig.execute(payRunnable);
      }
      break;

      case WEIXIN_APP:{


        // This check runs on the caller's thread before posting, so a missing doInit throws out of
        // pay instead of becoming a failure broadcast.
        if(iwxapi == null){
          throw new RuntimeException("如果要使用微信支付，请先设置wxAppId。");
        }

        Runnable payRunnable = new Runnable() {
          @Override
          public void run() {
            try {
              // Content must be JSON that fits WexinPayContent. A parse error, a null result or a
              // false return from sendReq all reach the catch and become ACTION_PAY_FAILURE with
              // status "-1".
              WexinPayContent pc = JSONObject.parseObject(payRequest.getContent(), WexinPayContent.class);
              PayReq payReq = pc.toPayReq();
              // The whole request travels inside extData so that handleWexinResult can rebuild it
              // when the response arrives; nothing else links the response back to this request.
              payReq.extData = JSONObject.toJSONString(payRequest);
              boolean success = iwxapi.sendReq(payReq);
              if(!success) throw new Exception("支付失败");

            }catch (Throwable e){
              LogUtils.e(TAG, "未知错误", e);
              sendAction(ACTION_PAY_FAILURE, "-1", payRequest);
            }
          }
        };

        MainThreadUtils.post(payRunnable);
      }
      break;

    }
  }

  /**
   * The PayRequest rides as a Serializable extra, which the receiver reads back with
   * getSerializableExtra.
   */
  private static void sendAction(String action, String statusCode, PayRequest payRequest){
    Intent intent = new Intent(action);
    intent.putExtra(PayManager.EXTRA_PAY_REQUEST, payRequest);
    intent.putExtra(PayManager.EXTRA_STATUS_CODE, statusCode);
    ZConfig.getLocalBroadcastManager().sendBroadcast(intent);
  }

  /**
   * Maps resultStatus to a broadcast action: "6001" or "6002" gives ACTION_PAY_CANCELED, sent with
   * status "6002" for the second. Any unmatched status only shows a toast and sends nothing, and
   * exceptions are logged only.
   */
  private static void handleAlipayResult(Map<String, String> rawResult, PayRequest payRequest) {
    try {
      PayResult payResult = new PayResult(rawResult);

      String resultInfo = payResult.getResult();
      String resultStatus = payResult.getResultStatus();

      String action = null;
      // 判断resultStatus 为9000则代表支付成功
      if ("9000".equals(resultStatus)) {
        action = PayManager.ACTION_PAY_SUCCESS;
      } else if ("8000".equals(resultStatus)) {
        // 等待支付结果确认的状态
        action = PayManager.ACTION_PAY_PROCESSING;
      } else if ("4000".equals(resultStatus)) {
        // 支付失败
        action = PayManager.ACTION_PAY_FAILURE;
      } else if("6001".equals(resultStatus)
          || "6002".equals(resultStatus)){
        action = PayManager.ACTION_PAY_CANCELED;
      }else{
        // 其他
        MainThreadUtils.toast("未知的支付状态：" + resultStatus+ " " + resultInfo);
      }

      // action stays null for an unmatched status, so this guard skips broadcasting.
      if(StringUtils.isNotEmpty(action)){
        sendAction(action, resultStatus, payRequest);
      }

    }catch (Exception e){
      LogUtils.e(TAG, "未知错误", e);
    }
  }

  /**
   * Handles only responses whose type is 5. Any errCode other than 0 or -2, for example -1,
   * becomes ACTION_PAY_FAILURE with status "-1".
   */
  public static void handleWexinResult(PayResp resp) {

    try {
      if (resp.getType() == 5) {
        LogUtils.d("weixin", resp.extData);

        // Rebuilds the request from the JSON that pay put into extData. A parse failure is caught
        // below, and no broadcast is sent.
        PayRequest payRequest = JSONObject.parseObject(resp.extData, PayRequest.class);
        String action = null;
        switch (resp.errCode) {
          case 0:// 支付成功
            action = PayManager.ACTION_PAY_SUCCESS;
            break;

          case -2: // 用户取消
            action = PayManager.ACTION_PAY_CANCELED;
            break;

          default:
            action = PayManager.ACTION_PAY_FAILURE;
            break;

        }
        sendAction(action, String.valueOf(resp.errCode), payRequest);
      }
    }catch (Exception e){
      LogUtils.e(TAG, "未知错误", e);
    }
  }
}
