/*
 * Lists the partners in a searchable vertical list and opens a partner's screen when one is
 * tapped. onCreate wires up the RecyclerView and the SearchView. onStart shows progress and asks
 * PartnersController for the partners each time the activity starts, and onGetPartnersSuccess
 * fills the adapter, enables row clicks and hides the progress. A tap clears the click listener
 * and launches PartnerActivity, so the listener comes back only after the next fetch started by
 * onStart succeeds. Failures open a retry dialog that returns through retry with RETRY_PARTNERS.
 */
package com.eltaro.almentor.ui.partners;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.Partners;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class PartnersActivity extends BaseActivity implements PartnersController.PartnersListener,
        PartnerItemClickListener, SearchView.OnQueryTextListener, RetryHandler {
    @Inject
    PartnersController partnersController;
    private PartnersAdapter partnersAdapter;
    @Inject
    NetworkController networkController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;
    @Inject
    Utils utils;

    private static final int RETRY_PARTNERS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partners);
        setTitle(getString(R.string.partners));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        partnersAdapter = new PartnersAdapter();
        RecyclerView partnersList = findViewById(R.id.home_featured_partners_list);
        partnersList.setAdapter(partnersAdapter);
        partnersList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        partnersList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        SearchView searchBar = findViewById(R.id.search_bar);
        // Each change of the search text is routed to onQueryTextChange, which filters the
        // adapter.
        searchBar.setOnQueryTextListener(PartnersActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        progressHandler.showProgress(PartnersActivity.this);
        partnersController.registerListener(this);
        // The listener is registered before the request so the result reaches onGetPartnersSuccess
        // or onGetPartnersFailure.
        partnersController.getPartners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        partnersController.unregisterListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();

        // Returns true for every menu item; only the home item has an effect, finishing the
        // activity.
        return true;
    }

    @Override
    public void onGetPartnersSuccess(Partners partners) {
        // Unregistering first means partner results arriving later are not delivered to this
        // activity.
        partnersController.unregisterListener(this);
        partnersAdapter.setData(partners.getItems());
        // Row clicks are enabled only after data has arrived, and they are enabled again on each
        // successful fetch after a tap cleared them.
        partnersAdapter.setPartnerItemClickListener(PartnersActivity.this);
        partnersAdapter.notifyDataSetChanged();
        progressHandler.hideProgress();
    }

    @Override
    public void onGetPartnersFailure(int errorCode, String errorMessage) {
        // The progress stays visible while the dialog is open; it is hidden only when a fetch
        // succeeds.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                PartnersActivity.this, true, false, true,
                PartnersActivity.this, RETRY_PARTNERS);
    }

    @Override
    public void onGetPartnerItemSuccess(PartnerItem partnerItem) {
    }

    @Override
    public void onGetPartnerItemFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onPartnerItemClicked(PartnerItem partnerItem) {
        // Clearing the listener before launching keeps a second quick tap from opening
        // PartnerActivity twice.
        partnersAdapter.setPartnerItemClickListener(null);
        launcher.launch(PartnersActivity.this, PartnerActivity.class,
                "PartnerItem", partnerItem);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView; filtering already follows
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filters on every keystroke, including an emptied query.
        partnersAdapter.filterData(s);
        return false;
    }

    @Override
    public void retry(int requestCode) {
        // Refetches only when checkConnection reports a connection; otherwise the dialog is shown
        // again with error code 0, no message and the same request code.
        if (networkController.checkConnection(false)) {
            if (requestCode == RETRY_PARTNERS) {
                partnersController.getPartners();
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    PartnersActivity.this, true, false, true,
                    PartnersActivity.this, requestCode);
        }
    }

    @Override
    public void onGetPartnerIdSuccess(long partnerId) {
    }

    @Override
    public void onGetPartnerIdFailure(int errorCode, String errorMessage) {
    }
}
