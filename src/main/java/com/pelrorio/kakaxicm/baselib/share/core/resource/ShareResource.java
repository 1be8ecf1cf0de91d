/*
 * Common view of share content: its payload plus a ResourceType tag.
 */
package com.pelrorio.kakaxicm.baselib.share.core.resource;

public interface ShareResource<T>
{
    T getResource();

    ResourceType getResourceType();
}
