/*
 * Holds a URL string as a share resource tagged URL. The package-private constructor throws
 * IllegalArgumentException unless URLUtil.isNetworkUrl accepts it, so only http and https
 * addresses get through.
 */
package com.pelrorio.kakaxicm.baselib.share.core.resource;

import android.webkit.URLUtil;

public class NetResource implements ShareResource<String>
{
    private String url;

    NetResource(String url) throws IllegalArgumentException
    {
        if (!URLUtil.isNetworkUrl(url))
        {
            throw new IllegalArgumentException("only network url available");
        }

        this.url = url;
    }

    @Override
    public String getResource()
    {
        return url;
    }

    @Override
    public ResourceType getResourceType()
    {
        return ResourceType.URL;
    }
}
