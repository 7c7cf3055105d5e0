/*
 * Shows the user's shopping cart as a horizontal bundle list and a vertical course list, fetched
 * through CartController each time the screen resumes, and hands both lists to the payment screen
 * on checkout. Cart results arrive through the listener callbacks, which rebuild the kept lists,
 * toggle the headers, the empty-cart text and the checkout button, and hide the progress shown in
 * onCreate. Tapping an item disables all adapter listeners, registers with the bundle or course
 * controller just for that lookup, and opens a detail screen on success; onStart turns the
 * listeners back on when the user returns. A failed cart load offers a retry dialog that routes
 * back through retry with RETRY_CART.
 */
package com.eltaro.almentor.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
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
import com.eltaro.almentor.ui.payment.PrePaymentActivity;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements many controller listener interfaces, but only the cart, item-lookup, click, remove
 * and retry callbacks have bodies; the rest are empty so the interfaces are satisfied.
 */
public class CartActivity extends BaseActivity implements CartController.CartListener, BundlesController.BundlesListener, BundleItemClickListener, BundleItemRemoveListener, CoursesController.CoursesListener, CourseItemClickListener, CourseItemRemoveListener, NetworkController.NetworkListener, RetryHandler {
    @Inject
    CartController cartController;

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

    private BundlesAdapter bundlesAdapter;
    private CoursesAdapter coursesAdapter;

    /**
     * Kept copies of the cart contents; these are what the checkout button sends to
     * PrePaymentActivity and what the remove callbacks edit.
     */
    private ArrayList<BundleItem> bundleItemList = new ArrayList<>();
    private ArrayList<CourseItem> courseItemList = new ArrayList<>();

    private TextView bundlesHeader;
    private TextView coursesHeader;
    private TextView cartEmpty;
    private Button checkout;

    /**
     * Counts calls to checkClose; it is never reset, so after the first call every later call also
     * hides the progress.
     */
    private int loadDataCount = 0;

    /**
     * Request id passed to the error dialog and matched in retry to repeat the cart fetch.
     */
    private static final int RETRY_CART = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Injection must run here, before progressHandler is used a few steps later, or the
        // injected fields are still null.
        App.component().inject(this);

        bundlesAdapter = new BundlesAdapter();
        coursesAdapter = new CoursesAdapter();

        // Stays visible until the first cart callback reaches checkClose.
        progressHandler.showProgress(this);

        bundlesHeader = findViewById(R.id.bundles_header);
        coursesHeader = findViewById(R.id.courses_header);
        cartEmpty = findViewById(R.id.cart_empty);

        checkout = findViewById(R.id.checkout);

        checkout.setOnClickListener( view -> {
            // Made unclickable at once so a second tap cannot start PrePaymentActivity twice;
            // onStart makes it clickable again when this screen comes back.
            checkout.setClickable(false);

            Intent intent = new Intent(this, PrePaymentActivity.class);
            // Both lists travel as parcelable extras under these keys, so the receiving screen has
            // to read them with the same names.
            intent.putParcelableArrayListExtra("courseItemList", courseItemList);
            intent.putParcelableArrayListExtra("bundleItemList", bundleItemList);

            startActivity(intent);
        });

