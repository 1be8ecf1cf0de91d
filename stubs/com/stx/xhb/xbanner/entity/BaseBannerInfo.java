// Stand-in for XBanner (com.stx.xhb.xbanner), which no registry here serves: the banner item type.
package com.stx.xhb.xbanner.entity;

/** One banner item: the address of its image. */
public interface BaseBannerInfo {
    Object getXBannerUrl();
}
