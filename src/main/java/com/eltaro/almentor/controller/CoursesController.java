/*
 * Fetches course data from a REST API through Retrofit and passes every outcome to registered
 * listeners. Each public request method builds a full URL, often with a long field list, and
 * enqueues an asynchronous call. A private response handler and a failure handler then call the
 * matching success or failure method of CoursesListener on a snapshot of the listener list.
 * Instance state holds chart results cached by URL and the signed-in user's purchased courses with
 * their ids, and clearCourses and clearMyCourses reset that state. Failure callbacks receive the
 * HTTP status, or 0 when no response arrived.
 */
package com.eltaro.almentor.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.UserProgress;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CoursesController {

    /**
     * Chart flags accepted by getCourses; each picks one of five URL templates below. The switch
     * compares string values, so an equal string built elsewhere selects the same template.
     */
    public static final String COURSES_CHARTS_FLAG = "COURSES_CHARTS";
    public static final String COURSES_PER_CATEGORY_CHART_FLAG = "COURSES_PER_CATEGORY_CHART";
    public static final String OFFERS_CHART_FLAG = "OFFERS_CHART";
    public static final String RELATED_COURSES_PER_TALK_CHART_FLAG = "RELATED_COURSES_PER_TALK_CHART";
    public static final String RELATED_COURSES_PER_COURSE_CHART_FLAG = "RELATED_COURSES_PER_COURSE_CHART";
    /**
     * These three fields are filled by the inject call in the constructor and stay null until
     * then, so no field initializer may use them.
     */
    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;
    @Inject
    Context context;
    /**
     * Last successful purchased-courses response. getMyCourses reuses it while it is non-null and
     * the user id matches.
     */
    private Courses myCourses;
    /**
     * User id the cached myCourses belongs to. It starts at -1 and is set only after a successful
     * load.
     */
    private Long myCoursesUserId;
    /**
     * Chart responses keyed by request URL. Unlike the listener list, this map is not guarded by
     * lock.
     */
    private Map<String, Courses> urlToCoursesMap = new HashMap<>();
    /**
     * Guarded by lock; handlers read it only through getListeners snapshots.
     */
    private List<CoursesListener> coursesListeners;
    /**
     * Ids of the cached purchased courses, in response order; getIsPurchased searches this list.
     */
    private List<Long> courseItemListIds;

    /**
     * The write lock covers register and unregister, and the read lock covers taking a snapshot,
     * so several snapshots can be taken at the same time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Injection runs first so that the web API, auth controller and context are set before any
     * request method can run.
     */
    public CoursesController() {
        App.component().inject(this);
        coursesListeners = new ArrayList<>();
        courseItemListIds = new ArrayList<>();
        myCoursesUserId = -1L;
    }

    /**
     * Adding a listener that is already registered has no effect, so each event reaches it once.
     */
    public void registerListener(CoursesListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!coursesListeners.contains(listener))
                coursesListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Removing a listener that was never registered leaves the list unchanged.
     */
    public void unregisterListener(CoursesListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            coursesListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns a copy so handlers loop without holding the lock. A listener that registers or
     * unregisters from inside a callback changes only the live list, not the loop in progress. The
     * cast works because the constructor creates the list as an ArrayList.
     */
    private ArrayList<CoursesListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            return (ArrayList<CoursesListener>) ((ArrayList<CoursesListener>) coursesListeners).clone();
        } finally {
            readLock.unlock();
        }
    }



    /**
     * Picks a URL template from the flag, then either serves a cached result or fetches. For
     * example, (COURSES_PER_CATEGORY_CHART_FLAG, 7, 2, 20) builds
     * courses/charts?categoryId=7&fields=...&page=2&size=20&sort=priority,asc. idParam, page and
     * size are always passed back to listeners, even by templates that do not use them.
     */
    public void getCourses(String coursesChartFlag, long idParam, long page, int size) {
        // Stays -1 for an unmatched flag, so no template below is chosen and url stays empty.
        int option = -1;
        switch (coursesChartFlag) {
            case COURSES_CHARTS_FLAG: {
                option = 0;
                break;
            }
            case COURSES_PER_CATEGORY_CHART_FLAG: {
                option = 1;
                break;
            }
            case OFFERS_CHART_FLAG: {
                option = 2;
                break;
            }
            case RELATED_COURSES_PER_TALK_CHART_FLAG: {
                option = 3;
                break;
            }
            case RELATED_COURSES_PER_COURSE_CHART_FLAG: {
                option = 4;
                break;
            }
        }

        String url = "";
        switch (option) {
            case 0: {
                // The top chart uses none of idParam, page or size and always asks for the first
                // ten items.
                url = "https://api.coursesite.example/api/" + "courses/charts?chartType=TOP&fields=nameLocal,"+
                        "coverImage,"+
                        "introductionVideo,"+
                        "shortDescriptionLocal,"+
                        "longDescriptionLocal,"+
                        "duration,"+
                        "level,"+
                        "language,"+
                        "displayPrice,"+
                        "discountPrice,"+
                        "rootMentor,"+
                        "numberLectures,"+
                        "viewsAmount,"+
                        "isFavourite,"+
                        "isInCart,"+
                        "isPurchased,"+
                        "acceptCoupons,"+
                        "type" +
                        "&page=0&size=10&sort=priority,id,asc";
                break;
            }
            case 1: {
                // Locale.ENGLISH keeps %d output in ASCII digits on any device locale. The
                // positional specifiers take idParam, page and size in that order.
                url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "courses/charts?categoryId=%1$d&fields=" +
                        "nameLocal," +
                        "coverImage," +
                        "introductionVideo," +
                        "shortDescriptionLocal," +
                        "longDescriptionLocal," +
                        "duration," +
                        "level," +
                        "language," +
                        "displayPrice," +
                        "discountPrice," +
                        "rootMentor," +
                        "numberLectures," +
                        "viewsAmount," +
                        "isFavourite," +
                        "isInCart," +
                        "isPurchased," +
                        "acceptCoupons," +
                        "type" +
                        "&page=%2$d&size=%3$d&sort=priority,asc", idParam, page, size);
                break;
            }
            case 2: {
                // The deals request sends no field list, so the response carries whatever fields
                // the server returns by default.
                url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "courses/dealsCourses?categoryId=%1$d&page=%2$d&size=%3$d&sort=priority,asc", idParam, page, size);
                break;
            }
            case 3: {
                // Related charts request one fixed page of up to 100 items; the page and size
                // arguments are not sent.
                url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "talks/%d/related/courses?fields=" +
                                "nameLocal," +
                                "coverImage," +
                                "introductionVideo," +
                                "shortDescriptionLocal," +
                                "longDescriptionLocal," +
                                "duration," +
                                "level," +
                                "language," +
                                "displayPrice," +
                                "discountPrice," +
                                "rootMentor," +
                                "numberLectures," +
                                "viewsAmount," +
                                "isFavourite," +
                                "isInCart," +
                                "isPurchased," +
                                "acceptCoupons," +
                                "type" +
                                "&page=0&size=100",
                        idParam);
                break;
            }
            case 4: {
                url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "courses/%d/related/courses?fields=" +
                                "nameLocal," +
                                "coverImage," +
                                "introductionVideo," +
                                "shortDescriptionLocal," +
                                "longDescriptionLocal," +
                                "duration," +
                                "level," +
                                "language," +
                                "displayPrice," +
                                "discountPrice," +
                                "rootMentor," +
                                "numberLectures," +
                                "viewsAmount," +
                                "isFavourite," +
                                "isInCart," +
                                "isPurchased," +
                                "acceptCoupons," +
                                "type" +
                                "&page=0&size=100",
                        idParam);
                break;
            }
        }

        // Related charts are always fetched; other charts are served from the cache when present
        Courses courses = urlToCoursesMap.get(url);
        // A cache hit reaches listeners synchronously, before getCourses returns, while a fetch
        // reports later from the Retrofit callback. Related charts are stored in the cache after a
        // successful fetch, but this check never reads them back.
        if ((coursesChartFlag.equals(RELATED_COURSES_PER_TALK_CHART_FLAG) || coursesChartFlag.equals(RELATED_COURSES_PER_COURSE_CHART_FLAG)) || courses == null)
            webApiInterface.getCoursesChart(url, authController.getAuthorization()).enqueue(new Callback<Courses>() {
                @Override
                public void onResponse(@NonNull Call<Courses> call, @NonNull Response<Courses> response) {
                    onGetCoursesResponse(call, response, idParam, page, size);
                }

                @Override
                public void onFailure(@NonNull Call<Courses> call, @NonNull Throwable t) {
                    onGetCoursesFailure(call, t, idParam);
                }
            });
        else
        for (CoursesListener listener : getListeners()) {
            listener.onGetCoursesSuccess(courses, idParam, page, size);
        }
    }

    /**
     * Caches the result under the URL of the request as it was sent, so a later hit needs that
     * string to equal the one getCourses builds. A successful response with a null body is stored
     * and passed on as null; because a null map value reads as absent, the next call for that URL
     * fetches again.
     */
    private void onGetCoursesResponse(Call<Courses> call, Response<Courses> response, long id, long page, int size) {
        if (response.isSuccessful()) {
            String url = response.raw().request().url().toString();
            Courses courses = response.body();
            urlToCoursesMap.put(url, courses);
            for (CoursesListener listener : getListeners()) {
                listener.onGetCoursesSuccess(courses, id, page, size);
            }
        } else {
            // For a non-2xx status, listeners get the HTTP code and message, and the cache is left
            // as it was.
            for (CoursesListener listener : getListeners()) {
                listener.onGetCoursesFailure(response.code(), response.message(), id);
            }
        }
    }

    /**
     * Transport errors report code 0, which is never an HTTP status, so listeners can tell them
     * apart from server errors.
     */
    private void onGetCoursesFailure(Call<Courses> call, Throwable t, long id) {
        for (CoursesListener listener : getListeners()) {
            listener.onGetCoursesFailure(0, t.getMessage(), id);
        }
    }

    /**
     * Drops all cached charts and the purchased-courses state, so the next calls go to the
     * network.
     */
    public void clearCourses() {
        urlToCoursesMap.clear();
        clearMyCourses();
    }

    /**
     * Assigns a new id list instead of clearing the old one. A list obtained earlier from
     * getMyCoursesIds keeps its old ids and no longer receives later loads. myCoursesUserId is
     * kept, but with myCourses null the cache check in getMyCourses cannot pass.
     */
    public void clearMyCourses() {
        myCourses = null;
        courseItemListIds = new ArrayList<>();
    }

    /**
     * Answers only from the ids of the last purchased-courses load, so it returns false before any
     * load or after clearMyCourses. The long is boxed to Long, so contains compares by value.
     */
    public Boolean getIsPurchased(long courseId) {
        return courseItemListIds.contains(courseId);
    }

    /**
     * Checks purchase for the signed-in user; the user id comes from authController, not from a
     * parameter.
     */
    public void getIsCoursePurchasedResult(long courseId) {
        String url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "users/%1$d/courses/%2$d/is-purchased", authController.getUserId(), courseId);

        webApiInterface.getIsPurchasedResult(url, authController.getAuthorization()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onGetIsCoursePurchasedResultResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onGetIsCoursePurchasedResultFailure(call, t);
            }
        });
    }

    /**
     * Reads the integer "result" from the string form of the body. If parsing fails, the exception
     * is printed and listeners still receive success, with result 0.
     */
    private void onGetIsCoursePurchasedResultResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful() && response.body() != null) {
            String res = response.body().toString();
            int result = 0;
            try {
                result = new JSONObject(res).getInt("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (CoursesListener listener : getListeners()) {
                listener.onGetIsCoursePurchasedResultSuccess(result);
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onGetIsCoursePurchasedResultFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Follows the same code-0 rule as the other transport failures.
     */
    private void onGetIsCoursePurchasedResultFailure(Call<Object> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onGetIsCoursePurchasedResultFailure(0, t.getMessage());
        }
    }

    public List<Long> getMyCoursesIds() {
        // This returns the live list, not a copy. It changes as later loads refill it.
        return courseItemListIds;
    }

    /**
     * Answers from the cache when it exists, no userProgress argument is given, and userId equals
     * the cached owner or is 0, which stands for whoever is cached. Only the number of extra
     * arguments is checked, so any argument, even false, forces a fetch. Example: after a load for
     * user 5, getMyCourses(5) and getMyCourses(0) answer from the cache with fromCache true, while
     * getMyCourses(5, false) and getMyCourses(6) fetch again.
     */
    public void getMyCourses(long userId, boolean... userProgress) {
        // With nothing cached, userId 0 ends the call quietly: no request is sent and no listener
        // is called.
        if (myCourses == null && userId == 0L)
            return;

        // myCoursesUserId is unboxed here, so == compares the numbers, not references.
        if (myCourses != null && (myCoursesUserId == userId || userId == 0L) && !(userProgress.length != 0)) {
            for (CoursesListener listener : getListeners()) {
                listener.onGetMyCoursesSuccess(myCourses, true);
            }
            return;
        }

        // Requests a single page of up to 1000 items, so courseItemListIds holds at most those.
        String url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "users/%d/purchased/courses/page?fields=name,nameLocal,customId,type,sponsor,coverImage,categoryId,subCategoryId,rootMentor,rating,privacy,language,shortDescriptionLocal,isInCart,isPurchased,isFavourite,displayPrice,discountPrice,numberReviews,releasedAt,shoppingCartItemType,permanentLink,displayDiscountPrice,displayOriginalPrice,bundleCourses,profileImage,price,flippedMainImage&page=0&size=1000", userId);

        webApiInterface.getMyCourses(url, authController.getAuthorization()).enqueue(new Callback<Courses>() {
            @Override
            public void onResponse(@NonNull Call<Courses> call, @NonNull Response<Courses> response) {
                onGetMyCoursesResponse(call, response, userId);
            }

            @Override
            public void onFailure(@NonNull Call<Courses> call, @NonNull Throwable t) {
                onGetMyCoursesFailure(call, t);
            }
        });
    }

    /**
     * Replaces the cached courses and records their owner only on success, so a failed load keeps
     * the earlier data. The false flag tells listeners the data is fresh.
     */
    private void onGetMyCoursesResponse(Call<Courses> call, Response<Courses> response, Long newUserId) {
        if (response.isSuccessful() && response.body() != null) {
            myCourses = response.body();
            // The list is emptied and refilled with the ids of this load.
            courseItemListIds.clear();
            for (CourseItem course : myCourses.getItems()) {
                courseItemListIds.add(course.getId());
            }
            myCoursesUserId = newUserId;
            for (CoursesListener listener : getListeners()) {
                listener.onGetMyCoursesSuccess(myCourses, false);
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onGetMyCoursesFailure(response.code(), response.message());
            }
        }
    }

    private void onGetMyCoursesFailure(Call<Courses> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onGetMyCoursesFailure(0, t.getMessage());
        }
    }

    /**
     * Fetches the first page, up to 100 items, of the courses a user owns as mentor. Nothing is
     * cached, so each call goes to the network.
     */
    public void getMentorCourses(long userId) {

        String url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "users/%d/own/courses?fields=" +
                        "nameLocal," +
                        "coverImage," +
                        "introductionVideo," +
                        "shortDescriptionLocal," +
                        "longDescriptionLocal," +
                        "duration," +
                        "level," +
                        "language," +
                        "displayPrice," +
                        "discountPrice," +
                        "rootMentor," +
                        "numberLectures," +
                        "viewsAmount," +
                        "isFavourite," +
                        "isInCart," +
                        "isPurchased," +
                        "acceptCoupons," +
                        "type" +
                        "&page=0&size=100",
                userId);

        webApiInterface.getMentorCourses(url, authController.getAuthorization()).enqueue(new Callback<Courses>() {
            @Override
            public void onResponse(@NonNull Call<Courses> call, @NonNull Response<Courses> response) {
                onGetMentorCoursesResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Courses> call, @NonNull Throwable t) {
                onGetMentorCoursesFailure(call, t);
            }
        });
    }

    private void onGetMentorCoursesResponse(Call<Courses> call, Response<Courses> response) {
        if (response.isSuccessful()) {
            Courses courses = response.body();
            for (CoursesListener listener : getListeners()) {
                listener.onGetMentorCoursesSuccess(courses);
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onGetMentorCoursesFailure(response.code(), response.message());
            }
        }
    }

    private void onGetMentorCoursesFailure(Call<Courses> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onGetMentorCoursesFailure(0, t.getMessage());
        }
    }

    /**
     * Passing true as the only extra argument also saves the response for offline use. No
     * argument, false, or more than one argument skips the save.
     */
    public void getCourseItem(long courseId, boolean... download) {

        // Beyond the chart fields, this list also asks for price, userProgress, coupon and
        // permanentLink.
        String url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "courses/%d?fields=nameLocal," +
                "coverImage," +
                "introductionVideo," +
                "shortDescriptionLocal," +
                "longDescriptionLocal," +
                "duration," +
                "level," +
                "language," +
                "displayPrice," +
                "discountPrice," +
                "price," +
                "rootMentor," +
                "numberLectures," +
                "viewsAmount," +
                "isFavourite," +
                "isInCart," +
                "isPurchased," +
                "userProgress," +
                "acceptCoupons," +
                "coupon," +
                "permanentLink," +
                "type", courseId);

        webApiInterface.getCourse(url, authController.getAuthorization()).enqueue(new Callback<CourseItem>() {
            @Override
            public void onResponse(@NonNull Call<CourseItem> call, @NonNull Response<CourseItem> response) {
                onGetCourseItemResponse(call, response, download);
            }

            @Override
            public void onFailure(@NonNull Call<CourseItem> call, @NonNull Throwable t) {
                onGetCourseItemFailure(call, t);
            }
        });
    }

    /**
     * Reached from getCourseItem, download is never null, because a varargs call with no arguments
     * passes an empty array; the null check only covers other callers.
     */
    private void onGetCourseItemResponse(Call<CourseItem> call, Response<CourseItem> response, boolean... download) {
        if (response.isSuccessful() && response.body() != null) {
            CourseItem course = response.body();
            if (download != null && download.length == 1 && download[0]) {
                // Stores the course as Gson JSON under <userId>-<courseId>-DownloadedCourseItem;
                // user 12 and course 345 give 12-345-DownloadedCourseItem. The user id is read
                // when the response arrives, and apply writes in the background.
                SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
                String courseJsonString = new Gson().toJson(course);
                sharedPreferences.putString(authController.getUserId() + "-" + course.getId() + "-DownloadedCourseItem", courseJsonString);
                sharedPreferences.apply();
            }
            // Listeners are told whether or not the course was saved.
            for (CoursesListener listener : getListeners()) {
                listener.onGetCourseItemSuccess(course);
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onGetCourseItemFailure(response.code(), response.message());
            }
        }
    }

    private void onGetCourseItemFailure(Call<CourseItem> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onGetCourseItemFailure(0, t.getMessage());
        }
    }

    /**
     * Turns a course permanent link into its numeric id. The request carries no authorization
     * header, and permanentLink goes into the path as given, without URL encoding.
     */
    public void getCourseId(String permanentLink) {
        String url = "https://api.coursesite.example/api/" + String.format("permanent-links/COURSE/%s/id", permanentLink);

        webApiInterface.getId(url).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onGetCourseIdResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onGetCourseIdFailure(call, t);
            }
        });
    }

    /**
     * Reads the body's string form as a JSON object with a numeric "result" field.
     */
    private void onGetCourseIdResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful() && response.body() != null) {
            String res = response.body().toString();
            // When "result" is missing or unparseable, listeners get a failure.
            long id = 0;
            try {
                id = new JSONObject(res).getLong("result");
            } catch (JSONException e) {
                e.printStackTrace();
                for (CoursesListener listener : getListeners()) {
                    listener.onGetCourseIdFailure(0, e.getMessage());
                }
                return;
            }
            for (CoursesListener listener : getListeners()) {
                listener.onGetCourseIdSuccess(id);
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onGetCourseIdFailure(response.code(), response.message());
            }
        }
    }

    private void onGetCourseIdFailure(Call<Object> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onGetCourseIdFailure(0, t.getMessage());
        }
    }

    /**
     * Kept in a field, so every getCourseFeedback call enqueues this same callback instance. It
     * logs each outcome at error level before handing it to the handlers below.
     */
    private Callback<TalkReviewItemOrCourseFeedback> getCourseFeedbackCallback = new Callback<TalkReviewItemOrCourseFeedback>() {
        @Override
        public void onResponse(@NonNull Call<TalkReviewItemOrCourseFeedback> call, @NonNull Response<TalkReviewItemOrCourseFeedback> response) {
            Timber.e("getCourseFeedback: response %s", response);
            Timber.e("getCourseFeedback: new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
            onGetCourseFeedbackResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<TalkReviewItemOrCourseFeedback> call, @NonNull Throwable t) {
            Timber.e(t, "getCourseFeedback:");
            onGetCourseFeedbackFailure(call, t);
        }
    };

    /**
     * Requests reviews/author with reviewType 0 and the course id as reviewableId, and sends the
     * authorization header.
     */
    public void getCourseFeedback(long courseItemId) {

        String url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "reviews/author?reviewType=0&reviewableId=%d", courseItemId);

        webApiInterface.getCourseFeedback(url, authController.getAuthorization()).enqueue(getCourseFeedbackCallback);
    }

    /**
     * A 2xx response with an empty body reaches listeners as a success with null feedback.
     */
    private void onGetCourseFeedbackResponse(Call<TalkReviewItemOrCourseFeedback> call, Response<TalkReviewItemOrCourseFeedback> response) {
        if (response.isSuccessful()) {
            TalkReviewItemOrCourseFeedback courseFeedback = response.body();
            for (CoursesListener listener : getListeners()) {
                listener.onGetCourseFeedbackSuccess(courseFeedback);
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onGetCourseFeedbackFailure(response.code(), response.message());
            }
        }
    }

    private void onGetCourseFeedbackFailure(Call<TalkReviewItemOrCourseFeedback> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onGetCourseFeedbackFailure(0, t.getMessage());
        }
    }

    private Callback<TalkReviewItemOrCourseFeedback> postCourseFeedbackCallback = new Callback<TalkReviewItemOrCourseFeedback>() {
        @Override
        public void onResponse(@NonNull Call<TalkReviewItemOrCourseFeedback> call, @NonNull Response<TalkReviewItemOrCourseFeedback> response) {
            Timber.e("postCourseFeedback: response %s", response);
            Timber.e("postCourseFeedback: new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
            onPostCourseFeedbackResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<TalkReviewItemOrCourseFeedback> call, @NonNull Throwable t) {
            Timber.e(t, "postCourseFeedback:");
            onPostCourseFeedbackFailure(call, t);
        }
    };

    /**
     * Posts to the shared reviews endpoint; the response handler decides success from the status
     * that comes back.
     */
    public void postCourseFeedback(TalkReviewItemOrCourseFeedback courseItemFeedback) {
        String url = "https://api.coursesite.example/api/reviews";

        webApiInterface.postTalkReviewItemOrCourseFeedback(url, authController.getAuthorization(), courseItemFeedback).enqueue(postCourseFeedbackCallback);
    }

    /**
     * Success needs a 2xx response with a body whose status is CREATED or LIVE. Any other status
     * gives code -1 with the HTTP message, which keeps it apart from 0 for transport errors and
     * from real HTTP codes.
     */
    private void onPostCourseFeedbackResponse(Call<TalkReviewItemOrCourseFeedback> call, Response<TalkReviewItemOrCourseFeedback> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getStatus().equals("CREATED") || response.body().getStatus().equals("LIVE")) {
                TalkReviewItemOrCourseFeedback courseFeedback = response.body();
                for (CoursesListener listener : getListeners()) {
                    listener.onPostCourseFeedbackSuccess(courseFeedback);
                }
            } else {
                for (CoursesListener listener : getListeners()) {
                    listener.onPostCourseFeedbackFailure(-1, response.message());
                }
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onPostCourseFeedbackFailure(response.code(), response.message());
            }
        }
    }

    private void onPostCourseFeedbackFailure(Call<TalkReviewItemOrCourseFeedback> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onPostCourseFeedbackFailure(0, t.getMessage());
        }
    }

    /**
     * lectureNumber and sectionNumber are not used in the request. They are passed back unchanged to
     * onUpdateUserProgressSuccess.
     */
    public void updateUserProgress(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {
        // Records progress by posting the lecture stuff id with type LECTURE_STUFF to the course's
        // progress endpoint.
        String url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "courses/%d/user/progress", courseId);
        UserProgress userProgress = new UserProgress();
        userProgress.setStuffId(lectureStuff.getId());
        userProgress.setType("LECTURE_STUFF");
        webApiInterface.updateUserProgress(url, authController.getAuthorization(), userProgress).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                Timber.e("updateUserProgress: response %s", response);
                onUpdateUserProgressResponse(call, response, courseId, lectureStuff, lectureNumber, sectionNumber);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Timber.e(t, "updateUserProgress:");
                onUpdateUserProgressFailure(call, t);
            }
        });
    }

    /**
     * On success, first enqueues a refetch of the course with download set, so the offline copy is
     * refreshed. Its result reaches listeners later through onGetCourseItemSuccess, after
     * onUpdateUserProgressSuccess has already run.
     */
    private void onUpdateUserProgressResponse(Call<Object> call, Response<Object> response, Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {
        if (response.isSuccessful()) {
            getCourseItem(courseId, true);
            for (CoursesListener listener : getListeners()) {
                listener.onUpdateUserProgressSuccess(courseId, lectureStuff, lectureNumber, sectionNumber);
            }
        } else {
            for (CoursesListener listener : getListeners()) {
                listener.onUpdateUserProgressFailure(response.code(), response.message());
            }
        }
    }

    private void onUpdateUserProgressFailure(Call<Object> call, Throwable t) {
        for (CoursesListener listener : getListeners()) {
            listener.onUpdateUserProgressFailure(0, t.getMessage());
        }
    }

    /**
     * Sends a visit without an authorization header. Outcomes are only logged and never passed to
     * listeners.
     */
    public void visitCourse(Long courseId) {
        String url = "https://api.coursesite.example/api/" + String.format(Locale.ENGLISH, "courses/%d/visit", courseId);
        webApiInterface.visitCourse(url).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                Timber.e("visitCourse: response %s", response);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                Timber.e(t, "visitCourse:");
            }
        });
    }

    /**
     * Each request method reports through one success and failure pair of this interface. Failure
     * codes are 0 for transport errors, -1 for a rejected feedback status, and otherwise the HTTP
     * status. Every registered listener receives every event, including those it did not request.
     */
    public interface CoursesListener {
        /**
         * id, page and size repeat the getCourses arguments, so a listener can match a result to
         * its request.
         */
        void onGetCoursesSuccess(Courses courses, long id, long page, int size);
        void onGetCoursesFailure(int code, String errorMsg, long id);
        /**
         * fromCache is true when getMyCourses answered without sending a request.
         */
        void onGetMyCoursesSuccess(Courses myCourses, boolean fromCache);
        void onGetMyCoursesFailure(int code, String errorMsg);
        void onGetMentorCoursesSuccess(Courses mentorCourses);
        void onGetMentorCoursesFailure(int code, String errorMsg);
        void onGetCourseItemSuccess(CourseItem course);
        void onGetCourseItemFailure(int code, String errorMsg);
        void onGetCourseIdSuccess(long id);
        void onGetCourseIdFailure(int code, String errorMsg);
        void onGetIsCoursePurchasedResultSuccess(int result);
        void onGetIsCoursePurchasedResultFailure(int code, String errorMsg);
        void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback);
        void onGetCourseFeedbackFailure(int code, String errorMsg);
        void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback);
        void onPostCourseFeedbackFailure(int code, String errorMsg);
        void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber);
        void onUpdateUserProgressFailure(int code, String errorMsg);
    }
}
