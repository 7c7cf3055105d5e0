package com.eltaro.almentor.ui.cms;

public interface ContentfulBannerClickListener {

    /**
     * Receives the banner's link string.
     */
    void onContentfulBannerClicked(String link);
}
