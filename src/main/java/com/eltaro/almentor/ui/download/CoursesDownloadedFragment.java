/*
 * Lists the courses the signed-in user has fully downloaded and lets the user open a course or
 * delete its downloaded videos. Each onStart asks the Brightcove offline catalog for videos with a
 * complete download, then scans the default SharedPreferences keys on a background thread. A
 * course is kept when its JSON sits under a key beginning with the user id and ending in
 * DownloadedCourseItem, and some key holds the user, course and a completed video id followed by
 * -LectureStuff. Both delete handlers reuse the key set and video list gathered in that onStart,
 * count the pending catalog deletions, and update the list once the count returns to zero.
 */
package com.eltaro.almentor.ui.download;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.ui.courses.CourseItemClickListener;
import com.eltaro.almentor.ui.courses.CourseItemRemoveListener;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as its own adapter's click and remove listener; setAdapterClickable attaches or detaches
 * both listeners together.
 */
public class CoursesDownloadedFragment extends BaseFragment implements CourseItemClickListener, CourseItemRemoveListener {

    /**
     * Preference keys read in onStart; the background scan and both delete handlers match against
     * these keys, so keys written later are only seen after the next onStart.
     */
    private Set<String> keySet;
    /**
     * Videos the catalog reported as STATUS_COMPLETE in the last onStart; the delete handlers only
     * delete videos from this list.
     */
    private List<Video> statusCompleteVideoList = new ArrayList<>();
    @Inject
    AuthController authController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;
    TextView emptyListMessage;
    CoursesAdapter coursesAdapter = new CoursesAdapter();
    /**
     * Refilled from a background scan in each onStart. After each load it is the adapter's own
     * list, so removals here must be followed by a notify call.
     */
    ArrayList<CourseItem> courseItemList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the delete-all item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate, so authController, launcher and
        // progressHandler are null until the view is first created.
        App.component().inject(this);
        View v = inflater.inflate(R.layout.fragment_downloads, container, false);

        // A 180 degree Y rotation mirrors the whole layout horizontally for Arabic, and the
        // right-to-left direction is set alongside it.
        if (isArabic) {
            v.setRotationY(180);
            v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        emptyListMessage = v.findViewById(R.id.empty_list);
        RecyclerView recyclerCourseDownloadedList = v.findViewById(R.id.download_list);
        recyclerCourseDownloadedList.setAdapter(coursesAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false);
        recyclerCourseDownloadedList.setLayoutManager(linearLayoutManager);

        return v;
    }

