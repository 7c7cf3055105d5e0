/*
 * Shows a searchable list of all mentors and opens a mentor's page when one is tapped. Each time
 * the screen starts, it shows a progress indicator, registers with the mentors controller and
 * requests the list. The success callback fills the adapter, enables clicks and hides the progress
 * indicator. The failure callback opens a dialog whose retry comes back through retry. Typing in
 * the search bar filters the list held by the adapter.
 */
package com.eltaro.almentor.ui.mentors;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class MentorsActivity extends BaseActivity implements MentorsController.MentorsListener,
        MentorItemClickListener, SearchView.OnQueryTextListener, RetryHandler {
    private MentorsAdapter mentorsAdapter;
    @Inject
    MentorsController mentorsController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    private static final int RETRY_MENTORS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields, including the one declared
        // on the base activity, are set before the base class setup runs.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentors);

        setTitle(getString(R.string.mentors));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mentorsAdapter = new MentorsAdapter();
        RecyclerView recyclerView = findViewById(R.id.home_featured_mentors_list);
        recyclerView.setAdapter(mentorsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        SearchView searchView = findViewById(R.id.search_bar);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        progressHandler.showProgress(this);
        mentorsController.registerListener(this);
        // The listener stays registered until a success callback, so the results of later retries
        // still reach this activity.
        mentorsController.getMentors(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mentorsController.unregisterListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return true;
    }

    @Override
    public void onGetMentorIdSuccess(long id) {

    }

    @Override
    public void onGetMentorIdFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMentorItemSuccess(MentorItem mentorItem) {

    }

    @Override
    public void onGetMentorItemFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMentorsSuccess(Mentors mentors) {
        // Unregistering stops further list results from reaching this screen until onStart
        // registers again. The click listener is set on every success, which restores clicks
        // cleared by onMentorItemClicked.
        mentorsController.unregisterListener(this);
        mentorsAdapter.setData(mentors.getItems());
        mentorsAdapter.setMentorItemClickListener(this);
        mentorsAdapter.notifyDataSetChanged();
        progressHandler.hideProgress();
    }

    @Override
    public void onGetMentorsFailure(int errorCode, String errorMessage) {
        CharSequence message = utils.getErrorMessage(errorCode, errorMessage);
        // The dialog gets this activity as its retry handler and RETRY_MENTORS as the request
        // code, which retry matches to decide what to reload.
        utils.showDialog(false, message, this, true, false, true, this, RETRY_MENTORS);
    }

    @Override
    public void onMentorItemClicked(MentorItem mentor) {
        // Clearing the listener makes further taps do nothing until the next successful load sets
        // it again.
        mentorsAdapter.setMentorItemClickListener(null);
        launcher.launch(this, MentorActivity.class, "MentorItem", mentor);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        mentorsAdapter.filter(s);
        return false;
    }

    @Override
    public void retry(int requestCode) {
        // With no connection, no request is sent and the same dialog reappears with a generic
        // error (code 0, no message) and the same request code, so the user can keep retrying.
        if (networkController.checkConnection(false)) {
            if (requestCode == RETRY_MENTORS) mentorsController.getMentors(true);
        } else {
            CharSequence message = utils.getErrorMessage(0, null);
            utils.showDialog(false, message, this, true, false, true, this, requestCode);
        }
    }
}
