/*
 * Shows one bundle passed in the intent under "BundleItem": its name, image and prices appear at
 * once, then are refreshed from the bundle details request and, for a signed-in user, from the
 * purchase-state and my-courses requests. The activity listens to several controllers, and each
 * counted answer runs checkClose, which tallies replies in loadDataCount and hides the shared
 * progress once all expected ones are in. The price button leads to checkout; when nobody is
 * signed in it first goes through a stored social login or the account screen, and
 * onGetUserSuccess resumes the checkout. Failed requests open a dialog whose retry passes a
 * request code back to retry, which repeats just that call.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.WishListController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.BundleCourse;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.payment.PrePaymentActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Acts as listener for the bundle, course, wish list, cart and auth controllers and as the retry
 * target of its own error dialogs; callbacks this screen does not need are left empty.
 */
public class BundleActivity extends BaseActivity implements BundlesController.BundlesListener,
        CoursesController.CoursesListener, CourseItemClickListener,
        WishListController.WishListListener, CartController.CartListener,
        AuthController.AuthControllerListener, RetryHandler {

    /**
     * Request codes handed to utils.showDialog and passed back to retry, which maps each one to
     * the single call that failed.
     */
    private static final int RETRY_MY_COURSES = 100;
    private static final int RETRY_BUNDLE_ITEM = 101;
    private static final int RETRY_IS_PURCHASED_RESULT = 102;
    private static final int RETRY_ADD_BUNDLE_TO_WISHLIST = 103;
    private static final int RETRY_ADD_BUNDLE_TO_CART = 104;

    @Inject
    BundlesController bundlesController;

    @Inject
    CoursesController coursesController;

    @Inject
    WishListController wishListController;

    @Inject
    CartController cartController;

    @Inject
    AuthController authController;

    @Inject
    NetworkController networkController;

    @Inject
    ActivityLauncher launcher;

    @Inject
    Utils utils;

    @Inject
    DialogUtils dialogUtils;

    @Inject
    ProgressHandler progressHandler;

    /**
     * Starts as the copy from the intent and is replaced by the fuller bundle from
     * onGetBundleItemSuccess; checkout, wish list, cart and retry calls use whichever copy is
     * current.
     */
    private BundleItem bundleItem;
    private CoursesAdapter coursesAdapter;
    private TextView enroll;
    private TextView currency;
    private TextView displayOriginalPrice;
    private TextView displayDiscountPrice;
    private LinearLayout price;
    /**
     * Set only in onGetBundleItemSuccess and read by the share button to build the bundle address.
     */
    private String permanentLink;
    /**
     * Counts answered load requests, and checkClose hides the progress once it reaches the
     * expected number. onStart winds it back after a full round so only the bundle item counts.
     */
    private int loadDataCount = 0;
    private TextView addWishList;
    private TextView addCart;
    /**
     * True from a price tap made while signed out until the user callbacks finish or drop that
     * checkout; it keeps onGetUserSuccess from opening checkout for sign-ins not started by this
     * screen.
     */
    private boolean paymentPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle);
        // The intent must carry the bundle under "BundleItem"; its id, name, image and prices are
        // read right away, before any request answers.
        bundleItem = getIntent().getParcelableExtra("BundleItem");

        coursesAdapter = new CoursesAdapter();

        // Injection has to run before the controllers below are touched, since the injected fields
        // are empty until then.
        App.component().inject(this);
        // register listeners
        bundlesController.registerListener(this);
        // The courses listener is not registered here; onStart adds it only for a signed-in user.
        wishListController.registerListener(this);
        cartController.registerListener(this);

        // The progress stays up until checkClose counts enough replies; for a signed-out user this
        // details request is the only one counted.
        progressHandler.showProgress(this);
        bundlesController.getBundleItem(bundleItem.getId());

        TextView bundleName = findViewById(R.id.nameLocal);
        bundleName.setText(bundleItem.getNameLocal().getName(isArabic));
        ImageView mainImage = findViewById(R.id.mainImage);
        if (!TextUtils.isEmpty(bundleItem.getMainImage())) {
            Picasso.get().load(bundleItem.getMainImage()).into(mainImage);
        }

        enroll =  findViewById(R.id.enroll);
        displayOriginalPrice = findViewById(R.id.displayOriginalPrice);
        displayDiscountPrice = findViewById(R.id.displayDiscountPrice);
        currency = findViewById(R.id.currency);

        if (bundleItem.getDisplayOriginalPrice() != null) {
            // The price string is split by position: the first three characters go to
            // getCurrencySymbol and the text from index 4 on is the amount, so "USD 49" gives
            // "USD" and "49"; a string shorter than four characters throws
            // StringIndexOutOfBoundsException.
            displayOriginalPrice.setText(String.format("%s ", utils.applyNumberFormat(bundleItem.getDisplayOriginalPrice().substring(4))));
            currency.setText(String.format("%s )", utils.getCurrencySymbol(bundleItem.getDisplayOriginalPrice().substring(0, 3))));
        } else {
            displayOriginalPrice.setVisibility(View.GONE);
        }

        if (bundleItem.getDisplayDiscountPrice() != null) {
            displayDiscountPrice.setText((String.format("%s ", utils.applyNumberFormat(bundleItem.getDisplayDiscountPrice().substring(4)))));
            // When both prices exist this overwrites the currency set from the original price, so
            // the discount price decides the symbol shown.
            currency.setText(String.format("%s )", utils.getCurrencySymbol(bundleItem.getDisplayDiscountPrice().substring(0, 3))));
        } else {
            displayDiscountPrice.setVisibility(View.GONE);
        }

        price = findViewById(R.id.price);
        price.setOnClickListener(view -> {
            // Blocking further taps stops a second checkout or login from starting; onStart and
            // onGetUserFailure make the button clickable again.
            price.setClickable(false);
            if (!authController.isLoggedIn()) {
                paymentPending = true;
                // The screen listens for user callbacks only while a checkout waits on sign-in;
                // onGetUserSuccess and onGetUserFailure drop the listener again.
                authController.registerAuthControllerListener(this);

                // A remembered social sign-in is retried in place under this screen's progress;
                // with none stored, the account screen is opened instead.
                if (authController.isLoggedInSocial("GOOGLE")) {
                    progressHandler.showProgress(this);
                    authController.loginSocial("GOOGLE");

                } else if (authController.isLoggedInSocial("FACEBOOK")) {
                    progressHandler.showProgress(this);
                    authController.loginSocial("FACEBOOK");

                } else {
                    launcher.launch(this, AccountActivity.class);
                }
            } else {
                // Signed-in users go straight to checkout with the current bundle.
                launcher.launch(this, PrePaymentActivity.class, "BundleItem", bundleItem);
            }
        });

        TextView share = findViewById(R.id.share);
        share.setOnClickListener(view -> {
            // Uses the permanentLink stored from the last bundle details reply.
            String url = "https://www.courses.example/en/bundle/" + permanentLink;
            utils.shareUrl(this, url);
        });

        addWishList = findViewById(R.id.add_wishlist);
        addWishList.setOnClickListener(view -> {
            // The button is disabled and greyed while the request runs; onAddToWishListFailure
            // enables it again and the success callback leaves it disabled.
            addWishList.setEnabled(false);
            addWishList.setTextColor(getResources().getColor(R.color.disabled));
            wishListController.addBundleToWishList(bundleItem);
        });

        addCart = findViewById(R.id.add_cart);
        addCart.setOnClickListener(view -> {
            // Same pattern as the wish list button, undone by onAddToCartFailure.
            addCart.setEnabled(false);
            addCart.setTextColor(getResources().getColor(R.color.disabled));
            cartController.addBundleToCart(bundleItem);
        });

        RecyclerView recycler = findViewById(R.id.bundle_courses_list);
        recycler.setAdapter(coursesAdapter);
        // The adapter starts empty and is filled by onGetBundleItemSuccess.
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // show up home Action
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // An empty title leaves the bar to the up arrow, since the bundle name is shown in the
        // layout.
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; every item is reported handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Runs on first display and on each return to the screen, reloading purchase data for a
     * signed-in user.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (authController.isLoggedIn()) {
            // Example: returning with a count of 3 sets it to 1, then the my-courses and purchase
            // replies raise it to 2 and 3 and the progress hides again.
            if (loadDataCount >= 3) {
                loadDataCount = 1;
            }
            progressHandler.showProgress(this);
            // The courses listener is removed in onGetMyCoursesSuccess and the bundles listener in
            // checkClose, so both are registered again on each start.
            coursesController.registerListener(this);
            coursesController.getMyCourses(authController.getUserId());
            bundlesController.registerListener(this);
            bundlesController.getIsBundlePurchasedResult(bundleItem.getId());
        }

        // Restores the price button that a tap disabled while another screen was open.
        price.setClickable(true);
        // onCourseItemClicked clears the click listener before launching a course screen; it is
        // set back here when the user returns.
        coursesAdapter.setCourseItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Every listener this screen might hold is dropped so controllers stop calling a destroyed
        // activity.
        super.onDestroy();
        bundlesController.unregisterListener(this);
        wishListController.unregisterListener(this);
        cartController.unregisterListener(this);
        coursesController.unregisterListener(this);
        authController.unregisterAuthControllerListener(this);
    }

    /**
     * Bundle lists and bundle ids are not shown on this screen, so these callbacks do nothing.
     */
    @Override
    public void onGetBundlesSuccess(Bundles bundles) {

    }

    @Override
    public void onGetBundlesFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetBundleItemSuccess(BundleItem bundle) {
        // The fresh bundle replaces the intent copy, so later checkout, cart and wish list calls
        // send the server's version.
        this.bundleItem = bundle;

        // A bought bundle disables checkout and hides prices and currency, leaving only the
        // purchased label on the button.
        if (bundle.getIsPurchased()) {
            price.setEnabled(false);
            price.setBackgroundColor(getResources().getColor(R.color.colorGreyDark));
            enroll.setTextColor(getResources().getColor(R.color.colorGrey));
            enroll.setText(getString(R.string.bundle_purchased));
            displayOriginalPrice.setVisibility(View.GONE);
            displayDiscountPrice.setVisibility(View.GONE);
            currency.setVisibility(View.GONE);
        }

        // Bundles already favourited or in the cart get the added label and stop taking clicks.
        if (!bundle.getIsFavourite()) {
            addWishList.setText(getString(R.string.add_to_wishlist));
        } else {
            addWishList.setText(getString(R.string.added_to_wishlist));
            addWishList.setClickable(false);
        }

        if (!bundle.getIsInCart()) {
            addCart.setText(getString(R.string.add_to_cart));
        } else {
            addCart.setText(getString(R.string.added_to_cart));
            addCart.setClickable(false);
        }

        // Each bundle course is unwrapped to its CourseItem for the courses adapter; an empty
        // course list leaves the list empty.
        List<CourseItem> courses = new ArrayList<>();
        for (BundleCourse bundleCourse : bundle.getBundleCourses()) {
            courses.add(bundleCourse.getCourseItem());
        }
        coursesAdapter.setData(courses);
        coursesAdapter.notifyDataSetChanged();

        permanentLink = bundle.getPermanentLink();

        // Counts this reply toward hiding the progress.
        checkClose();
    }

    @Override
    public void onGetBundleItemFailure(int errorCode, String errorMessage) {
        // The dialog gets this activity as RetryHandler with the matching request code, so its
        // retry repeats only this request.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, true, false, true, this, RETRY_BUNDLE_ITEM);
    }

    @Override
    public void onGetBundleIdSuccess(long bundleId) {

    }

    @Override
    public void onGetBundleIdFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetIsBundlePurchasedResultSuccess(int isPurchased) {
        // Only the value 2 changes anything: it greys the button and shows the payment-in-progress
        // label, as the purchased state does.
        if (isPurchased == 2) {
            price.setEnabled(false);
            price.setBackgroundColor(getResources().getColor(R.color.colorGreyDark));
            enroll.setTextColor(getResources().getColor(R.color.colorGrey));
            enroll.setText(getString(R.string.payment_in_progress));
            displayOriginalPrice.setVisibility(View.GONE);
            displayDiscountPrice.setVisibility(View.GONE);
            currency.setVisibility(View.GONE);
        }

        checkClose();
    }

    @Override
    public void onGetIsBundlePurchasedResultFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, true, false, true, this, RETRY_IS_PURCHASED_RESULT);
    }

    /**
     * Mentor course results are not used by this screen.
     */
    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
        // The courses themselves are not read here; onCourseItemClicked asks the controller's
        // getIsPurchased instead, so only the arrival is counted.
        coursesController.unregisterListener(this);

        checkClose();
    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, true, false, true, this, RETRY_MY_COURSES);
    }

    /**
     * Course lists, feedback, course ids and progress callbacks are unused on this screen.
     */
    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {

    }

    @Override
    public void onGetCoursesFailure(int errorCode, String errorMessage, long id) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int result) {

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
    public void onGetCourseItemSuccess(CourseItem course) {

    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {

    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onAddCourseToWishListSuccess(CourseItem course) {

    }

    @Override
    public void onRemoveCourseFromWishListSuccess(CourseItem course) {

    }

    @Override
    public void onRemoveFromWishListFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onAddCourseToCartSuccess(CourseItem course) {

    }

    @Override
    public void onRemoveCourseFromCartSuccess(CourseItem course) {

    }

    @Override
    public void onRemoveFromCartFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onCourseItemClicked(CourseItem course) {
        // A sponsored course whose link contains "http" opens outside the app; anything before the
        // first "http" is cut off, so only the part from there on is parsed.
        if (course.getType().equals("SPONSORED") && course.getPermanentLink().contains("http")) {
            int httpPosition = course.getPermanentLink().indexOf("http");
            String url = course.getPermanentLink().substring(httpPosition);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The external view opens only when some app can handle it; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (coursesController.getIsPurchased(course.getId())) {
            // Clearing the listener ignores further taps until onStart sets it again, so one tap
            // launches one screen.
            coursesAdapter.setCourseItemClickListener(null);
            // The purchase flag is set on the item before it is handed to the purchased-course
            // screen.
            course.setIsPurchased(true);
            launcher.launch(this, PurchasedCourseActivity.class, "CourseItem", course);

        } else {
            coursesAdapter.setCourseItemClickListener(null);
            launcher.launch(this, NotPurchasedCourseActivity.class, "CourseItem", course);
        }
    }

    /**
     * Wish list and cart list callbacks are unused here.
     */
    @Override
    public void onGetWishListCoursesSuccess(List<CourseItem> courses) {

    }

    @Override
    public void onGetWishListItemsFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetWishListBundlesSuccess(List<BundleItem> bundles) {

    }

    @Override
    public void onGetCartBundlesSuccess(List<BundleItem> bundles) {

    }

    @Override
    public void onGetCartCoursesSuccess(List<CourseItem> courses) {

    }

    @Override
    public void onGetCartItemsFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onAddBundleToWishListSuccess(BundleItem bundle) {
        // The listener is dropped after the first success and the button stays disabled, so the
        // bundle is added once per screen.
        wishListController.unregisterListener(this);
        addWishList.setText(getString(R.string.added_to_wishlist));
        addWishList.setTextColor(getResources().getColor(android.R.color.white));
        Toast.makeText(this, getString(R.string.bundle_added_to_wishlist), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoveBundleFromWishListSuccess(BundleItem bundle) {

    }

    @Override
    public void onAddToWishListFailure(int errorCode, String errorMessage) {
        // Failure re-enables the button so the user can try again directly as well as through the
        // dialog's retry.
        addWishList.setEnabled(true);
        addWishList.setTextColor(getResources().getColor(android.R.color.white));
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, true, false, true, this, RETRY_ADD_BUNDLE_TO_WISHLIST);
    }

    @Override
    public void onAddBundleToCartSuccess(BundleItem bundle) {
        // Same as the wish list success: one add per screen, button left disabled with the added
        // label.
        cartController.unregisterListener(this);
        addCart.setText(getString(R.string.added_to_cart));
        addCart.setTextColor(getResources().getColor(android.R.color.white));
        Toast.makeText(this, getString(R.string.bundle_added_to_cart), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoveBundleFromCartSuccess(BundleItem bundle) {

    }

    @Override
    public void onAddToCartFailure(int errorCode, String errorMessage) {
        addCart.setEnabled(true);
        addCart.setTextColor(getResources().getColor(android.R.color.white));
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, true, false, true, this, RETRY_ADD_BUNDLE_TO_CART);
    }

    /**
     * Only the user callbacks below matter for a checkout that waits on sign-in.
     */
    @Override
    public void onGetSocialTokenSuccess(String socialToken, String provider) {

    }

    @Override
    public void onGetSocialTokenFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGenerateTokenResponseSuccess() {

    }

    @Override
    public void onGenerateTokenResponseFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onProfileSuccess(ProfileResponse profile) {

    }

    @Override
    public void onProfileFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetUserSuccess(User user) {
        // Ignored unless a price tap on this screen started the sign-in.
        if (paymentPending) {
            authController.unregisterAuthControllerListener(this);
            progressHandler.hideProgress();
            // When the account screen currently owns the progress, it is closed so the user lands
            // on checkout for this bundle.
            if (progressHandler.getActivity() != null && progressHandler.getActivity().getLocalClassName()
                    .contains(AccountActivity.class.getSimpleName())) {
                progressHandler.getActivity().finish();
            }
            paymentPending = false;
            // show checkout page
            launcher.launch(this, PrePaymentActivity.class, "BundleItem", bundleItem);
        }
    }

    @Override
    public void onGetUserFailure(int errorCode, String errorMessage) {
        // Any failed user load makes the price button tappable again.
        price.setClickable(true);
        // A stored social login started here showed this screen's progress, which the failure
        // ends. The account screen offers its own retry, so a checkout pending there is kept.
        if (paymentPending && progressHandler.getActivity() == this) {
            authController.unregisterAuthControllerListener(this);
            progressHandler.hideProgress();
            paymentPending = false;
        }
    }

    @Override
    public void retry(int requestCode) {
        // The connection check comes first; offline, the same dialog is shown again with the same
        // code, so retrying can repeat until a connection exists.
        if (networkController.checkConnection(false)) {
            switch (requestCode) {
                // Each code repeats only its own request with the current bundle and user id; an
                // unknown code does nothing.
                case RETRY_BUNDLE_ITEM:
                    bundlesController.getBundleItem(bundleItem.getId());
                    break;
                case RETRY_MY_COURSES:
                    coursesController.getMyCourses(authController.getUserId());
                    break;
                case RETRY_IS_PURCHASED_RESULT:
                    bundlesController.getIsBundlePurchasedResult(bundleItem.getId());
                    break;
                case RETRY_ADD_BUNDLE_TO_WISHLIST:
                    wishListController.addBundleToWishList(bundleItem);
                    break;
                case RETRY_ADD_BUNDLE_TO_CART:
                    cartController.addBundleToCart(bundleItem);
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    this, true, false, true, this, requestCode);
        }
    }

    /**
     * Each call raises loadDataCount exactly once, in whichever branch matches the sign-in state:
     * signed in, replies 1 and 2 keep the progress and reply 3 hides it; signed out, the first
     * reply hides it.
     */
    private void checkClose() {
        // hide progress once every pending request has answered (three when logged in, one otherwise)
        if ((authController.isLoggedIn() && ++loadDataCount >= 3) ||
                (!authController.isLoggedIn() && ++loadDataCount >= 1)) {
            // Dropping the bundles listener ends bundle callbacks until onStart registers it
            // again.
            bundlesController.unregisterListener(this);
            progressHandler.hideProgress();
        }
    }
}
