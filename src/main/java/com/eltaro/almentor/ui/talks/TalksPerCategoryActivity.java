/*
 * Shows a paged list of talks for one category, and talkDefTypeId picks the mode: 1 is talks with
 * a tappable category picker, and 2 is books. onCreate reads the intent extras and builds a
 * TalksViewModel through TalksViewModelFactory. onResume binds a fresh adapter to the view model's
 * paged list and starts a delayed poll that toggles the empty-state text. A category chosen in
 * CategoriesActivity returns through onActivityResult and takes effect at the next onResume. Load
 * failures reported by TalksController open a dialog whose retry callback asks the controller for
 * the current page again.
 */
package com.eltaro.almentor.ui.talks;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.ui.categories.CategoriesActivity;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class TalksPerCategoryActivity extends BaseActivity implements TalksController.TalksListener,
        TalkItemClickListener, RetryHandler {

    /**
     * Request code for the CategoriesActivity launch; onActivityResult only takes results that
     * carry this code.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Request id handed to the error dialog, which passes it back to retry() to choose the request
     * to repeat.
     */
    private static final int RETRY_TALKS = 101;

    @Inject
    NetworkController networkController;
    @Inject
    TalksController talksController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;

    /**
     * Set from intent extras or from a CategoriesActivity result; categoryId is always read with
     * getIntExtra, so it never holds a value beyond int range.
     */
    private String categoryName;
    private long categoryId;
    private TalksViewModel talksViewModel;
    TalksPagedListAdapter talksPagedListAdapter;
    TextView categoryEmpty;
    /**
     * Selects the mode: 1 is talks and 2 is books. It stays 0 when no talkDefTypeId extra was ever
     * given, which sets no title and hides the picker row.
     */
    long talkDefTypeId;
    /**
     * Built with the no-argument constructor, so its posts run on the thread that creates the
     * activity, which is the main thread; it carries only the empty-state poll.
     */
    private final Handler emptyStateHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because handleIntent looks up views in it.
        setContentView(R.layout.activity_talks_or_courses_per_category);
        // Injection has to come before registerListener, which uses the injected talksController.
        App.component().inject(this);
        handleIntent(getIntent());
        talksController.registerListener(this);
        // handleIntent runs before this so that the factory captures the category and type from
        // the intent; for example, categoryId 7 and talkDefTypeId 1 give a view model that loads
        // the talks of category 7.
        TalksViewModelFactory talksViewModelFactory = new TalksViewModelFactory(categoryId, talkDefTypeId);
        // The factory is used only when this activity has no TalksViewModel yet; an existing one
        // is returned unchanged.
        talksViewModel = ViewModelProviders.of(this, talksViewModelFactory).get(TalksViewModel.class);
        categoryEmpty = findViewById(R.id.category_empty);
        // Throws if the theme provides no action bar; the up arrow is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        if (talkDefTypeId == 1) {
            setTitle("");
        }else if (talkDefTypeId == 2) {
            setTitle(getString(R.string.books));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this, each return to the foreground would add one more observer to the same
        // LiveData, and each page would then be submitted and polled once per observer.
        talksViewModel.getTalksPagedList().removeObservers(this);
        // A data source already exists when the activity starts again after being stopped. Its
        // listener is dropped and a new view model is built directly, not through
        // ViewModelProviders, so the list reloads with the current categoryId, which
        // onActivityResult may have changed (since targetSdk 33 a result comes after onStart,
        // before onResume).
        if (talksViewModel.talksDataSourceFactory.talksDataSource != null) {
            talksViewModel.talksDataSourceFactory.talksDataSource.unRegisterListener();
            talksViewModel.onCleared();
            talksViewModel = new TalksViewModel(categoryId, talkDefTypeId);
        }
        // A new adapter on each resume also restores the item click listener that
        // onTalkItemClicked clears.
        talksPagedListAdapter = new TalksPagedListAdapter();
        RecyclerView talksPerCategory = findViewById(R.id.talks_or_courses_list_per_category);
        talksPerCategory.setAdapter(talksPagedListAdapter);
        talksPerCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        talksPagedListAdapter.setTalkItemClickListener(this);
        // Only talks mode wires up the picker. Books mode instead replaces the list's layout
        // params with full width, wrapped height and zero margins, and takes its bottom padding
        // from view_padding.
        if (talkDefTypeId == 1) {
            TextView spinnerView = findViewById(R.id.text_view_spinner);
            spinnerView.setText(String.format("%s ", categoryName));
            spinnerView.setClickable(true);
            spinnerView.setOnClickListener(view -> {
                // Stops repeat taps from opening CategoriesActivity twice. Clicking is enabled
                // again in the next onResume.
                spinnerView.setClickable(false);
                Intent startCategories = new Intent(TalksPerCategoryActivity.this, CategoriesActivity.class);
                startCategories.putExtra("flag", "TALKS");
                startActivityForResult(startCategories, REQUEST_CODE);
            });
        }else if (talkDefTypeId == 2) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            talksPerCategory.setLayoutParams(params);
            talksPerCategory.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.view_padding));
        }
        // The empty-state poll below waits for this indicator to stop showing before it judges
        // whether the list is empty.
        progressHandler.showProgress(this);
        talksViewModel.getTalksPagedList().observe(this, talkItems -> {
            talksPagedListAdapter.submitList(talkItems);
            // Cancels any poll still pending from an earlier emission, so only one poll chain runs
            // at a time.
            emptyStateHandler.removeCallbacksAndMessages(null);
            // Poll until loading finishes, then toggle the empty-state text
            emptyStateHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressHandler.isShowing()) emptyStateHandler.postDelayed(this, 100);
                    else if (talksPagedListAdapter.getItemCount() == 0) {
                        runOnUiThread(() -> {
                            if (talkDefTypeId == 1) {
                                categoryEmpty.setText(String.format(getString(R.string.category_empty), getString(R.string.talk_category_empty)));
                            }else if (talkDefTypeId == 2) {
                                categoryEmpty.setText(getString(R.string.books_empty));
                            }
                            categoryEmpty.setVisibility(View.VISIBLE);
                        });
                        emptyStateHandler.postDelayed(this, 100);
                    }
                    else categoryEmpty.setVisibility(View.GONE);
                }
            }, 1000);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so no menu selection reaches the superclass; only the up arrow
        // acts, and it does so by finishing.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The data source may not exist yet, hence the check before unregistering.
        if (talksViewModel.talksDataSourceFactory.talksDataSource != null) {
            talksViewModel.talksDataSourceFactory.talksDataSource.unRegisterListener();
        }
        talksController.unregisterListener(this);
        // Drops pending polls so that none of them touches the views after destruction.
        emptyStateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fields change here; the list reloads when onResume builds the new view model. A
        // missing categoryId extra becomes 0.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            categoryId = data.getIntExtra("categoryId", 0);
            // categoryName becomes null if the result lacks that extra.
            categoryName = data.getStringExtra("categoryName");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only delegates; nothing on this screen is rebuilt in this callback.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Successful pages are not used here; the list fills only through the paged list observed in
     * onResume.
     */
    @Override
    public void onGetTalksSuccess(Talks talks, long requestedCategoryId, long page, int size,
                                  long requestedTalkDefTypeId) {
        //No ops
    }

    @Override
    public void onGetTalksFailure(int statusCode, String message, long requestedCategoryId, long requestedTalkDefTypeId) {
        // Shown for every failure, whatever category or type was requested. Passing this and
        // RETRY_TALKS routes the dialog's retry to retry().
        utils.showDialog(false, utils.getErrorMessage(statusCode, message),
                this, true, false, true,
                this, RETRY_TALKS);
    }

    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        // Further taps are ignored until onResume installs a new adapter with the listener set
        // again.
        talksPagedListAdapter.setTalkItemClickListener(null);
        Intent intent = new Intent(this, TalkActivity.class);
        intent.putExtra("TalkItem", talkItem);
        startActivity(intent);
    }

    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {
        //No ops
    }

    @Override
    public void onGetTalkItemFailure(int statusCode, String message) {
        //No ops
    }

    @Override
    public void onGetTalkIdSuccess(long talkId) {
        //No ops
    }

    @Override
    public void onGetTalkIdFailure(int statusCode, String message) {
        //No ops
    }

    @Override
    public void onGetMentorTalksSuccess(Talks talks) {
        //No ops
    }

    @Override
    public void onGetMentorTalksFailure(int statusCode, String message) {
        //No ops
    }

    @Override
    public void retry(int requestId) {
        // With no connection the same dialog is shown again with status 0 and the same requestId,
        // so the user can keep retrying. With a connection, only RETRY_TALKS triggers a request.
        if (networkController.checkConnection(false)) {
            if (requestId == RETRY_TALKS) {
                // Requests the data source's current page number again with size 20, which matches
                // the page size set in TalksViewModel.
                long pageNo = talksViewModel.talksDataSourceFactory.talksDataSource.getPageNo();
                talksController.getTalks("TALKS_PER_CATEGORY_CHART", categoryId,
                        pageNo, 20, talkDefTypeId);
            }
        } else utils.showDialog(false, utils.getErrorMessage(0, null),
                this, true, false, true,
                this, requestId);
    }

    private void handleIntent(Intent intent) {
        // Both extras are required; an intent with only one of them leaves the current category as
        // it was. categoryId is an int extra stored in a long.
        if (intent.hasExtra("categoryId") && intent.hasExtra("categoryName")) {
            categoryId = intent.getIntExtra("categoryId", 0);
            categoryName = intent.getStringExtra("categoryName");
            TextView tvHeader = findViewById(R.id.header);
            tvHeader.setText(getString(R.string.talks_in));
        }
        if (intent.hasExtra("talkDefTypeId")) {
            // Without the extra the previous value is kept, so an onNewIntent call with no type
            // leaves the mode unchanged.
            talkDefTypeId = intent.getIntExtra("talkDefTypeId", 0);
        }
        // Every type other than 1, including the default 0, hides the picker row.
        if (talkDefTypeId != 1) {
            View horizontalLayout = findViewById(R.id.horizontal_layout);
            horizontalLayout.setVisibility(View.GONE);
        }
    }
}
