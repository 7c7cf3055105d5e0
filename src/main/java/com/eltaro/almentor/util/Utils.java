/*
 * Bundles app-wide helpers, some static and some needing an injected instance: turning HTTP
 * failures into user-facing messages and status dialogs, validating form input, sizing a card grid
 * from screen metrics, formatting currency, numbers, rates and a GMT hour, and posting download
 * notifications for videos. The constructor pulls the progress, launcher, language, auth and
 * context dependencies from the app component, so every instance method relies on those fields
 * already being set. Error text flows from getThrowableErrorCode to getErrorMessage, which hands
 * 406 responses to getExceptionMsg, and the result can be passed to showDialog. handleNotification
 * combines active notifications, shared preferences, language and login state to decide whether
 * and how to post a video's notification.
 */
package com.eltaro.almentor.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eltaro.almentor.App;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseComponent;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.ui.download.DownloadActivity;
import com.eltaro.almentor.ui.download.OfflineDownloadActivity;

import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Instances are created directly with new, and the constructor fills the injected fields rather
 * than the caller.
 */
public class Utils extends BaseComponent {
    public static String secret = "YOUR_SECRET_HERE";
    /**
     * Extra keys that handleNotification puts on the DownloadActivity intent; each is stored with
     * its own name as the value, so the receiver only needs to check that the key is present.
     */
    public static final String OPEN_ACTIVE_DOWNLOADS_FRAGMENT_FLAG = "ActiveDownloadsFragment";
    public static final String OPEN_TALKS_DOWNLOADED_FRAGMENT_FLAG = "TalksDownloadedFragment";
    public static final String OPEN_COURSES_DOWNLOADED_FRAGMENT_FLAG = "CoursesDownloadedFragment";
    /**
     * Refreshed from languageSwitcher on each notification pass in handleNotification and read
     * only there, to pick the localized talk or lecture title.
     */
    private boolean isArabic;

    /**
     * These fields are filled by App.component().inject(this) in the constructor; instance methods
     * that use them assume injection has already run.
     */
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;
    @Inject
    LanguageSwitcher languageSwitcher;
    @Inject
    AuthController authController;
    @Inject
    Context context;

    private static String cacheData;

    /**
     * Injection runs at construction time, so the App component must be available before any Utils
     * is created.
     */
    public Utils() {
        App.component().inject(this);
    }

    /**
     * Only a retrofit HttpException carries a status code; any other throwable, such as a network
     * I/O failure, maps to -1, which getErrorMessage passes through with the message unchanged.
     */
    public int getThrowableErrorCode(Throwable throwable) {
        if (throwable instanceof HttpException)
            return ((HttpException) throwable).code();
        return -1;

    }

    /**
     * Maps a status code and raw message to display text: 0 is treated as a connection problem, -1
     * and 400 keep the original message, 406 is resolved through getExceptionMsg, 500 gets a fixed
     * server-error string, and anything else becomes, for example, 'Error 404 Not Found'.
     */
    public CharSequence getErrorMessage(int code, CharSequence msg) {
        switch (code) {
            case 0:
                // Only a message of exactly 'timeout' selects the timeout text; a null or any
                // other message selects the generic network text.
                if (msg != null && msg.toString().equals("timeout"))
                    msg = context.getString(R.string.connection_timeout);
                else
                    msg = context.getString(R.string.check_network_connection);
                break;
            case -1:
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                break;
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                // Expects msg to begin with a four-character server code, so msg must be non-null
                // and at least four characters long; for '9025 Something' the prefix '9025' is
                // looked up.
                msg = getExceptionMsg(String.valueOf(msg.subSequence(0, 4)), code, msg);
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                msg = context.getString(R.string.internal_server_error);
                break;
            default:
                msg = "Error " + code + " " + msg;
                break;
        }
        return msg;
    }

