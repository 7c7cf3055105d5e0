/*
 * Shows bundle search results handed in through setSearchBundles, and opens a bundle's detail
 * screen when one is tapped. Results may arrive before or after the view exists: the adapter and
 * list are created up front, and updateViews switches between the grid and a no-results message
 * once the views are present. A tap disables further taps, fetches the full bundle through
 * BundlesController, and on success launches BundleActivity with it. On failure taps are
 * re-enabled.
 */
package com.eltaro.almentor.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.BundleItemClickListener;
import com.eltaro.almentor.ui.courses.BundlesAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchBundlesFragment extends BaseFragment implements BundleItemClickListener, BundlesController.BundlesListener {
	@Inject
	BundlesController bundlesController;
	@Inject
	ProgressHandler progressHandler;
	private RecyclerView list;
	@Inject
	ActivityLauncher launcher;
	/**
	 * Created with the fragment so setSearchBundles can feed it before onCreateView has run.
	 */
	private BundlesAdapter bundlesAdapter = new BundlesAdapter();
	private List<BundleItem> bundleItemList = new ArrayList<>();
	private TextView noSearchResultsFound;


	List<BundleItem> getBundleItemList() {
		return bundleItemList;
	}

	/**
	 * Keeps the given list itself and reuses it for the empty check, so it must not be null; views
	 * are touched only when both exist, otherwise onCreateView applies the state later.
	 */
	void setSearchBundles(List<BundleItem> bundles) {
		bundleItemList = bundles;
		bundlesAdapter.setData(bundleItemList);
		bundlesAdapter.notifyDataSetChanged();
		if (list != null && noSearchResultsFound != null)
			updateViews();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_bundles, container, false);
		if (isArabic) {
			view.setRotationY(180);
		}
		App.component().inject(this);
		list = view.findViewById(R.id.search_bundles_list);
		list.setAdapter(bundlesAdapter);
		// Only the first element of the returned array is used, truncated to an int, as the grid's
		// column count.
		int noOfColumns = (int) Utils.calculateNoOfColumnsAndColumnWidthDp(Objects
				.requireNonNull(getContext()))[0];
		list.setLayoutManager(new GridLayoutManager(getActivity(), noOfColumns, RecyclerView.VERTICAL, false));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects
				.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL);
		list.addItemDecoration(dividerItemDecoration);
		noSearchResultsFound = view.findViewById(R.id.no_search_results_found);
		// Applies results that arrived before the view was built; with none yet, the no-results
		// message shows.
		updateViews();
		return view;
	}

	private void updateViews() {
		if (bundleItemList.size() == 0) {
			list.setVisibility(View.GONE);
			noSearchResultsFound.setVisibility(View.VISIBLE);
			// Fills the shared no-results text with the bundles label.
			noSearchResultsFound.setText(String.format(getString(R.string.no_search_results_found),
					getString(R.string.bundles)));
		} else {
			list.setVisibility(View.VISIBLE);
			noSearchResultsFound.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-arming on every start restores taps after returning from BundleActivity, since a
		// successful fetch leaves the listener cleared.
		bundlesAdapter.setBundleItemClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		bundlesController.unregisterListener(this);
	}

	@Override
	public void onGetBundlesSuccess(Bundles bundles) {

	}

	@Override
	public void onGetBundlesFailure(int statusCode, String error) {

	}

	@Override
	public void onBundleItemClicked(BundleItem bundleItem) {
		// Clearing the click listener blocks further taps while this fetch is in flight.
		bundlesAdapter.setBundleItemClickListener(null);
		progressHandler.showProgress(getActivity());
		// The controller listener is registered only for the duration of this fetch; both outcomes
		// unregister it.
		bundlesController.registerListener(this);
		bundlesController.getBundleItem(bundleItem.getId());
	}

	@Override
	public void onGetBundleIdSuccess(long id) {

	}

	@Override
	public void onGetBundleIdFailure(int statusCode, String error) {

	}

	@Override
	public void onGetBundleItemSuccess(BundleItem bundleItem) {
		bundlesController.unregisterListener(this);
		progressHandler.hideProgress();
		launcher.launch(getActivity(), BundleActivity.class, "BundleItem",
				bundleItem);
	}

	@Override
	public void onGetBundleItemFailure(int statusCode, String error) {
		bundlesController.unregisterListener(this);
		progressHandler.hideProgress();
		bundlesAdapter.setBundleItemClickListener(this);
	}

	@Override
	public void onGetIsBundlePurchasedResultSuccess(int result) {

	}

	@Override
	public void onGetIsBundlePurchasedResultFailure(int statusCode, String error) {

	}
}
