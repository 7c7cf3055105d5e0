/*
 * Callback through which a list reports that a bundle should be removed.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.model.BundleItem;

public interface BundleItemRemoveListener {

    void onDeleteBundleItem(BundleItem bundleItem);
}
