/*
 * Runs the launch step: onCreate shows a splash layout, starts ExpiryActivity and finishes this
 * activity 100 ms later. The rest of the class is a callback-driven loader. When a user lookup
 * succeeds, the activity fetches the user's courses, and that success fires seven catalog
 * requests. handleDeepLinks turns appLinkData into a target: a talk, course, bundle, mentor or
 * partner (looked up by id and then by item), a category, an email activation or a password reset.
 * Each counted success calls checkClose, which tallies jobs and, once the threshold for the
 * current mode is met, unregisters every listener and launches the chosen screen. Failures show a
 * dialog tagged with a RETRY_ code, and retry() reissues the matching request from the shared id
 * and appLinkData fields.
 */
package com.eltaro.almentor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.ActivateUser;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.model.Category;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.Fields;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.Partners;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity;
import com.eltaro.almentor.ui.boarding.BoardingActivity;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.partners.PartnerActivity;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.eltaro.almentor.ui.talks.TalksPerCategoryActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the listener of every controller it calls so that one object collects all loading
 * results. Each flow registers this activity with a controller right before asking it for data,
 * and both checkClose and onDestroy unregister it from all eight controllers.
 */
public class SplashActivity extends BaseActivity implements ContentfulController.ContentfulListener,
        CategoriesController.CategoriesListener, TalksController.TalksListener, CoursesController.CoursesListener,
        BundlesController.BundlesListener, MentorsController.MentorsListener, PartnersController.PartnersListener,
        AuthController.AuthControllerListener, RetryHandler {

    /**
     * Deep-link URI. Whether it is null selects the threshold in checkClose, and it is read again
     * by onGetCategoriesSuccess, onGenerateTokenResponseSuccess and the id retries in retry().
     */
    private Uri appLinkData;
    /**
     * Count of checkClose calls that have passed their mode check. It is incremented only inside
     * checkClose's condition, at most once per call, and never reset.
     */
    private int jobs;
    /**
     * Id from the latest talk, course, bundle, mentor or partner id lookup, or the category id
     * parsed from the link. Item retries reuse it, and the category intents narrow it to int.
     */
    private long id;
    /**
     * Destination key that checkClose matches against fixed strings. Null, or any unmatched value,
     * routes to MainActivity. For item targets it is also the extra name given to the launcher.
     */
    private String extraName;
    /**
     * Payload for the destination: a model item, a category name or a reset token. Its runtime
     * type must match the cast checkClose applies for the current extraName, for example
     * CourseItem for "CourseItem" and String for the two category keys.
     */
    private Object extraData;

    /**
     * Request codes handed to the error dialogs and switched on in retry(). Each must be distinct
     * so that one failure maps to exactly one reissued call.
     */
    private static final int RETRY_USER = 100;
    private static final int RETRY_MY_COURSES = 101;
    private static final int RETRY_CONTENTFUL_BANNERS = 102;
    private static final int RETRY_CATEGORIES = 103;
    private static final int RETRY_TALKS = 104;
    private static final int RETRY_BOOKS = 105;
    private static final int RETRY_TALK_ID = 106;
    private static final int RETRY_TALK_ITEM = 107;
    private static final int RETRY_COURSES = 108;
    private static final int RETRY_COURSE_ID = 109;
    private static final int RETRY_COURSE_ITEM = 110;
    private static final int RETRY_BUNDLES = 111;
    private static final int RETRY_BUNDLE_ID = 112;
    private static final int RETRY_BUNDLE_ITEM = 113;
    private static final int RETRY_MENTORS = 114;
    private static final int RETRY_MENTOR_ID = 115;
    private static final int RETRY_MENTOR_ITEM = 116;
    private static final int RETRY_PARTNER_ID = 117;
    private static final int RETRY_PARTNER_ITEM = 118;
    private static final int RETRY_ACTIVATE_USER = 119;

    @Inject
    AuthController authController;

    @Inject
    ContentfulController contentfulController;

    @Inject
    CategoriesController categoriesController;

    @Inject
    TalksController talksController;

    @Inject
    CoursesController coursesController;

    @Inject
    BundlesController bundlesController;

    @Inject
    MentorsController mentorsController;

    @Inject
    PartnersController partnersController;

    @Inject
    NetworkController networkController;

    @Inject
    ActivityLauncher launcher;

    @Inject
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that every @Inject field, including launcher, is populated
        // before the lines below use it.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setTitle("");
        // Hands control to ExpiryActivity at once. None of the loading flows further down are
        // started from onCreate.
        launcher.launch(SplashActivity.this, ExpiryActivity.class);
        // Finishing is posted 100 ms later on a Handler created on this thread, rather than called
        // immediately after the launch.
        new Handler().postDelayed(this::finish, 100);
    }

    @Override
    protected void onDestroy() {
        // Same eight unregistrations as in checkClose, repeated here so that no callback reaches
        // the activity after it is destroyed when loading ends without reaching the threshold.
        partnersController.unregisterListener(this);
        mentorsController.unregisterListener(this);
        bundlesController.unregisterListener(this);
        coursesController.unregisterListener(this);
        talksController.unregisterListener(this);
        categoriesController.unregisterListener(this);
        contentfulController.unregisterListener(this);
        authController.unregisterAuthControllerListener(this);
        super.onDestroy();
    }

    /**
     * Requires a non-null appLinkData, since getPath is called on it directly. Routing uses the
     * second path segment (index 1) or the last one. For "/x/course/abc" the segments are [x,
     * course, abc], so "course" picks the course branch and "abc" goes to getCourseId. The id
     * callback then fetches the item, and the item callback sets extraName and calls checkClose. A
     * null path or an unmatched URI calls checkClose at once; with a link present, that first call
     * passes the threshold.
     */
    private void handleDeepLinks() {
        if (appLinkData.getPath() != null) {
            // The size check keeps get(1) from throwing on a path with a single segment. Index 0
            // is never compared.
            if (appLinkData.getPathSegments().size() > 1
                    && (appLinkData.getPathSegments().get(1).equals("talk")
                    || appLinkData.getPathSegments().get(1).equals("book"))) {
                // Talk and book links share one branch and one id lookup.
                talksController.registerListener(this);
                talksController.getTalkId(appLinkData.getLastPathSegment());
            } else if (appLinkData.getPathSegments().size() > 1 && appLinkData.getPathSegments().get(1).equals(
                    "course")) {
                coursesController.registerListener(this);
                coursesController.getCourseId(appLinkData.getLastPathSegment());
            } else if (appLinkData.getPathSegments().size() > 1 && appLinkData.getPathSegments().get(1).equals(
                    "bundle")) {
                bundlesController.registerListener(this);
                bundlesController.getBundleId(appLinkData.getLastPathSegment());
            } else if (appLinkData.getPathSegments().size() > 1 && appLinkData.getPathSegments().get(1).equals(
                    "mentor")) {
                mentorsController.registerListener(this);
                mentorsController.getMentorId(appLinkData.getLastPathSegment());
            } else if (appLinkData.getPathSegments().size() > 1 && appLinkData.getPathSegments().get(1).equals(
                    "partner")) {
                partnersController.registerListener(this);
                partnersController.getPartnerId(appLinkData.getLastPathSegment());
            } else if (appLinkData.getPathSegments().size() > 1 && (appLinkData.getPathSegments().get(1).equals(
                    "talks-category") || appLinkData.getPathSegments().get(1).equals("course-category"))) {
                // Category links only load the category list. Which category screen opens is
                // decided later in onGetCategoriesSuccess from the query parameters, not from this
                // path segment.
                categoriesController.registerListener(this);
                categoriesController.getCategories();
            } else if (appLinkData.getLastPathSegment() != null && appLinkData.getLastPathSegment().equals(
                    "emailConfirmation")) {
                ActivateUser activateUser = new ActivateUser();
                // The token is everything after the first '=' in the whole URI string, so
                // "...emailConfirmation?token=abc" yields "abc". With no '=', indexOf returns -1,
                // start + 1 is 0, and the whole URI becomes the token. Any later parameters stay
                // attached to it.
                int start = appLinkData.toString().indexOf("=");
                activateUser.setToken(appLinkData.toString().substring(start + 1));
                authController.registerAuthControllerListener(this);
                // Success is reported through onGenerateTokenResponseSuccess, which counts it only
                // when the link ends in emailConfirmation.
                authController.activateUser(activateUser);
            } else if (appLinkData.getLastPathSegment() != null && appLinkData.getLastPathSegment().equals(
                    "restorePassword")) {
                extraName = "token";
                // Unlike activation, this reads the decoded "token" query parameter and needs no
                // request. checkClose therefore runs immediately and opens
                // ChangeForgottenPasswordActivity once boarding has been seen.
                extraData = appLinkData.getQueryParameter("token");
                checkClose();
            } else {
                checkClose();
            }
        } else {
            checkClose();
        }
    }

    // Counts finished startup jobs and moves on once the expected number has completed
    private void checkClose() {
        // Because max is 0, the logged-out, no-link case passes on its first call. The clauses are
        // tried left to right, and each one increments jobs only after its mode checks hold, so a
        // call adds at most one. Example: logged in with no link, the seven loading callbacks
        // raise jobs from 0 to 7, and only the seventh passes. With a link, the first call passes.
        int max = 0;
        // Logs the count as it was before this call's increment.
        Timber.e("jobs %s", jobs);
        if ((appLinkData == null && !authController.isLoggedIn() && (++jobs >= max))
                || ((appLinkData == null && authController.isLoggedIn() && (++jobs >= 7))
                || ((appLinkData != null && (++jobs >= 1))))) {

            // Listeners are dropped before navigating. In link mode every further call would pass
            // the >= 1 check again, so extra successes reaching checkClose would launch a second
            // destination.
            contentfulController.unregisterListener(SplashActivity.this);
            categoriesController.unregisterListener(SplashActivity.this);
            talksController.unregisterListener(SplashActivity.this);
            coursesController.unregisterListener(SplashActivity.this);
            bundlesController.unregisterListener(SplashActivity.this);
            mentorsController.unregisterListener(SplashActivity.this);
            partnersController.unregisterListener(SplashActivity.this);
            authController.unregisterAuthControllerListener(SplashActivity.this);

            // Boarding takes priority over every target. Until the BoardingActivityLoaded
            // preference is true, any resolved item, category or token is ignored and
            // BoardingActivity opens instead.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("BoardingActivityLoaded", false)) {
                launcher.launch(SplashActivity.this, BoardingActivity.class);
            } else if (extraName != null && extraName.equals("TalkItem")) {
                launcher.launch(SplashActivity.this, TalkActivity.class, extraName, extraData);
            } else if (extraName != null && extraName.equals("CourseItem")) {
                // The cast relies on onGetCourseItemSuccess having set extraData together with
                // this extraName. getIsPurchased then chooses between the two course screens.
                if (((CourseItem) extraData).getIsPurchased()) {
                    launcher.launch(SplashActivity.this, PurchasedCourseActivity.class, extraName, extraData);
                } else {
                    launcher.launch(SplashActivity.this, NotPurchasedCourseActivity.class, extraName, extraData);
                }
            } else if (extraName != null && extraName.equals("BundleItem")) {
                launcher.launch(SplashActivity.this, BundleActivity.class, extraName, extraData);
            } else if (extraName != null && extraName.equals("MentorItem")) {
                launcher.launch(SplashActivity.this, MentorActivity.class, extraName, extraData);
            } else if (extraName != null && extraName.equals("PartnerItem")) {
                launcher.launch(SplashActivity.this, PartnerActivity.class, extraName, extraData);
            } else if (extraName != null && extraName.equals("talks-category")) {
                Intent intent = new Intent(SplashActivity.this, TalksPerCategoryActivity.class);
                // id and the category name were set in onGetCategoriesSuccess from the categoryId
                // parameter. The id is narrowed to int and sent with talkDefTypeId 1.
                intent.putExtra("categoryId", (int) id);
                intent.putExtra("categoryName", (String) extraData);
                intent.putExtra("talkDefTypeId", 1);
                startActivity(intent);
            } else if (extraName != null && extraName.equals("course-category")) {
                Intent intent = new Intent(SplashActivity.this, CoursesPerCategoryActivity.class);
                // Same as the talks case, but the id comes from the "id" parameter and the fixed
                // flag string shown is added.
                intent.putExtra("categoryId", (int) id);
                intent.putExtra("categoryName", (String) extraData);
                intent.putExtra("flag", "COURSES_PER_CATEGORY_CHART");
                startActivity(intent);
            } else if (extraName != null && extraName.equals("token")) {
                // extraData is the token read in handleDeepLinks, passed under the name "token".
                launcher.launch(SplashActivity.this, ChangeForgottenPasswordActivity.class, extraName, extraData);
            } else {
                // Reached with no destination key, including logged-in loading with no link.
                launcher.launch(SplashActivity.this, MainActivity.class);
            }

            // As in onCreate, finishing is posted 100 ms after the launch.
            new Handler().postDelayed(this::finish, 100);
        }
    }

    @Override
    public void onGetContentfulBannersSuccess(Map<String, List<Object>> data) {
        // One of the seven counted loading results. Only the fact of success matters; the banner
        // data is not kept.
        checkClose();
    }

    @Override
    public void onGetContentfulBannersFailure(int errorCode, String errorMessage) {
        // A failure does not count toward jobs. The dialog's retry code makes retry() reissue the
        // banner request, and that request's later success is what counts.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, true, true, this, RETRY_CONTENTFUL_BANNERS);
    }

    @Override
    public void onGetCategoriesSuccess(List<Category> categories) {
        // During logged-in loading appLinkData is null, so this call only counts. For a category
        // link, the query parameters decide which screen opens.
        if (appLinkData != null) {
            // categoryId is checked before id, so a link carrying both opens the talks category.
            // Integer.parseInt throws NumberFormatException on a non-numeric value. With neither
            // parameter extraName stays unset, and checkClose falls through to MainActivity.
            if (appLinkData.getQueryParameter("categoryId") != null) {
                extraName = "talks-category";
                id = Integer.parseInt(Objects.requireNonNull(appLinkData.getQueryParameter("categoryId")));
                // The name comes from categoriesController for the parsed id, after the category
                // list request has succeeded.
                extraData = categoriesController.getCategoryName(id);
            } else if (appLinkData.getQueryParameter("id") != null) {
                extraName = "course-category";
                id = Integer.parseInt(Objects.requireNonNull(appLinkData.getQueryParameter("id")));
                extraData = categoriesController.getCategoryName(id);
            }
        }
        checkClose();
    }

    @Override
    public void onGetCategoriesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, true, true, this, RETRY_CATEGORIES);
    }

    /**
     * Registration, profile and other results that loading never requests are left as empty
     * interface methods.
     */
    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onRegisterFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onProfileSuccess(ProfileResponse profileResponse) {
    }

    @Override
    public void onProfileFailure(int errorCode, String errorMessage) {
    }

    /**
     * Both loading talk requests, type 1 and type 2, arrive here and count once each, which
     * accounts for two of the seven jobs.
     */
    @Override
    public void onGetTalksSuccess(Talks result, long categoryId, long page, int size, long talkDefTypeId) {
        // Only a response with page -1 and categoryId 0 is counted; any other talk result
        // delivered to this listener is ignored.
        if (page == -1L && categoryId == 0L) {
            checkClose();
        }
    }

    @Override
    public void onGetTalksFailure(int errorCode, String errorMessage, long categoryId, long talkDefTypeId) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        // talkDefTypeId decides which of the two loading talk requests retry() reissues. Any other
        // type shows no dialog.
        if (talkDefTypeId == 1) {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                    this, false, true, true, this, RETRY_TALKS);
        } else if (talkDefTypeId == 2) {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                    this, false, true, true, this, RETRY_BOOKS);
        }
    }

    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {
        // Final step of a talk or book link. Setting both fields before checkClose makes it open
        // TalkActivity.
        extraName = "TalkItem";
        extraData = talkItem;
        checkClose();
    }

    @Override
    public void onGetTalkItemFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_TALK_ITEM);
    }

    @Override
    public void onGetTalkIdSuccess(long talkId) {
        // Storing the id lets a failed item request be retried from retry() without repeating the
        // id lookup.
        id = talkId;
        talksController.getTalkItem(talkId);
    }

    @Override
    public void onGetTalkIdFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_TALK_ID);
    }

    @Override
    public void onGetMentorTalksSuccess(Talks result) {
    }

    @Override
    public void onGetMentorTalksFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback result) {
    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback result) {
    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff completedLectureStuff, int lectureNumber, int sectionNumber) {
    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetCoursesSuccess(Courses result, long categoryId, long page, int size) {
        // Only a response with page -1 and categoryId 0 is counted toward the startup
        // jobs.
        if (page == -1L && categoryId == 0L) {
            checkClose();
        }
    }

    @Override
    public void onGetCoursesFailure(int errorCode, String errorMessage, long categoryId) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, true, true, this, RETRY_COURSES);
    }

    /**
     * Fires the seven requests whose successes checkClose waits for in logged-in mode: banners,
     * categories, talks type 1, courses, bundles, talks type 2 and mentors. Neither the result nor
     * fromCache is read here.
     */
    @Override
    public void onGetMyCoursesSuccess(Courses result, boolean fromCache) {
        // coursesController is not registered here because onGetUserSuccess already registered it
        // before requesting my courses.
        contentfulController.registerListener(SplashActivity.this);
        categoriesController.registerListener(SplashActivity.this);
        talksController.registerListener(SplashActivity.this);
        bundlesController.registerListener(SplashActivity.this);
        mentorsController.registerListener(SplashActivity.this);

        contentfulController.getContentfulBanners();
        categoriesController.getCategories();
        // Both list requests pass 0 and -1L, the categoryId and page values that onGetTalksSuccess
        // and onGetCoursesSuccess filter on, so only these requests are counted.
        talksController.getTalks("TALKS_CHARTS", 0, -1L,  -1, 1);
        coursesController.getCourses("COURSES_CHARTS", 0, -1L, -1);
        bundlesController.getBundles(10);
        talksController.getTalks("TALKS_CHARTS", 0, -1L, -1, 2);
        mentorsController.getMentors(false);
    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, true, true, this, RETRY_MY_COURSES);
    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int responseCode) {
    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String errorMessage) {
    }

    /**
     * Course links end here. checkClose later casts extraData back to CourseItem to read its
     * purchase state.
     */
    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {
        extraName = "CourseItem";
        extraData = courseItem;
        checkClose();
    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_COURSE_ITEM);
    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {
        // Kept for RETRY_COURSE_ITEM, which re-requests the item without resolving the id again.
        id = courseId;
        coursesController.getCourseItem(courseId);
    }

    @Override
    public void onGetCourseIdFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_COURSE_ID);
    }

    @Override
    public void onGetMentorCoursesSuccess(Courses result) {
    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetContentfulPopupSuccess(Fields fields) {
    }

    @Override
    public void onGetContentfulPopupFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetIsBundlePurchasedResultSuccess(int responseCode) {
    }

    @Override
    public void onGetIsBundlePurchasedResultFailure(int errorCode, String errorMessage) {
    }

    /**
     * Counts the getBundles(10) loading request.
     */
    @Override
    public void onGetBundlesSuccess(Bundles bundles) {
        checkClose();
    }

    @Override
    public void onGetBundlesFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, true, true, this, RETRY_BUNDLES);
    }

    @Override
    public void onGetBundleItemSuccess(BundleItem bundleItem) {
        extraName = "BundleItem";
        extraData = bundleItem;
        checkClose();
    }

    @Override
    public void onGetBundleItemFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_BUNDLE_ITEM);
    }

    @Override
    public void onGetBundleIdSuccess(long bundleId) {
        // Kept for RETRY_BUNDLE_ITEM, which reuses it.
        id = bundleId;
        bundlesController.getBundleItem(bundleId);
    }

    @Override
    public void onGetBundleIdFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_BUNDLE_ID);
    }

    @Override
    public void onGetMentorsSuccess(Mentors mentors) {
        // Counts the getMentors(false) loading request.
        checkClose();
    }

    @Override
    public void onGetMentorsFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, true, true, this, RETRY_MENTORS);
    }

    @Override
    public void onGetMentorItemSuccess(MentorItem mentorItem) {
        extraName = "MentorItem";
        extraData = mentorItem;
        checkClose();
    }

    @Override
    public void onGetMentorItemFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_MENTOR_ITEM);
    }

    @Override
    public void onGetMentorIdSuccess(long mentorId) {
        // Kept for RETRY_MENTOR_ITEM, which reuses it.
        id = mentorId;
        mentorsController.getMentorItem(mentorId);
    }

    @Override
    public void onGetMentorIdFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_MENTOR_ID);
    }

    @Override
    public void onGetPartnerItemSuccess(PartnerItem partnerItem) {
        // Final step of a partner link. The partner list is never requested during loading, so
        // onGetPartnersSuccess below is empty.
        extraName = "PartnerItem";
        extraData = partnerItem;
        checkClose();
    }

    @Override
    public void onGetPartnerItemFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_PARTNER_ITEM);
    }

    @Override
    public void onGetPartnerIdSuccess(long partnerId) {
        id = partnerId;
        // Kept for RETRY_PARTNER_ITEM, which reuses it.
        partnersController.getPartnerItem(partnerId);
    }

    @Override
    public void onGetPartnerIdFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, false, false, true, this, RETRY_PARTNER_ID);
    }

    @Override
    public void onGetPartnersSuccess(Partners result) {
    }

    @Override
    public void onGetPartnersFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetSocialTokenSuccess(String token, String socialType) {
    }

    @Override
    public void onGetSocialTokenFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGenerateTokenResponseSuccess() {
        Timber.e("onGenerateTokenResponseSuccess");
        // Activation success is counted only for an emailConfirmation link. Since appLinkData is
        // set, this single call passes checkClose.
        if (appLinkData != null && appLinkData.getPath() != null
                && appLinkData.getLastPathSegment() != null && appLinkData.getLastPathSegment().equals(
                "emailConfirmation")) {
            checkClose();
        }
    }

    @Override
    public void onGenerateTokenResponseFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        // Code 0 gets a retry dialog that rebuilds the activation token. Code 400 shows the
        // already-activated text, and like every other code it passes a null handler and id 0, so
        // it offers no retry.
        if (errorCode == 0) {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                    this, false, false, true, this, RETRY_ACTIVATE_USER);
        } else if (errorCode == 400) {
            utils.showDialog(false, utils.getErrorMessage(errorCode, getString(R.string.already_activated)),
                    this, true, false, false, null, 0);
        } else {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                    this, true, false, false, null, 0);
        }
    }

    @Override
    public void onGetUserSuccess(User user) {
        Timber.e("user.getId() %s", user.getId());
        coursesController.registerListener(SplashActivity.this);
        // Courses are requested for authController.getUserId(), not for the id on the returned
        // user. The listener is registered first so that onGetMyCoursesSuccess reaches this
        // activity.
        coursesController.getMyCourses(authController.getUserId());
    }

    @Override
    public void onGetUserFailure(int errorCode, String errorMessage) {
        Timber.e("code %s", errorCode);
        Timber.e("message %s", errorMessage);
        // Retrying repeats getUser, whose success runs the whole chain again, starting with my
        // courses.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                this, true, false, true, this, RETRY_USER);
    }

    @Override
    public void retry(int requestId) {
        // Without a connection nothing is sent. The same dialog is shown again with the same
        // requestId, so the user can keep retrying until the check passes.
        if (networkController.checkConnection(false)) {
            // Id retries re-read the last path segment of appLinkData, and item retries reuse the
            // stored id, so both depend on state left by handleDeepLinks and the id callbacks. An
            // unknown requestId does nothing.
            switch (requestId) {
                case RETRY_USER:
                    authController.getUser();
                    break;
                case RETRY_MY_COURSES:
                    coursesController.getMyCourses(authController.getUserId());
                    break;
                case RETRY_CONTENTFUL_BANNERS:
                    contentfulController.getContentfulBanners();
                    break;
                case RETRY_CATEGORIES:
                    categoriesController.getCategories();
                    break;
                case RETRY_TALKS:
                    talksController.getTalks("TALKS_CHARTS", 0, -1L, -1, 1);
                    break;
                case RETRY_BOOKS:
                    talksController.getTalks("TALKS_CHARTS", 0, -1L, -1, 2);
                    break;
                case RETRY_TALK_ID:
                    talksController.getTalkId(appLinkData.getLastPathSegment());
                    break;
                case RETRY_PARTNER_ID:
                    partnersController.getPartnerId(appLinkData.getLastPathSegment());
                    break;
                case RETRY_TALK_ITEM:
                    talksController.getTalkItem(id);
                    break;
                case RETRY_PARTNER_ITEM:
                    partnersController.getPartnerItem(id);
                    break;
                case RETRY_COURSES:
                    coursesController.getCourses("COURSES_CHARTS", 0, -1L, -1);
                    break;
                case RETRY_COURSE_ID:
                    coursesController.getCourseId(appLinkData.getLastPathSegment());
                    break;
                case RETRY_COURSE_ITEM:
                    coursesController.getCourseItem(id);
                    break;
                case RETRY_BUNDLES:
                    bundlesController.getBundles(10);
                    break;
                case RETRY_BUNDLE_ID:
                    bundlesController.getBundleId(appLinkData.getLastPathSegment());
                    break;
                case RETRY_BUNDLE_ITEM:
                    bundlesController.getBundleItem(id);
                    break;
                case RETRY_MENTORS:
                    mentorsController.getMentors(false);
                    break;
                case RETRY_MENTOR_ID:
                    mentorsController.getMentorId(appLinkData.getLastPathSegment());
                    break;
                case RETRY_MENTOR_ITEM:
                    mentorsController.getMentorItem(id);
                    break;
                case RETRY_ACTIVATE_USER:
                    ActivateUser activateUser = new ActivateUser();
                    // Rebuilds the token exactly as handleDeepLinks does and sends it through the
                    // auth listener that was registered there.
                    int start = appLinkData.toString().indexOf("=");
                    activateUser.setToken(appLinkData.toString().substring(start + 1));
                    authController.activateUser(activateUser);
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    this, false, false, true, this, requestId);
        }
    }
}
