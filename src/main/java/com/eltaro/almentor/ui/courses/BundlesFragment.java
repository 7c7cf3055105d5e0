/*
 * Shows all bundles in a grid and opens a bundle's detail screen when it is tapped. onCreateView
 * wires the adapter, registers with BundlesController and requests the list when online. The
 * result arrives in onGetBundlesSuccess, which stops listening and hands the items to the adapter.
 * Failures show a dialog tagged RETRY_BUNDLES, and the dialog calls retry with that tag. The
 * column count is taken from Utils at creation and again on every configuration change.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class BundlesFragment extends BaseFragment implements BundlesController.BundlesListener, BundleItemClickListener, RetryHandler {

    /**
     * Tag passed both to getBundles and to the error dialog. retry compares it to choose which
     * request to repeat.
     */
    private static final int RETRY_BUNDLES = 100;
    private BundlesAdapter bundlesAdapter;
    private RecyclerView list;

    @Inject
    BundlesController bundlesController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bundles, container, false);
        // In Arabic the whole layout is mirrored around the vertical axis.
        if (isArabic) {
            view.setRotationY(180);
        }
        App.component().inject(this);
        bundlesAdapter = new BundlesAdapter();
        // Registration comes before the request, so a fast reply cannot arrive while no listener
        // is set.
        bundlesController.registerListener(this);
        if (networkController.checkConnection(false)) {
            bundlesController.getBundles(RETRY_BUNDLES);
        }
        list = view.findViewById(R.id.fragment_bundles_list);
        list.setAdapter(bundlesAdapter);
        // Index 0 is the column count. The int cast drops any fraction, so 2.9 gives 2 columns.
        float noOfColumns = Utils.calculateNoOfColumnsAndColumnWidthDp(Objects.requireNonNull(getContext()))[0];
        //noinspection ConstantConditions
        list.setLayoutManager(new GridLayoutManager(getContext(), (int) noOfColumns, RecyclerView.VERTICAL, false));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-armed on each start, because onBundleItemClicked clears the listener before leaving
        // the screen.
        bundlesAdapter.setBundleItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        bundlesController.unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Requests the bundles again and rebuilds the grid with the column count for the new
        // configuration.
        bundlesController.getBundles(RETRY_BUNDLES);
        float noOfColumns = Utils.calculateNoOfColumnsAndColumnWidthDp(Objects.requireNonNull(getContext()))[0];
        list.setLayoutManager(new GridLayoutManager(getContext(), (int) noOfColumns, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onGetBundlesSuccess(Bundles bundles) {
        // Stops listening after the first successful load, so later BundlesController results are
        // not delivered here.
        bundlesController.unregisterListener(this);
        bundlesAdapter.setData(bundles.getItems());
        bundlesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBundlesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), Objects.requireNonNull(getActivity()), true, false, true, BundlesFragment.this, RETRY_BUNDLES);
    }

    @Override
    public void onBundleItemClicked(BundleItem bundleItem) {
        // Clearing the listener stops repeated taps from opening several detail screens before
        // this screen stops. onStart restores it.
        bundlesAdapter.setBundleItemClickListener(null);
        Intent intent = new Intent(getContext(), BundleActivity.class);
        // The bundle is passed as a parcelable extra under the key "BundleItem".
        intent.putExtra("BundleItem", bundleItem);
        startActivity(intent);
    }

    /**
     * This callback and the five after it are required by BundlesListener but have no effect on
     * this screen.
     */
    @Override
    public void onGetBundleIdSuccess(long bundleId) {

    }

    @Override
    public void onGetBundleIdFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetBundleItemSuccess(BundleItem bundleItem) {

    }

    @Override
    public void onGetBundleItemFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetIsBundlePurchasedResultSuccess(int result) {

    }

    @Override
    public void onGetIsBundlePurchasedResultFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void retry(int tag) {
        // When still offline, the dialog is shown again with the same tag, so the user can keep
        // retrying.
        if (networkController.checkConnection(false)) {
            if (tag == RETRY_BUNDLES) {
                bundlesController.getBundles(RETRY_BUNDLES);
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), Objects.requireNonNull(getActivity()), true, false, true, BundlesFragment.this, tag);
        }
    }
}
