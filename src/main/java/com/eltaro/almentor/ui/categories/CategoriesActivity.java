/*
 * Lists categories and returns the one the user taps to the caller as an activity result. onCreate
 * reads the required "flag" extra, shows progress, registers with CategoriesController and
 * requests the categories. On success the adapter is filled and progress is hidden; on failure a
 * dialog offers a retry, which comes back through retry. A tap sends back the category id and its
 * localised name in an Intent whose target class is chosen by the flag, and then the activity
 * finishes.
 */
package com.eltaro.almentor.ui.categories;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.Category;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity;
import com.eltaro.almentor.ui.talks.TalksPerCategoryActivity;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class CategoriesActivity extends BaseActivity implements CategoriesController.CategoriesListener,
        CategoryClickListener, RetryHandler {

    /**
     * Request code passed to the error dialog and checked in retry to decide which load to repeat.
     */
    private static final int RETRY_CATEGORIES = 100;

    /**
     * Values expected in the "flag" extra; they select which activity class the result Intent
     * names.
     */
    public static final String TALKS_FLAG = "TALKS";
    public static final String COURSES_FLAG = "COURSES";

    @Inject
    CategoriesController categoriesController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;

    private CategoriesAdapter categoriesAdapter;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.component().inject(this);
        setContentView(R.layout.activity_categories);
        // requireNonNull throws if the activity was started with no extras at all, but the "flag"
        // value itself can still be null.
        flag = Objects.requireNonNull(getIntent().getExtras()).getString("flag");

        categoriesAdapter = new CategoriesAdapter();

        RecyclerView categoriesList = findViewById(R.id.categories_list);

        categoriesList.setAdapter(categoriesAdapter);
        categoriesList.setLayoutManager(new LinearLayoutManager(this));

        ImageView cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(view -> finish());

        // Progress is shown before the request starts and stays up until onGetCategoriesSuccess
        // hides it.
        progressHandler.showProgress(this);
        // Registering before getCategories ensures the callback from that request reaches this
        // activity.
        categoriesController.registerListener(this);
        categoriesController.getCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers destruction before any result arrives; after a success this is a second
        // unregister.
        categoriesController.unregisterListener(this);
    }

    @Override
    public void onGetCategoriesSuccess(List<Category> categories) {
        // Unregistering once data arrives keeps later controller results from reaching this
        // screen.
        categoriesController.unregisterListener(this);
        categoriesAdapter.setData(categories);
        categoriesAdapter.notifyDataSetChanged();
        // Click handling starts only here, and onCategoryClicked clears it again, so a single tap
        // produces a single result.
        categoriesAdapter.setCategoryClickListener(this);
        progressHandler.hideProgress();
    }

    @Override
    public void onGetCategoriesFailure(int errorCode, String errorMessage) {
        // Passing this activity as the RetryHandler together with RETRY_CATEGORIES routes the
        // dialog's retry action back to retry with that code.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), this,
                true, false, true, this, RETRY_CATEGORIES);
    }

    @Override
    public void onCategoryClicked(Category category) {
        // Clearing the adapter's listener ignores further taps while the activity finishes.
        categoriesAdapter.setCategoryClickListener(null);
        Intent intent = null;
        if (flag.equals(TALKS_FLAG)) {
            intent = new Intent(this, TalksPerCategoryActivity.class);
        }
        else if (flag.equals(COURSES_FLAG)) {
            intent = new Intent(this, CoursesPerCategoryActivity.class);
        }

        intent.putExtra("categoryId", category.getId());
        // isArabic is inherited, so the name is returned in the current interface language.
        intent.putExtra("categoryName", category.getName(isArabic));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void retry(int requestCode) {
        // Without a connection the same dialog is shown again with the message for code 0 and the
        // same request code, so the user can keep retrying.
        if (networkController.checkConnection(false) ) {
            if (requestCode == RETRY_CATEGORIES) {
                // The listener is still registered at this point because the failure path never
                // unregisters it.
                categoriesController.getCategories();
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this,
                    true, false, true, this, requestCode);
        }
    }
}
