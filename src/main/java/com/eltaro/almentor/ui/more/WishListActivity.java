/*
 * Shows the user's wish list as two sections, bundles in a horizontal row and courses in a
 * vertical list, and opens a detail screen when an entry is tapped. On each resume it registers
 * with the wish-list controller and requests the items. The controller answers through the bundles
 * and courses success callbacks, which fill the adapters, toggle the section headers and show an
 * empty-state label when both sections are empty. Tapping an entry turns off all adapter
 * listeners, shows progress and registers with the bundles or courses controller for that single
 * fetch, unregistering when the reply arrives. Removals go through the wish-list controller and
 * come back as removal callbacks that prune the local lists, while a failed list load raises a
 * dialog whose retry path repeats the request.
 */
package com.eltaro.almentor.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.WishListController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.BundleItemClickListener;
import com.eltaro.almentor.ui.courses.BundleItemRemoveListener;
import com.eltaro.almentor.ui.courses.BundlesAdapter;
import com.eltaro.almentor.ui.courses.CourseItemClickListener;
import com.eltaro.almentor.ui.courses.CourseItemRemoveListener;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Listens to four controllers and both adapters; many callbacks from the wide controller
 * interfaces are left empty because this screen only reacts to wish-list loads and removals,
 * single-item fetches and the retry dialog.
 */
public class WishListActivity extends BaseActivity implements WishListController.WishListListener, BundlesController.BundlesListener, BundleItemClickListener, BundleItemRemoveListener, CoursesController.CoursesListener, CourseItemClickListener, CourseItemRemoveListener, NetworkController.NetworkListener, RetryHandler {

    /**
     * Request code handed to the error dialog and passed back to retry(), which uses it to choose
     * the wish-list reload.
     */
    private static final int RETRY_WISHLIST = 100;

    @Inject
    WishListController wishListController;

    @Inject
    BundlesController bundlesController;

    @Inject
    CoursesController coursesController;

    @Inject
    ProgressHandler progressHandler;

    @Inject
    Utils utils;

    @Inject
    NetworkController networkController;

    /**
     * Local copies of what each section shows; the removal callbacks remove from these lists, and
     * the empty-state checks in both load callbacks read their sizes, so they must match the
     * adapters' contents.
     */
    private ArrayList<BundleItem> bundleItemList = new ArrayList<>();
    private ArrayList<CourseItem> courseItemList = new ArrayList<>();
    private BundlesAdapter bundlesAdapter;
    private CoursesAdapter coursesAdapter;
    private TextView bundlesHeader;
    private TextView coursesHeader;
    private TextView wishListEmpty;

