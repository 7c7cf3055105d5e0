/*
 * Callback for a tapped bundle, handing over the clicked BundleItem.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.model.BundleItem;

public interface BundleItemClickListener {
    void onBundleItemClicked(BundleItem bundle);
}
