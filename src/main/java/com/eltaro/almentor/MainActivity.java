/*
 * Runs the bottom-navigation home screen and, around it, the login hand-off, the post-login data
 * loads and upkeep of offline Brightcove videos. checkForAuthentication either starts a saved
 * social login, opens AccountActivity, or, when already logged in, asks for the Contentful popup.
 * onGetUserSuccess starts three loads (my courses, the full course chart and bundles); checkClose
 * counts them, then hides progress and shows the popup. A failed request opens a dialog whose
 * request code later comes back to retry. onStart pushes progress saved in SharedPreferences under
 * userId-courseId-link-LectureStuff keys, deletes downloads of courses the user no longer owns and
 * renews expired licenses. The courses listener is shared by the login loads and the progress
 * sync, so updateUserProgressCounter and initialLoadPending decide which of them drops it.
 */
package com.eltaro.almentor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.offline.MediaDownloadable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.Fields;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity;
import com.eltaro.almentor.ui.more.CartActivity;
import com.eltaro.almentor.ui.notifications.NotificationsActivity;
import com.eltaro.almentor.ui.search.SearchableActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends BaseBrightCoveActivity
        implements NavController.OnDestinationChangedListener
        , ContentfulController.ContentfulListener
        , AuthController.AuthControllerListener
        , AuthController.FirstCouponMobileListener
        , CoursesController.CoursesListener
        , BundlesController.BundlesListener
        , RetryHandler {

    @Inject
    Utils utils;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    NetworkController networkController;
    @Inject
    ContentfulController contentfulController;
    @Inject
    AuthController authController;
    @Inject
    CoursesController coursesController;
    @Inject
    BundlesController bundlesController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;

    /**
     * Distinct codes handed to utils.showDialog with each failure; the dialog returns the same
     * code to retry, whose switch picks which request to repeat.
     */
    private static final int RETRY_USER = 100;
    private static final int RETRY_CONTENTFUL_POPUP = 101;
    private static final int RETRY_MY_COURSES = 102;
    private static final int RETRY_COURSES = 103;
    private static final int RETRY_BUNDLES = 104;
    public BottomNavigationView navView;
    private NavController navController;
    /**
     * Number of progress uploads sent by updateUserProgressForVideosWatchedOffline that have not
     * yet answered; each success or failure callback decrements it.
     */
    private int updateUserProgressCounter;
    /**
     * Completed initial loads seen by checkClose since the last onGetUserSuccess reset it to 0.
     */
    private int loadDataCount = 0;
    /**
     * True from onGetUserSuccess until checkClose has counted all three loads; while true,
     * progress callbacks leave the courses listener registered.
     */
    private boolean initialLoadPending;

    /**
     * Built once with default settings and reused for every rental-license request made by
     * renewVideo.
     */
    private HttpRequestConfig httpRequestConfig;
    private List<Video> toRequestRentalLicenseVideoList = new ArrayList<>();

    //region Override Methods:
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The @Inject fields stay null until this call, so nothing earlier in onCreate may use
        // them.
        App.component().inject(this);

        //region NotMakingUsersSeeBoardingActivity
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written on every creation, so the flag is true from the first time this screen opens;
        // apply writes asynchronously.
        editor.putBoolean("BoardingActivityLoaded", true);
        editor.apply();
        //endregion

        httpRequestConfig = new HttpRequestConfig.Builder()
                .build();

        navView = findViewById(R.id.nav_view);
        // These four destinations are top level, so the action bar shows no Up arrow on any of
        // them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home,
                R.id.navigation_talks_books,
                R.id.navigation_courses,
                R.id.navigation_more).build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Registered before the nav view is wired, so onDestinationChanged also sees the start
        // destination and sets the action bar for it.
        navController.addOnDestinationChangedListener(this);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);

        // Extras are only logged here; their values do not change what the screen does.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Timber.d("Key: " + key + " Value: " + value);
            }
        }

        // Get token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // On failure the token is skipped; on success it is only written to the log,
                    // never sent from this file.
                    if (!task.isSuccessful()) {
                        Timber.w(task.getException(), "getInstanceId failed");
                        return;
                    }

                    // Get new Instance ID token
                    String token = Objects.requireNonNull(task.getResult()).getToken();

                    // Log
                    String msg = getString(R.string.notification_token_msg, token);
                    Timber.d(msg);
                });

        // Runs on every creation, so each fresh start repeats the login check before any offline
        // work.
        checkForAuthentication();

        brightcoveVideoView = findViewById(R.id.brightcove_video_view);

        // initCatalog is called before any use of catalog in this file; the listener registration
        // and status queries below depend on that order.
        initCatalog();
        catalog.addDownloadEventListener(downloadEventListener);
        // Starts a two-step chain: downloads still in progress are queried first, then pending
        // ones.
        getStatusDownloadingVideos();
    }

    /**
     * Chooses one of three paths. A user not logged in has this activity registered for auth and
     * first-coupon callbacks, so onGetUserSuccess and its failure reach it. A logged-in user skips
     * straight to the Contentful popup.
     */
    private void checkForAuthentication() {
        if (!authController.isLoggedIn()) {
            authController.registerAuthControllerListener(this);
            authController.setFirstCouponMobileListener(this);

            // Google is checked before Facebook, so when both are marked only the Google login
            // runs. Progress stays on screen until checkClose hides it after the three loads.
            if (authController.isLoggedInSocial("GOOGLE")) {
                progressHandler.showProgress(this);
                authController.loginSocial("GOOGLE");
            } else if (authController.isLoggedInSocial("FACEBOOK")) {
                progressHandler.showProgress(this);
                authController.loginSocial("FACEBOOK");
            } else {
                // No saved login of either kind: the user is sent to the account screen to sign
                // in.
                launcher.launch(this, AccountActivity.class);
            }
        } else {
            // Registered before the request so the popup result comes back to this activity;
            // onGetContentfulPopupSuccess removes the registration again.
            contentfulController.registerListener(this);
            contentfulController.getContentfulPopup();
        }
    }

    /**
     * Queries the catalog for videos in the downloading state and passes each to
     * resumeVideoDownload. An empty list still moves on to the pending query, while a failure ends
     * the chain after logging.
     */
    private void getStatusDownloadingVideos() {
        // get status of all videos where status = STATUS_DOWNLOADING (2)
        catalog.findAllVideoDownload(DownloadStatus.STATUS_DOWNLOADING, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                Timber.e("STATUS_DOWNLOADING: videos %s", videos);
                for (Video v : videos) {
                    resumeVideoDownload(v);
                }
                // Pending videos are queried only after the downloading query succeeds, so the two
                // result sets arrive in that order.
                getStatusPendingVideos();
            }

            @Override
            public void onFailure(Throwable e) {
                Timber.e(e, "STATUS_DOWNLOADING:");
            }
        });
    }

    private void getStatusPendingVideos() {
        // get status of all videos where status = STATUS_PENDING (1)
        catalog.findAllVideoDownload(DownloadStatus.STATUS_PENDING, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                Timber.e("STATUS_PENDING: videos %s", videos);
                for (Video video : videos) {
                    resumeVideoDownload(video);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Timber.e(e, "STATUS_PENDING:");
            }
        });
    }

    /**
     * Each video gets its own asynchronous status request, and results are logged in whatever
     * order they return.
     */
    private void resumeVideoDownload(Video video) {
        // Logs the current download status of the video
        catalog.getVideoDownloadStatus(video, new OfflineCallback<DownloadStatus>() {
            @Override
            public void onSuccess(DownloadStatus downloadStatus) {
                Timber.e("downloadStatus %s", downloadStatus);
            }

            @Override
            public void onFailure(Throwable e) {
                Timber.e(e, "catalog.getVideoDownloadStatus:");
            }
        });
    }

    /**
     * Called when this activity is brought back with a new intent instead of being recreated. It
     * routes on the intent: a MyCoursesFragment extra opens the courses tab, an exact flag match
     * restarts the screen, and anything else re-runs the login check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Timber.e("intent %s", intent);
        super.onNewIntent(intent);
        // Stored so later getIntent calls see this intent rather than the one that first created
        // the activity.
        setIntent(intent);

        if (intent.hasExtra("MyCoursesFragment")) {
            // Only the presence of the extra matters; its value is not read.
            navController.navigate(R.id.navigation_courses);
        } else if (intent.getFlags() == (Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK)) {
            // The flags must equal CLEAR_TOP|NEW_TASK exactly; an intent with any extra flag falls
            // through to the login check. The activity finishes and launches a fresh copy of
            // itself.
            finish();
            launcher.launch(this, MainActivity.class);
        } else {
            checkForAuthentication();
        }
    }

    /**
     * Runs on every start, including returns from other screens, so the three offline tasks repeat
     * each time. Each one is an independent asynchronous catalog query, and they may finish in any
     * order.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //region Check if we still have access to use the downloaded videos:
        if(authController.isLoggedIn()) {
            deleteDownloadedVideosOfRefundedCourses();
        }

        if(authController.isLoggedIn()) {
            // Progress upload and license renewal run only for a logged-in user, since both build
            // keys or requests from the current user id.
            updateUserProgressForVideosWatchedOffline();
            updateDownloadedVideos();
        }

        //endregion
    }

    //Cleaning up
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener field is an inner object holding this activity, so it is removed from the
        // catalog here to stop events reaching a destroyed screen.
        catalog.removeDownloadEventListener(downloadEventListener);
        Timber.e("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.app_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each menu id opens its own screen; any other id is ignored.
        switch (item.getItemId()) {
            case R.id.app_bar_search:
                launcher.launch(this, SearchableActivity.class);
                break;
            case R.id.cart:
                launcher.launch(this, CartActivity.class);
                break;
            case R.id.notifications:
                launcher.launch(this, NotificationsActivity.class);
                break;
            case R.id.offers:
                // Started directly rather than through the launcher so the "flag" extra can select
                // the offers chart.
                Intent intent = new Intent(this, CoursesPerCategoryActivity.class);
                intent.putExtra("flag", "OFFERS_CHART");
                startActivity(intent);
                break;
        }
        // Returns true for every item, so the superclass never handles any selection, not even
        // unknown ids.
        return true;
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller,
                                     @NonNull NavDestination destination, @Nullable Bundle arguments) {
        // The More tab hides the action bar and the other three tabs show it; any other
        // destination leaves it as it was. requireNonNull throws if the activity has no action
        // bar.
        switch (destination.getId()) {
            case R.id.navigation_home:
            case R.id.navigation_talks_books:
            case R.id.navigation_courses:
                Objects.requireNonNull(getSupportActionBar()).show();
                break;
            case R.id.navigation_more:
                Objects.requireNonNull(getSupportActionBar()).hide();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back step is taken first; if it lands on the home tab, the action bar and bottom bar
        // are made visible again in case another screen hid them.
        super.onBackPressed();
        if (navView.getSelectedItemId() == R.id.navigation_home) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            navView.setVisibility(View.VISIBLE);
        }
    }

    //endregion

    //region Local Methods:

    //region Callbacks:
    @Override
    public void onGenerateTokenResponseSuccess() {
        // The token and registration callbacks have no work here; only a successful token
        // generation is logged.
        Timber.e("");
    }

    @Override
    public void onGenerateTokenResponseFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetUserSuccess(User user) {
        // The login step is done, so further auth callbacks are no longer wanted here.
        authController.unregisterAuthControllerListener(this);

        // Both registrations must be in place before the three requests below, or their results
        // would not reach checkClose.
        coursesController.registerListener(this);
        bundlesController.registerListener(this);

        // Cached lists are cleared first so the three loads refill them for this user. The counter
        // reset and flag make checkClose count only these three results.
        coursesController.clearCourses();
        bundlesController.clearBundles();
        loadDataCount = 0;
        initialLoadPending = true;

        // The chart call uses category 0 and page -1, the only combination onGetCoursesSuccess
        // passes on to checkClose.
        coursesController.getMyCourses(user.getId());
        coursesController.getCourses("COURSES_CHARTS", 0, -1, -1);
        bundlesController.getBundles(10);
    }

    /**
     * Shows the error to the user with a retry option.
     *
     * @param failureCode Status Code.
     * @param failureMessage Message
     */
    @Override
    public void onGetUserFailure(int failureCode, String failureMessage) {
        Timber.e("code %s", failureCode);
        Timber.e("message %s", failureMessage);
        // RETRY_USER brings the user to retry, which calls authController.getUser again once the
        // network is back.
        utils.showDialog(false, utils.getErrorMessage(failureCode, failureMessage), this
                , true, false, true, this, RETRY_USER);
    }

    @Override
    public void onProfileSuccess(ProfileResponse profileResponse) {

    }

    @Override
    public void onProfileFailure(int failureCode, String failureMessage) {

    }

    /**
     * Display newly obtained coupon to the user.
     *
     * @param couponCode the new coupon code.
     */
    @Override
    public void onGetFirstCouponMobileSuccess(String couponCode) {
        // The coupon popup appears only when AuthController delivers a code through the listener
        // set in checkForAuthentication.
        dialogUtils.showFirstCouponMobilePopup(this, couponCode);
    }

    /**
     * Log the error.
     *
     * @param failureCode the error code
     * @param failureMessage the error message.
     */
    @Override
    public void onGetFirstCouponMobileFailure(int failureCode, String failureMessage) {
        // Failure is only logged; no retry dialog is offered for the coupon.
        Timber.e("code %s", failureCode);
        Timber.e("message %s", failureMessage);
    }

    @Override
    public void onGetSocialTokenSuccess(String token, String socialType) {

    }

    @Override
    public void onGetSocialTokenFailure(int failureCode, String failureMessage) {

    }

    /**
     * Banners and the remaining empty callbacks belong to the listener interfaces but have no work
     * on this screen.
     */
    @Override
    public void onGetContentfulBannersSuccess(Map<String, List<Object>> listMap) {

    }

    @Override
    public void onGetContentfulBannersFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetContentfulPopupSuccess(Fields fields) {
        Timber.e("getContentfulPopup: fieldsPopup %s", fields);
        // A null result or a closing activity skips the dialog, since showing one on a finishing
        // screen is not possible.
        if (fields != null && !isFinishing()) {
            Timber.e("new Gson().toJson(fieldsPopup) %s", new Gson().toJson(fields));

            // The same popup is shown with either the Arabic or the English field set; the coupon
            // flag and code are shared by both languages.
            if (isArabic) {
                dialogUtils.showContentfulPopup(this, fields.getBoldTitleArabic()
                        , fields.getTitleArabic(), fields.getMessageArabic()
                        , fields.getNoteArabic(), fields.getIsCoupon(), fields.getCouponCode());
            } else {
                dialogUtils.showContentfulPopup(this, fields.getBoldTitleEnglish()
                        , fields.getTitleEnglish(), fields.getMessageEnglish()
                        , fields.getNoteEnglish(), fields.getIsCoupon(), fields.getCouponCode());
            }
        }
        // Unregistered even when nothing was shown, so a later popup request from another screen
        // does not reopen it here.
        contentfulController.unregisterListener(this);
    }

    @Override
    public void onGetContentfulPopupFailure(int failureCode, String failureMessage) {
        // The listener stays registered on failure, so the retried request's result still arrives
        // here.
        utils.showDialog(false, utils.getErrorMessage(failureCode, failureMessage), this
                , true, false, true, this, RETRY_CONTENTFUL_POPUP);
    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long categoryId, long page, int size) {
        // Only the full-list request started from onGetUserSuccess and retry (categoryId 0,
        // page -1) counts toward checkClose; other pages of courses are ignored.
        if (page == -1 && categoryId == 0) {
            checkClose();
        }
    }

    @Override
    public void onGetCoursesFailure(int failureCode, String failureMessage, long categoryId) {
        Timber.e("code %s", failureCode);
        Timber.e("message %s", failureMessage);
        utils.showDialog(false, utils.getErrorMessage(failureCode, failureMessage), this
                , false, false, true, this, RETRY_COURSES);
    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
        // The fromCache flag and the list are not used; only the arrival counts, and checkClose
        // ignores it once the initial load is finished.
        checkClose();
    }

    @Override
    public void onGetMyCoursesFailure(int failureCode, String failureMessage) {
        Timber.e("code %s", failureCode);
        Timber.e("message %s", failureMessage);
        // The retry repeats the plain getMyCourses call for the stored user id, which counts again
        // toward checkClose when it succeeds.
        utils.showDialog(false, utils.getErrorMessage(failureCode, failureMessage), this
                , false, false, true, this, RETRY_MY_COURSES);
    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff
            , int id, int type) {
        // One decrement per answered request, success or failure. At zero, unless the login loads
        // still need the listener, it is dropped and my courses are reloaded to pick up the new
        // progress.
        updateUserProgressCounter--;
        if (updateUserProgressCounter == 0 && !initialLoadPending) {
            coursesController.unregisterListener(this);
            // The reload passes true as a second argument, unlike the login load; its result is
            // not needed here because the listener was just removed.
            coursesController.getMyCourses(authController.getUserId(), true);
        }

        // Cleared before saving, so the next onStart sync finds the flag false and does not send
        // this entry again.
        lectureStuff.setUpdateUserProgress(false);
        String lectureStuffString = new Gson().toJson(lectureStuff);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The type chooses the key, matching the formats the sync parses. Example with user 7,
        // course 12, link "abc": the first sentinel type gives "7-12-abc-LectureStuff", the second
        // gives "7-12-abc-LectureStuffTitleLocal", and type 3 with id 45 gives
        // "7-12-abc-LectureStuff-3-45".
        if (type == Integer.parseInt("101010")) {
            editor.putString(authController.getUserId() + "-" + courseId +
                    "-" + lectureStuff.getLink() + "-" +
                    "LectureStuff", lectureStuffString);
        } else if (type == Integer.parseInt("100000")) {
            editor.putString(authController.getUserId() + "-" + courseId +
                    "-" + lectureStuff.getLink() + "-" +
                    "LectureStuffTitleLocal", lectureStuffString);
        } else {
            // Any other type appends the type and id, so several entries for one lecture keep
            // separate keys.
            editor.putString(authController.getUserId() + "-" + courseId +
                    "-" + lectureStuff.getLink() + "-" +
                    "LectureStuff" + "-" + type + "-" + id
                    , lectureStuffString);
        }
        editor.apply();
    }

    @Override
    public void onUpdateUserProgressFailure(int failureCode, String failureMessage) {
        // The stored entry is left untouched, so its update flag stays true and the next onStart
        // sends it again.
        updateUserProgressCounter--;
        if (updateUserProgressCounter == 0 && !initialLoadPending) {
            coursesController.unregisterListener(this);
        }
    }

    /**
     * The course lookups, feedback and purchase checks below are part of the courses and bundles
     * listener interfaces and are ignored here.
     */
    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetCourseItemFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int isCoursePurchased) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetBundlesSuccess(Bundles bundles) {
        // Unregistered as soon as bundles arrive, since nothing else in this activity needs bundle
        // callbacks.
        bundlesController.unregisterListener(this);
        checkClose();
    }

    @Override
    public void onGetBundlesFailure(int failureCode, String failureMessage) {
        Timber.e("code %s", failureCode);
        Timber.e("message %s", failureMessage);
        // Like the other load failures, the listener stays registered so the retried result can
        // still reach checkClose.
        utils.showDialog(false, utils.getErrorMessage(failureCode, failureMessage), this
                , false, false, true, this, RETRY_BUNDLES);
    }

    @Override
    public void onGetBundleItemSuccess(BundleItem bundleItem) {

    }

    @Override
    public void onGetBundleItemFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetBundleIdSuccess(long bundleId) {

    }

    @Override
    public void onGetBundleIdFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void onGetIsBundlePurchasedResultSuccess(int result) {

    }

    @Override
    public void onGetIsBundlePurchasedResultFailure(int failureCode, String failureMessage) {

    }

    @Override
    public void retry(int requestCode) {
        // With no connection nothing is resent. The same dialog comes back with the generic error
        // for code 0 and the original request code, so the user can try again.
        if (networkController.checkConnection(false)) {
            switch (requestCode) {
                case RETRY_USER:
                    authController.getUser();
                    break;
                case RETRY_CONTENTFUL_POPUP:
                    contentfulController.getContentfulPopup();
                    break;
                case RETRY_MY_COURSES:
                    // Uses the stored user id, because the User object from onGetUserSuccess is
                    // not kept.
                    coursesController.getMyCourses(authController.getUserId());
                    break;
                case RETRY_COURSES:
                    coursesController.getCourses("COURSES_CHARTS", 0, -1, -1);
                    break;
                case RETRY_BUNDLES:
                    bundlesController.getBundles(10);
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this
                    , false, false, true, this, requestCode);
        }
    }

    /**
     * Requests a fresh rental license for one downloaded video. The result comes back as events to
     * licenseEventListener, not as a return value.
     */
    private void renewVideo(@NonNull Video video) {
        toRequestRentalLicenseVideoList.add(video);
        // The expiry is thirty days from now; with now at T ms it is T + 2,592,000,000 ms. The
        // same instant is passed both as a Date and as milliseconds.
        Date licenseStartExpiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        catalog.requestRentalLicense(video, licenseStartExpiryDate, licenseStartExpiryDate.getTime(), licenseEventListener, httpRequestConfig);
        Timber.e("catalog.requestRentalLicense " + video.getId() + "\t" + video);
    }

    //Check if we still have access to use the downloaded videos:
    private void deleteDownloadedVideosOfRefundedCourses() {
        // completed downloads (status 8)
        catalog.findAllVideoDownload(8, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> prevVideos) {
                // A snapshot of every stored preference; only its keys are used to spot entries
                // tied to courses.
                final Map<String, ?> prefsMap = sharedPreferences.getAll();
                final Set<String> prefsKeysSet = prefsMap.keySet();
                // A separate copy is edited while the set is iterated, since removing from the key
                // set during the loop is not allowed. What remains are keys of courses the user no
                // longer owns.
                List<String> prefsKeysList = new ArrayList<>(prefsKeysSet);
                // Ids of the user's current courses as held by the controller; if that list is
                // empty, every course-linked key stays in prefsKeysList.
                List<Long> myCourses = coursesController.getMyCoursesIds();

                // Example: for user 7 owning course 12, "7-12-abc-LectureStuff" contains "7-12-"
                // and is dropped from the list, so its video is kept.
                for (String prefsKey : prefsKeysSet) {
                    if (prefsKey.endsWith("DownloadedCourseItem")
                            || prefsKey.contains("LectureStuff")) {
                        for (long courseId : myCourses) {
                            if (prefsKey.contains(authController.getUserId() + "-" +
                                    courseId + "-")) {
                                prefsKeysList.remove(prefsKey);
                                break;
                            }
                        }
                    }
                }

                // Only progress keys lead to deletion; leftover DownloadedCourseItem keys are
                // checked above but never act on a video here.
                for (String prefsKey : prefsKeysList) {
                    if (prefsKey.contains("LectureStuff")) {
                        for (Video video : prevVideos) {
                            // Matches when the key's link part ends with the video id and the key
                            // belongs to the current user; other users' entries never delete
                            // anything.
                            if (prefsKey.contains(video.getId() + "-" +
                                    "LectureStuff") &&
                                    prefsKey.startsWith(authController.getUserId() + "-")) {
                                // Deletion runs in the background and its result is only logged;
                                // the preference entry itself is left in place.
                                catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        Timber.e("deleteVideo: aBoolean %s", aBoolean);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        Timber.e(throwable, "deleteVideo:");
                                    }
                                });
                                // One video is deleted per key; the loop moves on to the next key.
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "Error fetching all videos downloaded: ");
            }
        });
    }

    //Re-request a rental license for downloaded videos whose license is missing or expired:
    private void updateDownloadedVideos() {
        // Checks every completed download; one whose expiry is missing or already past gets a new
        // license.
        catalog.findAllVideoDownload(8, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> prevVideos) {
                for (Video video : prevVideos) {
                    Date expiryDate = video.getLicenseExpiryDate();
                    // Example: an expiry at 1,000 ms compared with a clock at 2,000 ms counts as
                    // expired. A video with no expiry date is treated as expired too.
                    if (expiryDate == null || expiryDate.getTime() < System.currentTimeMillis()) {
                        //Video with expired license
                        catalog.findVideoByID(video.getId(), new VideoListener() {
                            @Override
                            public void onVideo(Video v) {
                                renewVideo(v);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "Error fetching all videos downloaded: ");
            }
        });
    }

    /**
     * Receives download events from the catalog for as long as it is registered between onCreate
     * and onDestroy. Every event is only logged except completion, which also starts license
     * renewal.
     */
    private final MediaDownloadable.DownloadEventListener downloadEventListener = new MediaDownloadable.DownloadEventListener() {
        @Override
        public void onDownloadRequested(@NonNull Video video) {
            Timber.e("video.getName() %s", video.getName());
        }

        @Override
        public void onDownloadStarted(@NonNull Video video, long estimatedSize,
                                      @NonNull Map<String, Serializable> properties) {
            String message = "Started to download %s video. " +
                    "Estimated = %s, width = %s, height = %s, mimeType = %s";
            Timber.e(message, video.getName(), estimatedSize,
                    properties.get("renditionWidth"),
                    properties.get("renditionHeight"),
                    properties.get("renditionMimeType"));
        }

        @Override
        public void onDownloadProgress(@NonNull Video video, @NonNull DownloadStatus status) {
            String message = "Downloaded %s out of %s of %s video. Progress %3.2f";
            Timber.e(message, status.getBytesDownloaded(), status.getMaxSize(),
                    video.getName(), status.getProgress());
        }

        @Override
        public void onDownloadPaused(@NonNull Video video, @NonNull DownloadStatus status) {
            String message = "Paused download of %s video: Reason #%d";
            Timber.e(message, video.getName(), status.getReason());
        }

        @Override
        public void onDownloadCompleted(@NonNull Video video, @NonNull DownloadStatus status) {
            Timber.e("Successfully saved %s video", video.getName());
            // A newly completed download gets its license straight away instead of waiting for the
            // next onStart check.
            catalog.findVideoByID(video.getId(), new VideoListener() {
                @Override
                public void onVideo(Video v) {
                    renewVideo(v);
                }
            });
        }

        @Override
        public void onDownloadCanceled(@NonNull Video video) {
            Timber.e("Cancelled download of %s video removed", video.getName());
        }

        @Override
        public void onDownloadDeleted(@NonNull Video video) {
            Timber.e("Offline copy of %s video removed", video.getName());
        }

        @Override
        public void onDownloadFailed(@NonNull Video video, @NonNull DownloadStatus status) {
            Timber.e("Failed to download %s video: Error #%d", video.getName(), status.getReason());
        }
    };

    /**
     * Logs the outcome of each license request made by renewVideo. The case labels are the event
     * type strings themselves.
     */
    private final EventListener licenseEventListener = event -> {
        String eventType = event.getType();
        // Events carrying no video are ignored entirely.
        Video v = (Video) event.properties.get("video");
        if (v != null) {
            switch (eventType) {
                case "odrmLicenseAcquired":
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: Successfully downloaded license for %s video", v.getName());
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: video.getLicenseExpiryDate() %s", v.getLicenseExpiryDate());
                    break;
                case "odrmPlaybackNotAllowed":
                    Timber.e("case EventType.ODRM_PLAYBACK_NOT_ALLOWED: Failed to downloaded license for %s video: %s", v.getName(), eventType);
                    break;
                case "odrmSourceNotFound":
                    Timber.e("case EventType.ODRM_SOURCE_NOT_FOUND: Failed to downloaded license for %s video: %s", v.getName(), eventType);
                    break;
                case "odrmLicenseError":
                    Throwable error = (Throwable) event.properties.get("error");
                    String errorMessage = "case EventType.ODRM_LICENSE_ERROR: Error encountered while downloading license for %s video";
                    Timber.e(error, errorMessage, v.getName());
                    break;
                // This label matches only an event whose type is literally "*".
                case "*":
                    Timber.e("case ANY: %s video: %s", v.getName(), eventType);
                    break;
            }
        }
    };

    //Counts completed loads (my courses, courses, bundles); once all three are done, hides progress and shows the popup
    private void checkClose() {
        // Only the three loads started in onGetUserSuccess count. Results that reach this
        // activity later, while the offline-progress sync has it registered, are not counted.
        if (!initialLoadPending) {
            return;
        }
        Timber.e("loadDataCount %s", loadDataCount);
        // Three loads feed this count: my courses, the full course list (categoryId 0, page -1)
        // and bundles, as started in onGetUserSuccess. The count is reset there, so each login
        // waits for its own three loads.
        loadDataCount++;
        // Example: the three successes take the count from 0 to 1, 2 and 3, and only the third
        // passes. A failed load adds nothing until its retry succeeds.
        if (loadDataCount >= 3) {
            initialLoadPending = false;
            // Progress updates still out need the shared listener; the last of them drops it.
            if (updateUserProgressCounter == 0) {
                coursesController.unregisterListener(this);
            }
            progressHandler.hideProgress();

            // If progress was started from the account screen, that screen is closed so the user
            // lands on this one.
            if (progressHandler.getActivity() != null &&
                    progressHandler.getActivity().getLocalClassName().contains(AccountActivity.class.getSimpleName())) {
                progressHandler.getActivity().finish();
            }

            // The popup is requested only after all three loads, so it appears once the home data
            // is ready.
            contentfulController.registerListener(this);
            contentfulController.getContentfulPopup();
        }
    }
    //endregion

    //endregion
    //Look over all offline metadata in SharedPreferences and push pending user progress
    private void updateUserProgressForVideosWatchedOffline() {
        // The completed-download list is not used; the work is driven wholly by keys stored in
        // SharedPreferences.
        catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> prevVideos) {
                Map<String, ?> prefsMap = sharedPreferences.getAll();
                final Set<String> prefsKeysSet = prefsMap.keySet();
                final Gson gson = new Gson();
                // Only this user's entries are sent; their keys start with the user id.
                final String userKeyPrefix = authController.getUserId() + "-";

                for (String prefsKey : prefsKeysSet) {
                    if (prefsKey.contains("LectureStuff") && prefsKey.startsWith(userKeyPrefix)) {
                        String lectureStuffString;
                        // These sentinel defaults match the key formats for the plain and
                        // TitleLocal suffixes that onUpdateUserProgressSuccess chooses between.
                        int type = Integer.parseInt("101010");
                        int id = Integer.parseInt("101010");
                        if (prefsKey.endsWith("LectureStuffTitleLocal")) {
                            type = Integer.parseInt("100000");
                            id = Integer.parseInt("100000");
                        }
                        // Example key "7-12-abc-LectureStuff-3-45": the first dash is at 1, so
                        // indexFor1stDash is 2 and indexFor2ndDash is 4, which gives courseId
                        // "12". Dashes are counted from the start, so the split fits only when the
                        // user id, course id and link hold no dash.
                        int indexFor1stDash = prefsKey.indexOf("-") + 1;
                        int indexFor2ndDash = prefsKey.indexOf("-", indexFor1stDash);

                        if (!prefsKey.endsWith("LectureStuff") &&
                                !prefsKey.endsWith("LectureStuffTitleLocal")) {
                            try {
                                int indexFor3rdDash = prefsKey.indexOf("-"
                                        , indexFor2ndDash + 1);
                                int indexFor4thDash = prefsKey.indexOf("-"
                                        , indexFor3rdDash + 1);
                                int indexFor5thDash = prefsKey.indexOf("-"
                                        , indexFor4thDash + 1);
                                // For the same example the 4th and 5th dashes enclose "3" for
                                // type, and "45" after the 5th dash is the id.
                                type = Integer.valueOf(prefsKey.substring(indexFor4thDash + 1
                                        , indexFor5thDash));
                                id = Integer.valueOf(prefsKey.substring(indexFor5thDash + 1));
                            } catch (NumberFormatException e) {
                                Timber.e(e);
                            }
                        }

                        long courseId = Long.valueOf(
                                prefsKey.substring(indexFor1stDash, indexFor2ndDash));
                        lectureStuffString = sharedPreferences.getString(prefsKey, null);
                        try {
                            LectureStuff lectureStuff = gson.fromJson(lectureStuffString, LectureStuff.class);
                            // Only entries still flagged as unsent are uploaded; the listener is
                            // registered again for each one so the result reaches this activity.
                            if (lectureStuff.getUpdateUserProgress()) {
                                coursesController.registerListener(MainActivity.this);
                                coursesController.updateUserProgress(courseId, lectureStuff, id, type);
                                // Counted after the request is sent; each success or failure
                                // callback takes one off, and at zero the listener can be dropped.
                                updateUserProgressCounter++;
                            }
                        } catch (RuntimeException e) {
                            // Malformed JSON, or a null entry that makes lectureStuff null, is
                            // logged and skipped so the remaining keys are still processed.
                            Timber.e(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "Error fetching all videos downloaded: ");
            }
        });
    }
}
