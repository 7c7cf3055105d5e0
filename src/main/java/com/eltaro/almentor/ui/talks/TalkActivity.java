/*
 * Shows one talk or book item passed in the launching intent. It plays the item's video in the
 * Brightcove view, lists related courses and related talks, pages through reviews and posts new
 * ones, and for type-1 items offers an offline download from the action bar. onCreate registers
 * the activity with several controllers and sends four requests: the video, related courses,
 * related talks and the first reviews page. Each answer unregisters where no more answers are
 * needed, and the success paths feed checkClose, which hides the shared progress once enough
 * reports arrive. Every failure opens a dialog carrying a RETRY_* code, and retry(int) replays the
 * matching request. Download state arrives through catalog listeners that call
 * updateDownloadStatus to redraw the download menu item.
 */
package com.eltaro.almentor.ui.talks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.CatalogError;
import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.ConnectivityMonitor;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.offline.MediaDownloadable;
import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalkReviewsController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.model.Author;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.Source;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.TalkReviews;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.model.VideoItem;
import com.eltaro.almentor.ui.WebViewActivity;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.courses.CourseItemClickListener;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.download.DownloadSettingsActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.Analytics;
import com.eltaro.almentor.util.BrightcoveDownloadUtil;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the listener interface of each controller it registers with, plus RetryHandler for
 * the error dialogs. Callbacks this screen has no use for are left with empty bodies, because the
 * interfaces require them.
 */
