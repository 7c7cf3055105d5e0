/*
 * Shows a store screen with three horizontal course lists for the first three categories and one
 * button per category, laid out across two alternating rows. onCreateView registers the fragment
 * with the categories and courses controllers. If a connection is available, it shows a progress
 * indicator and requests both the categories and the user's courses. When the categories arrive,
 * each of the first three triggers a first-page course request. Every completed load goes through
 * checkClose, which increments loadCategoriesCount and hides the progress once the count reaches
 * four. A failed request shows a dialog carrying a retry flag, which retry uses to repeat the
 * matching request. Clicking a course or a category button disables further clicks until onStart
 * enables them again.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.Category;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class StoreFragment extends BaseFragment implements CategoriesController.CategoriesListener,
        CoursesController.CoursesListener, CourseItemClickListener, View.OnClickListener, RetryHandler {

    @Inject
    CategoriesController categoriesController;
    @Inject
    CoursesController coursesController;
    @Inject
    AuthController authController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;
    /**
     * Adapters 1, 2 and 3 show the courses of categories at index 0, 1 and 2. Their click listener
     * is set or cleared by setAdaptersClickable.
     */
    private CoursesAdapter coursesAdapter1;
    private CoursesAdapter coursesAdapter2;
    private CoursesAdapter coursesAdapter3;
    private TextView header1;
    private TextView header2;
    private TextView header3;
    private LinearLayout buttonsLayoutRow1;
    private LinearLayout buttonsLayoutRow2;
    /**
     * Stays null until onGetCategoriesSuccess runs. The course callbacks and retry read it by
     * index 0 to 2.
     */
    private List<Category> categories;
    /**
     * Counts finished loads toward the threshold of four checked in checkClose: the three category
     * lists plus the user's courses.
     */
    private int loadCategoriesCount;
    /**
     * These flags travel through utils.showDialog and come back in retry(int), where they select
     * which request to repeat.
     */
    private static final int RETRY_MY_COURSES = 100;
    private static final int RETRY_CATEGORIES = 101;
    private static final int RETRY_COURSES_CATEGORY_0 = 110;
    private static final int RETRY_COURSES_CATEGORY_1 = 111;
    private static final int RETRY_COURSES_CATEGORY_2 = 112;
    private static final int RETRY_START = 113;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        // When isArabic (inherited from BaseFragment) is set, the root is flipped around its
        // vertical axis and laid out right to left.
        if (isArabic){
            view.setRotationY(180);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // Must run before the first use of an injected field below.
        App.component().inject(this);
        coursesAdapter1 = new CoursesAdapter();
        coursesAdapter2 = new CoursesAdapter();
        coursesAdapter3 = new CoursesAdapter();
        header1 = view.findViewById(R.id.courses_per_category_header_1);
        RecyclerView recyclerView = view.findViewById(R.id.courses_per_category_list_1);
        recyclerView.setAdapter(coursesAdapter1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        header2 = view.findViewById(R.id.courses_per_category_header_2);
        recyclerView = view.findViewById(R.id.courses_per_category_list_2);
        recyclerView.setAdapter(coursesAdapter2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        header3 = view.findViewById(R.id.courses_per_category_header_3);
        recyclerView = view.findViewById(R.id.courses_per_category_list_3);
        recyclerView.setAdapter(coursesAdapter3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        buttonsLayoutRow1 = view.findViewById(R.id.categories_row1);
        buttonsLayoutRow2 = view.findViewById(R.id.categories_row2);
        // Reset here so that a recreated view counts its loads from zero.
        loadCategoriesCount = 0;
        // Both listeners are registered before any request is sent, so the callbacks for those
        // requests reach this fragment.
        categoriesController.registerListener(this);
        coursesController.registerListener(this);
        if (networkController.checkConnection(false)){
            progressHandler.showProgress(getActivity());
            categoriesController.getCategories();
            coursesController.getMyCourses(authController.getUserId());
        }
        else {
            // When offline, nothing is requested. The RETRY_START flag lets retry send both
            // initial requests later.
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_START);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns clicks back on after onCourseItemClicked or onClick turned them off before
        // launching another screen, so returning to this screen makes the items usable again.
        setAdaptersClickable(true);
        setButtonsClickable(true);
    }

    @Override
    public void onDestroyView() {
        // Stops the controllers from calling back into this fragment after its view is gone.
        categoriesController.unregisterListener(this);
        coursesController.unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long categoryId, long page, int size) {
        // -1 is the page passed with the first-page requests below. Other results are ignored.
        // checkClose runs for every such result, whether or not its id matched one of the three
        // lists.
        if (page == -1) {
            // Example: with category ids 7, 3 and 9 at indexes 0 to 2, a result for id 3 fills
            // coursesAdapter2.
            if (categoryId == categories.get(0).getId()) {
                coursesAdapter1.setData(courses.getItems());
                coursesAdapter1.notifyDataSetChanged();
            }
            else if (categoryId == categories.get(1).getId()) {
                coursesAdapter2.setData(courses.getItems());
                coursesAdapter2.notifyDataSetChanged();
            }
            else if (categoryId == categories.get(2).getId()){
                coursesAdapter3.setData(courses.getItems());
                coursesAdapter3.notifyDataSetChanged();
            }
            checkClose();
        }
    }

    @Override
    public void onGetCoursesFailure(int statusCode, String message, long categoryId) {
        // The category id is matched against the first three category ids to pick the
        // dialog's retry flag. A value matching none shows no dialog.
        if (categoryId == categories.get(0).getId())
            utils.showDialog(false, utils.getErrorMessage(statusCode, message),
                    Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_COURSES_CATEGORY_0);
        else if (categoryId == categories.get(1).getId()) {
            utils.showDialog(false, utils.getErrorMessage(statusCode, message),
                    Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_COURSES_CATEGORY_1);
        }
        else if (categoryId == categories.get(2).getId()) {
            utils.showDialog(false, utils.getErrorMessage(statusCode, message),
                    Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_COURSES_CATEGORY_2);
        }
    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
        // The user's courses are not displayed here. This result only counts as one of the four
        // loads.
        checkClose();
    }

    @Override
    public void onGetMyCoursesFailure(int statusCode, String message) {
        utils.showDialog(false, utils.getErrorMessage(statusCode, message),
                Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_MY_COURSES);
    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {}

    @Override
    public void onGetCourseItemFailure(int statusCode, String message) {}

    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // For a SPONSORED item whose link contains "http", any text before the first "http" is
        // dropped and the rest is opened with ACTION_VIEW. Clicks stay enabled on this branch.
        if (courseItem.getType().equals("SPONSORED") && courseItem.getPermanentLink().contains("http")){
            int index = courseItem.getPermanentLink().indexOf("http");
            Uri uri = Uri.parse(courseItem.getPermanentLink().substring(index));
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is started only when some installed activity can handle it; otherwise the
            // click does nothing.
            if (i.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null) {
                startActivity(i);
            }
        }
        else if (coursesController.getIsPurchased(courseItem.getId())){
            // The item is marked as purchased before it is handed to PurchasedCourseActivity under
            // the "CourseItem" key.
            setAdaptersClickable(false);
            courseItem.setIsPurchased(true);
            launcher.launch(getActivity(), PurchasedCourseActivity.class, "CourseItem", courseItem);
        }
        else {
            setAdaptersClickable(false);
            launcher.launch(getActivity(), NotPurchasedCourseActivity.class, "CourseItem", courseItem);
        }
    }

    @Override
    public void onGetCategoriesSuccess(List<Category> categories) {
        // Unregistering on the first success means later category results are not delivered to
        // this fragment. A null list returns before any counting or any button is built.
        categoriesController.unregisterListener(this);
        if (categories == null)
            return;
        this.categories = categories;
        // The three course lists load only when there are at least three categories. With fewer,
        // only buttons are built.
        if (categories.size() >= 3) {
            coursesController.registerListener(this);
            header1.setText(categories.get(0).getName(isArabic));
            // -1 is the value onGetCoursesSuccess checks for as page.
            coursesController.getCourses("COURSES_PER_CATEGORY_CHART", categories.get(0).getId(), -1, 10);
            header2.setText(categories.get(1).getName(isArabic));
            coursesController.getCourses("COURSES_PER_CATEGORY_CHART", categories.get(1).getId(), -1, 10);
            header3.setText(categories.get(2).getName(isArabic));
            coursesController.getCourses("COURSES_PER_CATEGORY_CHART", categories.get(2).getId(), -1, 10);
        } else {
            // No list loads, so only the user's courses are left to wait for.
            loadCategoriesCount += 2;
            // Example: if the user's courses already counted 1, adding 2 makes 3, and this call
            // raises it to 4, which hides the progress. If the user's courses have not arrived
            // yet, the count reaches 3 here and the later result brings it to 4.
            checkClose();
        }
        // Buttons alternate between rows: indexes 0, 2 and 4 go to row 1, and indexes 1 and 3 go
        // to row 2, so five categories give three buttons in row 1 and two in row 2.
        int count = 0;
        for (Category category : categories) {
            Button button = new Button(getContext());
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The button id is the category id, which onClick sends as the "categoryId" extra.
            button.setId(category.getId());
            button.setText(category.getName(isArabic));
            button.setOnClickListener(this);
            button.setAllCaps(false);
            if (count % 2 == 0)
                buttonsLayoutRow1.addView(button);
            else
                buttonsLayoutRow2.addView(button);
            count++;
        }
    }

    @Override
    public void onGetCategoriesFailure(int statusCode, String message) {
        utils.showDialog(false, utils.getErrorMessage(statusCode, message),
                Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_CATEGORIES);
    }

    @Override
    public void onClick(View view) {
        // Disables every category button until onStart enables them again. This prevents a second
        // tap from opening another screen.
        setButtonsClickable(false);
        Intent intent = new Intent(getContext(), CoursesPerCategoryActivity.class);
        intent.putExtra("categoryId", view.getId());
        intent.putExtra("categoryName", ((Button)view).getText());
        intent.putExtra("flag", "COURSES_PER_CATEGORY_CHART");
        startActivity(intent);
    }

    @Override
    public void retry(int flag) {
        // When still offline, the same dialog is shown again with the same flag, so the user can
        // keep retrying.
        if (networkController.checkConnection(false))
            switch (flag) {
                case RETRY_CATEGORIES:
                    categoriesController.getCategories();
                    break;
                case RETRY_MY_COURSES:
                    coursesController.getMyCourses(authController.getUserId());
                    break;
                case RETRY_COURSES_CATEGORY_0:
                    coursesController.getCourses("COURSES_PER_CATEGORY_CHART", categories.get(0).getId(), -1, 10);
                    break;
                case RETRY_COURSES_CATEGORY_1:
                    coursesController.getCourses("COURSES_PER_CATEGORY_CHART", categories.get(1).getId(), -1, 10);
                    break;
                case RETRY_COURSES_CATEGORY_2:
                    coursesController.getCourses("COURSES_PER_CATEGORY_CHART", categories.get(2).getId(), -1, 10);
                    break;
                case RETRY_START:
                    categoriesController.getCategories();
                    coursesController.getMyCourses(authController.getUserId());
                    break;
            }
        else
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    Objects.requireNonNull(getActivity()), true, false, true, this, flag);
    }

    // Hides the progress once the three category lists and the user's courses have loaded.
    private void checkClose() {
        // Each call counts one finished load. Further calls past four call unregisterListener and
        // hideProgress again.
        loadCategoriesCount++;
        if (loadCategoriesCount >= 4){
            // Once all loads have finished, this fragment stops receiving course callbacks.
            coursesController.unregisterListener(this);
            progressHandler.hideProgress();
        }
    }

    /**
     * A null listener makes item taps do nothing until onStart restores this fragment as the
     * listener.
     */
    private void setAdaptersClickable(boolean clickable) {
        if (clickable) {
            coursesAdapter1.setCourseItemClickListener(this);
            coursesAdapter2.setCourseItemClickListener(this);
            coursesAdapter3.setCourseItemClickListener(this);
        }
        else {
            coursesAdapter1.setCourseItemClickListener(null);
            coursesAdapter2.setCourseItemClickListener(null);
            coursesAdapter3.setCourseItemClickListener(null);
        }
    }

    /**
     * Iterates over both rows because onGetCategoriesSuccess splits the buttons between them.
     */
    private void setButtonsClickable(boolean clickable) {
        int count = buttonsLayoutRow1.getChildCount();
        for (int i = 0; i < count; i++) {
            buttonsLayoutRow1.getChildAt(i).setClickable(clickable);
        }
        count = buttonsLayoutRow2.getChildCount();
        for (int i = 0; i < count; i++) {
            buttonsLayoutRow2.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * These listener callbacks come with CoursesController.CoursesListener, and their results are
     * not used by this screen.
     */
    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {}

    @Override
    public void onGetMentorCoursesFailure(int statusCode, String message) {}

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int result) {}

    @Override
    public void onGetIsCoursePurchasedResultFailure(int statusCode, String message) {}

    @Override
    public void onGetCourseIdSuccess(long courseId) {}

    @Override
    public void onGetCourseIdFailure(int statusCode, String message) {}

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {}

    @Override
    public void onUpdateUserProgressFailure(int statusCode, String message) {}
    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {}

    @Override
    public void onGetCourseFeedbackFailure(int statusCode, String message) {}

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {}

    @Override
    public void onPostCourseFeedbackFailure(int statusCode, String message) {}
}
