/*
 * Shows the user's purchase history in a list, requested through UserPurchasesController each time
 * the view is created. The fragment registers as the controller's listener before asking, shows a
 * progress indicator, and on success fills the adapter and drops the listener. On failure an error
 * dialog's retry action calls back into retry with a request code, which checks connectivity
 * before asking again.
 */
package com.eltaro.almentor.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.UserPurchasesController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.PurchaseHistory;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class PurchasesFragment extends BaseFragment implements UserPurchasesController.UserPurchasesListener, NetworkController.NetworkListener, RetryHandler {
	/**
	 * Request code the error dialog echoes back to retry; it only has to be unique among the codes
	 * this fragment's retry switch handles.
	 */
	private static final int RETRY_PURCHASES = 100;
	@Inject
	UserPurchasesController userPurchasesController;
	@Inject
	Utils utils;
	@Inject
	ProgressHandler progressHandler;
	@Inject
	NetworkController networkController;

	private PurchaseHistoryAdapter purchaseHistoryAdapter;

	private TextView purchasesEmpty;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_purchases, container, false);
		// Injection must come before the next lines, since progressHandler and
		// userPurchasesController are null until it runs.
		App.component().inject(this);
		purchaseHistoryAdapter = new PurchaseHistoryAdapter();
		progressHandler.showProgress(getActivity());
		// Registering before the request ensures the success or failure callback reaches this
		// fragment.
		userPurchasesController.registerListener(this);
		userPurchasesController.getUserPurchases();
		purchasesEmpty = view.findViewById(R.id.purchases_empty);
		RecyclerView recyclerView = view.findViewById(R.id.list);
		recyclerView.setAdapter(purchaseHistoryAdapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		// Together these flags list the adapter's items in reverse order, last item first.
		layoutManager.setReverseLayout(true);
		layoutManager.setStackFromEnd(true);
		recyclerView.setLayoutManager(layoutManager);
		if (isArabic) {
			view.setRotationY(180);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		userPurchasesController.unregisterListener(this);
	}

	@Override
	public void onGetUserPurchasesSuccess(List<PurchaseHistory> purchaseHistoryList) {
		// Unregistering first means later controller results are no longer delivered to this
		// fragment.
		userPurchasesController.unregisterListener(this);
		purchaseHistoryAdapter.setData(purchaseHistoryList);
		purchaseHistoryAdapter.notifyDataSetChanged();
		// An empty list is still handed to the adapter; only in that case is the empty-state text
		// made visible.
		if (purchaseHistoryList.size() == 0) {
			purchasesEmpty.setVisibility(View.VISIBLE);
		}
		progressHandler.hideProgress();
	}

	@Override
	public void onGetUserPurchasesFailure(int statusCode, String error) {
		utils.showDialog(false, utils.getErrorMessage(statusCode, error), Objects
						.requireNonNull(getActivity()), true, false, true, this,
				RETRY_PURCHASES);
	}

	@Override
	public void onNetworkFailure() {

	}

	@Override
	public void retry(int requestCode) {
		// With no connection the same dialog is shown again with status 0 and a null error,
		// carrying the original requestCode so the next retry lands here once more.
		if (networkController.checkConnection(false)) {
			switch (requestCode) {
				case RETRY_PURCHASES:
					userPurchasesController.getUserPurchases();
					break;
			}
		} else {
			utils.showDialog(false, utils.getErrorMessage(0, null), Objects
							.requireNonNull(getActivity()), true, false, true, this,
					requestCode);
		}
	}

}
