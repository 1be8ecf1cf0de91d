/*
 * Kinds of share resource; each ShareResource implementation reports one.
 */
package com.pelrorio.kakaxicm.baselib.share.core.resource;

public enum ResourceType
{
    FILE, URL, BITMAP
}
