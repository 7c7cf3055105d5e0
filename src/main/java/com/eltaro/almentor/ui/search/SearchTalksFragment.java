/*
 * Shows a search's talk results in a vertical list and, when a row is tapped, loads that talk's
 * full item and opens it in TalkActivity. Results arrive through setSearchTalks, which may run
 * before or after the view exists. updateViews switches between the list and a no-results text,
 * and runs only once both views are found. A tap disables further taps, shows progress and
 * registers with TalksController for one request. The success or failure callback unregisters,
 * hides progress, then either launches the talk or restores taps.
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
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.eltaro.almentor.ui.talks.TalkItemClickListener;
import com.eltaro.almentor.ui.talks.TalksAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchTalksFragment extends BaseFragment implements TalkItemClickListener, TalksController.TalksListener {

    /**
     * One adapter lives as long as the fragment, so data set before onCreateView is already held
     * when the RecyclerView attaches it.
     */
    private TalksAdapter talksAdapter = new TalksAdapter();

    @Inject
    TalksController talksController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;

    /**
     * Returns the held list itself, not a copy, so changes made through it reach the same list the
     * adapter was given.
     */
    List<TalkItem> getTalkItemList() {
        return talkItemList;
    }

    /**
     * Starts empty, so updateViews shows the no-results text if no results were delivered before
     * the view is built.
     */
    private List<TalkItem> talkItemList = new ArrayList<>();
    private RecyclerView list;
    private TextView noSearchResultsFound;

    /**
     * Keeps the given list by reference and passes it to the adapter. The view update is skipped
     * while the views are still null, that is before onCreateView, which then catches up by
     * calling updateViews itself. Once views exist, a null list would fail at size() in
     * updateViews.
     */
    void setSearchTalks(List<TalkItem> talkItemList) {
        this.talkItemList = talkItemList;
        talksAdapter.setData(talkItemList);
        talksAdapter.notifyDataSetChanged();
        if (list != null && noSearchResultsFound != null)
            updateViews();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_search_talks, container, false);
        // A 180-degree turn around the Y axis mirrors the whole layout horizontally when the
        // language is Arabic.
        if (isArabic)
            rootView.setRotationY(180);
        // Fields are injected here, before any tap or lifecycle callback can reach
        // talksController, progressHandler or launcher.
        App.component().inject(this);

        //recycler view
        list = rootView.findViewById(R.id.search_talks_list);
        list.setAdapter(talksAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(Objects.requireNonNull(getActivity()),
                DividerItemDecoration.VERTICAL);
        list.addItemDecoration(divider);
        noSearchResultsFound = rootView.findViewById(R.id.no_search_results_found);
        updateViews();
        return rootView;
    }

    /**
     * size() == 0 is the only test. An empty list hides the RecyclerView and shows the no-results
     * format string filled with the talks label. Any other size shows the list and hides the text.
     */
    private void updateViews() {
        if (talkItemList.size() == 0){
            list.setVisibility(View.GONE);
            noSearchResultsFound.setVisibility(View.VISIBLE);
            noSearchResultsFound.setText(String.format(getString(R.string.no_search_results_found), getString(R.string.talks)));
        }
        else {
            list.setVisibility(View.VISIBLE);
            noSearchResultsFound.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Re-arms taps every time the fragment starts, including on return from TalkActivity after
        // a successful load cleared the listener.
        talksAdapter.setTalkItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the registration here stops controller callbacks from reaching this fragment
        // after its view is destroyed, even if a talk request is still pending.
        talksController.unregisterListener(this);
    }

    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        // Clearing the click listener first makes later taps do nothing until this request ends.
        // The fragment registers before calling getTalkItem, so it is already listening when the
        // result comes back.
        talksAdapter.setTalkItemClickListener(null);
        progressHandler.showProgress(getActivity());
        talksController.registerListener(this);
        talksController.getTalkItem(talkItem.getId());
    }

    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {
        talksController.unregisterListener(this);
        progressHandler.hideProgress();
        // The talk is handed to TalkActivity under the key TalkItem. Taps stay disabled until
        // onStart runs again.
        launcher.launch(getActivity(), TalkActivity.class, "TalkItem", talkItem);
    }

    @Override
    public void onGetTalksSuccess(Talks talks, long id, long page, int size, long talkDefTypeId) {

    }

    @Override
    public void onGetTalksFailure(int error, String errorMessage, long id, long talkDefTypeId) {

    }

    @Override
    public void onGetTalkIdSuccess(long talkId) {

    }

    @Override
    public void onGetTalkIdFailure(int error, String errorMessage) {

    }

    @Override
    public void onGetTalkItemFailure(int error, String errorMessage) {
        // Failure runs the same cleanup as success. Taps are then re-enabled so the user can try
        // another row.
        talksController.unregisterListener(this);
        progressHandler.hideProgress();
        talksAdapter.setTalkItemClickListener(this);
    }

    @Override
    public void onGetMentorTalksSuccess(Talks talksItem) {

    }

    @Override
    public void onGetMentorTalksFailure(int error, String errorMessage) {

    }
}
