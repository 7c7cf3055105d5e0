/*
 * Runs the search screen: a text box, a keyword-suggestion list and a tabbed pager of result
 * lists. Each edit clears the result tabs, hides the pager and queries the prod_keywords Algolia
 * index for suggestions. Choosing a suggestion or pressing Next or Done calls search, which
 * queries six Algolia indexes at once and hands each parsed reply to SearchPagerAdapter.
 * searchGeneration ties each result callback to the search that issued it, and searchCounter
 * counts accepted replies so the tabs appear only after the sixth. Both the suggestion path and
 * the full-search path first check the network and show an error dialog when offline.
 */
package com.eltaro.almentor.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.SearchAutoComplete;
import com.eltaro.almentor.model.SearchBundles;
import com.eltaro.almentor.model.SearchCourses;
import com.eltaro.almentor.model.SearchMentors;
import com.eltaro.almentor.model.SearchPartners;
import com.eltaro.almentor.model.SearchTalks;
import com.eltaro.almentor.util.Utils;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class SearchableActivity extends BaseActivity implements SearchKeywordsAdapter.SearchKeywordClickListener {

    @Inject
    Utils utils;
    @Inject
    NetworkController networkController;

    private ViewPager viewPager;
    private SearchPagerAdapter searchPagerAdapter;
    private TabLayout tabs;
    private RecyclerView searchKeywordsList;
    private EditText searchBox;
    /**
     * Every index lookup in this activity goes through this single client, the suggestion index
     * included.
     */
    private Client client = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY");
    /**
     * Counts the result callbacks accepted for the current search. search resets it to 0, and
     * updateViews compares it to 6.
     */
    private int searchCounter = 0;
    /**
     * Bumped by each search and each edit. Result callbacks from an older value are ignored.
     */
    private int searchGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);
        App.component().inject(this);
        // The setting almentor.backend.tls (see README) points search at the backend replacement.
        if (System.getProperty("almentor.backend.tls") != null) {
            client.setHosts(System.getProperty("almentor.backend.tls"));
        }

        // The suggestion adapter is a local variable, but the text watcher and its completion
        // handlers capture it, so it stays reachable after onCreate returns.
        SearchKeywordsAdapter searchAutoCompleteAdapter = new SearchKeywordsAdapter();
        searchKeywordsList = findViewById(R.id.search_keywords_list);
        searchKeywordsList.setAdapter(searchAutoCompleteAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        searchKeywordsList.setLayoutManager(layoutManager);
        searchAutoCompleteAdapter.setSearchKeywordClickListener(this);

        searchPagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);

        // For Arabic the pager is mirrored and its layout direction set to right-to-left.
        if (isArabic) {
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(searchPagerAdapter);

        searchBox = findViewById(R.id.search_box);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Runs before every edit, including the setText in onSearchKeywordClicked. Bumping
                // searchGeneration makes any pending callback of the previous search drop its
                // reply. The result lists set here are emptied and the tabs hidden until a new
                // search completes.
                searchKeywordsList.setVisibility(View.VISIBLE);
                searchGeneration++;
                tabs.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                searchPagerAdapter.setSearchTalks(new ArrayList<>());
                searchPagerAdapter.setSearchCourses(new ArrayList<>());
                searchPagerAdapter.setSearchBundles(new ArrayList<>());
                searchPagerAdapter.setSearchMentors(new ArrayList<>());
                searchPagerAdapter.setSearchPartners(new ArrayList<>());
                searchPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The offline check comes first, so no suggestion query is sent without a
                // connection. While offline, the dialog is shown again on each keystroke.
                if (!networkController.checkConnection(false)) {
                    utils.showDialog(false, utils.getErrorMessage(0, null), SearchableActivity.this, true, false, false, null, 0);
                    return;
                }
                // An empty box hides the suggestions. Any non-empty text, even a single character,
                // sends a suggestion query.
                if (charSequence.length() == 0)
                    searchKeywordsList.setVisibility(View.GONE);
                else {
                    // prefix keeps the text this query was made for. The handler compares it with
                    // the box's current text, so a reply for an older keystroke is discarded: for
                    // example a reply for "ja" that arrives after the box reads "jav".
                    String prefix = charSequence.toString();
                    Index index = client.getIndex("prod_keywords");
                    CompletionHandler searchAutoCompleteCompletionHandler = (jsonObject, e) -> {
                        try {
                            Timber.e("searchAutoCompleteCompletionHandler: content %s", jsonObject);
                            Timber.e(e, "searchAutoCompleteCompletionHandler:");
                            if (jsonObject != null && prefix.equals(searchBox.getText().toString())) {
                                Gson gson = new GsonBuilder().create();
                                // A reply that does not match SearchAutoComplete throws
                                // JsonSyntaxException. The catch below logs it and leaves the
                                // previous suggestions showing.
                                SearchAutoComplete results = gson.fromJson(jsonObject.toString(), SearchAutoComplete.class);
                                searchAutoCompleteAdapter.setData(results.getItems());
                                searchAutoCompleteAdapter.notifyDataSetChanged();
                            }
                        } catch (JsonSyntaxException en) {
                            Timber.e(en, "searchAutoCompleteCompletionHandler:");
                            Timber.e(en, en.getLocalizedMessage());
                        }
                    };
                    index.searchAsync(new Query(charSequence.toString()), searchAutoCompleteCompletionHandler);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Next and Done both run a full search on the box's current text. Returning false leaves
        // the event unconsumed, so the editor's default handling still runs.
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                onSearchKeywordClicked(searchBox.getText().toString());
            }
            return false;
        });

        setTitle("");
        // requireNonNull fails at once if the activity has no action bar. The up arrow it enables
        // is handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home (up) item finishes the activity, yet true is returned for every item, so
        // none is reported as unhandled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onSearchKeywordClicked(String searchKeyword) {
        // When offline only the dialog appears; the box text, suggestions and results are left as
        // they are.
        if (!networkController.checkConnection(false)) {
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, false, null, 0);
        } else {
            // setText fires the text watcher, which bumps searchGeneration, empties the results,
            // shows the suggestion list and sends a suggestion query. The list is hidden after
            // setText so the watcher cannot leave it visible. search runs last, so its generation
            // is newer than the one the watcher just set.
            searchBox.setText(searchKeyword);
            searchBox.clearFocus();
            searchKeywordsList.setVisibility(View.GONE);
            hideKeyboard(this);

            search(searchKeyword);
        }
    }

    /**
     * Hides the soft keyboard using the window token of whatever view has focus in the given
     * activity. It is called right after the search box has cleared its focus.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(this);
        }
        // requireNonNull throws if the input method service is unavailable, so the hide is never
        // silently skipped.
        Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called once per accepted reply. search resets the counter to 0, so on the sixth call the
     * counter goes from 5 to 6, and only then is the adapter refreshed and the tabs and pager
     * shown. If any of the six replies is not accepted for this generation, the tabs stay hidden.
     */
    private void updateViews() {
        Timber.e("searchCounter %s", searchCounter);
        searchCounter++;
        if (searchCounter == 6) {
            searchPagerAdapter.notifyDataSetChanged();
            tabs.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // Focus moves to the pager once results are shown.
            viewPager.setFocusableInTouchMode(true);
            viewPager.requestFocus();
        }
    }

    private void search(String searchKeyword) {
        // Reset before any query is sent, so counts from an earlier search cannot carry over.
        searchCounter = 0;
        // The pre-increment bumps the shared field and captures its new value in one step. Every
        // handler below compares against this value, so a later search or edit cancels all six
        // handlers of this search together.
        final int generation = ++searchGeneration;
        Index index = client.getIndex("prod_Talk");
        CompletionHandler searchTalksCompletionHandler = (jsonObject, e) -> {
            try {
                Timber.e("searchTalksCompletionHandler: content %s", jsonObject);
                Timber.e(e, "searchTalksCompletionHandler:");
                // Null replies and replies from an older generation are neither stored nor
                // counted.
                if (jsonObject != null && generation == searchGeneration) {
                    Gson gson = new GsonBuilder().create();
                    // If parsing throws JsonSyntaxException, the catch logs it and neither
                    // setSearchTalks nor updateViews runs for this reply.
                    SearchTalks results = gson.fromJson(jsonObject.toString(), SearchTalks.class);
                    searchPagerAdapter.setSearchTalks(results.getItems());
                    updateViews();
                }
            } catch (JsonSyntaxException en) {
                Timber.e(en, "searchTalksCompletionHandler:");
                Timber.e(en, en.getLocalizedMessage());
            }
        };
        // The six queries are sent without waiting for one another. Replies may arrive in any
        // order, and each handler fills only its own list.
        index.searchAsync(new Query(searchKeyword), searchTalksCompletionHandler);

        // The local index variable is reused. Each handler is built before the variable is
        // reassigned, and no handler reads it, so reuse is harmless.
        index = client.getIndex("prod_Course");
        CompletionHandler searchCoursesCompletionHandler = (jsonObject, e) -> {
            try {
                Timber.e("searchCouresCompletionHandler: content %s", jsonObject);
                Timber.e(e, "searchCouresCompletionHandler:");
                // Same filter as the talks handler: no reply and no stale generation means no data
                // and no count.
                if (jsonObject != null && generation == searchGeneration) {
                    Gson gson = new GsonBuilder().create();
                    SearchCourses results = gson.fromJson(jsonObject.toString(), SearchCourses.class);
                    searchPagerAdapter.setSearchCourses(results.getItems());
                    updateViews();
                }
            } catch (JsonSyntaxException en) {
                Timber.e(en, "searchCouresCompletionHandler:");
                Timber.e(en, en.getLocalizedMessage());
            }
        };
        index.searchAsync(new Query(searchKeyword), searchCoursesCompletionHandler);

        index = client.getIndex("prod_Bundle");
        CompletionHandler searchBundlesCompletionHandler = (jsonObject, e) -> {
            try {
                Timber.e("searchBundlesCompletionHandler: content %s", jsonObject);
                Timber.e(e, "searchBundlesCompletionHandler:");
                if (jsonObject != null && generation == searchGeneration) {
                    Gson gson = new GsonBuilder().create();
                    SearchBundles results = gson.fromJson(jsonObject.toString(), SearchBundles.class);
                    searchPagerAdapter.setSearchBundles(results.getItems());
                    updateViews();
                }
            } catch (JsonSyntaxException en) {
                Timber.e(en, "searchBundlesCompletionHandler:");
                Timber.e(en, en.getLocalizedMessage());
            }
        };
        index.searchAsync(new Query(searchKeyword), searchBundlesCompletionHandler);

        // Book replies are handled the same way and also count toward the six needed in
        // updateViews.
        index = client.getIndex("prod_Book");
        CompletionHandler searchBooksCompletionHandler = (jsonObject, e) -> {
            try {
                Timber.e("searchBooksCompletionHandler: content %s", jsonObject);
                Timber.e(e, "searchBooksCompletionHandler:");
                if (jsonObject != null && generation == searchGeneration) {
                    Gson gson = new GsonBuilder().create();
                    SearchTalks results = gson.fromJson(jsonObject.toString(), SearchTalks.class);
                    searchPagerAdapter.setSearchBooks(results.getItems());
                    updateViews();
                }
            } catch (JsonSyntaxException en) {
                Timber.e(en, "searchBooksCompletionHandler:");
                Timber.e(en, en.getLocalizedMessage());
            }
        };
        index.searchAsync(new Query(searchKeyword), searchBooksCompletionHandler);

        // The mentors reply follows the same parse, store and count steps as the other handlers.
        index = client.getIndex("prod_Mentor");
        CompletionHandler searchMentorsCompletionHandler = (jsonObject, e) -> {
            try {
                Timber.e("searchMentorsCompletionHandler: content %s", jsonObject);
                Timber.e(e, "searchMentorsCompletionHandler:");
                if (jsonObject != null && generation == searchGeneration) {
                    Gson gson = new GsonBuilder().create();
                    SearchMentors results = gson.fromJson(jsonObject.toString(), SearchMentors.class);
                    searchPagerAdapter.setSearchMentors(results.getItems());
                    updateViews();
                }
            } catch (JsonSyntaxException en) {
                Timber.e(en, "searchMentorsCompletionHandler:");
                Timber.e(en, en.getLocalizedMessage());
            }
        };
        index.searchAsync(new Query(searchKeyword), searchMentorsCompletionHandler);

        // Partners is the sixth index queried, but whichever reply arrives last is the one that
        // reveals the tabs.
        index = client.getIndex("prod_Partner");
        CompletionHandler searchPartnersCompletionHandler = (jsonObject, e) -> {
            try {
                Timber.e("searchPartnersCompletionHandler: content %s", jsonObject);
                Timber.e(e, "searchPartnersCompletionHandler:");
                if (jsonObject != null && generation == searchGeneration) {
                    Gson gson = new GsonBuilder().create();
                    SearchPartners results = gson.fromJson(jsonObject.toString(), SearchPartners.class);
                    searchPagerAdapter.setSearchPartners(results.getItems());
                    updateViews();
                }
            } catch (JsonSyntaxException en) {
                Timber.e(en, "searchPartnersCompletionHandler:");
                Timber.e(en, en.getLocalizedMessage());
            }
        };
        index.searchAsync(new Query(searchKeyword), searchPartnersCompletionHandler);
    }
}