    /**
     * Number of checkClose calls; it starts at 0 and is never reset, so it only grows while the
     * activity lives.
     */
    private int loadDataCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);
        // Injection must happen before progressHandler is used a few lines below, or the injected
        // fields would still be null.
        App.component().inject(this);
        bundlesAdapter = new BundlesAdapter();
        coursesAdapter = new CoursesAdapter();
        // Progress stays visible until the first load or fetch reply reaches checkClose.
        progressHandler.showProgress(this);
        bundlesHeader = findViewById(R.id.bundles_header);
        coursesHeader = findViewById(R.id.courses_header);
        wishListEmpty = findViewById(R.id.wish_list_empty);

        // requireNonNull throws if the theme supplies no action bar; the up arrow enabled here is
        // handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.wish_list));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only the up arrow is acted on, yet every item is reported as consumed because
                // the method returns true.
                finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Registering before the fetch lets the reply reach this listener; since this runs on
        // every resume, the list is reloaded each time the screen comes back, for example after a
        // detail screen opened from here closes.
        wishListController.registerListener(this);
        wishListController.getWishListItems();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the listeners a tap removed, so entries become tappable again when returning
        // from a detail screen.
        setAdaptersClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bundles and courses controllers are unregistered too, covering a single-item fetch
        // still pending when the screen is destroyed.
        wishListController.unregisterListener(this);
        bundlesController.unregisterListener(this);
        coursesController.unregisterListener(this);
    }

    /**
     * Called after each load or fetch reply; the count is incremented before the test, so the
     * first call already makes it 1 and hides progress, and so does every later call.
     */
    void checkClose() {
        loadDataCount++;
        if (loadDataCount >= 1) {
            progressHandler.hideProgress();
        }
    }

    @Override
    public void onAddBundleToWishListSuccess(BundleItem bundleItem) {

    }

    @Override
    public void onRemoveFromWishListFailure(int errorCode, String error) {

    }

    @Override
    public void onAddCourseToWishListSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetWishListBundlesSuccess(List<BundleItem> bundleItems) {
        // A non-empty reply attaches the adapter and a horizontal layout manager to the row each
        // time it arrives.
        if (bundleItems.size() != 0) {
            bundlesHeader.setVisibility(View.VISIBLE);
            bundlesHeader.setText(getString(R.string.bundles));
            RecyclerView bundlesRecyclerView = findViewById(R.id.wishlist_bundles_list);
            bundlesRecyclerView.setAdapter(bundlesAdapter);
            bundlesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            // A non-empty local list is replaced by a new one instead of cleared, so
            // bundleItemList ends up as a separate copy of the reply.
            if (bundleItemList.size() != 0) {
                bundleItemList = new ArrayList<>();
            }
            bundleItemList.addAll(bundleItems);
            // The adapter is given the reply list here, but the removal callback later gives it
            // bundleItemList, which is why both must hold the same entries.
            bundlesAdapter.setData(bundleItems);
            bundlesAdapter.notifyDataSetChanged();
        } else {
            // An empty reply clears the local list and hands that empty list to the adapter, so
            // the row empties and its header hides.
            bundleItemList.clear();
            bundlesHeader.setVisibility(View.GONE);
            bundlesAdapter.setData(bundleItemList);
            bundlesAdapter.notifyDataSetChanged();
        }

        // The label depends on both sections: for example, zero bundles with two courses already
        // in courseItemList keeps it hidden. Whichever reply arrives first reads the other
        // section's list as it stood before this load.
        if(bundleItems.size() == 0 && courseItemList.size() == 0){
            wishListEmpty.setVisibility(View.VISIBLE);
        }
        else {
            wishListEmpty.setVisibility(View.GONE);
        }
        checkClose();
    }

    @Override
    public void onGetWishListCoursesSuccess(List<CourseItem> courseItems) {
        // Mirrors the bundles callback, using a vertical layout for the courses list.
        if (courseItems.size() != 0) {
            coursesHeader.setVisibility(View.VISIBLE);
            coursesHeader.setText(getString(R.string.courses));
            RecyclerView coursesRecyclerView = findViewById(R.id.wishlist_courses_list);
            coursesRecyclerView.setAdapter(coursesAdapter);
            coursesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            if (courseItemList.size() != 0) {
                courseItemList = new ArrayList<>();
            }
            courseItemList.addAll(courseItems);
            coursesAdapter.setData(courseItems);
            coursesAdapter.notifyDataSetChanged();
        } else {
            courseItemList.clear();
            coursesHeader.setVisibility(View.GONE);
            coursesAdapter.setData(courseItemList);
            coursesAdapter.notifyDataSetChanged();
        }

        if(courseItems.size() == 0 && bundleItemList.size() == 0){
            wishListEmpty.setVisibility(View.VISIBLE);
        }
        else {
            wishListEmpty.setVisibility(View.GONE);
        }
        checkClose();
    }

    @Override
    public void onGetWishListItemsFailure(int errorCode, String error) {
        // The dialog carries RETRY_WISHLIST back to retry(); this path does not call checkClose.
        utils.showDialog(false, utils.getErrorMessage(errorCode, error), this, true, false, true, this, RETRY_WISHLIST);
    }

    @Override
    public void onRemoveBundleFromWishListSuccess(BundleItem bundleItem) {
        // remove(Object) finds the entry through BundleItem equality; if nothing matches, the list
        // is unchanged but the adapter is still refreshed.
        bundleItemList.remove(bundleItem);
        bundlesAdapter.setData(bundleItemList);
        bundlesAdapter.notifyDataSetChanged();
        if (bundleItemList.size() == 0)
            bundlesHeader.setVisibility(View.GONE);
        // This callback only ever shows the label; a later load callback is what hides it again.
        if(bundleItemList.size() == 0 && courseItemList.size() == 0){
            wishListEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoveCourseFromWishListSuccess(CourseItem courseItem) {
        // Same as the bundle case: matching relies on CourseItem equality, and the adapter is
        // refreshed either way.
        courseItemList.remove(courseItem);
        coursesAdapter.setData(courseItemList);
        coursesAdapter.notifyDataSetChanged();
        if (courseItemList.size() == 0)
            coursesHeader.setVisibility(View.GONE);
        if(courseItemList.size() == 0 && bundleItemList.size() == 0){
            wishListEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetBundleIdSuccess(long bundleId) {

    }

    @Override
    public void onGetBundleIdFailure(int errorCode, String error) {

    }

    @Override
    public void onDeleteBundleItem(BundleItem bundleItem) {
        // The entry stays on screen until onRemoveBundleFromWishListSuccess reports the removal.
        wishListController.removeBundleItem(bundleItem);
    }

    @Override
    public void onDeleteCourseItem(CourseItem courseItem) {
        // The entry stays on screen until onRemoveCourseFromWishListSuccess reports the removal.
        wishListController.RemoveCourseItem(courseItem);
    }

    @Override
    public void onGetBundleItemSuccess(BundleItem bundleItem) {
        // Unregisters first so later bundles-controller replies no longer reach this screen, then
        // hides progress and opens the bundle screen with the fetched item under the "BundleItem"
        // extra; adapter listeners stay off until onStart runs on return.
        bundlesController.unregisterListener(this);
        checkClose();
        Intent intent = new Intent(this, BundleActivity.class);
        intent.putExtra("BundleItem", bundleItem);
        startActivity(intent);
    }

    @Override
    public void onGetBundleItemFailure(int errorCode, String error) {
        // The listeners are restored here because the screen stays started, so onStart will not
        // run to restore them.
        bundlesController.unregisterListener(this);
        checkClose();
        setAdaptersClickable(true);
        Toast.makeText(this, utils.getErrorMessage(errorCode, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBundleItemClicked(BundleItem bundleItem) {
        // Turning off all four listeners first blocks a second tap or removal while this fetch
        // runs; they come back in onGetBundleItemFailure or in onStart after the bundle screen
        // closes.
        setAdaptersClickable(false);
        progressHandler.showProgress(this);
        // Registered only for this one fetch, unlike the wish-list controller, which is registered
        // on every resume.
        bundlesController.registerListener(this);
        bundlesController.getBundleItem(bundleItem.getId());
    }

    @Override
    public void onAddToWishListFailure(int errorCode, String error) {

    }

    @Override
    public void onGetIsBundlePurchasedResultSuccess(int isPurchased) {

    }

    @Override
    public void onGetIsBundlePurchasedResultFailure(int errorCode, String error) {

    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {

    }

    @Override
    public void onGetCoursesFailure(int errorCode, String error, long id) {

    }

    @Override
    public void onGetBundlesSuccess(Bundles bundles) {

    }

    @Override
    public void onGetBundlesFailure(int errorCode, String error) {

    }

    @Override
    public void onGetMyCoursesSuccess(Courses myCourses, final boolean fromCache) {

    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String error) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses myMentorCourses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String error) {

    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int errorCode, String error) {

    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {
        // Same sequence as the bundle path: unregister, hide progress, then open the course screen
        // with the item under the "CourseItem" extra.
        coursesController.unregisterListener(this);
        checkClose();
        Intent intent = new Intent(this, NotPurchasedCourseActivity.class);
        intent.putExtra("CourseItem", courseItem);
        startActivity(intent);
    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String error) {
        // Restores the listeners directly because onStart will not run while this screen stays
        // visible.
        coursesController.unregisterListener(this);
        checkClose();
        setAdaptersClickable(true);
        Toast.makeText(this, utils.getErrorMessage(errorCode, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {

    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String error) {

    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int isPurchased) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String error) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String error) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItem) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String error) {

    }

    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // Blocks further taps and removals until onGetCourseItemFailure or onStart puts the
        // listeners back.
        setAdaptersClickable(false);
        progressHandler.showProgress(this);
        coursesController.registerListener(this);
        coursesController.getCourseItem(courseItem.getId());
    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void retry(int requestCode) {
        // retry the failed request if a connection is available
        if (networkController.checkConnection(false)) {
            // Only RETRY_WISHLIST is handled; when online, any other request code does nothing.
            switch (requestCode) {
                case RETRY_WISHLIST: {
                    wishListController.getWishListItems();
                }
            }
        } else {
            // Offline, the error for code 0 with no message is shown again with the same request
            // code, so the user can retry once more from that dialog.
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, true, this, requestCode);
        }
    }

    /**
     * Setting the listeners to null makes taps and removals do nothing inside the adapters;
     * passing true reattaches this activity for all four.
     */
    private void setAdaptersClickable(boolean isClickable) {

        if (isClickable) {
            bundlesAdapter.setBundleItemClickListener(this);
            bundlesAdapter.setBundleItemRemoveListener(this);
            coursesAdapter.setCourseItemClickListener(this);
            coursesAdapter.setCourseItemRemoveListener(this);
        } else {
            bundlesAdapter.setBundleItemClickListener(null);
            bundlesAdapter.setBundleItemRemoveListener(null);
            coursesAdapter.setCourseItemClickListener(null);
            coursesAdapter.setCourseItemRemoveListener(null);
        }
    }
}
