/*
 * Payment channels, each holding a string code that getName returns, distinct from name().
 */
package com.pelrorio.kakaxicm.baselib.pay;

public enum PayChannel {
  ALIPAY_APP("alipay_mobile"),

  WEIXIN_APP("weixin_mobile"),

  ;

  private final String name;

  PayChannel(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
