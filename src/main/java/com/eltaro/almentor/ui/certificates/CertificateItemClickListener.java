/*
 * Callback that receives the certificate the user tapped; CertificatesActivity implements it.
 */
package com.eltaro.almentor.ui.certificates;

import com.eltaro.almentor.model.CertificateItem;

public interface CertificateItemClickListener {

    void onCertificateItemClicked(CertificateItem certificateItem);
}
