/*
 * Shows a course the user has not bought, lets them preview it and leads to checkout. onCreate
 * requests the curriculum, the full course item, related courses and the intro video. When the
 * user is signed in, onStart adds the user's courses and the purchase status. Each response fills
 * its part of the screen and calls checkClose, whose shared counter decides when the progress
 * indicator is hidden. Video responses become a player source: DASH when offered, otherwise the
 * MP4 nearest the stored quality preference. Every failure shows a dialog carrying a retry code,
 * and retry maps that code back to the request that failed.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.SectionsController;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.controller.WishListController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.QuizStuff;
import com.eltaro.almentor.model.Section;
import com.eltaro.almentor.model.Source;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.model.VideoItem;
import com.eltaro.almentor.ui.WebViewActivity;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.payment.PrePaymentActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.CustomDividerItemDecoration;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class NotPurchasedCourseActivity extends BaseBrightCoveActivity implements SectionsController.SectionsListener, CoursesController.CoursesListener, CourseItemClickListener, VideoController.VideoListener, WishListController.WishListListener, CartController.CartListener, MentorsController.MentorsListener, AuthController.AuthControllerListener, SectionsAdapter.ThirdLevelLectureClickListener, RetryHandler {

    /**
     * Set when the price button is tapped while signed out. onGetUserSuccess then continues to
     * checkout, and onGetUserFailure may clear it.
     */
    private boolean paymentPending;
    /**
     * Counts responses seen by checkClose, which hides the progress indicator at 6 when signed in
     * or 4 when signed out. It is never reset, so after the first load every further checkClose
     * call hides the progress at once.
     */
    private int loadDataCount = 0;

    @Inject
    ActivityLauncher launcher;
    @Inject
    Utils utils;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    LanguageSwitcher languageSwitcher;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    CartController cartController;
    @Inject
    WishListController wishListController;
    @Inject
    AuthController authController;
    @Inject
    MentorsController mentorsController;
    @Inject
    SectionsController sectionsController;
    @Inject
    CoursesController coursesController;
    @Inject
    NetworkController networkController;

    /**
     * Retry codes handed to the error dialog and passed back to retry, one per request that can
     * fail. Each must stay distinct so the switch in retry resends the right request.
     */
    private static final int RETRY_MY_COURSES = 100;
    private static final int RETRY_CURRICULUM = 101;
    private static final int RETRY_COURSE_ITEM = 102;
    private static final int RETRY_COURSES = 103;
    private static final int RETRY_IS_PURCHASED_RESULT = 104;
    private static final int RETRY_VIDEO = 105;
    private static final int RETRY_ADD_COURSE_TO_WISHLIST = 106;
    private static final int RETRY_ADD_COURSE_TO_CART = 107;
    private static final int RETRY_MENTOR = 108;
    private static final int RETRY_START = 109;

    @Inject
    VideoController videoController;
    /**
     * Id of the video last requested, intro or lecture, so RETRY_VIDEO asks again for the same
     * one.
     */
    private String videoId;

    // Set by external entities
    private CourseItem courseItem;

    // Views
    private NestedScrollView scrollView;
    /**
     * Its direct children are hidden while the player is full screen, except the child at index 1.
     */
    private LinearLayout parentLayout;
    /**
     * Child count of parentLayout taken once in onCreate. The show and hide loops walk only these
     * children.
     */
    private int childrenCount;
    private TextView nameLocal;
    private Button price;
    private TextView addWishList;
    private TextView addCart;
    private SectionsAdapter sectionsAdapter;
    private CoursesAdapter coursesAdapter;
    /**
     * Mentor card. It is made unclickable while a mentor request runs, and clickable again on
     * failure or in onStart.
     */
    private ConstraintLayout mentor;
    /**
     * Tokens of the full-screen handlers this class adds, kept so
     * setBrightcoveVideoViewLayoutParams can remove them before adding fresh ones. -1 means none
     * is registered yet.
     */
    private int enterFullScreenToken = -1;
    private int exitFullScreenToken = -1;
    private int exitFullScreenSizeToken = -1;
    /**
     * Token of the pending one-shot DID_PLAY handler. playVideo removes it before adding a new
     * one, so only the latest video's first play is counted.
     */
    private int playToken = -1;
    /**
     * Makes visitCourse go out once per activity instance, however many videos are played.
     */
    private boolean courseVisited;
    /**
     * Set when the server reports a payment in progress. updateViews checks it because the course
     * item may arrive after that result and would otherwise overwrite the button text.
     */
    private boolean paymentInProgress;

    /**
     * Static flag read and cleared in onResume. When other code sets it, the price button is
     * disabled and greyed on the next resume. Being static, it is shared by every instance and
     * consumed by whichever resumes first.
     */
    public static boolean fawryPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_purchased_course);

        // The launching intent must carry a CourseItem under "CourseItem". Its id drives every
        // request below, and a missing extra leaves courseItem null.
        courseItem = getIntent().getParcelableExtra("CourseItem");

        sectionsAdapter = new SectionsAdapter();
        coursesAdapter = new CoursesAdapter();

        initializeViews();

        // Taken after initializeViews found parentLayout and before any view is hidden, so it
        // covers every child.
        childrenCount = parentLayout.getChildCount();

        brightcoveVideoView = findViewById(R.id.brightcove_video_view);

        // While full screen, the scroll view consumes every touch by returning true, so the page
        // cannot scroll under the player. On exit, returning false lets touches through again.
        brightcoveVideoView.getEventEmitter().on(EventType.DID_ENTER_FULL_SCREEN, (event) -> scrollView.setOnTouchListener((v, event1) -> true));
        brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN, (event) -> scrollView.setOnTouchListener((v, event1) -> false));

        int margin = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        initEventHandlers(margin);

        // Injection runs here, so the injected controllers and helpers are still null in any code
        // above this line.
        App.component().inject(this);

        // Without a connection nothing is requested. The dialog's retry comes back with
        // RETRY_START, which repeats this block.
        if (networkController.checkConnection(false)) {
            progressHandler.showProgress(this);

            // Register listeners
            sectionsController.registerListener(NotPurchasedCourseActivity.this);
            coursesController.registerListener(NotPurchasedCourseActivity.this);

            // Get course data
            sectionsController.getCurriculum(courseItem.getId());
            coursesController.getCourseItem(courseItem.getId());
            // -1 for page and size marks this as the related-courses request. onGetCoursesSuccess
            // recognises its response by page == -1 and this course's id.
            coursesController.getCourses("RELATED_COURSES_PER_COURSE_CHART", courseItem.getId(), -1, -1);

            // Only an intro video id already in the intent's item is fetched here. Otherwise
            // onGetCourseItemSuccess fetches it if the full item has one.
            if (courseItem.getIntroductionVideo()!= null) {
                // Register listeners
                videoController.registerListener(NotPurchasedCourseActivity.this);
                videoId = courseItem.getIntroductionVideo();
                // Get video data
                videoController.getVideo(videoId, true);

                // Separate from the video request, this catalog lookup lists the available tracks
                // so the inherited quality selector can be filled.
                catalog.findVideoByID(courseItem.getIntroductionVideo(), new VideoListener() {
                    @Override
                    public void onVideo(Video video) {
                        Timber.e("catalog.findVideoByID video %s", video);
                        catalog.getMediaFormatTracksAvailable(video, (mediaDownloadable, availableTracks) -> setQualitySpinner(availableTracks));
                    }
                });
            }

        } else {
            // Error code 0 with no message is what getErrorMessage receives for the offline case.
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, true, this, RETRY_START);
        }

        // Throws if the theme supplies no action bar. The empty title leaves the bar without a
        // title.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    /**
     * Runs on the first start and again on every return to this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Signed-in users get two extra requests, which is why checkClose waits for 6 responses
        // instead of 4. The listener is registered again because checkClose unregisters it after
        // the first load.
        if (authController.isLoggedIn()) {
            progressHandler.showProgress(NotPurchasedCourseActivity.this);
            coursesController.registerListener(this);
            coursesController.getMyCourses(authController.getUserId());
            coursesController.getIsCoursePurchasedResult(courseItem.getId());
        }
        // Click events must be reset upon activity restoration (onCreate is not called)
        price.setClickable(true);
        mentor.setClickable(true);
        coursesAdapter.setCourseItemClickListener(this);
        sectionsAdapter.setThirdLevelLectureClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (fawryPayment) {
            price.setEnabled(false);
            price.setBackgroundColor(getResources().getColor(R.color.colorGreyDark));
            fawryPayment = false;
        }
    }

    /**
     * Called when the activity handles the change itself, so onCreate does not run again. The
     * player and page layout are recomputed here for the new orientation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int margin = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        setBrightcoveVideoViewLayoutParams(margin);
    }

    /**
     * Sizes the scroll view and the player for the current orientation and full-screen state. It
     * replaces its full-screen handlers so repeated calls do not stack them. orientation and
     * displayMetrics, read below, are inherited fields.
     */
    @Override
    protected void setBrightcoveVideoViewLayoutParams(int margin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // All three handlers are removed together because they are added in the same call;
        // enterFullScreenToken stands for the whole set.
        if (enterFullScreenToken != -1) {
            brightcoveVideoView.getEventEmitter().off(EventType.DID_ENTER_FULL_SCREEN, enterFullScreenToken);
            brightcoveVideoView.getEventEmitter().off(EventType.DID_EXIT_FULL_SCREEN, exitFullScreenToken);
            brightcoveVideoView.getEventEmitter().off(EventType.DID_EXIT_FULL_SCREEN, exitFullScreenSizeToken);
        }
        // Both handlers edit the same layoutParams object that scrollView is given below: no
        // margins in full screen, horizontal margins otherwise.
        enterFullScreenToken = brightcoveVideoView.getEventEmitter().on(EventType.DID_ENTER_FULL_SCREEN, (event) -> {
            hideOtherViews();
            layoutParams.setMargins(0, 0, 0, 0);
        });
        exitFullScreenToken = brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN, (event) -> {
            showOtherViews();
            layoutParams.setMargins(margin, 0, margin, 0);
        });

        // Applies the matching state now, because the handlers only fire on later transitions.
        if (brightcoveVideoView.isFullScreen()) {
            hideOtherViews();
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            showOtherViews();
            layoutParams.setMargins(margin, 0, margin, 0);
        }

        scrollView.setLayoutParams(layoutParams);

        super.setBrightcoveVideoViewLayoutParams(margin);

        // One-element arrays let the lambdas below assign these values, since captured locals must
        // be effectively final.
        final LinearLayout.LayoutParams[] lp = new LinearLayout.LayoutParams[1];
        final int[] newWidth = new int[1];
        final int[] newHeight = new int[1];

        // Keep a 16:9 video size when leaving full screen
        exitFullScreenSizeToken = brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN, (event) -> {
            // Portrait: the width fills the screen minus both side margins, and the height follows
            // at 16:9. For example, 1080 px with a 48 px margin gives 984 by 553.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                newWidth[0] = displayMetrics.widthPixels - margin * 2;
                newHeight[0] = (int) (newWidth[0] / 1.7777777777777777);
                lp[0] = new LinearLayout.LayoutParams(newWidth[0], newHeight[0]);
                lp[0].gravity = Gravity.CENTER;
                brightcoveVideoView.setLayoutParams(lp[0]);
            }
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape: the height is the screen height minus the action bar, the status bar
                // and two vertical margins, and the width follows at 16:9. Posting to the view
                // runs this later from its message queue instead of during the full-screen event.
                brightcoveVideoView.post(() -> {
                    newHeight[0] = (int) (displayMetrics.heightPixels - Objects.requireNonNull(getSupportActionBar()).getHeight() - getStatusBarHeight() - getResources().getDimension(R.dimen.activity_vertical_margin) * 2.0f);
                    newWidth[0] = (int) (newHeight[0] * 1.7777777777777777);
                    lp[0] = new LinearLayout.LayoutParams(newWidth[0], newHeight[0]);
                    lp[0].gravity = Gravity.CENTER;
                    brightcoveVideoView.setLayoutParams(lp[0]);
                });
            }
        });

        // In full screen the player keeps its full-screen size; the 16:9 size is applied only
        // outside it.
        if (!brightcoveVideoView.isFullScreen()) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                newWidth[0] = displayMetrics.widthPixels - margin * 2;
                newHeight[0] = (int) (newWidth[0] / 1.7777777777777777);
                lp[0] = new LinearLayout.LayoutParams(newWidth[0], newHeight[0]);
                lp[0].gravity = Gravity.CENTER;
                brightcoveVideoView.setLayoutParams(lp[0]);
            }
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                brightcoveVideoView.post(() -> {
                    newHeight[0] = (int) (displayMetrics.heightPixels - Objects.requireNonNull(getSupportActionBar()).getHeight() - getStatusBarHeight() - getResources().getDimension(R.dimen.activity_vertical_margin) * 2.0f);
                    newWidth[0] = (int) (newHeight[0] * 1.7777777777777777);
                    lp[0] = new LinearLayout.LayoutParams(newWidth[0], newHeight[0]);
                    lp[0].gravity = Gravity.CENTER;
                    brightcoveVideoView.setLayoutParams(lp[0]);

                    // Move focus from the video view to the course name
                    brightcoveVideoView.clearFocus();
                    nameLocal.setFocusableInTouchMode(true);
                    nameLocal.requestFocus();
                });
            }
        }
    }

    /**
     * Restores every child except index 1, which hideOtherViews never hides.
     */
    private void showOtherViews() {
        for (int i = 0; i < childrenCount; i++) {
            if (i != 1) {
                parentLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves only the child at index 1 of parentLayout visible while the player is full screen.
     */
    private void hideOtherViews() {
        for (int i = 0; i < childrenCount; i++) {
            if (i != 1) {
                parentLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Up closes this screen. Returning true marks every menu item as handled, including any other
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Removes this activity from each controller it may have registered with, so no callback
     * reaches it after destruction. Playback is then stopped and the player cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        authController.unregisterAuthControllerListener(this);
        sectionsController.unregisterListener(this);
        videoController.unregisterListener(this);
        mentorsController.unregisterListener(this);
        coursesController.unregisterListener(this);
        wishListController.unregisterListener(this);
        cartController.unregisterListener(this);
        brightcoveVideoView.stopPlayback();
        brightcoveVideoView.clear();
    }

    /**
     * MentorsController
     */

    @Override
    public void onGetMentorsSuccess(Mentors mentors) {

    }

    @Override
    public void onGetMentorsFailure(int code, String message) {

    }

    @Override
    public void onGetMentorIdSuccess(long mentorId) {

    }

    @Override
    public void onGetMentorIdFailure(int code, String message) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int code, String message) {

    }

    /**
     * Opens the mentor screen. checkClose also runs and adds to the shared counter; once the
     * initial load has been counted, that hides the progress shown by the mentor click.
     */
    @Override
    public void onGetMentorItemSuccess(MentorItem mentorItem) {
        mentorsController.unregisterListener(this);
        launcher.launch(this, MentorActivity.class, "MentorItem", mentorItem);
        checkClose();
    }

    /**
     * Restores the click the mentor card lost when tapped, so the user can try again.
     */
    @Override
    public void onGetMentorItemFailure(int code, String message) {
        mentor.setClickable(true);
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_MENTOR);
    }

    /**
     * SectionsController
     */

    @Override
    public void onGetLearnerSectionsSuccess(List<Section> sections) {

    }

    @Override
    public void onGetLearnerSectionsFailure(int code, String message) {

    }

    /**
     * The listener is dropped after the first curriculum arrives; RETRY_START registers it again.
     */
    @Override
    public void onGetCurriculumSuccess(List<Section> curriculum) {
        sectionsController.unregisterListener(this);
        sectionsAdapter.setData(curriculum, false, true, null, null);
        sectionsAdapter.notifyDataSetChanged();
        checkClose();
    }

    /**
     * The listener stays registered here, so a retried request can still report back.
     */
    @Override
    public void onGetCurriculumFailure(int code, String message) {
        Timber.e("code %s", code);
        Timber.e("message %s", message);
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_CURRICULUM);
    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {

    }

    @Override
    public void onUpdateUserProgressFailure(int code, String message) {

    }

    /**
     * VideoController
     */

    @Override
    public void onGetVideoFailure(int code, String message) {
        Timber.e("code %s", code);
        Timber.e("message %s", message);
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_VIDEO);
    }

    /**
     * Picks one source and plays it. The first DASH source wins, with its license URL if one is
     * given; otherwise an MP4 is chosen by comparing heights with the stored quality preference.
     */
    @Override
    public void onGetVideoSuccess(VideoItem videoItem, boolean setQuality) {
        videoController.unregisterListener(this);

        // Returns at the first DASH source, so later sources are never looked at.
        for (Source source: videoItem.getSources()) {
            if (source.getType() != null && source.getType().equals("application/dash+xml")) {
                Video video = Video.createVideo(source.getSrc(), DeliveryType.DASH);
                if (source.getKeySystems() != null && source.getKeySystems().getComWidevineAlpha() != null) {
                    video.getProperties().put("defaultUrl", source.getKeySystems().getComWidevineAlpha().getLicenseUrl());
                }
                playVideo(videoItem, video);
                return;
            }
        }

        // "Auto" is treated as 270p. The preference is expected as digits followed by one letter,
        // and the letter is cut off before parsing, so "720p" gives 720.
        String qualityPref = sharedPreferences.getString("quality selection", "Auto");
        if (qualityPref.equals("Auto")) {
            qualityPref = "270p";
        }

        List<Source> sources = new ArrayList<>();

        for (Source source: videoItem.getSources()) {
            // Only sources with both a URL and a height are candidates, so an item with no such
            // source plays nothing.
            if (source.getSrc() != null && source.getHeight() != null) {
                sources.add(source);

                // An exact height match plays at once. Candidates collected before it are dropped.
                if (source.getHeight().equals(Integer.valueOf(qualityPref.substring(0, qualityPref.length() - 1)))) {
                    playVideo(videoItem, Video.createVideo(source.getSrc(), DeliveryType.MP4));
                    return;
                }
            }
        }

        // Sorted tallest first, so the loop below picks the tallest source strictly below the
        // preference. For example, with a preference of 720 and sources 1080, 480 and 360, it
        // picks 480. If every source is at or above the preference, the shortest one is played.
        Collections.sort(sources, (o1, o2) -> o2.getHeight().compareTo(o1.getHeight()));

        for (Source source: sources) {
            if (source.getHeight() < Integer.parseInt(qualityPref.substring(0, qualityPref.length() - 1))) {
                Video video = Video.createVideo(source.getSrc(), DeliveryType.MP4);
                playVideo(videoItem, video);
                return;
            }
        }

        if (!sources.isEmpty()) {
            playVideo(videoItem, Video.createVideo(sources.get(sources.size() - 1).getSrc(), DeliveryType.MP4));
        }
    }

    /**
     * Adds the video to the player and starts it. A poster that is not a valid URI is logged, and
     * the video plays without a still image.
     */
    private void playVideo(VideoItem videoItem, Video video) {
        try {
            URI uri = new URI(videoItem.getPoster());
            video.getProperties().put(Video.Fields.STILL_IMAGE_URI, uri);
        } catch (URISyntaxException exception) {
            exception.printStackTrace();
        }
        brightcoveVideoView.add(video);
        brightcoveVideoView.start();
        // The first play of each video counts as one of the loads checkClose waits for, and the
        // first play overall records the course visit.
        if (playToken != -1) {
            brightcoveVideoView.getEventEmitter().off(EventType.DID_PLAY, playToken);
        }
        // once removes the handler after the first DID_PLAY, so replays of the same video do not
        // count again.
        playToken = brightcoveVideoView.getEventEmitter().once(EventType.DID_PLAY, (event1 -> {
            if (!courseVisited) {
                courseVisited = true;
                coursesController.visitCourse(courseItem.getId());
            }
            checkClose();
        }));
    }

    /**
     * SectionsAdapter.ThirdLevelLectureClickListener
     */

    @Override
    public void onThirdLevelLectureStuffClicked(LectureStuff lectureStuff, boolean isProgressUpdated, int sectionPos, int lecturePos) {
        // Acts only when isProgressUpdated is true; otherwise the click is ignored.
        if (isProgressUpdated) {
            // A video lecture replaces the current player content and loads through the same
            // onGetVideoSuccess path as the intro. The progress shown here is hidden by checkClose
            // on DID_PLAY, because the counter already passed its threshold in the first load.
            if (lectureStuff.getType().equals("VIDEO")) {
                brightcoveVideoView.stopPlayback();
                brightcoveVideoView.clear();
                scrollView.smoothScrollTo(nameLocal.getScrollX(), nameLocal.getScrollY());
                progressHandler.showProgress(this);
                videoController.registerListener(this);
                videoId = lectureStuff.getLink();
                videoController.getVideo(videoId, true);
            } else if (lectureStuff.getType().equals("MATERIAL")) {
                sectionsAdapter.setThirdLevelLectureClickListener(null);
                Intent webIntent = new Intent (this, WebViewActivity.class);
                webIntent.putExtra("MATERIAL_LINK", lectureStuff.getLink());
                startActivity(webIntent);
            } else {
                Uri webpage = Uri.parse(lectureStuff.getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    sectionsAdapter.setThirdLevelLectureClickListener(null);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onThirdLevelQuizStuffClicked(QuizStuff quizStuff, boolean isProgressUpdated) {

    }

    @Override
    public void onThirdLevelDownloadVideoClicked(LectureStuff lectureStuff, List<View> videoDownloadingViews) {

    }

    /**
     * CoursesController
     */

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {
        // Specifically for requests with courseItem parent ID (related course request)
        if (page == -1 && id == courseItem.getId()) {
            // Only the related-courses response reaches here; other getCourses responses sent to
            // this listener are ignored and not counted.
            TextView relatedCoursesTitle = findViewById(R.id.related_courses_title);
            RecyclerView coursesList = findViewById(R.id.related_courses_list);

            // An empty list hides both the title and the list. Empty and non-empty results each
            // count once toward checkClose.
            if (courses.getItems().size() == 0) {
                relatedCoursesTitle.setVisibility(View.GONE);
                coursesList.setVisibility(View.GONE);
            } else {
                coursesList.setAdapter(coursesAdapter);
                coursesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                coursesAdapter.setData(courses.getItems());
                coursesAdapter.notifyDataSetChanged();
            }
            checkClose();
        }
    }

    @Override
    public void onGetCoursesFailure(int code, String message, long id) {
        Timber.e("code %s", code);
        Timber.e("message %s", message);
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_COURSES);
    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int code, String message) {

    }

    /**
     * A result of 2 marks a payment in progress and disables the price button. Any other value
     * only counts as a loaded response.
     */
    @Override
    public void onGetIsCoursePurchasedResultSuccess(int result) {
        if (result == 2) {
            paymentInProgress = true;
            price.setEnabled(false);
            price.setBackgroundColor(getResources().getColor(R.color.colorGreyDark));
            price.setText(getString(R.string.payment_in_progress));
        }
        checkClose();
    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int code, String message) {
        Timber.e("code %s", code);
        Timber.e("message %s", message);
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_IS_PURCHASED_RESULT);
    }

    @Override
    public void onGetCartCoursesSuccess(List<CourseItem> courses) {

    }

    @Override
    public void onRemoveFromCartFailure(int code, String message) {

    }

    @Override
    public void onGetCartItemsFailure(int code, String message) {

    }

    @Override
    public void onRemoveCourseFromCartSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetWishListCoursesSuccess(List<CourseItem> courses) {

    }

    @Override
    public void onRemoveFromWishListFailure(int code, String message) {

    }

    @Override
    public void onGetWishListItemsFailure(int code, String message) {

    }

    @Override
    public void onRemoveCourseFromWishListSuccess(CourseItem courseItem) {

    }

    /**
     * AuthController
     */

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(int code, String message) {

    }

    @Override
    public void onGetSocialTokenSuccess(String socialToken, String socialProvider) {

    }

    @Override
    public void onGetSocialTokenFailure(int code, String message) {

    }

    /**
     * Continues a checkout started from the price button while signed out. If the account screen
     * holds the progress, that screen is finished before checkout opens from here.
     */
    @Override
    public void onGetUserSuccess(User user) {
        if (paymentPending) {
            authController.unregisterAuthControllerListener(NotPurchasedCourseActivity.this);
            progressHandler.hideProgress();
            if ( progressHandler.getActivity() != null && progressHandler.getActivity().getLocalClassName().contains(AccountActivity.class.getSimpleName())) {
                progressHandler.getActivity().finish();
            }
            paymentPending = false;
            launcher.launch(this, PrePaymentActivity.class, "CourseItem", courseItem);
        }
    }

    /**
     * Re-enables the price button after a failed sign-in attempt.
     */
    @Override
    public void onGetUserFailure(int code, String message) {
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
    public void onProfileSuccess(ProfileResponse profileResponse) {

    }

    @Override
    public void onProfileFailure(int code, String message) {

    }

    @Override
    public void onGenerateTokenResponseSuccess() {

    }

    @Override
    public void onGenerateTokenResponseFailure(int code, String message) {

    }

    /**
     * RetryHandler
     */

    @Override
    public void retry(int retryCode) {
        // Without a connection, the same dialog is shown again with the same code, so the user can
        // keep retrying until a connection exists.
        if (networkController.checkConnection(false)) {
            switch (retryCode) {
                case RETRY_MY_COURSES:
                    coursesController.getMyCourses(authController.getUserId());
                    break;
                case RETRY_CURRICULUM:
                    sectionsController.getCurriculum(courseItem.getId());
                    break;
                case RETRY_COURSE_ITEM:
                    coursesController.getCourseItem(courseItem.getId());
                    break;
                case RETRY_COURSES:
                    coursesController.getCourses("RELATED_COURSES_PER_COURSE_CHART", courseItem.getId(), -1, -1);
                    break;
                case RETRY_IS_PURCHASED_RESULT:
                    coursesController.getIsCoursePurchasedResult(courseItem.getId());
                    break;
                case RETRY_VIDEO:
                    videoController.getVideo(videoId, true);
                    break;
                case RETRY_ADD_COURSE_TO_WISHLIST:
                    wishListController.addCourseToWishList(courseItem);
                    break;
                case RETRY_ADD_COURSE_TO_CART:
                    cartController.addCourseToCart(courseItem);
                    break;
                case RETRY_MENTOR:
                    mentorsController.getMentorItem(courseItem.getRootMentor().getId());
                    break;
                // Repeats the whole first load from onCreate, listeners included, because onCreate
                // skipped it while offline.
                case RETRY_START:
                    progressHandler.showProgress(this);
                    // Register listeners
                    sectionsController.registerListener(NotPurchasedCourseActivity.this);
                    coursesController.registerListener(NotPurchasedCourseActivity.this);

                    // Get course data
                    sectionsController.getCurriculum(courseItem.getId());
                    coursesController.getCourseItem(courseItem.getId());
                    coursesController.getCourses("RELATED_COURSES_PER_COURSE_CHART", courseItem.getId(), -1, -1);

                    if (courseItem.getIntroductionVideo()!= null) {
                        // Register listeners
                        videoController.registerListener(NotPurchasedCourseActivity.this);
                        videoId = courseItem.getIntroductionVideo();
                        // Get video data
                        videoController.getVideo(videoId, true);

                        catalog.findVideoByID(courseItem.getIntroductionVideo(), new VideoListener() {
                            @Override
                            public void onVideo(Video video) {
                                Timber.e("catalog.findVideoByID video %s", video);
                                catalog.getMediaFormatTracksAvailable(video, (mediaDownloadable, availableTracks) -> setQualitySpinner(availableTracks));
                            }
                        });
                    }
                    break;
                default:
                    break;
            }

        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, true, this, retryCode);
        }
    }

    // Hides the progress once all expected responses have arrived
    private void checkClose() {
        // Short-circuiting makes exactly one increment per call. When signed in, only the first
        // clause increments. When signed out, the first clause stops before its increment and the
        // second one runs. For example, a signed-out user with an intro video counts the
        // curriculum, related courses, course item and first play: 4. Signed-in state is read on
        // every call.
        if ((authController.isLoggedIn() && ++loadDataCount >= 6) || (!authController.isLoggedIn() && ++loadDataCount >= 4)) {
            // The courses listener is dropped once loading ends; onStart registers it again.
            coursesController.unregisterListener(this);
            progressHandler.hideProgress();
        }
    }

    /**
     * Looks up only the views needed before data arrives; updateViews finds the rest.
     */
    private void initializeViews() {
        scrollView = findViewById(R.id.scrollView);
        parentLayout = findViewById(R.id.parent_layout);
        nameLocal = findViewById(R.id.nameLocal);
        price = findViewById(R.id.price);
        mentor = findViewById(R.id.mentor);
    }

    /**
     * Fills every course-dependent view from courseItem and wires its clicks. It runs from
     * onGetCourseItemSuccess each time a full item arrives.
     */
    private void updateViews() {
        // nameLocal
        nameLocal.setText(courseItem.getNameLocal().getName(isArabic));
        // language
        TextView language = findViewById(R.id.language);
        language.setText(getCourseItemLanguage());
        // level
        TextView level = findViewById(R.id.level);
        level.setText(getCourseItemLevel());
        // numberLectures
        TextView numberLectures = findViewById(R.id.numberLectures);
        numberLectures.setText(String.format(Locale.getDefault(), "%d", courseItem.getNumberLectures()));
        // duration
        TextView duration = findViewById(R.id.duration);
        // Duration is in seconds: 5400 gives 1 hour and 30 minutes, and leftover seconds are
        // dropped.
        duration.setText(String.format(getString(R.string.course_duration), courseItem.getDuration() / 3600, (courseItem.getDuration() % 3600) / 60));
        // price
        if (courseItem.getDiscountPrice() != null) {
            // Price strings are read by position. The first three characters go to
            // getCurrencySymbol and everything from index 4 is the amount, so "USD 99" gives
            // currency "USD" and amount "99". A discount price takes precedence over the display
            // price.
            price.setText(String.format(getString(R.string.course_enroll), utils.applyNumberFormat(courseItem.getDiscountPrice().substring(4)), utils.getCurrencySymbol(courseItem.getDiscountPrice().substring(0, 3))));
        }
        else if (courseItem.getDisplayPrice() != null) {
            // An amount of exactly "0" shows the free label, and sponsored courses show a plain
            // enroll label.
            if (courseItem.getDisplayPrice().substring(4).equals("0")) {
                price.setText(getString(R.string.enroll_free));
            }
            else if (courseItem.getType() != null && courseItem.getType().equals("SPONSORED")) {
                price.setText(getString(R.string.enroll));
            }
            else {
                price.setText(String.format(getString(R.string.course_enroll), utils.applyNumberFormat(courseItem.getDisplayPrice().substring(4)), utils.getCurrencySymbol(courseItem.getDisplayPrice().substring(0, 3))));
            }
        }
        // Applied last, so a payment-in-progress result that arrived earlier overrides any price
        // text set above.
        if (paymentInProgress) {
            price.setText(getString(R.string.payment_in_progress));
        }
        // The button is made unclickable at once to block double taps. onStart and
        // onGetUserFailure make it clickable again.
        price.setOnClickListener(view -> {
            price.setClickable(false);
            // A signed-out user must sign in first. A stored Google login is tried, then Facebook,
            // otherwise the account screen opens. paymentPending makes onGetUserSuccess open
            // checkout afterwards.
            if (!authController.isLoggedIn()) {
                paymentPending = true;
                authController.registerAuthControllerListener(this);
                if (authController.isLoggedInSocial("GOOGLE")) {
                    progressHandler.showProgress(NotPurchasedCourseActivity.this);
                    authController.loginSocial("GOOGLE");
                } else if (authController.isLoggedInSocial("FACEBOOK")) {
                    progressHandler.showProgress(NotPurchasedCourseActivity.this);
                    authController.loginSocial("FACEBOOK");
                } else {
                    launcher.launch(this, AccountActivity.class);
                }
            } else {
                launcher.launch(this, PrePaymentActivity.class, "CourseItem", courseItem);
            }
        });
        addWishList = findViewById(R.id.add_wishlist);
        if (!courseItem.getIsFavourite()) {
            addWishList.setText(getString(R.string.add_to_wishlist));
        } else {
            addWishList.setText(getString(R.string.added_to_wishlist));
            addWishList.setClickable(false);
        }
        // Disables and greys the button while the request runs. Success keeps it disabled with the
        // added label; failure enables it and offers a retry.
        addWishList.setOnClickListener(view -> {
            addWishList.setEnabled(false);
            addWishList.setTextColor(getResources().getColor(R.color.disabled));
            wishListController.registerListener(this);
            wishListController.addCourseToWishList(courseItem);
        });
        // Set after the listener, since setting a listener makes the view clickable.
        if (courseItem.getIsFavourite()) {
            addWishList.setClickable(false);
        }
        addCart = findViewById(R.id.add_cart);
        if (!courseItem.getIsInCart()) {
            addCart.setText(getString(R.string.add_to_cart));
        } else {
            addCart.setText(getString(R.string.added_to_cart));
            addCart.setClickable(false);
        }
        // Same pattern for the cart: the button is disabled during the request and re-enabled only
        // on failure.
        addCart.setOnClickListener(view -> {
            addCart.setEnabled(false);
            addCart.setTextColor(getResources().getColor(R.color.disabled));
            cartController.registerListener(this);
            cartController.addCourseToCart(courseItem);
        });
        // Set after the listener, since setting a listener makes the view clickable.
        if (courseItem.getIsInCart()) {
            addCart.setClickable(false);
        }
        // share
        TextView share = findViewById(R.id.share);
        // The shared link is the course's permanent link appended to a fixed site path.
        share.setOnClickListener(view -> {
            String url = "https://www.learning.example/en/course/" + courseItem.getPermanentLink();
            utils.shareUrl(this, url);
        });
        // shortDescriptionLocal
        TextView shortDescriptionLocal = findViewById(R.id.shortDescriptionLocal);
        shortDescriptionLocal.setText(courseItem.getShortDescriptionLocal().getName(isArabic));
        // mentor
        ImageView profileImage = findViewById(R.id.profileImage);
        // The avatar is loaded only when present, scaled to 110 by 110 pixels.
        if (!TextUtils.isEmpty(courseItem.getRootMentor().getAvatar())) {
            Picasso.get().load(courseItem.getRootMentor().getAvatar()).resize(110, 110).into(profileImage);
        }
        TextView displayNameLocal = findViewById(R.id.displayNameLocal);
        displayNameLocal.setText(courseItem.getRootMentor().getDisplayNameLocal().getName(isArabic));
        TextView titleLocal = findViewById(R.id.titleLocal);
        titleLocal.setText(courseItem.getRootMentor().getTitleLocal().getTitle(isArabic));
        // The card stays unclickable until the mentor request answers. On success, the progress
        // shown here is hidden through checkClose.
        mentor.setOnClickListener(view -> {
            mentor.setClickable(false);
            progressHandler.showProgress(NotPurchasedCourseActivity.this);
            mentorsController.registerListener(NotPurchasedCourseActivity.this);
            mentorsController.getMentorItem(courseItem.getRootMentor().getId());
        });
        // Curriculum
        RecyclerView sectionList = findViewById(R.id.section_list);
        // The adapter may already hold curriculum data by now; the list shows it once the adapter
        // and layout manager are set.
        sectionList.setAdapter(sectionsAdapter);
        sectionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CustomDividerItemDecoration itemDecorator = new CustomDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.custom_divider)));
        sectionList.addItemDecoration(itemDecorator);
    }

    @Override
    public void onGetCartBundlesSuccess(List<BundleItem> bundleItems) {

    }

    @Override
    public void onRemoveBundleFromCartSuccess(BundleItem bundleItem) {

    }

    @Override
    public void onAddBundleToCartSuccess(BundleItem bundleItem) {

    }

    /**
     * Unregisters after one success. The button stays disabled, since only failure re-enables it.
     */
    @Override
    public void onAddCourseToCartSuccess(CourseItem courseItem) {
        cartController.unregisterListener(this);
        addCart.setText(getString(R.string.added_to_cart));
        addCart.setTextColor(getResources().getColor(android.R.color.white));
        Toast.makeText(this, getString(R.string.course_added_to_cart), Toast.LENGTH_SHORT).show();
    }

    /**
     * Restores the button so the user can tap again, or use the dialog's retry, which resends the
     * same cart request.
     */
    @Override
    public void onAddToCartFailure(int code, String message) {
        addCart.setEnabled(true);
        addCart.setTextColor(getResources().getColor(android.R.color.white));
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_ADD_COURSE_TO_CART);
    }

    @Override
    public void onGetWishListBundlesSuccess(List<BundleItem> bundleItems) {

    }

    @Override
    public void onRemoveBundleFromWishListSuccess(BundleItem bundleItem) {

    }

    @Override
    public void onAddBundleToWishListSuccess(BundleItem bundleItem) {

    }

    /**
     * Mirrors the cart success for the wish list: unregister, mark as added, and keep the button
     * disabled.
     */
    @Override
    public void onAddCourseToWishListSuccess(CourseItem courseItem) {
        wishListController.unregisterListener(this);
        addWishList.setText(getString(R.string.added_to_wishlist));
        addWishList.setTextColor(getResources().getColor(android.R.color.white));
        Toast.makeText(this, getString(R.string.course_added_to_wishlist), Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the cart failure for the wish list: re-enable the button and offer a retry with the
     * same request.
     */
    @Override
    public void onAddToWishListFailure(int code, String message) {
        addWishList.setEnabled(true);
        addWishList.setTextColor(getResources().getColor(android.R.color.white));
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_ADD_COURSE_TO_WISHLIST);
    }

    /**
     * Maps the two known language codes to localized labels and shows any other value as is. A
     * null language makes the string switch throw.
     */
    private String getCourseItemLanguage() {
        switch (courseItem.getLanguage()) {
            case "ENGLISH":
                return getString(R.string.course_language_english);
            case "ARABIC":
                return getString(R.string.course_language_arabic);
            default:
                return courseItem.getLanguage();
        }
    }

    /**
     * Same mapping for the level: three known values get labels, and any other value is shown raw.
     */
    private String getCourseItemLevel() {
        switch (courseItem.getLevel()) {
            case "BEGINNER":
                return getString(R.string.course_level_beginner);
            case "MEDIUM":
                return getString(R.string.course_level_medium);
            case "ADVANCED":
                return getString(R.string.course_level_advanced);
            default:
                return courseItem.getLevel();
        }
    }

    /**
     * Replaces the item from the intent with the full one, so later requests, clicks and retries
     * use its data.
     */
    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {
        // The intro video is fetched here only if the intent's item lacked one, so a video already
        // requested in onCreate is not requested twice.
        if (this.courseItem.getIntroductionVideo() == null && courseItem.getIntroductionVideo() != null) {
            // Register listeners
            videoController.registerListener(NotPurchasedCourseActivity.this);
            videoId = courseItem.getIntroductionVideo();
            // Get video data
            videoController.getVideo(videoId, true);

            catalog.findVideoByID(courseItem.getIntroductionVideo(), new VideoListener() {
                @Override
                public void onVideo(Video video) {
                    Timber.e("catalog.findVideoByID video %s", video);
                    catalog.getMediaFormatTracksAvailable(video, (mediaDownloadable, availableTracks) -> setQualitySpinner(availableTracks));
                }
            });
        }
        this.courseItem = courseItem;
        updateViews();
        // One count for the course item itself.
        checkClose();
        // A course without an intro video never plays, so the DID_PLAY load is counted here.
        if (courseItem.getIntroductionVideo() == null) {
            checkClose();
        }
    }

    @Override
    public void onGetCourseItemFailure(int code, String message) {
        Timber.e("code %s", code);
        Timber.e("message %s", message);
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_COURSE_ITEM);
    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int code, String message) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int code, String message) {

    }

    @Override
    public void onGetMyCoursesSuccess(Courses myCourses, boolean fromCache) {
        checkClose();
    }

    @Override
    public void onGetMyCoursesFailure(int code, String message) {
        utils.showDialog(false, utils.getErrorMessage(code, message), this, true, false, true, this, RETRY_MY_COURSES);
    }

    /**
     * Opens a clicked related course. Sponsored links go to an external app, owned courses go to
     * the purchased screen, and others open a new instance of this screen.
     */
    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // The external address starts at the first "http" in the permanent link; anything before
        // it is dropped.
        if ("SPONSORED".equals(courseItem.getType()) && courseItem.getPermanentLink().contains("http")) {
            int startIndex = courseItem.getPermanentLink().indexOf("http");
            Uri webpage = Uri.parse(courseItem.getPermanentLink().substring(startIndex));
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if(coursesController.getIsPurchased(courseItem.getId())) {
            // Clearing the adapter listener blocks a second launch from repeated taps; onStart
            // sets it again on return. The course is marked purchased before it is passed on.
            coursesAdapter.setCourseItemClickListener(null);
            courseItem.setIsPurchased(true);
            launcher.launch(this, PurchasedCourseActivity.class, "CourseItem", courseItem);
        } else {
            // Same guard before opening another unpurchased course.
            coursesAdapter.setCourseItemClickListener(null);
            launcher.launch(this, NotPurchasedCourseActivity.class, "CourseItem", courseItem);
        }
    }
}