    /**
     * Resolves the server codes 9022 through 9040 to localized strings. An unknown code falls back
     * to the same 'Error <status> <message>' form used by getErrorMessage, so '9999 x' with status
     * 406 gives 'Error 406 9999 x'.
     */
    private CharSequence getExceptionMsg(String serverCode, int statusCode, CharSequence message) {
        String msg;
        switch (serverCode) {
            case "9022":
                msg = context.getString(R.string.exception_9022);
                break;
            case "9023":
                msg = context.getString(R.string.exception_9023);
                break;
            case "9024":
                msg = context.getString(R.string.exception_9024);
                break;
            case "9025":
                msg = context.getString(R.string.exception_9025);
                break;
            case "9026":
                msg = context.getString(R.string.exception_9026);
                break;
            case "9027":
                msg = context.getString(R.string.exception_9027);
                break;
            case "9028":
                msg = context.getString(R.string.exception_9028);
                break;
            case "9029":
                msg = context.getString(R.string.exception_9029);
                break;
            case "9030":
                msg = context.getString(R.string.exception_9030);
                break;
            case "9031":
                msg = context.getString(R.string.exception_9031);
                break;
            case "9032":
                msg = context.getString(R.string.exception_9032);
                break;
            case "9033":
                msg = context.getString(R.string.exception_9033);
                break;
            case "9034":
                msg = context.getString(R.string.exception_9034);
                break;
            case "9035":
                msg = context.getString(R.string.exception_9035);
                break;
            case "9036":
                msg = context.getString(R.string.exception_9036);
                break;
            case "9037":
                msg = context.getString(R.string.exception_9037);
                break;
            case "9038":
                msg = context.getString(R.string.exception_9038);
                break;
            case "9039":
                msg = context.getString(R.string.exception_9039);
                break;
            case "9040":
                msg = context.getString(R.string.exception_9040);
                break;
            default:
                msg = "Error " + statusCode + " " + message;
                break;
        }
        return msg;
    }

