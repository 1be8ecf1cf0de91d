/*
 * Carries the title, text and link that postSubscribeMessage sends, each empty by default.
 */
package com.pelrorio.kakaxicm.baselib.share.core.data;

import java.io.Serializable;

public class WXSubscribeMessage implements Serializable {
    public String title = "";
    public String content = "";
    public String url = "";
    public long listenerId = 0;
}
