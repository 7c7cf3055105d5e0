/*
 * Callback that hands a tapped partner's PartnerItem to its listener, such as PartnersActivity.
 */
package com.eltaro.almentor.ui.partners;

import com.eltaro.almentor.model.PartnerItem;

public interface PartnerItemClickListener {
    void onPartnerItemClicked(PartnerItem partnerItem);
}