        // Throws NullPointerException right here if the theme gives no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.shopping_cart));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the Up arrow finishes the screen, yet true is returned for every item, so no
        // selection falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        // The listener is registered before the fetch so the result reaches this activity; because
        // this runs in onResume, the cart is refetched each time the user comes back, for example
        // from checkout or a detail screen.
        cartController.registerListener(this);
        cartController.getCartItems();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Undoes the disabling done by the checkout click and by the item clicks.
        checkout.setClickable(true);
        setAdaptersClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also detaches from the bundle and course controllers if the screen closes while an item
        // lookup is still pending, since otherwise only that lookup's result callbacks unregister.
        cartController.unregisterListener(this);
        bundlesController.unregisterListener(this);
        coursesController.unregisterListener(this);
    }

    /**
     * With the threshold at 1 the first call already hides the progress, so of the two cart
     * callbacks whichever arrives first closes it.
     */
    void checkClose(){
        loadDataCount++;

        if(loadDataCount >= 1){
            progressHandler.hideProgress();
        }
    }

    @Override
    public void onAddBundleToCartSuccess(BundleItem bundleItem) {

    }

    @Override
    public void onAddCourseToCartSuccess(CourseItem courseItem) {

    }

    @Override
    public void onAddToCartFailure(int code, String message) {

    }

    /**
     * Rebuilds the bundle section from a fresh cart result, then decides the empty-cart state from
     * this result and the kept course list.
     */
    @Override
    public void onGetCartBundlesSuccess(List<BundleItem> bundleItemList) {

        // An empty result clears the list and hides its header.
        if (bundleItemList.size() != 0) {
            bundlesHeader.setVisibility(View.VISIBLE);
            bundlesHeader.setText(getString(R.string.bundles));

            RecyclerView bundlesRecyclerView = findViewById(R.id.cart_bundles_list);
            bundlesRecyclerView.setAdapter(bundlesAdapter);
            bundlesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // A non-empty kept list is replaced by a new one rather than cleared, so the old list
            // object is left as it was.
            if (this.bundleItemList.size() != 0) {
                this.bundleItemList = new ArrayList<>();
            }

            this.bundleItemList.addAll(bundleItemList);
            // The adapter receives the callback's list, while the kept field holds its own copy of
            // the elements.
            bundlesAdapter.setData(bundleItemList);
            bundlesAdapter.notifyDataSetChanged();

            // Checkout reappears whenever bundles are present, even if an earlier empty result hid
            // it.
            checkout.setVisibility(View.VISIBLE);
        } else {
            this.bundleItemList.clear();
            bundlesHeader.setVisibility(View.GONE);
            bundlesAdapter.setData(this.bundleItemList);
            bundlesAdapter.notifyDataSetChanged();
        }

        // Here bundleItemList is the parameter, shadowing the field, while courseItemList is the
        // field from the last course result; for example, 0 bundles returned with 2 courses kept
        // hides the empty text and leaves checkout as it was.
        if (bundleItemList.size() == 0 && courseItemList.size() == 0) {
            cartEmpty.setVisibility(View.VISIBLE);
            checkout.setVisibility(View.GONE);
        } else {
            cartEmpty.setVisibility(View.GONE);
        }

        checkClose();
    }

    /**
     * Same steps as onGetCartBundlesSuccess, applied to courses in a vertical list.
     */
    @Override
    public void onGetCartCoursesSuccess(List<CourseItem> courseItemList) {

        if (courseItemList.size() != 0) {
            coursesHeader.setVisibility(View.VISIBLE);
            coursesHeader.setText(getString(R.string.courses));


            RecyclerView coursesRecyclerView = findViewById(R.id.cart_courses_list);
            coursesRecyclerView.setAdapter(coursesAdapter);
            coursesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            if (this.courseItemList.size() != 0) {
                this.courseItemList = new ArrayList<>();
            }

            this.courseItemList.addAll(courseItemList);
            coursesAdapter.setData(courseItemList);
            coursesAdapter.notifyDataSetChanged();

            checkout.setVisibility(View.VISIBLE);
        } else {
            this.courseItemList.clear();
            coursesHeader.setVisibility(View.GONE);
            coursesAdapter.setData(this.courseItemList);
            coursesAdapter.notifyDataSetChanged();
        }

        // Here courseItemList is the parameter and bundleItemList is the kept field from the last
        // bundle result.
        if (courseItemList.size() == 0 && bundleItemList.size() == 0) {
            cartEmpty.setVisibility(View.VISIBLE);
            checkout.setVisibility(View.GONE);
        } else {
            cartEmpty.setVisibility(View.GONE);
        }

        checkClose();
    }

    @Override
    public void onGetCartItemsFailure(int code, String message) {
        // The activity is passed as the RetryHandler together with RETRY_CART, so the dialog's
        // retry action lands in retry below.
        utils.showDialog(false, utils.getErrorMessage(code, message),this, true, false, true, this, RETRY_CART);
    }

    @Override
    public void onRemoveFromCartFailure(int code, String message) {

    }

    @Override
    public void onRemoveBundleFromCartSuccess(BundleItem bundleItem) {
        // List.remove relies on BundleItem.equals; without an override, the argument must be the
        // very instance held in the list, or nothing is removed.
        bundleItemList.remove(bundleItem);

        bundlesAdapter.setData(bundleItemList);
        bundlesAdapter.notifyDataSetChanged();

        // Removal only hides things; checkout is never shown here, because a removal can only
        // shrink the cart.
        if (bundleItemList.size() == 0) {
            bundlesHeader.setVisibility(View.GONE);
        }

        if (bundleItemList.size() == 0 && courseItemList.size() == 0) {
            cartEmpty.setVisibility(View.VISIBLE);
            checkout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveCourseFromCartSuccess(CourseItem courseItem) {
        // Same steps as the bundle removal; CourseItem.equals decides which entry is removed.
        courseItemList.remove(courseItem);

        coursesAdapter.setData(courseItemList);
        coursesAdapter.notifyDataSetChanged();

        if (courseItemList.size() == 0) {
            coursesHeader.setVisibility(View.GONE);
        }

        if (courseItemList.size() == 0 && bundleItemList.size() == 0) {
            cartEmpty.setVisibility(View.VISIBLE);
            checkout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteBundleItem(BundleItem bundleItem) {
        // The kept list is left alone here and changes only when onRemoveBundleFromCartSuccess
        // reports the removal.
        cartController.removeBundleItem(bundleItem);
    }

    @Override
    public void onDeleteCourseItem(CourseItem courseItem) {
        cartController.RemoveCourseItem(courseItem);
    }

    @Override
    public void onGetBundleIdSuccess(long bundleId) {

    }

    @Override
    public void onGetBundleIdFailure(int code, String message) {

    }

    @Override
    public void onGetBundlesSuccess(Bundles bundles) {

    }

    @Override
    public void onGetBundlesFailure(int code, String message) {

    }

    @Override
    public void onGetIsBundlePurchasedResultSuccess(int result) {

    }

    @Override
    public void onGetIsBundlePurchasedResultFailure(int code, String message) {

    }

    @Override
    public void onGetBundleItemSuccess(BundleItem bundleItem) {
        // The bundle controller listens only for one lookup, started in onBundleItemClicked.
        bundlesController.unregisterListener(this);

        // Hides the progress shown by the click; it also bumps the shared load counter.
        checkClose();

        Intent intent = new Intent(this, BundleActivity.class);
        intent.putExtra("BundleItem", bundleItem);
        // Adapter listeners stay cleared until onStart runs when the user returns.
        startActivity(intent);
    }

    @Override
    public void onBundleItemClicked(BundleItem bundleItem) {
        // Clears all four adapter listeners, so taps and removals on any item are ignored until
        // the lookup ends.
        setAdaptersClickable(false);

        progressHandler.showProgress(this);

        bundlesController.registerListener(this);
        bundlesController.getBundleItem(bundleItem.getId());
    }

    @Override
    public void onGetBundleItemFailure(int code, String message) {
        // The failure path restores what the click disabled, because no new screen opens and
        // onStart will not run again.
        bundlesController.unregisterListener(this);
        progressHandler.hideProgress();
        setAdaptersClickable(true);
        Toast.makeText(this, utils.getErrorMessage(code, message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int code, String message) {

    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {

    }

    @Override
    public void onGetCoursesFailure(int code, String message, long id) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int code, String message) {

    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {

    }

    @Override
    public void onGetMyCoursesFailure(int code, String message) {

    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int result) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int code, String message) {

    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {

    }

    @Override
    public void onUpdateUserProgressFailure(int code, String message) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int code, String message) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int code, String message) {

    }

    /**
     * Same sequence as onGetBundleItemSuccess, opening the course detail screen instead.
     */
    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {
        coursesController.unregisterListener(this);

        checkClose();

        Intent intent = new Intent(this, NotPurchasedCourseActivity.class);
        intent.putExtra("CourseItem", courseItem);
        startActivity(intent);
    }

    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        setAdaptersClickable(false);

        progressHandler.showProgress(this);

        coursesController.registerListener(this);
        coursesController.getCourseItem(courseItem.getId());
    }

    @Override
    public void onGetCourseItemFailure(int code, String message) {
        coursesController.unregisterListener(this);
        progressHandler.hideProgress();
        setAdaptersClickable(true);
        Toast.makeText(this, utils.getErrorMessage(code, message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void retry(int id) {
        // Without a connection the dialog is shown again with the same id, using code 0 and a null
        // message, so the user can keep retrying until online.
        if (networkController.checkConnection(false)) {
            switch (id) {
                // Only RETRY_CART is handled; any other id does nothing when the device is online.
                case RETRY_CART:
                    cartController.getCartItems();
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, true, this, id);
        }
    }

    /**
     * Setting the four listeners to null is how taps are disabled; passing true reattaches this
     * activity to both adapters.
     */
    private void setAdaptersClickable(boolean isClickable){
        if(isClickable){
            bundlesAdapter.setBundleItemClickListener(this);
            bundlesAdapter.setBundleItemRemoveListener(this);
            coursesAdapter.setCourseItemClickListener(this);
            coursesAdapter.setCourseItemRemoveListener(this);
        }else{
            bundlesAdapter.setBundleItemClickListener(null);
            bundlesAdapter.setBundleItemRemoveListener(null);
            coursesAdapter.setCourseItemClickListener(null);
            coursesAdapter.setCourseItemRemoveListener(null);
        }
    }

    @Override
    public void onNetworkFailure() {

    }
}
