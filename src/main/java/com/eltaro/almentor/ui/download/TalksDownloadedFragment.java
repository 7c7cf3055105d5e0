/*
 * Shows the current user's completed offline talk downloads and lets each one be played or
 * deleted. onStart asks the shared Brightcove catalog for videos whose download is complete. A
 * worker thread then matches default SharedPreferences keys against those video ids and the user
 * id, parses each stored JSON value into a TalkItem, and hands the result back to the UI thread.
 * talkItemList is shared by that refresh, the delete-all menu action and single-item deletes, and
 * each of them updates the adapter and the empty-list message.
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
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.ui.talks.TalkItemClickListener;
import com.eltaro.almentor.ui.talks.TalkItemRemoveListener;
import com.eltaro.almentor.ui.talks.TalksAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

public class TalksDownloadedFragment extends BaseFragment implements TalkItemClickListener, TalkItemRemoveListener {
    @Inject
    AuthController authController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;

    /**
     * Shown with the "no downloaded talk" text whenever the list ends up empty, and hidden
     * otherwise.
     */
    TextView emptyListMessage;
    /**
     * Created once per fragment instance, so it outlives any view recreated by onCreateView.
     */
    TalksAdapter talksAdapter = new TalksAdapter();

    /**
     * Backing list for the adapter; after a refresh the adapter holds this same list object, so
     * removals made here are what notifyItemRemoved reports.
     */
    ArrayList<TalkItem> talkItemList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are injected here rather than in onCreate, which is still before onStart and the
        // menu handlers first use them.
        App.component().inject(this);
        View v = inflater.inflate(R.layout.fragment_downloads, container, false);

        // For Arabic the whole view is mirrored horizontally and given right-to-left direction.
        if (isArabic) {
            v.setRotationY(180f);
            v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        emptyListMessage = v.findViewById(R.id.empty_list);
        RecyclerView talkList = v.findViewById(R.id.download_list);
        talkList.setAdapter(talksAdapter);
        talkList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-attaches the click and remove listeners that onTalkItemClicked detaches before
        // launching the player.
        setAdapterClickable(true);
        // The adapter keeps showing a shallow copy of the previous list while the catalog query
        // runs, and the backing list is emptied so the refresh rebuilds it from nothing.
        talksAdapter.setData((ArrayList<TalkItem>) talkItemList.clone());
        talkItemList.clear();
        BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videoList) {
                // The callback can arrive after the fragment is detached; there is then no context
                // for reading preferences, so the refresh is abandoned.
                if (getActivity() == null) {
                    return;
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Only the key set is taken here; the matching values are read later on the worker
                // thread.
                Set<String> keySet = preferences.getAll().keySet();
                Gson gson = new Gson();
                // The scan and JSON parsing run off the UI thread, on a new single-thread executor
                // created for each refresh.
                Executors.newSingleThreadExecutor().execute(() -> {
                    ArrayList<TalkItem> foundItems = new ArrayList<>();
                    for (String key : keySet) {
                        // A key is kept only if it starts with "<userId>-" and contains
                        // "-<videoId>-DownloadedTalkItem" for one of the downloaded videos. For
                        // example, user 42 and video 7 match "42-7-DownloadedTalkItem".
                        if (key.endsWith("DownloadedTalkItem")) {
                            for (Video video : videoList) {
                                //Check if key contains video and the key is for the current user
                                if (key.contains("-" + video.getId() + "-DownloadedTalkItem") && key.startsWith(authController.getUserId() + "-")) {
                                    // The stored value is a TalkItem serialized as JSON.
                                    String jsonTalkItem = preferences.getString(key, null);
                                    try {
                                        TalkItem talkItem = gson.fromJson(jsonTalkItem, TalkItem.class);
                                        foundItems.add(talkItem);
                                    } catch (JsonSyntaxException je) {
                                        // A value that does not parse is logged and skipped, and
                                        // the key adds no item.
                                        Timber.e(je, "STATUS_COMPLETE: jsonTalkItem %s", jsonTalkItem);
                                        break;
                                    }
                                    //we found our key
                                    break;

                                }
                            }
                        }
                    }
                    // If the fragment was detached while the scan ran, the results are
                    // dropped and nothing on screen is updated.
                    if (getActivity() != null) {
                        // The shared list and the adapter are changed only on the UI thread.
                        getActivity().runOnUiThread(() -> {
                            talkItemList.clear();
                            talkItemList.addAll(foundItems);
                            // Passing talkItemList itself, not a copy, keeps later single-item
                            // removals visible to the adapter.
                            talksAdapter.setData(talkItemList);
                            talksAdapter.notifyDataSetChanged();
                            if (talkItemList.size() == 0) {
                                emptyListMessage.setVisibility(View.VISIBLE);
                                emptyListMessage.setText(R.string.no_downloaded_talk_video);
                            } else {
                                emptyListMessage.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the adapter keeps the copy set in onStart, and the empty-list message
                // is left unchanged.
                Timber.e(t, "Error fetching all videos downloaded: ");
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(
            @NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.talks_courses_downloaded_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.delete_all_complete_downloads) {
            // With an empty list the menu item does nothing and no dialog is shown.
            if (talkItemList.size() != 0) {
                // requireNonNull throws if the fragment is no longer attached to an activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                builder.setMessage(R.string.delete_all_talks_downloaded_dialog_message)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            progressHandler.showProgress(getActivity());
                            // The counter is an array so the callbacks can change it. Each delete
                            // adds one before it is issued and each answer subtracts one. The
                            // screen is cleared and the progress hidden only when the count
                            // returns to zero.
                            int[] counter = {0};
                            for (TalkItem talkItem : talkItemList) {
                                counter[0]++;
                                BaseBrightCoveActivity.catalog.deleteVideo(talkItem.getVideo(), new OfflineCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        // Example: with three items the counter reads 3 once the
                                        // loop has issued every delete; answers bring it to 2,
                                        // then 1, then 0, and only the third clears the list.
                                        Timber.e("deleteVideo: aBoolean %s", aBoolean);
                                        counter[0]--;
                                        if (counter[0] == 0) {
                                            talkItemList.clear();
                                            talksAdapter.notifyDataSetChanged();
                                            emptyListMessage.setVisibility(View.VISIBLE);
                                            emptyListMessage.setText(R.string.no_downloaded_talk_video);
                                            progressHandler.hideProgress();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        Timber.e(t, "deleteVideo:");
                                        // A failed delete is counted as answered, so the counter
                                        // still reaches zero and the progress indicator is still
                                        // hidden.
                                        onSuccess(false);
                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            // User cancelled the dialog
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        return true;
    }

    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        // The item is passed to the player under the key "TalkItem"; taps then reach no listener
        // until onStart restores them.
        launcher.launch(getActivity(), VideoPlayerActivity.class, "TalkItem", talkItem);
        setAdapterClickable(false);
    }

    @Override
    public void onDeleteTalkItem(TalkItem talkItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setMessage(R.string.delete_talk_downloaded_dialog_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    BaseBrightCoveActivity.catalog.deleteVideo(talkItem.getVideo(), new OfflineCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Timber.e("deleteVideo: aBoolean %s", aBoolean);
                            // The index is taken before the removal because notifyItemRemoved
                            // needs the row's old position.
                            int position = talkItemList.indexOf(talkItem);
                            talkItemList.remove(talkItem);
                            talksAdapter.notifyItemRemoved(position);
                            // The adapter count reflects the shared list after the removal, so it
                            // reaches zero when the last row is deleted.
                            if (talksAdapter.getItemCount() == 0) {
                                emptyListMessage.setVisibility(View.VISIBLE);
                                emptyListMessage.setText(R.string.no_downloaded_talk_video);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // On failure the item stays in the list and on screen.
                            Timber.e(t, "deleteVideo:");
                        }
                    });
                })
                .setNegativeButton(R.string.no, (dialog, id) -> {
                    // User cancelled the dialog
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Passing null detaches both listeners, so list taps and remove actions are ignored while they
     * are off.
     */
    private void setAdapterClickable(boolean isClickable) {
        if (isClickable) {
            talksAdapter.setTalkItemClickListener(this);
            talksAdapter.setTalkItemRemoveListener(this);
        } else {
            talksAdapter.setTalkItemClickListener(null);
            talksAdapter.setTalkItemRemoveListener(null);
        }
    }

}