    /**
     * Listeners are attached again here because onCourseItemClicked detaches them when it opens
     * the player, so taps work once the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        //Enable CourseItemClickListener click listener
        setAdapterClickable(true);

        // The adapter gets a copy of the previous results so it keeps showing them during the
        // scan; the field itself is emptied and filled again only when the scan finishes.
        statusCompleteVideoList.clear();
        coursesAdapter.setData(new ArrayList<>(courseItemList));
        courseItemList.clear();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        keySet = sharedPreferences.getAll().keySet();
        progressHandler.showProgress(getActivity());
        // Only downloads in STATUS_COMPLETE are returned, so courses whose videos are still
        // downloading are not listed.
        BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videoList) {
                statusCompleteVideoList.addAll(videoList);
                Gson gson = new Gson();
                // A new single-thread executor is created on each successful query; the key scan
                // runs on it and the results reach the views through runOnUiThread.
                Executors.newSingleThreadExecutor().execute(() -> {
                    ArrayList<CourseItem> foundCourseItems = new ArrayList<>();
                    for (String key : keySet) {
                        // For user id 42 this accepts keys such as 42-...DownloadedCourseItem; the
                        // trailing dash keeps user 4 from matching user 42's keys.
                        if (key.endsWith("DownloadedCourseItem") && key.startsWith(authController.getUserId() + "-")) {
                            String jsonCourseItem = sharedPreferences.getString(key, null);
                            try {
                                CourseItem courseItem = gson.fromJson(jsonCourseItem, CourseItem.class);

                                for (Video video : videoList) {
                                    // For user 42, course 7 and video v1 this gives
                                    // 42-7-v1-LectureStuff; contains is used, so longer keys
                                    // holding that text also match.
                                    String keyStuff = authController.getUserId() + "-" + courseItem.getId() + "-" + video.getId() + "-LectureStuff";
                                    for (String keyStr : keySet) {
                                        // The same parsed course object is checked for each video,
                                        // so the contains test stops a course from being added
                                        // twice when several of its videos match; break ends the
                                        // key search for that video.
                                        if (keyStr.contains(keyStuff) && !foundCourseItems.contains(courseItem)) {
                                            foundCourseItems.add(courseItem);
                                            break;
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                // A course whose stored JSON fails to parse is logged and left
                                // out, and the scan goes on with the other keys.
                                Timber.e(e, "STATUS_COMPLETE: jsonCourseItem %s", jsonCourseItem);
                            }
                        }
                    }
                    // getActivity is null when the fragment was detached during the scan; the
                    // results are then dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            courseItemList.clear();
                            courseItemList.addAll(foundCourseItems);
                            coursesAdapter.setData(courseItemList);
                            coursesAdapter.notifyDataSetChanged();
                            // The message is shown when no stored course matched any completed
                            // video.
                            if (courseItemList.size() == 0) {
                                emptyListMessage.setVisibility(View.VISIBLE);
                                emptyListMessage.setText(R.string.no_downloaded_course_videos);
                            } else {
                                emptyListMessage.setVisibility(View.GONE);
                            }

                        });
                    }
                    // This runs whether or not the results were posted, clearing the progress
                    // shown before the catalog query.
                    progressHandler.hideProgress();
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "Error fetching all videos downloaded: ");
                // The field was emptied in onStart, so binding it here shows an empty list
                // together with the message.
                coursesAdapter.setData(courseItemList);
                coursesAdapter.notifyDataSetChanged();
                emptyListMessage.setVisibility(View.VISIBLE);
                emptyListMessage.setText(R.string.no_downloaded_course_videos);
                progressHandler.hideProgress();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.talks_courses_downloaded_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The dialog only opens while courses are listed; the method returns true for any item.
        if (item.getItemId() == R.id.delete_all_complete_downloads && courseItemList.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder((Objects.requireNonNull(getActivity())));
            builder.setMessage(R.string.delete_all_courses_downloaded_dialog_message)
                    .setPositiveButton(R.string.yes, (dialog1, which) -> {
                        progressHandler.showProgress(getActivity());
                        // A one-element array lets the callbacks change the count, since lambdas
                        // and inner classes can only capture effectively final locals; it holds
                        // the deletions still pending.
                        int[] counter = {0};

                        for (String key : keySet) {
                            if (key.contains("LectureStuff")) {
                                for (Video video : statusCompleteVideoList) {
                                    // Deletes every completed video that has a LectureStuff key
                                    // under the current user, across all courses; break sends at
                                    // most one deletion per key.
                                    if (key.contains(video.getId() + "-LectureStuff") && key.startsWith(authController.getUserId() + "-")) {
                                        counter[0]++;

                                        BaseBrightCoveActivity.catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean success) {
                                                Timber.e("deleteVideo: aBoolean %s", success);
                                                counter[0]--;
                                                if (counter[0] == 0) {
                                                    // The adapter holds this same list, so clearing it
                                                    // and notifying empties the screen.
                                                    courseItemList.clear();
                                                    coursesAdapter.notifyDataSetChanged();
                                                    emptyListMessage.setVisibility(View.VISIBLE);
                                                    emptyListMessage.setText(R.string.no_downloaded_course_videos);
                                                    progressHandler.hideProgress();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Throwable throwable) {
                                                Timber.e(throwable, "deleteVideo:");
                                                // A failed deletion is passed to onSuccess so it
                                                // still lowers the count and the progress can close.
                                                onSuccess(false);
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        }
                    }).setNegativeButton(R.string.no, (dialog1, which) -> {
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
        return true;
    }

    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // The course is passed to VideoPlayerActivity under the extra name CourseItem; detaching
        // the listeners ignores further taps until the next onStart.
        launcher.launch(getActivity(), VideoPlayerActivity.class, "CourseItem", courseItem);
        setAdapterClickable(false);
    }

    @Override
    public void onDeleteCourseItem(CourseItem courseItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Objects.requireNonNull(getActivity())));
        builder.setMessage(R.string.delete_course_downloaded_dialog_message)
                .setPositiveButton(R.string.yes, (dialog1, which) -> {
                    progressHandler.showProgress(getActivity());
                    int[] counter = {0};
                    for (String key : keySet) {
                        if (key.contains("LectureStuff")) {
                            for (Video video : statusCompleteVideoList) {
                                // Unlike delete-all, the prefix includes the course id, so for
                                // user 42 and course 7 only keys starting with 42-7- match.
                                if (key.contains(video.getId() + "-LectureStuff") && key.startsWith(authController.getUserId() + "-" + courseItem.getId() + "-")) {
                                    counter[0]++;

                                    BaseBrightCoveActivity.catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean success) {
                                            Timber.e("deleteVideo: aBoolean %s", success);
                                            counter[0]--;
                                            if (counter[0] == 0) {
                                                // The position is read before removal so
                                                // notifyItemRemoved gets the old index; getItemCount
                                                // then reflects the shared, shortened list.
                                                int index = courseItemList.indexOf(courseItem);
                                                courseItemList.remove(courseItem);
                                                coursesAdapter.notifyItemRemoved(index);
                                                if(coursesAdapter.getItemCount() == 0){
                                                    emptyListMessage.setVisibility(View.VISIBLE);
                                                    emptyListMessage.setText(R.string.no_downloaded_course_videos);
                                                }
                                                progressHandler.hideProgress();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {
                                            Timber.e(throwable, "deleteVideo:");
                                            onSuccess(false);
                                        }
                                    });
                                    break;
                                }
                            }
                        }
                    }
                }).setNegativeButton(R.string.no, (dialog1, which) -> {
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Passing null removes both listeners; passing true sets this fragment for both.
     */
    private void setAdapterClickable(boolean enable) {
        if (enable) {
            coursesAdapter.setCourseItemClickListener(this);
            coursesAdapter.setCourseItemRemoveListener(this);
        } else {
            coursesAdapter.setCourseItemClickListener(null);
            coursesAdapter.setCourseItemRemoveListener(null);
        }
    }
}
