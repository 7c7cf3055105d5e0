/*
 * Shows partner search results in a list, or a "no results" message when the list is empty.
 * setSearchPartners may run before the view exists: it stores the list, and onCreateView applies
 * it. A tap on a partner turns off further taps, shows progress, registers with PartnersController
 * and requests that partner's full item. Success opens PartnerActivity with the item, failure
 * turns taps back on, and both unregister and hide progress.
 */
package com.eltaro.almentor.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.Partners;
import com.eltaro.almentor.ui.partners.PartnerActivity;
import com.eltaro.almentor.ui.partners.PartnerItemClickListener;
import com.eltaro.almentor.ui.partners.PartnersAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchPartnersFragment extends BaseFragment implements PartnerItemClickListener, PartnersController.PartnersListener {

    private RecyclerView list;
    private TextView noSearchResultsFound;
    private PartnersAdapter partnersAdapter = new PartnersAdapter();
    /**
     * Starts empty and non-null because the pager reads its size for the tab title before any
     * results arrive.
     */
    private List<PartnerItem> partnerItemList = new ArrayList<>();
    @Inject
    PartnersController partnersController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;

    List<PartnerItem> getPartnerItemList() {
        return this.partnerItemList;
    }

    /**
     * The list must be non-null, because updateViews and the tab title call size on it. The views
     * are updated only after onCreateView has found both of them.
     */
    void setSearchPartners(List<PartnerItem> partnerItemList) {
        this.partnerItemList = partnerItemList;
        partnersAdapter.setData(partnerItemList);
        partnersAdapter.notifyDataSetChanged();
        if (list != null && noSearchResultsFound != null)
            updateViews();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_partners, container, false);

        // For Arabic, the whole view is mirrored horizontally, using isArabic from the base
        // fragment.
        if (isArabic)
            view.setRotationY(180);

        // The controller, launcher and progress handler used by the tap and callback methods are
        // injected here.
        App.component().inject(this);

        list = view.findViewById(R.id.search_partners_list);
        list.setAdapter(partnersAdapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(),  LinearLayoutManager.VERTICAL, false));
        // requireNonNull throws if no activity is attached when the view is created.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL);
        list.addItemDecoration(dividerItemDecoration);
        noSearchResultsFound = view.findViewById(R.id.no_search_results_found);

        // Applies any list stored before the view existed. An empty list hides the list and shows
        // the message.
        updateViews();

        return view;
    }

    private void updateViews() {
        if (partnerItemList.size() == 0) {
            list.setVisibility(View.GONE);
            noSearchResultsFound.setVisibility(View.VISIBLE);
            // The message format is filled with the localized word for partners.
            noSearchResultsFound.setText(String.format(getString(R.string.no_search_results_found), getString(R.string.partners)));
        } else {
            list.setVisibility(View.VISIBLE);
            noSearchResultsFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tap listener is restored on each start. It is cleared while a request is pending.
        partnersAdapter.setPartnerItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a registration that a still-pending request may have left, so its callback does
        // not reach this fragment.
        partnersController.unregisterListener(this);
    }

    @Override
    public void onPartnerItemClicked(PartnerItem partnerItem) {
        // Turning taps off first stops a second request from starting while one is pending.
        partnersAdapter.setPartnerItemClickListener(null);
        progressHandler.showProgress(getActivity());
        // Registering before the request lets the reply reach this fragment.
        partnersController.registerListener(this);
        partnersController.getPartnerItem(partnerItem.getId());
    }

    /**
     * Callbacks for the list and id requests are not used here.
     */
    @Override
    public void onGetPartnersSuccess(Partners partners) {}

    @Override
    public void onGetPartnersFailure(int errorCode, String errorMessage) {}

    @Override
    public void onGetPartnerIdSuccess(long partnerId) {}

    @Override
    public void onGetPartnerIdFailure(int errorCode, String errorMessage) {}

    @Override
    public void onGetPartnerItemSuccess(PartnerItem partnerItem) {
        // Unregisters before anything else, so further controller events are not delivered here.
        partnersController.unregisterListener(this);
        progressHandler.hideProgress();
        launcher.launch(getActivity(), PartnerActivity.class, "PartnerItem", partnerItem);
    }

    @Override
    public void onGetPartnerItemFailure(int errorCode, String errorMessage) {
        partnersController.unregisterListener(this);
        progressHandler.hideProgress();
        // Restores taps so the user can retry after a failed request.
        partnersAdapter.setPartnerItemClickListener(this);
    }
}
