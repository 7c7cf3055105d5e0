/*
 * Lists the logged-in user's certificates and opens one in CertificateActivity when it is tapped.
 * onCreate registers this activity as listener on the certificates and network controllers, then
 * requests the certificates with the user id and authorization from AuthController while a
 * progress indicator shows. The result comes back through onGetCertificatesSuccess, which fills
 * the RecyclerView or shows an empty-state text, or through onGetCertificatesFailure, which shows
 * an error dialog carrying this activity as RetryHandler. onDestroy undoes the network listener
 * registration.
 */
package com.eltaro.almentor.ui.certificates;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CertificatesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.CertificateItem;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class CertificatesActivity extends BaseActivity implements
        CertificatesController.CertificatesListener, CertificateItemClickListener,
        NetworkController.NetworkListener, RetryHandler {

    /**
     * Request code given to the error dialog and handed back to retry(int); retry treats every
     * request code the same way.
     */
    private static final int RETRY_CERTIFICATES = 101;

    private RecyclerView recyclerView;
    private TextView noCertificatesTv;
    @Inject
    AuthController authController;
    @Inject
    CertificatesController certificatesController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificates);
        App.component().inject(this);
        // The listener is set before getCertificates makes the request, so results reported by the
        // controller have a target.
        certificatesController.setListener(this);
        networkController.registerListener(this);
        getLayoutComponents();
        getCertificates();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.certificates));
    }

    private void getLayoutComponents() {
        recyclerView = findViewById(R.id.certificates_images);
        noCertificatesTv = findViewById(R.id.tv_no_certificates);
    }

    /**
     * Does nothing when the user is not logged in or has no user id. In that case no progress is
     * shown, and the list and the empty-state text keep their layout defaults.
     */
    private void getCertificates() {
        if (authController.isLoggedIn()) {
            Long userId = authController.getUserId();
            if (userId != null) {
                progressHandler.showProgress(CertificatesActivity.this);
                certificatesController.getMyCertificates(userId, authController.getAuthorization());
            }
        }
    }

    @Override
    protected void onDestroy() {
        networkController.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onNetworkFailure() {
    }

    @Override
    public void onGetCertificatesSuccess(List<CertificateItem> data) {
        // A null list and an empty one are both treated as having no certificates.
        if (data != null && data.size() > 0) {
            setRecyclerView(data);
            updateUiOnHasCertificates();
        } else {
            updateUiOnHasNotCertificates();
        }

    }

    /**
     * Builds a new vertical layout manager and adapter on each call. The divider takes its
     * orientation from the layout manager, so separators fall between the vertical rows.
     */
    private void setRecyclerView(List<CertificateItem> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(CertificatesActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setLayoutManager(layoutManager);
        CertificatesAdapter adapter = new CertificatesAdapter();
        adapter.setData(data);
        adapter.setCertificateItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void updateUiOnHasCertificates() {
        noCertificatesTv.setVisibility(View.GONE);
        progressHandler.hideProgress();
    }

    private void updateUiOnHasNotCertificates() {
        noCertificatesTv.setVisibility(View.VISIBLE);
        progressHandler.hideProgress();
    }

    /**
     * Passes this activity as RetryHandler together with RETRY_CERTIFICATES; the message text
     * comes from utils.getErrorMessage for the received code and message.
     */
    @Override
    public void onGetCertificatesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), CertificatesActivity.this, true, false,
                true, CertificatesActivity.this, RETRY_CERTIFICATES);
    }

    @Override
    public void onCertificateItemClicked(CertificateItem certificateItem) {
        launcher.launch(this, CertificateActivity.class, "CertificateItem", certificateItem);
    }

    /**
     * Checks connectivity first. When online it asks for the certificates again with the current
     * user id and authorization. Otherwise it shows the error dialog built from error code 0 and a
     * null message, passing the same request code back to it.
     */
    @Override
    public void retry(int request) {
        if (networkController.checkConnection(false)) {
            certificatesController.getMyCertificates(authController.getUserId(), authController.getAuthorization());
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    CertificatesActivity.this, true, false, true,
                    CertificatesActivity.this, request);
        }
    }
}
