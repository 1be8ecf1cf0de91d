/*
 * Holds order data and builds a PayRequest from it. from copies only orderNumber and content plus
 * the given channel, so eventId is not carried over and callback and payRef stay null.
 */
package com.pelrorio.kakaxicm.baselib.pay;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    public String eventId;
    public String orderNumber;
    public String content;

    public PayRequest from(PayChannel payChannel) {
        PayRequest payRequest = new PayRequest();
        payRequest.setPayChannel(payChannel);
        payRequest.setOrderNumber(orderNumber);
        payRequest.setContent(content);
        return payRequest;
    }
}
