/*
 * Shows the offline videos in a RecyclerView and routes each row's buttons to the
 * VideoListListener. The adapter keeps its own copy of the videos and a cache of download statuses
 * keyed by video id. Binding a row that has no cached status starts one catalog query for that id
 * and draws the row as not queued for now. The query's answer goes through
 * notifyVideoChanged(video, status), which caches it and redraws the row, so the second bind finds
 * it. Callers keep the rows current through the add, remove, replace and notify methods, and each
 * bind reads the row's title again from default SharedPreferences.
 */
package com.eltaro.almentor.ui.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.edge.OfflineCatalog;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lists offline videos with their download state, and hands the row actions (play, pause, resume,
 * renew the licence, delete) to the screen's VideoListListener. A row's state comes from the
 * catalog, or from the status a download event passes in.
 */
public class VideoListAdapter extends BaseAdapter<VideoListAdapter.VideoViewHolder> {

    /**
     * Set by App.component().inject in the constructor, like languageSwitcher.
     */
    @Inject
    AuthController authController;

    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Used only to ask for a video's download status when a row has none cached.
     */
    private final OfflineCatalog catalog;
    private final VideoListListener videoListListener;
    private final List<Video> videoList = new ArrayList<>();
    /**
     * Last known status per video id. A row without one asks the catalog once; the answer
     * refreshes the row.
     */
    private final Map<String, DownloadStatus> statuses = new HashMap<>();
    /**
     * Ids whose catalog query is still running; Set.add returns false on a second bind of the same
     * row, so at most one query per id runs at a time.
     */
    private final Set<String> statusRequests = new HashSet<>();

    public VideoListAdapter(OfflineCatalog catalog, VideoListListener videoListListener) {
        // Must come before reading languageSwitcher below, which is null until injected.
        App.component().inject(this);
        this.catalog = catalog;
        this.videoListListener = videoListListener;
        // Read once, so every title keeps the language that was in force when the adapter was
        // built.
        isArabic = languageSwitcher.isArabic();
    }

