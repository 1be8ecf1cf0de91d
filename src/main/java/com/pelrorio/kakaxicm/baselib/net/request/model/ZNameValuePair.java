/*
 * A name paired with a string value, used as a form parameter by ZPostBody. The overloaded
 * constructors turn long, int and boolean values into text with String.valueOf, so 42L becomes
 * "42" and true becomes "true".
 */
package com.pelrorio.kakaxicm.baselib.net.request.model;

public class ZNameValuePair {
    private String name;
    private String value;

    public ZNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public ZNameValuePair(String name, long value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public ZNameValuePair(String name, int value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public ZNameValuePair(String name, boolean value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public String getName() {
        return name;
    }


    public String getValue() {
        return value;
    }

}
