/*
 * Shows a paged list of courses either for one category or for offers, with the mode chosen by the
 * "flag" extra. onCreate reads the intent, registers with the courses controller and obtains a
 * view model. Each onResume builds a new adapter, sets up the layout for the mode, shows progress
 * and observes the paged list, polling until progress ends to decide whether to show the empty
 * message. Picking another category goes through CategoriesActivity and takes effect on the next
 * onResume. Course taps open a browser for sponsored links or a purchased or not-purchased detail
 * screen, and load failures show a dialog tied to retry().
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.ui.categories.CategoriesActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class CoursesPerCategoryActivity extends BaseActivity implements CoursesController.CoursesListener, CourseItemClickListener, RetryHandler {

    @Inject
    Utils utils;
    /**
     * Replaced on each onResume; onCourseItemClicked clears its listener to block repeat launches.
     */
    CoursesPagedListAdapter coursesPagedListAdapter;
    /**
     * Must come from the launching intent's "flag" extra, because onCreate and onResume call
     * equals on it without a null check.
     */
    String flag;

    @Inject
    AuthController authController;
    @Inject
    CoursesController coursesController;
    @Inject
    NetworkController networkController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;

    private long categoryId;
    private String categoryName;

    private CoursesViewModel coursesViewModel;

    /**
     * Created while the activity is constructed, so it posts to the main thread; it drives the
     * empty-list polling and is emptied on pause.
     */
    private final Handler hidingTimerHandler = new Handler();

    /**
     * Request codes passed to the error dialog and switched on in retry().
     */
    private static final int RETRY_COURSES = 101;
    private static final int RETRY_MY_COURSES = 100;

    TextView categoryEmpty;

    /**
     * Request code for the CategoriesActivity result; it shares the value 100 with
     * RETRY_MY_COURSES, but the two travel through different callbacks.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talks_or_courses_per_category);

        App.component().inject(this);

        // handleIntent has to run before the view model is built, because the factory captures
        // categoryId and flag as they stand at that moment.
        handleIntent(getIntent());

        // Registered here and unregistered in onDestroy, so failure callbacks reach this activity
        // for its whole life.
        coursesController.registerListener(this);

        // ViewModelProviders keeps this instance across configuration changes; onResume may later
        // swap in one it builds directly.
        coursesViewModel = ViewModelProviders.of(this,
                new CoursesViewModelFactory(categoryId, flag)).get(CoursesViewModel.class);

        categoryEmpty = findViewById(R.id.category_empty);

        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Category mode leaves the title blank, since onResume puts the category name in the
        // spinner text; offers mode gets its own title.
        if (flag.equals("COURSES_PER_CATEGORY_CHART")) {
            setTitle("");
        } else if (flag.equals("OFFERS_CHART")) {
            setTitle(getString(R.string.offers));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume follows onNewIntent, so a new categoryId from this intent is applied there once
        // a data source exists.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a data source exists, its listener is dropped and a view model is built directly.
        // This applies any categoryId picked in CategoriesActivity (since targetSdk 33 a result
        // comes after onStart, before onResume).
        if (coursesViewModel.coursesDataSourceFactory.coursesDataSource != null) {
            coursesViewModel.coursesDataSourceFactory.coursesDataSource.unRegisterListener();
            coursesViewModel.onCleared();
            coursesViewModel = new CoursesViewModel(categoryId, flag);
        }

        // A fresh adapter on every resume also restores the click listener that
        // onCourseItemClicked cleared.
        coursesPagedListAdapter = new CoursesPagedListAdapter();
        RecyclerView recyclerView = findViewById(R.id.talks_or_courses_list_per_category);
        recyclerView.setAdapter(coursesPagedListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        coursesPagedListAdapter.setCourseItemClickListener(this);

        if (flag.equals("COURSES_PER_CATEGORY_CHART")) {

            TextView spinnerName = findViewById(R.id.text_view_spinner);
            // The trailing space separates the name from whatever follows it in the layout.
            spinnerName.setText(String.format("%s ", categoryName));

            spinnerName.setClickable(true);
            spinnerName.setOnClickListener(v -> {
                // Blocks a second launch of CategoriesActivity until the next onResume makes the
                // text clickable again.
                spinnerName.setClickable(false);

                Intent intent = new Intent(this, CategoriesActivity.class);
                intent.putExtra("flag", "COURSES");
                // The chosen category arrives in onActivityResult and takes effect at the next
                // onResume.
                startActivityForResult(intent, REQUEST_CODE);
            });
        } else if (flag.equals("OFFERS_CHART")) {
            // In offers mode the list spans the full width with zero margins and bottom padding,
            // replacing the layout params from the layout file.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            recyclerView.setLayoutParams(params);
            recyclerView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.view_padding));
        }

        // Progress is shown before observing; the polling below waits for it to be hidden
        // elsewhere.
        progressHandler.showProgress(this);

        coursesViewModel.getCoursesPagedList().observe(this, coursePagedList -> {
            coursesPagedListAdapter.submitList(coursePagedList);

            // Poll until the progress dialog is gone, then show the empty text if nothing was loaded
            hidingTimerHandler.removeCallbacksAndMessages(null);
            // The first check runs after 1000 ms, then every 100 ms while progress shows or the
            // list stays empty. The loop stops once items exist or the screen pauses. Each new
            // list emission restarts the loop.
            hidingTimerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressHandler.isShowing()) {
                        hidingTimerHandler.postDelayed(this, 100);
                    } else {
                        if (coursesPagedListAdapter.getItemCount() == 0) {
                            // The runnable already runs on the main thread, so runOnUiThread
                            // executes the block at once.
                            runOnUiThread(() -> {
                                if (flag.equals("COURSES_PER_CATEGORY_CHART")) {
                                    // category_empty is a format string filled with the
                                    // course-specific wording.
                                    categoryEmpty.setText(String.format(getString(R.string.category_empty), getString(R.string.course_category_empty)));
                                } else if (flag.equals("OFFERS_CHART")) {
                                    categoryEmpty.setText(getString(R.string.offers_empty));
                                }
                                categoryEmpty.setVisibility(View.VISIBLE);
                            });
                            hidingTimerHandler.postDelayed(this, 100);
                        } else {
                            categoryEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }, 1000);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home finishes the activity, and every item is reported as handled by returning true.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume observes again and restarts the polling loop.
        coursesViewModel.getCoursesPagedList().removeObservers(this);
        // Dropping pending polls keeps them from touching views while the screen is paused.
        hidingTimerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The data source may never have been created, hence the null check.
        if (coursesViewModel.coursesDataSourceFactory.coursesDataSource != null) {
            coursesViewModel.coursesDataSourceFactory.coursesDataSource.unRegisterListener();
        }
        coursesController.unregisterListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {

            // The value is only stored here, and onResume rebuilds the view model with it. The
            // result must carry the id as an int extra; a missing id gives 0.
            categoryId = data.getIntExtra("categoryId", 0);

            categoryName = data.getStringExtra("categoryName");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The listener methods with empty bodies take no action here; among the controller callbacks,
     * only the two failure handlers do anything.
     */
    @Override
    public void onGetCoursesSuccess(Courses courses, long categoryId, long pageNo, int nbPerPage) {

    }

    @Override
    public void onGetCoursesFailure(int errorCode, String errorMessage, long id) {
        // Passes this activity as the RetryHandler together with RETRY_COURSES, the code that
        // retry() switches on.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), this, true, false, true, this, RETRY_COURSES);
    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, final int sectionNumber) {

    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMyCoursesSuccess(Courses myCourses, boolean fromCache) {

    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), this, true, false, true, this, RETRY_MY_COURSES);
    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int i) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {
    }


    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // For a sponsored link, any text before the first "http" is dropped and the rest is opened
        // with ACTION_VIEW; when no app can handle it, the tap does nothing.
        if (courseItem.getType().equals("SPONSORED") && courseItem.getPermanentLink().contains("http")) {
            int index = courseItem.getPermanentLink().indexOf("http");
            Uri uri = Uri.parse(courseItem.getPermanentLink().substring(index));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (coursesController.getIsPurchased(courseItem.getId())) {
            // Clearing the listener stops repeat launches from further taps until onResume sets a
            // new adapter.
            coursesPagedListAdapter.setCourseItemClickListener(null);
            courseItem.setIsPurchased(true);
            launcher.launch(this, PurchasedCourseActivity.class, "CourseItem", courseItem);
        } else {
            coursesPagedListAdapter.setCourseItemClickListener(null);
            launcher.launch(this, NotPurchasedCourseActivity.class, "CourseItem", courseItem);
        }
    }

    @Override
    public void retry(int requestCode) {
        // checkConnection(false) gates the retry; when offline, the same dialog is shown again
        // with the same request code.
        if (networkController.checkConnection(false)) {

            switch (requestCode) {

                case RETRY_COURSES:

                    // Requests again, 20 items per page, the page the current data source last
                    // reached; this needs that data source to exist.
                    long pageNo = coursesViewModel.coursesDataSourceFactory.coursesDataSource.getPageNo();
                    coursesController.getCourses(flag, categoryId, pageNo, 20);
                    break;

                case RETRY_MY_COURSES:

                    coursesController.getMyCourses(authController.getUserId());
                    break;
            }

        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, true, this, requestCode);
        }
    }

    private void handleIntent(Intent intent) {
        // Both extras must be present, so a lone id or name is ignored; the id is read as an int
        // into the long field.
        if (intent.hasExtra("categoryId") && intent.hasExtra("categoryName")) {
            categoryId = intent.getIntExtra("categoryId", 0);
            categoryName = intent.getStringExtra("categoryName");
            TextView textView = findViewById(R.id.header);
            textView.setText(getString(R.string.courses_in));
        }

        // flag keeps its earlier value when a new intent lacks this extra.
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag");
        }

        // The category picker row is hidden in every mode except the category chart.
        if (flag != null && !flag.equals("COURSES_PER_CATEGORY_CHART")) {
            findViewById(R.id.horizontal_layout).setVisibility(View.GONE);
        }
    }
}
