package com.pelrorio.kakaxicm.baselib.starter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

@SuppressWarnings("unused")
public interface ActivityStarter
{
    /**
     * 注册同一管道打开的不同页面协议，页面参数有所不同的协议
     * ex.
     * protocol="zbt://haha/page1", activity=HehePage2.class。
     * protocol="zbt://haha/", activity=HehePage1.class
     * {@code activityStarter.register(protocol, activity, null) }
     *
     * @param activity 要打开的目标activity
     * @return 注册结果
     */
    boolean register(String protocol, Class<? extends Activity> activity, DataVerifier verifier);

    /**
     * {@link ActivityStarter#register(String, Class, DataVerifier)}
     */
    boolean register(String protocol, CustomizedStarter starter);

    /**
     * 注册自定义scheme方式打开的协议
     *
     * @return 注册结果
     */
    boolean registerByScheme(String scheme, CustomizedStarter starter);

    /**
     * 是否已经注册过当前协议
     */
    boolean isProtocolRegistered(String protocol);

    /**
     * 根据协议获取自定义启动器
     */
    CustomizedStarter getStarterByProtocol(String protocol);

    /**
     * 尝试打开一个页面
     *
     * @return 是否成功打开页面
     */
    boolean maybeStart(String url);

    /**
     * 尝试打开一个页面
     *
     * @param reuseWebViewPossible 协议未能成功启动的情况下，尝试使用内置浏览器中打开网页
     *
     * @return 是否成功打开页面
     */
    boolean maybeStart(String url, boolean reuseWebViewPossible);

    /**
     * 自定义方式启动某些协议的页面。
     * 下面是一个最简单的示例，其中比较重要的是应当在内部进行校验。
     * <code>
     * ActivityStarter starter = new ActivityStarterImpl(context);
     * starter.register(url, new CustomizedStarter() {
     * @literal @Override
     * public boolean start(Context context, String url) {
     * return false;
     * }
     * });
     * </code>
     */
    interface CustomizedStarter
    {
        /**
         * 自定义实现是否启动某一页面
         * 内部实现应当做好相关的消息校验，否则将会带来崩溃的风险
         *
         * @return 是否启动了页面，如果做出了校验而拦截了启动位true
         */
        boolean start(Context context, String url);
    }

    /**
     * Passes a Uri to subclasses only when its scheme passes isValidScheme. Parse errors, other
     * schemes and exceptions thrown by start(Context, Uri) all return false.
     */
    abstract class CustomizedStarterWithUri implements CustomizedStarter
    {
        @Override
        public boolean start(Context context, String url)
        {
            try
            {
                Uri uri = Uri.parse(url);
                if (!ActivityStarterImpl.isValidScheme(uri.getScheme())) return false;
                return start(context, uri);
            }
            catch (Exception ignored)
            {
            }

            return false;
        }

        /**
         * Called only with a Uri whose scheme matched isValidScheme.
         */
        abstract public boolean start(Context context, Uri uri);
    }
}