public class TalkActivity extends BaseBrightCoveActivity implements
        TalksController.TalksListener,
        TalkItemClickListener,
        CoursesController.CoursesListener,
        CourseItemClickListener,
        VideoController.VideoListener,
        MentorsController.MentorsListener,
        TalkReviewsController.TalkReviewsListener,
        AuthController.AuthControllerListener,
        RetryHandler {

    /**
     * Request codes handed to utils.showDialog and passed back to retry(int), which uses them to
     * choose what to resend. Each value is distinct. RETRY_START resends every initial request,
     * while the others resend a single call.
     */
    private static final int RETRY_START = 100;
    private static final int RETRY_TALKS = 101;
    private static final int RETRY_COURSES = 102;
    private static final int RETRY_MY_COURSES = 103;
    private static final int RETRY_VIDEO = 104;
    private static final int RETRY_MENTOR = 105;
    private static final int RETRY_TALKS_REVIEWS = 106;
    private static final int RETRY_POST_TALK_REVIEW_ITEM = 107;
    private static final int RETRY_DOWNLOAD = 108;

    /**
     * Counts reports seen by checkClose. Only checkClose changes it, and it only ever goes up, so
     * retries and later pages keep adding to it.
     */
    private int loadDataCount = 0;

    /**
     * Read from the "TalkItem" intent extra and dereferenced throughout onCreate, so the extra
     * must be present. A definition type of 1 gets the download menu and hides the reading
     * controls. A type of 2 fills the description texts.
     */
    private TalkItem talkItem;

    /**
     * Filled only in onGetTalkReviewsSuccess, because its text needs the review total along with
     * the play count and date.
     */
    private TextView viewsCommentsReleased;
    /**
     * Set in onCreate to the formatted release date, or left as the raw server string when parsing
     * fails. The reviews callback reads it later.
     */
    private String dateReleasedAt;

    /**
     * Created in onCreate before any request is sent, so the courses and talks callbacks can
     * always bind it. setAdaptersClickable attaches or removes the click listener.
     */
    private CoursesAdapter coursesAdapter;

    private TalksAdapter talksAdapter;

    /**
     * The mentor card. It is made unclickable on tap so a second tap cannot send another request.
     * onStart or onGetMentorItemFailure makes it clickable again.
     */
    private ConstraintLayout mentor;

    /**
     * Reviews accumulate here across pages through addData. Its item count decides whether "view
     * more" stays visible and which page RETRY_TALKS_REVIEWS asks for.
     */
    private TalkReviewsAdapter talkReviewsAdapter;

    private TextView numberReviews;
    /**
     * The last reviews page received, starting at 0. The first request and its retry send it as
     * is, and "view more" and its retry ask for the next one.
     */
    private long talkReviewsPage;
    /**
     * Both inputs are disabled while a post is in flight, and the post callbacks re-enable them.
     */
    private EditText writeComment;
    private Button postComment;

    /**
     * Holds the last review built for posting, so RETRY_POST_TALK_REVIEW_ITEM resends the same
     * object rather than reading the text box again.
     */
    private TalkReviewItemOrCourseFeedback talkReviewItem;

    /**
     * Set on the first download tap that passes the network checks, and never cleared here. Later
     * taps, and the performIdentifierAction calls from updateDownloadStatus, skip the download
     * setup.
     */
    private boolean isDownloadClicked;

    /**
     * Saved in onCreateOptionsMenu. updateDownloadStatus and RETRY_DOWNLOAD look up the download
     * item through it.
     */
    private Menu menu;
    /**
     * Created only for type-1 items, which are the only ones whose menu has the download item that
     * reads it.
     */
    private ConnectivityMonitor connectivityMonitor;
    /**
     * runnable is the watcher loop started on a download tap. It keeps reposting itself on this
     * handler until the progress views go away or STATUS_COMPLETE removes it.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Stays 0 until a STATUS_COMPLETE status stores its progress. onPrepareOptionsMenu shows the
     * downloaded icon only when the value is exactly 100.
     */
    private double downloadStatusProgress;
    private NestedScrollView scrollView;
    /**
     * Built when a rental license is first requested. licenseEventListener reuses it when it asks
     * for a fresh license after deleting a video.
     */
    private HttpRequestConfig httpRequestConfig;
    /**
     * -1 means no resize handler has been registered yet. Otherwise it holds the token returned by
     * the event emitter, so the previous handler can be removed before a new one is added.
     */
    private int exitFullScreenToken = -1;

    /**
     * These fields are filled by App.component().inject(this) in onCreate. Nothing may touch them
     * before that call.
     */
    @Inject
    DialogUtils dialogUtils;

    @Inject
    Analytics analytics;

    @Inject
    Utils utils;

    @Inject
    ActivityLauncher launcher;

    @Inject
    NetworkController networkController;

    @Inject
    ProgressHandler progressHandler;

    @Inject
    TalksController talksController;

    @Inject
    CoursesController coursesController;

    @Inject
    VideoController videoController;

    @Inject
    MentorsController mentorsController;

    @Inject
    TalkReviewsController talkReviewsController;

    @Inject
    AuthController authController;

    /**
     * Receives the events from requestRentalLicense. A video is downloaded once its license is
     * acquired. On a license error the video is deleted, and only if the deletion reports true is
     * a fresh 30-day license requested with this same listener. A repeated error therefore cycles
     * through delete and request again. Other event types are only logged, and events that carry
     * no video are ignored.
     */
    private final EventListener licenseEventListener = event -> {
        String eventType = event.getType();
        final Video video = (Video) event.properties.get("video");
        if (video != null) {
            switch (eventType) {
                case "odrmLicenseAcquired":
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: Successfully downloaded license for %s video", video.getName());
                    // When you receive this event, you can tell Catalog to start the download.
                    catalog.downloadVideo(video, new OfflineCallback<DownloadStatus>() {
                        @Override
                        public void onSuccess(DownloadStatus downloadStatus) {
                            Timber.e("catalog.downloadVideo: downloadStatus %s", downloadStatus);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Timber.e(throwable, "catalog.downloadVideo:");
                        }
                    });
                    break;
                case "odrmPlaybackNotAllowed":
                    Timber.e("case EventType.ODRM_PLAYBACK_NOT_ALLOWED: Failed to downloaded license for %s video: %s", video.getName(), eventType);
                    break;
                case "odrmSourceNotFound":
                    Timber.e("case EventType.ODRM_SOURCE_NOT_FOUND: Failed to downloaded license for %s video: %s", video.getName(), eventType);
                    break;
                case "odrmLicenseError":
                    Timber.e((Throwable) event.properties.get("error"), "case EventType.ODRM_LICENSE_ERROR: Error encountered while downloading license for %s video", video.getName());
                    // Delete the Video.
                    catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Timber.e("deleteVideo: aBoolean %s", aBoolean);
                            // A false or failed deletion stops the cycle, leaving the video
                            // without a license.
                            if (aBoolean) {
                                // Request a license to download
                                Date expiry = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
                                // The expiry date's epoch millis is also passed as the third
                                // argument. httpRequestConfig is the one built in
                                // onOptionsItemSelected.
                                catalog.requestRentalLicense(video, expiry, expiry.getTime(), licenseEventListener, httpRequestConfig);
                                Timber.e("deleteVideo: catalog.requestRentalLicense " + video.getId() + "\t" + video);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Timber.e(t, "deleteVideo:");
                        }
                    });
                    break;
                case "*":
                    Timber.e("case ANY: %s video: %s", video.getName(), eventType);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Added to the catalog only after getVideoDownloadStatus succeeds in onCreate, and removed in
     * onDestroy. Progress and completion events drive updateDownloadStatus. Every other event is
     * only logged.
     */
    private final MediaDownloadable.DownloadEventListener downloadEventListener =
            new MediaDownloadable.DownloadEventListener() {

                @Override
                public void onDownloadRequested(@NonNull Video video) {
                    Timber.e("video.getName() %s", video.getName());
                }

                @Override
                public void onDownloadStarted(@NonNull Video video, long estimatedSize,
                                              @NonNull Map<String, Serializable> properties) {
                    Timber.e("Started to download %s video. Estimated = %s, width = %s, height = %s, mimeType = %s",
                            video.getName(),
                            estimatedSize,
                            properties.get("renditionWidth"),
                            properties.get("renditionHeight"),
                            properties.get("renditionMimeType"));
                }

                @Override
                public void onDownloadProgress(@NonNull Video video,
                                               @NonNull DownloadStatus downloadStatus) {
                    Timber.e("Downloaded %s out of %s of %s video. Progress %3.2f",
                            downloadStatus.getBytesDownloaded(),
                            downloadStatus.getMaxSize(),
                            video.getName(),
                            downloadStatus.getProgress());
                    // The catalog reports downloads of any video, so only events whose id matches
                    // this item's video may change this screen's menu.
                    if (video.getId().equals(talkItem.getVideo())) {
                        updateDownloadStatus(downloadStatus);
                    }
                }

                @Override
                public void onDownloadPaused(@NonNull Video video, @NonNull DownloadStatus downloadStatus) {
                    Timber.e("Paused download of %s video: Reason #%d",
                            video.getName(),
                            downloadStatus.getReason());
                }

                @Override
                public void onDownloadCompleted(@NonNull Video video,
                                                @NonNull DownloadStatus downloadStatus) {
                    Timber.e("Successfully saved %s video", video.getName());
                    // The same id filter applies to completion, which is what switches the menu to
                    // the downloaded icon.
                    if (video.getId().equals(talkItem.getVideo())) {
                        updateDownloadStatus(downloadStatus);
                    }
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
                public void onDownloadFailed(@NonNull Video video, @NonNull DownloadStatus downloadStatus) {
                    Timber.e("Failed to download %s video: Error #%d",
                            video.getName(),
                            downloadStatus.getReason());
                }
            };

    /**
     * The order matters. Injection must come before any controller is used, and listeners must be
     * registered before their requests go out. The four initial requests are sent only when
     * connected; otherwise a dialog offers RETRY_START. The views are bound after the requests,
     * which is possible because the answers arrive through callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_talk);

        App.component().inject(this);

        // onTalkItemClicked launches this same activity with this key, so related talks open as
        // new instances of this screen.
        talkItem = getIntent().getParcelableExtra("TalkItem");

        coursesAdapter = new CoursesAdapter();
        talksAdapter = new TalksAdapter();
        talkReviewsAdapter = new TalkReviewsAdapter();

        videoController.registerListener(this);
        coursesController.registerListener(this);
        talksController.registerListener(this);
        talkReviewsController.registerListener(this);

        if (networkController.checkConnection(false)) {
            // Hidden by checkClose once enough answers have been counted, or by the social-login
            // callbacks.
            progressHandler.showProgress(TalkActivity.this);
            videoController.getVideo(talkItem.getVideo(),
                    true);
            // The -1 page and size values are what the success callbacks check, together with this
            // talk's id, to recognise the reply to this request.
            coursesController.getCourses("RELATED_COURSES_PER_TALK_CHART",
                    talkItem.getId(),
                    -1,
                    -1);

            talksController.getTalks("RELATED_TALKS_PER_TALK_CHART",
                    talkItem.getId(),
                    -1,
                    -1,
                    talkItem.getDefinitionTypeId());

            // talkReviewsPage is still 0 here, so the first page is requested.
            talkReviewsController.getTalkReviews(talkItem.getId(),
                    talkReviewsPage);
        } else {
            utils.showDialog(false,
                    utils.getErrorMessage(0,
                            null),
                    TalkActivity.this,
                    true,
                    false,
                    true,
                    TalkActivity.this,
                    RETRY_START);
        }

        scrollView = findViewById(R.id.scroll_view);

        // The view field is declared in the base class. It is bound here before any event handler
        // is attached to it.
        brightcoveVideoView = findViewById(R.id.brightcove_video_view);

        // block scrolling of the page while the video is full screen
        brightcoveVideoView.getEventEmitter().on("didEnterFullScreen", event -> {
            scrollView.setOnTouchListener((v, event1) -> true);
        });

        // allow scrolling again once the video leaves full screen
        brightcoveVideoView.getEventEmitter().on("didExitFullScreen", event -> scrollView.setOnTouchListener((v, event1) -> false));

        initEventHandlers(0);

        // Only type-1 items use the offline catalog. The lookup fills the quality choices and,
        // when offline playback is allowed, restores the current download state on the menu.
        if (talkItem.getDefinitionTypeId() == 1) {
            catalog.findVideoByID(talkItem.getVideo(), new VideoListener() {
                @Override
                public void onVideo(Video video) {
                    Timber.e("catalog.findVideoByID video %s", video);
                    // The available tracks go both to the quality spinner and to the track
                    // selection used for downloads.
                    catalog.getMediaFormatTracksAvailable(video, (downloadable, tracks) -> {
                        setQualitySpinner(tracks);
                        BrightcoveDownloadUtil.selectMediaFormatTracksAvailable(downloadable, tracks);
                    });
                    Timber.e("catalog.findVideoByID video.isOfflinePlaybackAllowed() %s", video.isOfflinePlaybackAllowed());
                    if (video.isOfflinePlaybackAllowed()) {
                        catalog.getVideoDownloadStatus(video, new OfflineCallback<DownloadStatus>() {
                            @Override
                            public void onSuccess(DownloadStatus downloadStatus) {
                                Timber.e("updateDownloadStatus: downloadStatus %s", downloadStatus);
                                // The download listener is attached only here, after a successful
                                // status query. Progress events therefore reach this screen only
                                // for videos whose offline playback is allowed.
                                catalog.addDownloadEventListener(downloadEventListener);
                                if (video.getId().equals(talkItem.getVideo())) {
                                    updateDownloadStatus(downloadStatus);
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                Timber.e(throwable, "updateDownloadStatus:");
                            }
                        });
                    }
                }
            });
        }

        TextView nameLocal = findViewById(R.id.nameLocal);
        // isArabic comes from the base class and chooses the language of every localized text on
        // this screen.
        nameLocal.setText(talkItem.getNameLocal().getName(isArabic));

        // date work start
        dateReleasedAt = talkItem.getReleasedAt();
        SimpleDateFormat inFormat;
        SimpleDateFormat outFormat;
        // The trailing Z is matched as a literal, so the time is read in UTC. If
        // parsing fails, the raw string is shown instead.
        inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The same parsed instant is shown day/month/year, or year/month/day when Arabic is in
        // use. Leading zeros are dropped in both forms.
        if (!isArabic) {
            outFormat = new SimpleDateFormat("d/M/yyyy", Locale.getDefault());
        } else {
            outFormat = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
        }
        try {
            dateReleasedAt = outFormat.format(Objects.requireNonNull(inFormat.parse(dateReleasedAt)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date work end

        viewsCommentsReleased = findViewById(R.id.views_comments_released);
        ImageView profileImage = findViewById(R.id.profileImage);
        // The avatar is loaded only when the path is non-empty, so an empty path never reaches
        // Picasso and the image view keeps its default content.
        if (!TextUtils.isEmpty(talkItem.getRootMentor().getAvatar())) {
            Picasso.get()
                    .load(talkItem.getRootMentor().getAvatar())
                    .into(profileImage);
        }
        TextView displayNameLocal = findViewById(R.id.displayNameLocal);
        displayNameLocal.setText(talkItem.getRootMentor().getDisplayNameLocal().getName(isArabic));
        TextView titleLocal = findViewById(R.id.titleLocal);
        titleLocal.setText(talkItem.getRootMentor().getTitleLocal().getTitle(isArabic));

        mentor = findViewById(R.id.mentor);
        // The mentors listener is registered only on tap. Success unregisters it and opens the
        // mentor screen; failure keeps it registered for RETRY_MENTOR.
        mentor.setOnClickListener(v -> {
            mentor.setClickable(false);
            mentorsController.registerListener(TalkActivity.this);
            mentorsController.getMentorItem(talkItem.getRootMentor().getId());
        });

        Button share = findViewById(R.id.share);
        // The link is built from the permanent link and depends on the definition type. For any
        // type other than 1 or 2 the URL stays an empty string.
        share.setOnClickListener(v -> {
            String url = "";
            if (talkItem.getDefinitionTypeId() == 1){
                url = "https://www.talks-platform.example/en/talk/" + talkItem.getPermanentLink();
            } else if (talkItem.getDefinitionTypeId() == 2){
                url = "https://www.talks-platform.example/en/book/" + talkItem.getPermanentLink();
            }
            utils.shareUrl(TalkActivity.this, url);
        });

        writeComment = findViewById(R.id.write_comment);

        Button comment = findViewById(R.id.comment);
        // Scrolls the page to the comment box's position so the user can start writing a review.
        comment.setOnClickListener(v -> scrollView.smoothScrollTo(writeComment.getLeft(), writeComment.getTop()));

        Button read = findViewById(R.id.read);
        read.setOnClickListener(v -> {
            Intent intent = new Intent(TalkActivity.this, WebViewActivity.class);
            intent.putExtra("documentURL", talkItem.getDocumentURL());
            startActivity(intent);
        });

        Button downloadBook = findViewById(R.id.download_book);
        // The document opens in whichever app handles the link. The analytics event is sent only
        // when such an app exists and the intent was started.
        downloadBook.setOnClickListener(v -> {
            Uri webpage = Uri.parse(talkItem.getDocumentURL());
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);

                analytics.sendBookDownloadedEvent(talkItem.getId(), talkItem.getNameLocal().getENGLISH());
            }
        });

        TextView shortDescriptionLocal = findViewById(R.id.shortDescriptionLocal);
        TextView descriptionLocal = findViewById(R.id.descriptionLocal);
        // Type 1 hides the reading and book-download buttons along with both descriptions. Type 2
        // fills the descriptions. Any other type leaves these views visible and untouched.
        if (talkItem.getDefinitionTypeId()==1) {
            read.setVisibility(View.GONE);
            downloadBook.setVisibility(View.GONE);
            shortDescriptionLocal.setVisibility(View.GONE);
            descriptionLocal.setVisibility(View.GONE);
        } else if (talkItem.getDefinitionTypeId()==2){
            shortDescriptionLocal.setText(talkItem.getShortDescriptionLocal().getName(isArabic));
            descriptionLocal.setText(talkItem.getDescriptionLocal().getDescription(isArabic));
        }

        numberReviews = findViewById(R.id.number_reviews);

        RecyclerView reviewsList = findViewById(R.id.reviews_list);
        reviewsList.setAdapter(talkReviewsAdapter);
        reviewsList.setLayoutManager(new LinearLayoutManager(TalkActivity.this, LinearLayoutManager.VERTICAL, false));
        reviewsList.addItemDecoration(new DividerItemDecoration(TalkActivity.this, DividerItemDecoration.VERTICAL));

        postComment = findViewById(R.id.post_comment);
        // When logged out, a stored social login is tried first, one type after the other, with
        // progress shown until the user callbacks hide it. Without one, the account screen opens
        // and onGetUserSuccess later closes it. When logged in, the text is posted only if it
        // contains a non-space character.
        postComment.setOnClickListener(v -> {
            if (!authController.isLoggedIn()) {
                authController.registerAuthControllerListener(TalkActivity.this);

                if (authController.isLoggedInSocial("GOOGLE")) {
                    progressHandler.showProgress(TalkActivity.this);
                    authController.loginSocial("GOOGLE");
                } else if (authController.isLoggedInSocial("FACEBOOK")) {
                    progressHandler.showProgress(TalkActivity.this);
                    authController.loginSocial("FACEBOOK");
                } else {
                    launcher.launch(TalkActivity.this, AccountActivity.class);
                }
            } else {
                // Only the space character counts as blank. A box of three spaces posts nothing. "
                // a" posts on reaching "a", and the break keeps the post to a single request. Tabs
                // and line breaks count as text.
                if (!TextUtils.isEmpty(writeComment.getText().toString())) {
                    char[] write_comment_text = writeComment.getText().toString().toCharArray();
                    // post only when the comment has at least one non-space character
                    for (char c : write_comment_text) {
                        if (!Character.valueOf(c).toString().equals(" ")){
                            Author reviewer = new Author();
                            reviewer.setId(authController.getUserId());

                            talkReviewItem = new TalkReviewItemOrCourseFeedback();
                            talkReviewItem.setReviewableId(talkItem.getId());
                            talkReviewItem.setReviewText(writeComment.getText().toString());
                            // The inputs stay disabled until one of the post callbacks re-enables
                            // them.
                            talkReviewItem.setReviewType("TALK");
                            // Both inputs stay disabled until onPostTalkReviewItemSuccess or
                            // onPostTalkReviewItemFailure re-enables them.
                            writeComment.setEnabled(false);
                            postComment.setEnabled(false);
                            talkReviewsController.registerListener(TalkActivity.this);
                            talkReviewsController.postTalkReviewItem(talkReviewItem);
                            break;
                        }
                    }
                }
            }
        });

        // The Up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
        // activity.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    /**
     * Runs on every start, including a return from another screen. When logged in, each run asks
     * for the user's courses again, and that success adds another count in checkClose.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (authController.isLoggedIn()) {
            progressHandler.showProgress(TalkActivity.this);
            coursesController.registerListener(TalkActivity.this);
            coursesController.getMyCourses(authController.getUserId());
        }

        // Undoes the lock set on tap, so the mentor card works again after returning from the
        // mentor screen.
        mentor.setClickable(true);

        // Undoes the setAdaptersClickable(false) applied before a course or talk screen was
        // opened.
        setAdaptersClickable(true);
    }

    /**
     * Resizes the player for the new orientation, with no side margins.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setBrightcoveVideoViewLayoutParams(0);
    }

    /**
     * Sizes the player to 16:9. In portrait, a 1080 px wide screen with 0 margins gives a width of
     * 1080 and a height of (int)(1080 / 1.777…) = 607. In landscape, a 1080 px tall screen minus a
     * 168 px action bar, a 63 px status bar and a 48 px margin gives a height of 801 and a width
     * of 1424. While full screen, only the exit handler applies the size.
     */
    @Override
    protected void setBrightcoveVideoViewLayoutParams(int margins) {
        super.setBrightcoveVideoViewLayoutParams(margins);

        // One-element arrays let the lambdas below write to these values, since lambdas can
        // capture only effectively final locals.
        final LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[1];
        final int[] width = new int[1];
        final int[] height = new int[1];

        // resize the video view to 16:9 when it leaves full screen
        if (exitFullScreenToken != -1) {
            brightcoveVideoView.getEventEmitter().off("didExitFullScreen", exitFullScreenToken);
        }
        exitFullScreenToken = brightcoveVideoView.getEventEmitter().on("didExitFullScreen", event -> {
            // orientation and displayMetrics are base-class fields, read when the event fires
            // rather than when the handler was added.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                width[0] = displayMetrics.widthPixels - (margins * 2);
                height[0] = (int) (width[0] / (16.0 / 9.0));
                params[0] = new LinearLayout.LayoutParams(width[0], height[0]);
                params[0].gravity = Gravity.CENTER;
                brightcoveVideoView.setLayoutParams(params[0]);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Posted so the action bar height is read on a later pass of the UI thread, after
                // layout has given it a measured value.
                brightcoveVideoView.post(() -> {
                    height[0] = (int) (displayMetrics.heightPixels -
                            Objects.requireNonNull(getSupportActionBar()).getHeight() - getStatusBarHeight() -
                            getResources().getDimension(R.dimen.activity_vertical_margin));
                    width[0] = (int) (height[0] * (16.0 / 9.0));
                    params[0] = new LinearLayout.LayoutParams(width[0], height[0]);
                    params[0].gravity = Gravity.CENTER;
                    brightcoveVideoView.setLayoutParams(params[0]);
                });
            }
        });

        // A full-screen player keeps its size. The didExitFullScreen handler above resizes it once
        // full screen ends.
        if (!brightcoveVideoView.isFullScreen()) {
            // resize the video view to 16:9 for the current orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                width[0] = displayMetrics.widthPixels - (margins * 2);
                height[0] = (int) (width[0] / (16.0 / 9.0));
                params[0] = new LinearLayout.LayoutParams(width[0], height[0]);
                params[0].gravity = Gravity.CENTER;
                brightcoveVideoView.setLayoutParams(params[0]);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                brightcoveVideoView.post(() -> {
                    height[0] = (int) (displayMetrics.heightPixels -
                            Objects.requireNonNull(getSupportActionBar()).getHeight() - getStatusBarHeight() -
                            getResources().getDimension(R.dimen.activity_vertical_margin));
                    width[0] = (int) (height[0] * (16.0 / 9.0));
                    params[0] = new LinearLayout.LayoutParams(width[0], height[0]);
                    params[0].gravity = Gravity.CENTER;
                    brightcoveVideoView.setLayoutParams(params[0]);
                });
            }
        }
    }

    /**
     * Only type-1 items inflate the download menu. The menu reference is saved for every type,
     * even when nothing was inflated into it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (talkItem.getDefinitionTypeId() == 1) {
            connectivityMonitor = ConnectivityMonitor.getInstance(this);
            getMenuInflater().inflate(R.menu.talk_activity_menu, menu);
        }

        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs again after invalidateOptionsMenu in the STATUS_COMPLETE branch. It swaps in the
     * downloaded icon only when the stored progress is exactly 100.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        if (downloadStatusProgress==100) {
            MenuItem item = menu.findItem(R.id.download);
            item.setIcon(R.drawable.ic_downloaded);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every path returns true, so this activity consumes all menu selections, including ones it
     * does not match.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.download:
                // The download setting is stored as a string, and a missing key counts as "false".
                boolean setting_video_download_selected = Boolean.parseBoolean(sharedPreferences.getString(
                        getString(R.string.setting_video_download_key),
                        "false"));
                boolean connectedToWifi = connectivityMonitor.isWifiConnection();
                boolean connectedToNetwork = connectivityMonitor.isConnected();
                // With the setting off and only mobile data available, a dialog without retry
                // explains the Wi-Fi-only rule. With no network at all, whatever the setting, a
                // dialog offers RETRY_DOWNLOAD. Every other case starts the download.
                if (!setting_video_download_selected && !connectedToWifi && connectedToNetwork) {
                    utils.showDialog(false,
                            utils.getErrorMessage(-1,
                            Html.fromHtml(getString(R.string.download_setting_wifi_only))),
                            TalkActivity.this,
                            true,
                            false,
                            false,
                            null,
                            0);
                } else {
                    if (!connectedToNetwork) {
                        utils.showDialog(false,
                                utils.getErrorMessage(0,
                                null),
                                TalkActivity.this,
                                true,
                                false,
                                true,
                                TalkActivity.this,
                                RETRY_DOWNLOAD);
                    } else {
                        if (!isDownloadClicked) {
                            isDownloadClicked = true;

                            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
                            Gson gson = new Gson();
                            String jsonString = gson.toJson(talkItem);
                            // The item is saved as JSON under a key of the form
                            // "<userId>-<videoId>-DownloadedTalkItem", so the same video saved by
                            // different users does not share an entry.
                            sharedPreferencesEdit.putString(authController.getUserId() + "-" + talkItem.getVideo() + "-DownloadedTalkItem", jsonString);
                            sharedPreferencesEdit.apply();

                            // Replaces the icon with the progress layout. updateDownloadStatus
                            // later finds both of its progress bars inside this action view.
                            item.setActionView(R.layout.progress_action_bar);
                            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                            // Deferred so the action view has been laid out before its X position
                            // is set. In left-to-right text it sits twice the dimension in from
                            // the right edge; in Arabic it sits the dimension in from the left.
                            item.getActionView().postDelayed(() -> {
                                if (!isArabic) {
                                    item.getActionView().setX(displayMetrics.widthPixels - getResources().getDimension(R.dimen.download_progress_bar_progress_action_bar) * 2);
                                } else {
                                    item.getActionView().setX(getResources().getDimension(R.dimen.download_progress_bar_progress_action_bar));
                                }
                                Timber.e("case R.id.download: item.getIcon() %s", item.getIcon());
                                if (item.getIcon() != null) {
                                    Timber.e("case R.id.download: item.getIcon().getBounds().width() %s", item.getIcon().getBounds().width());
                                }
                                Timber.e("case R.id.download: item.getActionView().getX() %s", item.getActionView().getX());
                                Timber.e("case R.id.download: item.getActionView().getY() %s", item.getActionView().getY());
                            }, 0);
                            item.setTitle("");

                            // Polls on every loop of the UI thread. It keeps going while either
                            // progress bar is attached or shown. Once both are detached and
                            // hidden, it stops and finishes the activity. STATUS_COMPLETE removes
                            // it before that can happen.
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    ProgressBar downloadProgressBar = item.getActionView().findViewById(R.id.downloadProgressBar);
                                    ProgressBar downloadingProgressBar = item.getActionView().findViewById(R.id.downloadingProgressBar);
                                    if ((downloadProgressBar.isAttachedToWindow() || downloadProgressBar.isShown())
                                            || (downloadingProgressBar.isAttachedToWindow() || downloadingProgressBar.isShown())) {
                                        handler.postDelayed(this, 0);
                                    } else {
                                        handler.removeCallbacks(this);
                                        finish();
                                    }
                                }
                            };
                            handler.post(runnable);

                            // Clear content is downloaded directly. Protected content first
                            // requests a 30-day rental license, and licenseEventListener starts
                            // the download once the license is acquired.
                            catalog.findVideoByID(talkItem.getVideo(), new VideoListener() {
                                @Override
                                public void onVideo(Video video) {
                                    if (video.isClearContent()) {
                                        catalog.downloadVideo(video, new OfflineCallback<DownloadStatus>() {
                                            @Override
                                            public void onSuccess(DownloadStatus downloadStatus) {
                                                Timber.e("catalog.downloadVideo: downloadStatus %s", downloadStatus);
                                            }

                                            @Override
                                            public void onFailure(Throwable throwable) {
                                                Timber.e(throwable, "catalog.downloadVideo:");
                                            }
                                        });
                                    } else {
                                        Date expiry = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
                                        // Kept in the field so the license-error path in
                                        // licenseEventListener can send its renewed request with
                                        // the same configuration.
                                        httpRequestConfig = new HttpRequestConfig.Builder()
                                                .build();
                                        catalog.requestRentalLicense(video, expiry, expiry.getTime(), licenseEventListener, httpRequestConfig);
                                        Timber.e("findVideoByID: catalog.requestRentalLicense " + video.getId() + "\t" + video);
                                    }
                                }

                                @Override
                                public void onError(@NonNull List<CatalogError> list) {
                                    Timber.e("errors %s", list);
                                    super.onError(list);
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.download_settings:
                launcher.launch(TalkActivity.this, DownloadSettingsActivity.class);
                break;
        }
        return true;
    }

    /**
     * Maps a catalog status onto the download menu item, and needs menu to be set. Not queued and
     * paused restore the download icon and title. Pending, and downloading without an action view,
     * go through onOptionsItemSelected to install the progress view. Downloading with a progress
     * view sets the bar, so a progress of 42.7 shows as 42. Complete stops the watcher loop and
     * rebuilds the menu.
     */
    private void updateDownloadStatus(DownloadStatus downloadStatus) {
        Timber.e("downloadStatus %s", downloadStatus);
        MenuItem item = menu.findItem(R.id.download);
        int statusCode = downloadStatus.getCode();
        switch (statusCode) {
            case DownloadStatus.STATUS_NOT_QUEUED:
                Timber.e("DownloadStatus.STATUS_NOT_QUEUED getString(downloadStatus.getStatusMessage()) %s", getString(downloadStatus.getStatusMessage()));
                item.setIcon(R.drawable.ic_download);
                item.setTitle(getString(R.string.download_talk));
                break;
            case DownloadStatus.STATUS_PENDING:
                Timber.e("DownloadStatus.STATUS_PENDING getString(downloadStatus.getStatusMessage()) %s", getString(downloadStatus.getStatusMessage()));
                // performIdentifierAction runs the same code as a tap on the download item,
                // including its network checks and the isDownloadClicked guard.
                menu.performIdentifierAction(R.id.download, 0);
                break;
            case DownloadStatus.STATUS_DOWNLOADING:
                Timber.e("DownloadStatus.STATUS_DOWNLOADING getString(downloadStatus.getStatusMessage()) %s", getString(downloadStatus.getStatusMessage()));
                if (item.getActionView() != null) {
                    // The first progress bar is hidden and the second is shown and filled with the
                    // download progress.
                    item.getActionView().findViewById(R.id.downloadProgressBar).setVisibility(View.GONE);
                    item.getActionView().findViewById(R.id.downloadingProgressBar).setVisibility(View.VISIBLE);
                    ProgressBar downloadingProgressBar = item.getActionView().findViewById(R.id.downloadingProgressBar);
                    downloadingProgressBar.setProgress((int) downloadStatus.getProgress());
                } else {
                    menu.performIdentifierAction(R.id.download, 0);
                }
                break;
            case DownloadStatus.STATUS_COMPLETE:
                Timber.e("DownloadStatus.STATUS_COMPLETE getString(downloadStatus.getStatusMessage()) %s", getString(downloadStatus.getStatusMessage()));
                // Stored for onPrepareOptionsMenu, which invalidateOptionsMenu triggers next.
                downloadStatusProgress = downloadStatus.getProgress();
                Timber.e("DownloadStatus.STATUS_COMPLETE: downloadStatusProgress %s", downloadStatusProgress);
                handler.removeCallbacks(runnable);
                invalidateOptionsMenu();
                break;
            case DownloadStatus.STATUS_PAUSED:
                Timber.e("DownloadStatus.STATUS_PAUSED getString(downloadStatus.getStatusMessage()) %s", getString(downloadStatus.getStatusMessage()));
                item.setIcon(R.drawable.ic_download);
                item.setTitle(getString(R.string.download_talk));
                break;
            default:
                Timber.e("default:");
                break;
        }
    }

    /**
     * Unregisters from every controller, including those already unregistered, so no callback
     * reaches a destroyed screen. It also releases the player and detaches the catalog download
     * listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        authController.unregisterAuthControllerListener(TalkActivity.this);
        videoController.unregisterListener(TalkActivity.this);
        mentorsController.unregisterListener(TalkActivity.this);
        coursesController.unregisterListener(TalkActivity.this);
        talksController.unregisterListener(TalkActivity.this);
        talkReviewsController.unregisterListener(TalkActivity.this);

        brightcoveVideoView.stopPlayback();
        brightcoveVideoView.clear();

        catalog.removeDownloadEventListener(downloadEventListener);
    }

    /**
     * Unregisters before launching, so only one mentor screen opens per tap. The card stays
     * unclickable until onStart.
     */
    @Override
    public void onGetMentorItemSuccess(MentorItem mentorItem) {
        mentorsController.unregisterListener(TalkActivity.this);

        launcher.launch(TalkActivity.this,
                MentorActivity.class,
                "MentorItem",
                mentorItem);
    }

    @Override
    public void onGetMentorItemFailure(int responseCode, String message) {
        // Re-enabled here, so the user can tap again if the retry dialog is dismissed.
        mentor.setClickable(true);
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                true,
                TalkActivity.this,
                RETRY_MENTOR);
    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {
        // Only a reply with page -1 and id equal to this talk's id is treated as
        // the related-courses list asked for with (talk id, -1, -1). Any other reply reaching this
        // listener is ignored.
        if (page == -1 && id == talkItem.getId()) {
            TextView relatedCoursesTitle = findViewById(R.id.related_courses_title);
            RecyclerView relatedCoursesList = findViewById(R.id.related_courses_list);
            View relatedCoursesRelatedTalksDivider = findViewById(R.id.related_courses_related_talks_divider);

            // An empty result hides the section title, the list and its divider. The reply still
            // counts toward checkClose.
            if (courses.getItems().size() == 0) {
                relatedCoursesTitle.setVisibility(View.GONE);
                relatedCoursesList.setVisibility(View.GONE);
                relatedCoursesRelatedTalksDivider.setVisibility(View.GONE);
            } else {
                relatedCoursesList.setAdapter(coursesAdapter);
                relatedCoursesList.setLayoutManager(new LinearLayoutManager(TalkActivity.this, LinearLayoutManager.HORIZONTAL, false));

                coursesAdapter.setData(courses.getItems());
                coursesAdapter.notifyDataSetChanged();
            }

            checkClose();
        }
    }

    /**
     * The failure is not counted in checkClose, so the progress stays up until a retry succeeds.
     */
    @Override
    public void onGetCoursesFailure(int responseCode, String message, long id) {
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                true,
                TalkActivity.this,
                RETRY_COURSES);
    }

    /**
     * The list itself is not read here; the reply only counts toward checkClose. The courses
     * listener stays registered until checkClose reaches its threshold.
     */
    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
        checkClose();
    }

    @Override
    public void onGetMyCoursesFailure(int responseCode, String message) {
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                true,
                TalkActivity.this,
                RETRY_MY_COURSES);
    }

    @Override
    public void onGetTalksFailure(int responseCode, String message, long id, long talkDefTypeId) {
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                true,
                TalkActivity.this,
                RETRY_TALKS);
    }

    /**
     * Filtered the same way as related courses. The talks listener is dropped on the first
     * matching reply, since no later talks request happens while this screen is open.
     */
    @Override
    public void onGetTalksSuccess(Talks talks, long id, long page, int size, long talkDefTypeId) {
        if (page == -1 && id == talkItem.getId()) {
            talksController.unregisterListener(TalkActivity.this);

            TextView relatedTalksTitle = findViewById(R.id.related_talks_title);
            RecyclerView relatedTalksList = findViewById(R.id.related_talks_list);
            View relatedTalksCommentsDivider = findViewById(R.id.related_talks_comments_divider);

            // An empty result hides the related-talks title, list and divider. The reply still
            // counts toward checkClose.
            if (talks.getItems().size() == 0) {
                relatedTalksTitle.setVisibility(View.GONE);
                relatedTalksList.setVisibility(View.GONE);
                relatedTalksCommentsDivider.setVisibility(View.GONE);
            } else {
                relatedTalksList.setAdapter(talksAdapter);
                relatedTalksList.setLayoutManager(new LinearLayoutManager(TalkActivity.this, LinearLayoutManager.VERTICAL, false));
                talksAdapter.setData(talks.getItems());
                talksAdapter.notifyDataSetChanged();
            }

            checkClose();
        }
    }

    /**
     * Every reviews page lands here, so "view more" pages also call checkClose. New items are
     * appended rather than replacing earlier pages. Each call replaces the click handler with one
     * that asks for the page after the latest one received.
     */
    @Override
    public void onGetTalkReviewsSuccess(TalkReviews talkReviews) {
        talkReviewsController.unregisterListener(TalkActivity.this);

        // The play count is divided by 1000 as a float, so 12345 plays become 12.345 before the
        // format string renders it.
        viewsCommentsReleased.setText(String.format(Locale.getDefault(),
                getString(R.string.talk_detail_text),
                (float) talkItem.getNumberPlayed()/1000,
                talkReviews.getPagination().getTotalItems(),
                dateReleasedAt));

        numberReviews.setText(String.format(Locale.getDefault(),
                getString(R.string.number_comments),
                talkReviews.getPagination().getTotalItems()));

        talkReviewsAdapter.addData(talkReviews.getItems());
        talkReviewsAdapter.notifyDataSetChanged();
        checkClose();

        // Taken from the server's pagination. The handler below and RETRY_TALKS_REVIEWS both
        // derive the next page from it.
        talkReviewsPage = talkReviews.getPagination().getPage();

        Button viewMoreComments = findViewById(R.id.view_more_comments);
        // The button shows while the total exceeds the loaded count. With 25 reviews in total and
        // 10 loaded it stays enabled; once all 25 are loaded it is hidden.
        if (talkReviews.getPagination().getTotalItems() > talkReviewsAdapter.getItemCount()) {
            viewMoreComments.setEnabled(true);
            // Disabled until the next page arrives. The listener is registered again because this
            // method unregistered it above.
            viewMoreComments.setOnClickListener(v -> {
                viewMoreComments.setEnabled(false);
                talkReviewsController.registerListener(TalkActivity.this);
                talkReviewsController.getTalkReviews(talkItem.getId(),
                        talkReviewsPage + 1);
            });
        } else {
            viewMoreComments.setVisibility(View.GONE);
        }
    }

    /**
     * RETRY_TALKS_REVIEWS resends the same page if nothing has loaded yet, or the following page
     * otherwise.
     */
    @Override
    public void onGetTalkReviewsFailure(int responseCode, String message) {
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                true,
                TalkActivity.this,
                RETRY_TALKS_REVIEWS);
    }

    /**
     * Clears the box and moves focus to the button before re-enabling both inputs for the next
     * review.
     */
    @Override
    public void onPostTalkReviewItemSuccess(TalkReviewItemOrCourseFeedback talkReviewItem) {
        talkReviewsController.unregisterListener(TalkActivity.this);

        writeComment.setText("");
        writeComment.clearFocus();
        postComment.setFocusableInTouchMode(true);
        postComment.requestFocus();
        writeComment.setEnabled(true);
        postComment.setEnabled(true);
    }

    /**
     * The inputs are re-enabled before the dialog opens, so the user can edit and post anew. The
     * retry resends the stored review instead.
     */
    @Override
    public void onPostTalkReviewItemFailure(int responseCode, String message) {
        writeComment.setEnabled(true);
        postComment.setEnabled(true);
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                true,
                TalkActivity.this,
                RETRY_POST_TALK_REVIEW_ITEM);
    }

    @Override
    public void onGetUserFailure(int responseCode, String message) {
        // Only a stored social login started here showed this screen's progress. The account
        // screen reports its own failure and offers a retry, so this screen stays registered.
        if (progressHandler.getActivity() != TalkActivity.this) {
            return;
        }
        // Unregistered, so the next logged-out tap on post registers again before it starts a
        // login.
        authController.unregisterAuthControllerListener(TalkActivity.this);
        progressHandler.hideProgress();
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                false,
                null,
                0);
    }

    /**
     * Hides the progress started by the social login. When the progress belongs to the account
     * screen, that screen is finished so the user lands back here.
     */
    @Override
    public void onGetUserSuccess(User user) {
        authController.unregisterAuthControllerListener(TalkActivity.this);

        progressHandler.hideProgress();

        if (progressHandler.getActivity() != null) {
            if (progressHandler.getActivity().getLocalClassName().contains(AccountActivity.class.getSimpleName())) {
                progressHandler.getActivity().finish();
            }
        }
    }

    /**
     * RETRY_VIDEO requests the video again. The listener is still registered, because only success
     * unregisters it.
     */
    @Override
    public void onGetVideoFailure(int responseCode, String message) {
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, message),
                TalkActivity.this,
                true,
                false,
                true,
                TalkActivity.this,
                RETRY_VIDEO);
    }

    /**
     * Chooses what to play. The first DASH source wins, and it carries its key-system license URL
     * under "defaultUrl" when one exists. Otherwise MP4 sources are matched against the saved
     * quality, with "Auto" treated as 270p, and the fallback below applies. For type-1 items the
     * viewed event is sent first.
     */
    @Override
    public void onGetVideoSuccess(VideoItem videoItem, boolean isRelated) {
        videoController.unregisterListener(TalkActivity.this);

        if (talkItem.getDefinitionTypeId()==1) {
            analytics.sendTalkViewedEvent(talkItem.getId(), talkItem.getNameLocal().getENGLISH());
        }

        // Only sources with a non-null type are checked, so a source without a type can never be
        // chosen as DASH.
        for (Source source : videoItem.getSources()) {
            if (source.getType() != null) {
                if (source.getType().equals("application/dash+xml")) {
                    Video video = Video.createVideo(source.getSrc(), DeliveryType.DASH);
                    if (source.getKeySystems() != null && source.getKeySystems().getComWidevineAlpha() != null) {
                        video.getProperties().put(
                                "defaultUrl",
                                source.getKeySystems().getComWidevineAlpha().getLicenseUrl());
                    }

                    playVideo(videoItem, video);

                    return;
                }
            }
        }

        // Quality strings end in "p", and the number is read by dropping the last character, so
        // "480p" becomes 480.
        String videoQuality = sharedPreferences.getString("quality selection", "Auto");
        if (videoQuality.equals("Auto")) {
            videoQuality = "270p";
        }

        ArrayList<Source> mp4Sources = new ArrayList<>();
        // Sources with a URL and a height are collected as the loop goes. An exact height match
        // plays at once and returns, so the collected list is used only when no match was found.
        for (Source source : videoItem.getSources()) {
            if (source.getSrc() != null) {
                if (source.getHeight() != null) {
                    mp4Sources.add(source);
                    if (source.getHeight().equals(Integer.valueOf(videoQuality.substring(0, videoQuality.length() - 1)))) {
                        Video video = Video.createVideo(source.getSrc(), DeliveryType.MP4);
                        playVideo(videoItem, video);

                        return;
                    }
                }
            }
        }

        // no exact match: fall back to the highest quality below the selected one
        Collections.sort(mp4Sources, (s1, s2) -> s2.getHeight().compareTo(s1.getHeight()));

        // Heights are now descending, so the first one strictly below the setting wins. With 1080,
        // 720 and 360 available and 480 selected, 360 plays. When every source is at or above the
        // selected height, the lowest one plays.
        for (Source source : mp4Sources) {
            if (source.getHeight() < Integer.parseInt(videoQuality.substring(0, videoQuality.length() - 1))) {
                Video video = Video.createVideo(source.getSrc(), DeliveryType.MP4);
                playVideo(videoItem, video);

                return;
            }
        }

        // With no DASH source and no MP4 source carrying a height, nothing is added to the player
        // and no didPlay report ever reaches checkClose.
        if (!mp4Sources.isEmpty()) {
            playVideo(videoItem, Video.createVideo(mp4Sources.get(mp4Sources.size() - 1).getSrc(), DeliveryType.MP4));
        }
    }

    /**
     * The poster becomes the still image only when it parses as a URI. A malformed poster skips
     * the still image but playback still starts.
     */
    private void playVideo(VideoItem videoItem, Video video) {
        try {
            URI uri = new URI(videoItem.getPoster());
            video.getProperties().put(
                    "stillImageUri",
                    uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        brightcoveVideoView.add(video);
        brightcoveVideoView.start();

        // The handler stays registered, so every didPlay event the view emits records a visit and
        // counts again in checkClose.
        brightcoveVideoView.getEventEmitter().on("didPlay", event -> {
            talksController.visitTalk(talkItem.getId());
            checkClose();
        });
    }

    /**
     * The parameter shadows the field: the clicked item, not this screen's item, is passed on.
     * Adapter clicks stay off until onStart, so a quick second tap cannot open a second screen.
     */
    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        setAdaptersClickable(false);

        Intent intent = new Intent(TalkActivity.this, TalkActivity.class);
        intent.putExtra("TalkItem", talkItem);
        startActivity(intent);
    }

    /**
     * Required by CoursesController.CoursesListener. This screen ignores these callbacks.
     */
    @Override
    public void onGetIsCoursePurchasedResultSuccess(int result) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int responseCode, String message) {

    }

    @Override
    public void onGetMentorsSuccess(Mentors mentors) {

    }

    @Override
    public void onGetMentorsFailure(int responseCode, String message) {

    }

    @Override
    public void onGetTalkIdSuccess(long talkId) {

    }

    @Override
    public void onGetTalkIdFailure(int responseCode, String message) {

    }

    @Override
    public void onGetMentorIdSuccess(long mentorId) {

    }

    @Override
    public void onGetMentorIdFailure(int responseCode, String message) {

    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int responseCode, String message) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int responseCode, String message) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int responseCode, String message) {

    }

    /**
     * A sponsored course whose link contains "http" opens in an external app, from the first
     * "http" onward, so any prefix before it is cut off. Any other course, including a sponsored
     * one without "http", opens the purchased or the not-purchased course screen according to
     * getIsPurchased.
     */
    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        if (courseItem.getType().equals("SPONSORED") && courseItem.getPermanentLink().contains("http")) {
            int pos = courseItem.getPermanentLink().indexOf("http");
            Uri uri = Uri.parse(courseItem.getPermanentLink().substring(pos));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            if (coursesController.getIsPurchased(courseItem.getId())) {
                setAdaptersClickable(false);

                // The flag is set on the item before it is passed to the purchased course screen.
                courseItem.setIsPurchased(true);
                launcher.launch(TalkActivity.this,
                        PurchasedCourseActivity.class,
                        "CourseItem",
                        courseItem);
            } else {
                setAdaptersClickable(false);

                launcher.launch(TalkActivity.this,
                        NotPurchasedCourseActivity.class,
                        "CourseItem",
                        courseItem);
            }
        }
    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetCourseItemFailure(int responseCode, String message) {

    }

    /**
     * The connection is checked again first. While still offline, the same dialog reopens with the
     * same code, so the user can keep retrying.
     */
    @Override
    public void retry(int requestCode) {
        if (networkController.checkConnection(false)) {
            switch (requestCode) {
                case RETRY_START:
                    videoController.getVideo(talkItem.getVideo(),
                            true);
                    coursesController.getCourses("RELATED_COURSES_PER_TALK_CHART",
                            talkItem.getId(),
                            -1,
                            -1);

                    talksController.getTalks("RELATED_TALKS_PER_TALK_CHART",
                            talkItem.getId(),
                            -1,
                            -1,
                            talkItem.getDefinitionTypeId());

                    // Resends the page last received. That is the first page unless a success has
                    // already advanced talkReviewsPage.
                    talkReviewsController.getTalkReviews(talkItem.getId(),
                            talkReviewsPage);

                    // Mirrors onStart, so a logged-in user's course list is also fetched after a
                    // failed first start.
                    if (authController.isLoggedIn()) {
                        progressHandler.showProgress(TalkActivity.this);
                        coursesController.registerListener(TalkActivity.this);
                        coursesController.getMyCourses(authController.getUserId());
                    }
                    break;
                case RETRY_TALKS:
                    talksController.getTalks("RELATED_TALKS_PER_TALK_CHART",
                            talkItem.getId(),
                            -1,
                            -1,
                            talkItem.getDefinitionTypeId());
                    break;
                case RETRY_COURSES:
                    coursesController.getCourses("RELATED_COURSES_PER_TALK_CHART",
                            talkItem.getId(),
                            -1,
                            -1);
                    break;
                case RETRY_MY_COURSES:
                    // No listener is registered here. The one from onStart stays registered until
                    // checkClose reaches its threshold.
                    coursesController.getMyCourses(authController.getUserId());
                    break;
                case RETRY_VIDEO:
                    videoController.getVideo(talkItem.getVideo(),
                            true);
                    break;
                case RETRY_MENTOR:
                    // Works only because the mentor tap registered the listener and a failure does
                    // not unregister it.
                    mentorsController.getMentorItem(talkItem.getRootMentor().getId());
                    break;
                case RETRY_TALKS_REVIEWS:
                    // An empty adapter means the first page failed, so the same page is sent
                    // again. After page 0 has loaded, a failed "view more" asks for page 1.
                    talkReviewsController.getTalkReviews(talkItem.getId(),
                            talkReviewsAdapter.getItemCount() == 0 ? talkReviewsPage : talkReviewsPage + 1);
                    break;
                case RETRY_POST_TALK_REVIEW_ITEM:
                    writeComment.setEnabled(false);
                    postComment.setEnabled(false);
                    // Disables the inputs as the original post did. The controller listener is
                    // still registered, because only a successful post unregisters it.
                    talkReviewsController.postTalkReviewItem(talkReviewItem);
                    break;
                case RETRY_DOWNLOAD:
                    // Goes through onOptionsItemSelected again, so the network checks run anew
                    // before any download starts.
                    menu.performIdentifierAction(R.id.download, 0);
                    break;
            }
        } else {
            utils.showDialog(false,
                    utils.getErrorMessage(0, null),
                    TalkActivity.this,
                    true,
                    false,
                    true,
                    TalkActivity.this,
                    requestCode);
        }
    }

    // hides the progress once every initial request has reported back
    private void checkClose() {
        // Logged out, four reports are expected: related courses, related talks, the first reviews
        // page and the first play. Logging in adds the user's courses, making five. Because of the
        // >=, every later report hides the progress again and repeats the unregistering.
        if (authController.isLoggedIn()) {
            loadDataCount++;
            if (loadDataCount >= 5) {
                coursesController.unregisterListener(TalkActivity.this);
                progressHandler.hideProgress();
            }
        } else {
            loadDataCount++;
            if (loadDataCount >= 4) {
                coursesController.unregisterListener(TalkActivity.this);
                progressHandler.hideProgress();
            }
        }
    }

    /**
     * Required by AuthController.AuthControllerListener. This screen ignores these callbacks.
     */
    @Override
    public void onGenerateTokenResponseSuccess() {

    }

    @Override
    public void onGenerateTokenResponseFailure(int responseCode, String message) {

    }

    @Override
    public void onGetSocialTokenSuccess(String socialToken, String socialType) {

    }

    @Override
    public void onGetSocialTokenFailure(int responseCode, String message) {

    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(int responseCode, String message) {

    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {

    }

    @Override
    public void onUpdateUserProgressFailure(int responseCode, String message) {

    }

    @Override
    public void onProfileSuccess(ProfileResponse profileResponse) {

    }

    @Override
    public void onProfileFailure(int responseCode, String message) {

    }

    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {

    }

    @Override
    public void onGetTalkItemFailure(int responseCode, String message) {

    }

    @Override
    public void onGetMentorTalksSuccess(Talks talks) {

    }

    @Override
    public void onGetMentorTalksFailure(int responseCode, String message) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int responseCode, String message) {

    }

    /**
     * Passing null detaches this activity from both adapters. onStart passes true to reattach it.
     */
    private void setAdaptersClickable(boolean enable) {
        if (enable) {
            coursesAdapter.setCourseItemClickListener(TalkActivity.this);
            talksAdapter.setTalkItemClickListener(TalkActivity.this);
        } else {
            coursesAdapter.setCourseItemClickListener(null);
            talksAdapter.setTalkItemClickListener(null);

        }
    }
}