    /**
     * Replaces the list; null empties it.
     */
    public void setVideoList(List<Video> videoList) {
        this.videoList.clear();
        // Every row queries the catalog again on its next bind; statusRequests is not cleared, so
        // a query already running still stores its answer.
        statuses.clear();
        if (videoList != null) {
            this.videoList.addAll(videoList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    public List<Video> getVideoList() {
        // Hands out the adapter's own backing list, so changes made to it directly send no notify
        // call.
        return videoList;
    }

    public void addVideo(Video video) {
        videoList.add(video);
        // The new row is the last index, e.g. a list of 3 gets its fourth row at position 3.
        notifyItemInserted(videoList.size() - 1);
    }

    public void addVideoList(List<Video> videoList) {
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        // Old size is where the new range starts: 4 rows plus 2 new ones notifies positions 4 and
        // 5.
        int start = this.videoList.size();
        this.videoList.addAll(videoList);
        notifyItemRangeInserted(start, videoList.size());
    }

    public void removeVideo(Video video) {
        int position = videoList.indexOf(video);
        // The cached status is dropped even when the video is not in the list.
        statuses.remove(video.getId());
        if (position >= 0) {
            videoList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Puts the given copy of a listed video (same id) in its place, for example one carrying a new
     * licence.
     */
    public void replaceVideo(Video video) {
        // indexOf matches by Video's equals, so the incoming copy finds the row of the listed one.
        int position = videoList.indexOf(video);
        if (position >= 0) {
            videoList.set(position, video);
            // The cached status is kept, so the rebind redraws the new copy with the old state,
            // for example its new licence date.
            notifyItemChanged(position);
        }
    }

    /**
     * Reads the video's status from the catalog again and redraws its row.
     */
    public void notifyVideoChanged(Video video) {
        // With no cached entry, the rebind triggered below calls requestStatus.
        statuses.remove(video.getId());
        int position = videoList.indexOf(video);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void notifyVideoChanged(Video video, DownloadStatus downloadStatus) {
        // Stored before the redraw so the bind reads it; requestStatus's onSuccess also lands
        // here.
        statuses.put(video.getId(), downloadStatus);
        int position = videoList.indexOf(video);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Video video = videoList.get(position);
        Context context = holder.itemView.getContext();

        holder.title.setText(getTitle(context, video));

        DownloadStatus downloadStatus = statuses.get(video.getId());
        // The query runs in the background; until its answer rebinds the row, the row is drawn as
        // not queued.
        if (downloadStatus == null) {
            requestStatus(video);
        }
        // A missing status counts as not queued, which falls to the default case: only the title
        // and the delete button show.
        int code = downloadStatus != null ? downloadStatus.getCode() : DownloadStatus.STATUS_NOT_QUEUED;
        // The fraction is dropped, e.g. 42.7 percent is shown as 42%.
        int progress = downloadStatus != null ? (int) downloadStatus.getProgress() : 0;

        // Holders are recycled, so every optional view is reset before the switch turns on the
        // ones this state needs; otherwise a row could keep another video's buttons.
        holder.status.setText("");
        holder.progressBar.setVisibility(View.GONE);
        holder.pause.setVisibility(View.GONE);
        holder.resume.setVisibility(View.GONE);
        holder.renew.setVisibility(View.GONE);
        // Only a complete download plays when its row is tapped.
        holder.itemView.setOnClickListener(null);
        switch (code) {
            case DownloadStatus.STATUS_PENDING:
                holder.status.setText(R.string.downloading);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setIndeterminate(true);
                holder.pause.setVisibility(View.VISIBLE);
                break;
            case DownloadStatus.STATUS_DOWNLOADING:
                holder.status.setText(context.getString(R.string.downloading) + " " + progress + "%");
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress(progress);
                holder.pause.setVisibility(View.VISIBLE);
                break;
            case DownloadStatus.STATUS_PAUSED:
                holder.status.setText(progress + "%");
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress(progress);
                holder.resume.setVisibility(View.VISIBLE);
                break;
            case DownloadStatus.STATUS_COMPLETE:
                holder.status.setText(R.string.download_complete);
                // A licence that is missing or past its expiry can be renewed from the row.
                Date expiryDate = video.getLicenseExpiryDate();
                // Renew appears when there is no expiry or the expiry time is earlier than now.
                if (expiryDate == null || expiryDate.getTime() < System.currentTimeMillis()) {
                    holder.renew.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(v -> videoListListener.playVideo(video));
                break;
            // Not-queued and any other code show only the title and the delete button.
            default:
                break;
        }

        // Set on every bind so a recycled holder calls back with its current video; hidden buttons
        // get a listener too but cannot be tapped.
        holder.pause.setOnClickListener(v -> videoListListener.pauseVideoDownload(video));
        holder.resume.setOnClickListener(v -> videoListListener.resumeVideoDownload(video));
        holder.renew.setOnClickListener(v -> videoListListener.renewVideo(video));
        holder.delete.setOnClickListener(v -> videoListListener.deleteVideo(video));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * The id is removed in both outcomes so a later bind can ask again; after a failure nothing
     * redraws the row, so it stays not queued until it is bound again.
     */
    private void requestStatus(Video video) {
        if (!statusRequests.add(video.getId())) {
            return;
        }
        catalog.getVideoDownloadStatus(video, new OfflineCallback<DownloadStatus>() {
            @Override
            public void onSuccess(DownloadStatus downloadStatus) {
                statusRequests.remove(video.getId());
                notifyVideoChanged(video, downloadStatus);
            }

            @Override
            public void onFailure(Throwable throwable) {
                statusRequests.remove(video.getId());
                Timber.e(throwable, "catalog.getVideoDownloadStatus:");
            }
        });
    }

    /**
     * The title saved when the download was asked for: the talk's name
     * ("<userId>-<videoId>-DownloadedTalkItem") or the lecture item's title
     * ("<userId>-<courseId>-<videoId>-LectureStuff..."); otherwise the catalog's name.
     */
    private String getTitle(Context context, Video video) {
        // Reads the whole preference map on every bind; the first matching key in the map's order
        // wins.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Limits the search to the signed-in user's keys, e.g. user 7 matches only keys starting
        // with "7-".
        String userPrefix = authController.getUserId() + "-";
        Gson gson = new Gson();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            // Non-string values cannot hold the JSON, so they are skipped.
            if (!key.startsWith(userPrefix) || !(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                if (key.contains(video.getId() + "-DownloadedTalkItem")) {
                    TalkItem talkItem = gson.fromJson((String) entry.getValue(), TalkItem.class);
                    // An entry without a name does not end the search; the loop goes on to the
                    // next key.
                    if (talkItem != null && talkItem.getNameLocal() != null) {
                        return talkItem.getNameLocal().getName(isArabic);
                    }
                } else if (key.contains(video.getId() + "-LectureStuff")) {
                    LectureStuff lectureStuff = gson.fromJson((String) entry.getValue(), LectureStuff.class);
                    if (lectureStuff != null && lectureStuff.getTitleLocal() != null) {
                        return lectureStuff.getTitleLocal().getTitle(isArabic);
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged and the search moves on to the next key.
                Timber.e(e, "getTitle: %s", key);
            }
        }
        // Used when no saved entry for this user and video gives a title.
        return video.getName();
    }

    /**
     * Looks up the row's views once per inflated row.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView status;
        private final ProgressBar progressBar;
        private final ImageButton pause;
        private final ImageButton resume;
        private final ImageButton renew;
        private final ImageButton delete;

        /**
         * Each id is looked up in the video_list_item layout inflated by onCreateViewHolder.
         */
        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.video_title);
            status = itemView.findViewById(R.id.video_status);
            progressBar = itemView.findViewById(R.id.video_download_progress);
            pause = itemView.findViewById(R.id.video_pause);
            resume = itemView.findViewById(R.id.video_resume);
            renew = itemView.findViewById(R.id.video_renew);
            delete = itemView.findViewById(R.id.video_delete);
        }
    }
}
