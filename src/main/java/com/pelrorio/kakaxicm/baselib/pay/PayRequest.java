/*
 * Serializable payment request passed from pay to the result broadcasts. It is carried both as an
 * intent extra and as fastjson text in WeChat extData. The public no-arg constructor and setters
 * let fastjson rebuild it in handleWexinResult.
 */
package com.pelrorio.kakaxicm.baselib.pay;

import java.io.Serializable;

/**
 * 支付请求
 */
public class PayRequest implements Serializable {

  private String orderNumber;
  /**
   * Channel-specific payload: the order string passed to Alipay payV2, or JSON parsed into
   * WexinPayContent for WeChat.
   */
  private String content;
  /**
   * URL that PayManager's receiver extends with statusCode and orderNumber and opens after a
   * successful payment.
   */
  private String callback;
  private String payRef;
  private PayChannel payChannel;
  private String extraData;

  public PayRequest(){}

  /**
   * Leaves extraData null.
   */
  public PayRequest(String orderNumber, String content, String callback, String payRef, PayChannel payChannel) {
    this.orderNumber = orderNumber;
    this.content = content;
    this.callback = callback;
    this.payRef = payRef;
    this.payChannel = payChannel;
  }

  /**
   * 订单的唯一标识，如果传入，需要在回调中返回
   */
  public String getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getCallback() {
    return callback;
  }

  public void setCallback(String callback) {
    this.callback = callback;
  }

  public String getPayRef() {
    return payRef;
  }

  public void setPayRef(String payRef) {
    this.payRef = payRef;
  }

  public PayChannel getPayChannel() {
    return payChannel;
  }

  public void setPayChannel(PayChannel payChannel) {
    this.payChannel = payChannel;
  }

  public String getExtraData() {
    return extraData;
  }

  public void setExtraData(String extraData) {
    this.extraData = extraData;
  }
}
