/*
 * Shows mentor search results in a list, or a "no results" message when the list is empty. Results
 * can arrive through setSearchMentors before the view exists: the list is stored, and onCreateView
 * applies it. Tapping a mentor turns off further taps, shows progress, registers with
 * MentorsController and asks it for that mentor's full item. Success opens MentorActivity with the
 * item. Failure turns taps back on. Both paths unregister and hide progress.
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
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.mentors.MentorItemClickListener;
import com.eltaro.almentor.ui.mentors.MentorsAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchMentorsFragment extends BaseFragment implements MentorItemClickListener, MentorsController.MentorsListener {

    private RecyclerView list;
    private TextView noSearchResultsFound;
    private MentorsAdapter mentorsAdapter = new MentorsAdapter();
    /**
     * Starts as an empty, non-null list so that the pager can read its size for the tab title
     * before any results arrive.
     */
    private List<MentorItem> mentorItemList = new ArrayList<>();
    @Inject
    MentorsController mentorsController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;

    List<MentorItem> getMentorItemList() {
        return this.mentorItemList;
    }
    /**
     * Expects a non-null list, because updateViews and the pager's tab title call size on it. The
     * views are updated only once onCreateView has set both of them. Before that, the list is just
     * stored.
     */
    void setSearchMentors(List<MentorItem> mentorItemList) {
        this.mentorItemList = mentorItemList;
        mentorsAdapter.setData(mentorItemList);
        mentorsAdapter.notifyDataSetChanged();
        if (list != null && noSearchResultsFound != null)
            updateViews();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_mentors, container, false);

        // For Arabic, the whole page is mirrored horizontally. isArabic comes from the base
        // fragment.
        if (isArabic)
            view.setRotationY(180);

        // The injected controller, launcher and progress handler are set here, before any tap or
        // lifecycle callback below uses them.
        App.component().inject(this);

        list = view.findViewById(R.id.search_mentors_list);
        list.setAdapter(mentorsAdapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(),  LinearLayoutManager.VERTICAL, false));
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL);
        list.addItemDecoration(dividerItemDecoration);
        noSearchResultsFound = view.findViewById(R.id.no_search_results_found);

        // Applies results that were stored before the view existed. For example, three mentors set
        // earlier show the list and hide the message.
        updateViews();

        return view;
    }

    private void updateViews() {
        if (mentorItemList.size() == 0) {
            list.setVisibility(View.GONE);
            noSearchResultsFound.setVisibility(View.VISIBLE);
            // The empty-state text fills the format string with the localized word for mentors.
            noSearchResultsFound.setText(String.format(getString(R.string.no_search_results_found), getString(R.string.mentors)));
        } else {
            list.setVisibility(View.VISIBLE);
            noSearchResultsFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tap listener is set on every start. During a pending request, onMentorItemClicked
        // removes it.
        mentorsAdapter.setMentorItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any registration left by a request that was still pending when the view went away,
        // so its callback does not reach this fragment.
        mentorsController.unregisterListener(this);
    }

    @Override
    public void onMentorItemClicked(MentorItem mentorItem) {
        // Clearing the tap listener first stops repeated taps from starting a second request while
        // one is pending.
        mentorsAdapter.setMentorItemClickListener(null);
        progressHandler.showProgress(getActivity());
        // Registration comes before the request so that the response callback can reach this
        // fragment.
        mentorsController.registerListener(this);
        mentorsController.getMentorItem(mentorItem.getId());
    }

    /**
     * The list and id callbacks are not used by this fragment and are left empty.
     */
    @Override
    public void onGetMentorsSuccess(Mentors mentors) {}

    @Override
    public void onGetMentorsFailure(int errorCode, String errorMessage) {}

    @Override
    public void onGetMentorIdSuccess(long mentorId) {}

    @Override
    public void onGetMentorIdFailure(int errorCode, String errorMessage) {}

    @Override
    public void onGetMentorItemSuccess(MentorItem mentorItem) {
        // Unregisters first so that later controller events no longer reach this fragment.
        mentorsController.unregisterListener(this);
        progressHandler.hideProgress();
        launcher.launch(getActivity(), MentorActivity.class, "MentorItem", mentorItem);
    }

    @Override
    public void onGetMentorItemFailure(int errorCode, String errorMessage) {
        mentorsController.unregisterListener(this);
        progressHandler.hideProgress();
        // Restores tap handling so the user can choose a mentor again.
        mentorsAdapter.setMentorItemClickListener(this);
    }
}