    /**
     * Shows the shared status dialog and toggles its three buttons independently. Ok and Cancel
     * both dismiss the dialog and hide progress, while Retry dismisses it and passes retryCode
     * back to retryHandler, which must be non-null whenever showRetry is true.
     */
    public void showDialog(final boolean isLoading, CharSequence msg, Activity activity, boolean showOk, boolean showCancel, boolean showRetry, final RetryHandler retryHandler, int retryCode) {
        // Avoids attaching a dialog to an activity that is already going away.
        if (activity.isFinishing()) return;

        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showStatusDialog(activity, isLoading, msg);
        if (showOk) {
            dialogUtils.btnOk.setVisibility(View.VISIBLE);
            dialogUtils.btnOk.setOnClickListener(view -> {
                try {
                    dialogUtils.statusDialog.dismiss();
                    // Progress is hidden together with the dialog, so no spinner stays on screen
                    // after the user acknowledges.
                    progressHandler.hideProgress();
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            });
        } else dialogUtils.btnOk.setVisibility(View.GONE);
        if (showCancel) {
            dialogUtils.btnCancel.setVisibility(View.VISIBLE);
            dialogUtils.btnCancel.setOnClickListener(view -> {
                try {
                    dialogUtils.statusDialog.dismiss();
                    progressHandler.hideProgress();
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            });
        } else dialogUtils.btnCancel.setVisibility(View.GONE);
        if (showRetry) {
            dialogUtils.btnRetry.setVisibility(View.VISIBLE);
            dialogUtils.btnRetry.setOnClickListener(view -> {
                try {
                    dialogUtils.statusDialog.dismiss();
                    Timber.e("retryCode %s", retryCode);
                    // Progress is deliberately left showing on retry, so the retried operation
                    // takes over managing it.
                    retryHandler.retry(retryCode);
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            });

        } else dialogUtils.btnRetry.setVisibility(View.GONE);
        // Overrides the Cancel setup above: on the splash screen with a non-loading error, Cancel
        // is relabeled and opens offline downloads instead of dismissing. The check compares the
        // activity's local class name to exactly 'SplashActivity', so an activity in a subpackage
        // or with another name does not match.
        if (!isLoading && showCancel && activity.getLocalClassName().equals("SplashActivity")) {
            dialogUtils.btnCancel.setVisibility(View.VISIBLE);
            dialogUtils.btnCancel.setText(activity.getString(R.string.go_to_offline_download));

            dialogUtils.btnCancel.setOnClickListener(view -> {
                try {
                    launcher.launch(activity, OfflineDownloadActivity.class);
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Formats a string resource that may contain markup. The resource is converted to HTML, String
     * args are HTML-escaped so characters like '<' or '&' show literally, the HTML is formatted,
     * and the result is parsed back into styled text. Args of other types are inserted unchanged,
     * and the caller's args array is modified in place.
     */
    public static CharSequence getText(Context context, int id, final Object... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String)
                args[i] = TextUtils.htmlEncode((String) args[i]);
            else args[i] = args[i];
        }
        return Html.fromHtml(String.format(Html.toHtml(new SpannedString(context.getText(id))), args));
    }

    /**
     * Empty or null input is rejected before the platform email pattern is applied.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Accepts text of six or more characters that contains no space character: 'abc123' passes,
     * while 'abc 12' and 'abc12' fail. Only the plain space is checked, so tabs or other
     * whitespace are allowed.
     */
    public static boolean isValidPassword(CharSequence target) {
        if (!TextUtils.isEmpty(target))
            if (target.length() >= 6) {
                for (int i = 0; i < target.length(); i++) {
                    if (target.charAt(i) == ' ') {
                        return false;
                    }
                }
                return true;
            }

        return false;

    }

    public static boolean isValidName(CharSequence target) {
        return !TextUtils.isEmpty(target) && target.length() > 0;
    }

    public static boolean isValidMobileNumber(CharSequence target) {
        // Checks the length only, so any 11 characters pass, whether or not they are digits.
        return !TextUtils.isEmpty(target) && target.length() == 11;
    }

    /**
     * Accepts two formats keyed by country id: for 228, ten characters starting with '05', such as
     * '0512345678'; for 190, twelve characters starting with '966'. Any other id returns false.
     */
    public static boolean isValidMobileNumber(Long countryId, CharSequence target) {
        return countryId == 228L && !TextUtils.isEmpty(target) && target.toString().startsWith("05") && target.length() == 10 ||
                countryId == 190L && !TextUtils.isEmpty(target) && target.toString().startsWith("966") && target.length() == 12;
    }

    /**
     * Any non-empty text is accepted; neither length nor content is checked.
     */
    public static boolean isValidPinCode(CharSequence target) {
        return !TextUtils.isEmpty(target);
    }


    /**
     * Offsets the error icon by the tiny padding dimension p. In left-to-right layouts the bounds
     * are (p, 0, w, h); in right-to-left layouts they are (-p, 0, w-2p, h). Either way the icon is
     * w minus p wide, shifted toward the text's end. Any other direction value leaves the bounds
     * unset.
     */
    public static Drawable getDrawableError(Activity activity) {
        int layoutDirection = activity.getResources().getConfiguration().getLayoutDirection();
        final Drawable errorIcon = activity.getResources().getDrawable(R.drawable.ic_input_error_red_18dp);
        switch (layoutDirection) {
            case View.LAYOUT_DIRECTION_LTR:
                errorIcon.setBounds((int) activity.getResources().getDimension(R.dimen.padding_tiny),
                        0,
                        errorIcon.getIntrinsicWidth(),
                        errorIcon.getIntrinsicHeight());
                break;
            case View.LAYOUT_DIRECTION_RTL:
                errorIcon.setBounds((int) -activity.getResources().getDimension(R.dimen.padding_tiny),
                        0,
                        errorIcon.getIntrinsicWidth() - (int) (activity.getResources().getDimension(R.dimen.padding_tiny) * 2),
                        errorIcon.getIntrinsicHeight());
                break;
        }
        return errorIcon;
    }

    /**
     * A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email addresses.
     */
    public static void sendEmail(Activity activity, String email, String subject, String text) {
        final Intent emailIntent = new Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client:"));
    }

    /**
     * Returns {column count, scale factor}. The column count is the width in dp divided by 180.
     * The remaining width after 11 dp is split across the columns, 10 dp is taken off each card,
     * and the result is converted to pixels and divided by 260. For example, 360 dp at density 2
     * in portrait gives 2 columns, 349/2-10 = 164.5 dp, 329 px, and a factor of about 1.27.
     */
    public static float[] calculateNoOfColumnsAndColumnWidthDp(Context context) {

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthDp = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns;
        // Orientation comes from comparing pixel width and height: portrait rounds the column
        // count down and landscape rounds it up, and a square screen counts as landscape.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            noOfColumns = (int) Math.floor(widthDp / 180.0);
        } else {
            noOfColumns = (int) Math.ceil(widthDp / 180.0);
        }
        float spaceDp = widthDp - 11;
        float cardPaddingDp = spaceDp / noOfColumns - 10;
        float columnWidthDp = cardPaddingDp * displayMetrics.density;
        float relativeHeight = columnWidthDp / 260f;
        return new float[]{noOfColumns, relativeHeight};
    }

    /**
     * Exact, case-sensitive comparison; password must be non-null.
     */
    public boolean checkReTypePassword(String password, String reTypePass) {
        return password.equals(reTypePass);
    }

    /**
     * Shares the URL as plain text through the system chooser, so the user picks the target app.
     */
    public void shareUrl(Activity activity, String url) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "Sharing"));
    }

    /**
     * Only the first TextView child is updated; if the button has no TextView child, the text is
     * left as it was.
     */
    public static void setGoogleButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }

    /**
     * USD always maps to '$'. AED and EGP keep their code in non-Arabic mode and use fixed
     * Arabic-script symbols in Arabic mode. Every other code goes through java.util.Currency with
     * a locale built from the saved language plus the code's first two letters as the country, so
     * 'GBP' in English uses locale en_GB. An unrecognised code makes Currency.getInstance throw.
     */
    public String getCurrencySymbol(String currency) {
        if (currency.equals("USD"))
            return "$";
        if (!languageSwitcher.isArabic())
        {
            switch (currency) {
                case "AED":
                case "EGP":
                    return currency;
            }
        }
        else
        {
            switch (currency) {
                case "AED":
                    return "د.إ.";
                case "EGP":
                    return "ج.م.";
            }
        }
        return Currency.getInstance(currency).getSymbol(new Locale(languageSwitcher.getSavedLanguage(), currency.substring(0, 2)));
    }

    /**
     * Parses the input as an English-formatted number and reformats it for the default locale, so
     * '1234.5' becomes '1,234.5' under an English locale. Input that cannot be parsed is reported
     * to Crashlytics and returned unchanged.
     */
    public String applyNumberFormat(String stringFormat) {
        try {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());

            return numberFormat.format(NumberFormat.getInstance(Locale.ENGLISH).parse(stringFormat));
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return stringFormat;

    }

    /**
     * Posts or replaces a notification for a video download, and only on API 23 and above, where
     * active notifications can be read. All the work runs inside the loop over active
     * notifications, so the same notification may be rebuilt once for each matching entry.
     */
    public void handleNotification(Video video, DownloadStatus downloadStatus) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();

                Timber.e("statusBarNotifications.length %s", statusBarNotifications.length);
                // With no active notifications the loop body never runs, so nothing is posted by
                // this call.
                if (statusBarNotifications.length > 0)
                    for (StatusBarNotification statusBarNotification : statusBarNotifications) {

                        Timber.e("statusBarNotifications %s", statusBarNotification);
                        final Notification notification = statusBarNotification.getNotification();
                        final Bundle bundle = notification.extras;
                        Timber.e("bundle.keySet().toArray() %s", bundle.keySet().toArray());
                        final String notificationTitle = bundle.getString(Notification.EXTRA_TITLE);
                        Timber.e("title %s", notificationTitle);

                        Timber.e("video.getName() %s", video.getName());

                        int notificationId = statusBarNotification.getId();
                        Timber.e("notificationId %s", notificationId);
                        Timber.e("video.hashCode() %s", video.hashCode());


                        String tag = statusBarNotification.getTag();
                        Timber.e("tag %s", tag);
                        // Notifications are keyed by tag and id, with the id being
                        // video.hashCode() and the tag the status name. An active notification of
                        // another video not yet tagged STATUS_COMPLETE leads to this video's
                        // notification being posted. This video's notification is replaced only
                        // for codes -4 and 8.
                        if (!"STATUS_COMPLETE".equals(tag) && notificationId != video.hashCode()
                                || downloadStatus.getCode() == DownloadStatus.STATUS_PAUSED && notificationId == video.hashCode()
                                || downloadStatus.getCode() == DownloadStatus.STATUS_COMPLETE && notificationId == video.hashCode()) {

                            // This video's old entry is cancelled first because a changed tag
                            // would otherwise leave it next to the new one. Other videos'
                            // notifications are left in place.
                            if (notificationId == video.hashCode())
                                notificationManager.cancel(tag, notificationId);
                            // On API 26 and above, creates a low-importance channel per video,
                            // keyed by the video id that the builder below also uses. Re-creating
                            // an existing channel just updates its name and description.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                final CharSequence name = video.getName();
                                final String description = video.getDescription();
                                final String NOTIFICATION_CHANNEL_ID = video.getId();

                                final int importance = NotificationManager.IMPORTANCE_LOW;

                                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
                                notificationChannel.setDescription(description);

                                notificationManager.createNotificationChannel(notificationChannel);
                            }
                            Gson gson = new Gson();
                            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                            // Scans every saved preference key for one containing the video id
                            // with a talk or lecture suffix; the first match decides both the
                            // title text and which downloads tab to open.
                            final Map<String, ?> all = sharedPref.getAll();
                            final Set<String> prefsKeys = all.keySet();
                            String intentParam = "";
                            String notificationText = "";
                            isArabic = languageSwitcher.isArabic();
                            for (String prefsKey : prefsKeys) {
                                if (prefsKey.contains(video.getId() + "-DownloadedTalkItem")) {
                                    String videoJson = sharedPref.getString(prefsKey, null);
                                    try {
                                        TalkItem talkItem = gson.fromJson(videoJson, TalkItem.class);
                                        // The title language follows the current app language
                                        // setting captured in isArabic.
                                        notificationText = talkItem.getNameLocal().getName(isArabic);
                                        intentParam = "DownloadedTalkItem";
                                    } catch (JsonSyntaxException jsonSyntaxException) {
                                        // Malformed stored JSON falls back to the raw video name
                                        // as the title.
                                        notificationText = video.getName();
                                    }
                                    break;
                                } else if (prefsKey.contains(video.getId() + "-LectureStuff")) {
                                    String videoJson = sharedPref.getString(prefsKey, null);
                                    try {
                                        LectureStuff lectureStuff = gson.fromJson(videoJson, LectureStuff.class);
                                        // A lecture entry without a title leaves the text empty
                                        // but is still marked as a lecture for tab selection.
                                        if(lectureStuff != null && lectureStuff.getTitleLocal() != null)
                                            notificationText = lectureStuff.getTitleLocal().getTitle(isArabic);
                                        intentParam = "LectureStuff";
                                    } catch (JsonSyntaxException jsonSyntaxException) {
                                        notificationText = video.getName();
                                    }
                                    break;
                                }
                            }
                            // If no preference key matched, the title stays empty and the
                            // completion intent gets no tab extra.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, video.getId())
                                    .setContentTitle(notificationText)
                                    .setPriority(Notification.PRIORITY_LOW)
                                    .setAutoCancel(true);


                            Intent notificationIntent = new Intent(context, DownloadActivity.class);
                            Timber.e("downloadStatus.getCode() %s", downloadStatus.getCode());

                            // See [DownloadStatus] for all the possible status/error codes.
                            if (downloadStatus.getCode() == DownloadStatus.STATUS_DOWNLOADING) {
                                // The status name becomes the tag; together with video.hashCode()
                                // as the id, it identifies this notification for the cancel check
                                // on later calls.
                                tag = "STATUS_DOWNLOADING";
                                builder.setContentText(context.getString(R.string.downloading));
                                builder.setSmallIcon(android.R.drawable.stat_sys_download);
                                // Progress is shown as an integer percentage out of 100, and the
                                // fractional part from getProgress is dropped.
                                builder.setProgress(100,
                                        (int) downloadStatus.getProgress(), false);
                                notificationIntent.putExtra(OPEN_ACTIVE_DOWNLOADS_FRAGMENT_FLAG, OPEN_ACTIVE_DOWNLOADS_FRAGMENT_FLAG);
                            } else if (downloadStatus.getCode() == DownloadStatus.STATUS_COMPLETE) {
                                tag = "STATUS_COMPLETE";
                                builder.setContentText(context.getString(R.string.download_complete));
                                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                                if (intentParam.equals("DownloadedTalkItem"))
                                    notificationIntent.putExtra(OPEN_TALKS_DOWNLOADED_FRAGMENT_FLAG, OPEN_TALKS_DOWNLOADED_FRAGMENT_FLAG);
                                else if (intentParam.equals("LectureStuff"))
                                    notificationIntent.putExtra(OPEN_COURSES_DOWNLOADED_FRAGMENT_FLAG, OPEN_COURSES_DOWNLOADED_FRAGMENT_FLAG);
                            } else {
                                // Statuses other than downloading and complete post nothing. A
                                // paused status can still cancel this video's old entry above
                                // before returning here.
                                return;
                            }

                            int requestID;
                            // The current time truncated to an int serves as the request code, so
                            // each pending intent is distinct rather than reusing an earlier one.
                            requestID = (int) System.currentTimeMillis();
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // Logged-out users are sent to MainActivity instead of the downloads
                            // screen, so the tab extras are not delivered.
                            if (authController.isLoggedIn())
                                builder.setContentIntent(PendingIntent.getActivity(context, requestID, notificationIntent, PendingIntent.FLAG_ONE_SHOT));
                            else {
                                Intent main = new Intent(context, MainActivity.class);
                                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                builder.setContentIntent(PendingIntent.getActivity(context, requestID, main, PendingIntent.FLAG_ONE_SHOT));
                            }
                            Timber.e("video.hashCode() %s", video.hashCode());
                            // Posting under the same tag and id as an existing notification
                            // replaces it in place.
                            notificationManager.notify(tag, video.hashCode(), builder.build());
                        }
                    }

            }

        }
    }

    /**
     * Whole values print without decimals and other values with one decimal, always in English
     * digits: 4.0 gives '4' and 4.5 gives '4.5'.
     */
    public String getValue(float rate){

        String value;
        if (rate % 1 == 0)
            value = String.format(Locale.ENGLISH,"%d", (int) rate);
        else
            value = String.format(Locale.ENGLISH,"%.1f", rate);
        return value;
    }

    /**
     * Returns the current hour in GMT as 'yyyy-MM-dd HH', whatever the device time zone. A new
     * formatter is built on each call.
     */
    public static  String getCurrentHourInGMT(){
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        final String format = dateFormat.format(new Date());
        Timber.e("dateTime %s",format);
        return format;
    }

}
