/*
 * Routes URL strings to screens through four maps: starters keyed by scheme, starters keyed by
 * protocol prefix, activity classes keyed by prefix, and optional verifiers. Registration fills
 * the maps, with later entries replacing earlier ones. maybeStart reads the maps in a fixed order
 * and ends with a network URL check. Registration and both maybeStart methods are synchronized on
 * the instance.
 */
package com.pelrorio.kakaxicm.baselib.starter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ActivityStarterImpl implements ActivityStarter {

    /**
     * The whole scheme must be lowercase letters or hyphens: zbt passes, while App, x1 and my.app
     * fail.
     */
    private static final Pattern SCHEME_PATTERN = Pattern.compile("[a-z\\-]+");

    private Context context;
    private Map<String, Class<? extends Activity>> proto2activity = new HashMap<>();
    private Map<String, DataVerifier> proto2verifier = new HashMap<>();

    private Map<String, ActivityStarter.CustomizedStarter> proto2starter = new HashMap<>();
    private Map<String, CustomizedStarter> scheme2starter = new HashMap<>();

    public ActivityStarterImpl(Context context)
    {
        this.context = context;
    }

    @Override
    synchronized public boolean register(String protocol, Class<? extends Activity> activity, DataVerifier verifier) {
        if (protocol == null || activity == null) return false;
        //每个协议都只使用唯一确定的一个类进行路由
        proto2activity.put(protocol, activity);
        // A null verifier leaves any verifier registered earlier for this protocol in place.
        if (verifier != null)
            proto2verifier.put(protocol, verifier);
        return true;
    }

    @Override
    synchronized public boolean register(String protocol, ActivityStarter.CustomizedStarter starter) {
        if (protocol == null || starter == null) return false;
        proto2starter.put(protocol, starter);
        return true;
    }

    @Override
    synchronized public boolean registerByScheme(String scheme, CustomizedStarter starter) {
        if (isValidScheme(scheme) && starter != null) {
            scheme2starter.put(scheme, starter);
            return true;
        }
        return false;
    }

    @Override
    public boolean isProtocolRegistered(String protocol)
    {
        if (protocol == null)
            return false;

        // The scheme map is checked with the whole string, so a bare scheme also counts as
        // registered.
        return (scheme2starter.get(protocol) != null || proto2starter.get(protocol) != null ||
                proto2activity.get(protocol) != null);
    }

    @Override
    public ActivityStarter.CustomizedStarter getStarterByProtocol(String protocol)
    {
        // Protocol starters win over scheme starters registered under the same string.
        ActivityStarter.CustomizedStarter starter = proto2starter.get(protocol);
        if (starter == null)
        {
            starter = scheme2starter.get(protocol);
        }

        return starter;
    }

    @Override
    public synchronized boolean maybeStart(String url) {
        return maybeStart(url, true);
    }

    @Override
    public synchronized boolean maybeStart(String url, boolean reuseWebViewPossible) {
        if (url == null) return false;

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        // prefer to trigger customized starter first
        if (scheme != null && scheme2starter.containsKey(scheme))
            return scheme2starter.get(scheme).start(context, url);

        // zbt://haha
        String protocol = getProtocolPrefix(uri, false);
        if (proto2starter.containsKey(protocol))
            return proto2starter.get(protocol).start(context, url);

        // zbt://haha/page1
        protocol = getProtocolPrefix(uri, true);
        if (proto2starter.containsKey(protocol))
            return proto2starter.get(protocol).start(context, url);

        // Activities use only the key with the path, which equals the host key when the path is
        // empty. A verifier that rejects the full URL makes this return false.
        if (proto2activity.containsKey(protocol)) {
            if (proto2verifier.containsKey(protocol) && !proto2verifier.get(protocol).verify(url))
                return false;

            Intent intent = new Intent(context, proto2activity.get(protocol));
            intent.setData(uri);
            // Needed because the held Context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        // 尝试使用网络链接
        return reuseWebViewPossible && maybeStartWithHTML5WebView(url);
    }

    /**
     * 判断链接能否作为网页打开
     */
    private boolean maybeStartWithHTML5WebView(String url) {
        // Only reports whether the URL is http or https; nothing is launched here.
        return URLUtil.isNetworkUrl(url);
    }

    /* package */ static String getProtocolPrefix(Uri uri, boolean withPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getScheme()).append("://").append(uri.getHost());
        if (withPath && !TextUtils.isEmpty(uri.getPath()))
            sb.append(uri.getPath());
        return sb.toString();
    }

    /* package */ static boolean isValidScheme(String scheme) {
        return scheme != null && SCHEME_PATTERN.matcher(scheme).matches();
    }


}
