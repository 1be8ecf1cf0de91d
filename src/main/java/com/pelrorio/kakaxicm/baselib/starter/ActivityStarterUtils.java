/*
 * Static facade over one shared ActivityStarterImpl. init must run first: before it the field is
 * null, and every wrapper catches the resulting exception, logs it and returns false or null, so
 * calls fail quietly instead of crashing. Calling init again replaces the instance and drops all
 * earlier registrations.
 */
package com.pelrorio.kakaxicm.baselib.starter;

import android.app.Activity;
import android.content.Context;

import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;

@SuppressWarnings("Unused")
public class ActivityStarterUtils {
    /**
     * Set only by init and read by every wrapper.
     */
    private static ActivityStarter activityStarter;

    private ActivityStarterUtils()
    {
    }

    public static void init(Context context)
    {
        activityStarter = new ActivityStarterImpl(context);
    }

    /**
     * Exceptions thrown inside the starter itself, not only a missing init, are swallowed and
     * logged the same way.
     */
    public static boolean register(String protocol, Class<? extends Activity> activity,
                                   DataVerifier verifier)
    {
        try
        {
            return activityStarter.register(protocol, activity, verifier);
        }
        catch (Exception e)
        {
            LogUtils.d("默认替换", e);
            return false;
        }
    }

    public static boolean register(String protocol, ActivityStarter.CustomizedStarter starter)
    {
        try
        {
            return activityStarter.register(protocol, starter);
        }
        catch (Exception e)
        {
            LogUtils.d("默认替换", e);
            return false;
        }
    }

    public static boolean registerByScheme(String scheme, ActivityStarter.CustomizedStarter starter)
    {
        try
        {
            return activityStarter.registerByScheme(scheme, starter);
        }
        catch (Exception e)
        {
            LogUtils.d("默认替换", e);
            return false;
        }
    }

    public static boolean isProtocolRegistered(String protocol)
    {
        try
        {
            return activityStarter.isProtocolRegistered(protocol);
        }
        catch (Exception e)
        {
            LogUtils.d("默认替换", e);
            return false;
        }
    }

    public static ActivityStarter.CustomizedStarter getStarterByProtocol(String protocol)
    {
        try
        {
            return activityStarter.getStarterByProtocol(protocol);
        }
        catch (Exception e)
        {
            LogUtils.d("Exception", e);
            return null;
        }
    }

    /**
     * Allows the network URL fallback, as the starter's one-argument form does.
     */
    public static boolean maybeStart(String url)
    {
        try
        {
            return activityStarter.maybeStart(url);
        }
        catch (Exception e)
        {
            LogUtils.d("默认替换", e);
            return false;
        }
    }

    public static boolean maybeStart(String url, boolean reuseWebViewPossible)
    {
        try
        {
            return activityStarter.maybeStart(url, reuseWebViewPossible);
        }
        catch (Exception e)
        {
            LogUtils.d("默认替换", e);
            return false;
        }
    }

    @Deprecated
    public static ActivityStarter getActivityStarter()
    {
        // May return null before init, and unlike the other methods it has no exception guard.
        return activityStarter;
    }
}
