package com.eltaro.almentor.ui.cms;

public interface ContentfulBannerClickListener {

    /**
     * Receives the banner's link string; the adapter passes link here, not a category.
     */
    void onContentfulBannerClicked(String category);
}
