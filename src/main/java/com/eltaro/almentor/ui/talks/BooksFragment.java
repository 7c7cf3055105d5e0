/*
 * Shows a vertical, paged list of talk items for category 0 and type id 2, with a progress dialog
 * while loading and a delayed message when nothing is listed. onCreateView injects dependencies
 * and gets the view model. onStart builds a fresh adapter and observes the paged list on the
 * activity's lifecycle, and onStop removes that observer and any pending empty check. A tap on an
 * item opens TalkActivity with that item.
 */
package com.eltaro.almentor.ui.talks;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;

import javax.inject.Inject;

public class BooksFragment extends BaseFragment implements TalkItemClickListener {

    TalksPagedListAdapter talksPagedListAdapter;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    NetworkController networkController;

    private RecyclerView booksList;
    TextView booksEmpty;
    private long categoryId;
    private long talkDefTypeId;
    private TalksViewModel talksViewModel;
    private final Handler emptyStateHandler = new Handler();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_books, container, false);
        // Mirrors the whole layout for Arabic by rotating it 180 degrees about the vertical axis.
        if (isArabic) {
            root.setRotationY(180);
        }
        // Fills launcher, progressHandler and networkController, which onStart and
        // onTalkItemClicked read, so it has to run before either of them.
        App.component().inject(this);
        booksList = root.findViewById(R.id.fragment_books_list);
        booksEmpty = root.findViewById(R.id.books_empty);
        categoryId = 0;
        talkDefTypeId = 2;
        // The factory builds the view model with both ids, and the provider keeps one instance per
        // fragment and returns it on later calls.
        talksViewModel = ViewModelProviders.of(this, new TalksViewModelFactory(categoryId, talkDefTypeId)).get(TalksViewModel.class);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A data source left from an earlier start means the list has already loaded. Its listener
        // is dropped, the old model is cleared and a new one is built directly with the same ids,
        // so this start loads from scratch.
        if (talksViewModel.talksDataSourceFactory.talksDataSource != null) {
            talksViewModel.talksDataSourceFactory.talksDataSource.unRegisterListener();
            talksViewModel.onCleared();
            talksViewModel = new TalksViewModel(categoryId, talkDefTypeId);
        }

        // A new adapter is made on each start, so the click listener cleared by a tap is set
        // again.
        talksPagedListAdapter = new TalksPagedListAdapter();
        booksList.setAdapter(talksPagedListAdapter);
        booksList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        talksPagedListAdapter.setTalkItemClickListener(this);

        if (getActivity() != null) {
            // The dialog is shown only when the connection check passes; without it, the empty
            // check below still runs once no dialog is showing.
            if (networkController.checkConnection(false)) {
                progressHandler.showProgress(getActivity());
            }
            talksViewModel.getTalksPagedList().observe(getActivity(), (PagedList<TalkItem> talkItemPagedList) -> {
                talksPagedListAdapter.submitList(talkItemPagedList);
                // Cancels the chain started by any earlier list, so only one check polls at a
                // time.
                emptyStateHandler.removeCallbacksAndMessages(null);
                // Waits until the progress dialog is gone, then shows the empty message while no books are listed
                emptyStateHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressHandler.isShowing()) {
                            emptyStateHandler.postDelayed(this, 100);
                        } else if (getActivity() != null && talksPagedListAdapter.getItemCount() == 0) {
                            getActivity().runOnUiThread(() -> {
                                booksEmpty.setText(getString(R.string.books_empty));
                                booksEmpty.setVisibility(View.VISIBLE);
                            });
                            // Keeps polling every 100 ms so the message is hidden once items
                            // arrive; the chain ends only in the else branch.
                            emptyStateHandler.postDelayed(this, 100);
                        } else {
                            booksEmpty.setVisibility(View.GONE);
                        }
                    }
                }, 1000);

            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            // Removed through the activity, the owner it was observed with in onStart; otherwise
            // each restart would add one more observer.
            talksViewModel.getTalksPagedList().removeObservers(getActivity());
        }
        if (talksViewModel.talksDataSourceFactory.talksDataSource != null) {
            talksViewModel.talksDataSourceFactory.talksDataSource.unRegisterListener();
        }
        // onStart observes again, and the list it gets restarts the empty check.
        emptyStateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        // Cleared so further taps cannot launch a second activity; onStart attaches a new adapter
        // with this listener again.
        talksPagedListAdapter.setTalkItemClickListener(null);
        launcher.launch(getActivity(), TalkActivity.class, "TalkItem", talkItem);
    }

}
