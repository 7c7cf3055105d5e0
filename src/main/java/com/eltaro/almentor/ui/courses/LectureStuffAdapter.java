/*
 * Binds a list of LectureStuff items into lecture_stuff_card rows. Each row shows its title in the
 * language chosen by the injected LanguageSwitcher and an icon that depends on purchase and open
 * state. setData must run before the RecyclerView binds, because it performs injection, sets the
 * inherited isArabic and stores the list, flags and two id lists that every bind reads.
 * onCreateViewHolder keeps the parent ViewGroup so that onBindViewHolder can read dimension
 * resources from it. Row taps and download-icon taps go to a FirstLevelLectureStuffClickListener.
 * For videos of a purchased course, matching the item link against the downloading and downloaded
 * id lists picks between a download button, a progress bar and a downloaded icon.
 */
package com.eltaro.almentor.ui.courses;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LectureStuffAdapter extends BaseAdapter {

    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Rows to bind; while this is null, before setData, getItemCount reports 0 and nothing is
     * bound.
     */
    private List<LectureStuff> lectureStuffList;
    /**
     * When false, rows show a locked or unlocked icon chosen by lectureIsOpen, in place of the
     * content-type icon, finished mark and download controls.
     */
    private boolean isPurchased;
    private boolean lectureIsOpen;
    /**
     * May be null; both click handlers check for null before calling it.
     */
    private FirstLevelLectureStuffClickListener listener;
    /**
     * Parent from the latest onCreateViewHolder call; binding uses it only to read dimension
     * resources.
     */
    private ViewGroup viewGroup;

    /**
     * Hold item links as returned by LectureStuff.getLink; either list may be null, and a null
     * list is treated as containing no links.
     */
    private List<String> videoDownloadingIdList, videoDownloadedIdList;

    /**
     * Callbacks for a tap on a row, or on its download icon; the download callback also receives
     * the row's download progress bar, downloading progress bar and downloaded icon, in that
     * order.
     */
    public interface FirstLevelLectureStuffClickListener {

        void onFirstLevelLectureStuffClicked(LectureStuff lectureStuff);
        void onFirstLevelDownloadVideoClicked(LectureStuff lectureStuff, List<View> views);
    }

    void setFirstLevelLectureStuffClickListener(FirstLevelLectureStuffClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the values without notifying the RecyclerView, so callers refresh it themselves.
     * Injection runs on every call, so languageSwitcher is set before isArabic is read from it.
     */
    void setData(List<LectureStuff> lectureStuffList,
                 boolean isPurchased,
                 boolean lectureIsOpen,
                 List<String> videoDownloadingIdList,
                 List<String> videoDownloadedIdList) {

        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();

        this.lectureStuffList = lectureStuffList;
        this.isPurchased = isPurchased;
        this.lectureIsOpen = lectureIsOpen;
        this.videoDownloadingIdList = videoDownloadingIdList;
        this.videoDownloadedIdList = videoDownloadedIdList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.viewGroup = viewGroup;
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lecture_stuff_card, viewGroup, false);
        // An empty listener makes the card root clickable, so taps that miss the inner
        // lectureStuffItem layout are consumed and do nothing.
        itemView.setOnClickListener(view -> {});
        return new LectureStuffViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        LectureStuff lectureStuff = lectureStuffList.get(i);

        ((LectureStuffViewHolder)holder).lectureStuff_titleLocal.setText(lectureStuff.getTitleLocal().getTitle(isArabic));

        ((LectureStuffViewHolder)holder).lectureStuffItem.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFirstLevelLectureStuffClicked(lectureStuff);
            }
        });

        ((LectureStuffViewHolder)holder).downloadImageView.setOnClickListener(view -> {
            if (listener != null) {

                List<View> views = new ArrayList<>();
                views.add(((LectureStuffViewHolder)holder).downloadProgressBar);
                views.add(((LectureStuffViewHolder)holder).downloadingProgressBar);
                views.add(((LectureStuffViewHolder)holder).downloadedImageView);

                // The download icon is swapped for the progress bar only after the listener
                // returns, and only when a listener is set; without one the tap does nothing.
                listener.onFirstLevelDownloadVideoClicked(lectureStuff, views);

                ((LectureStuffViewHolder)holder).downloadImageView.setVisibility(View.GONE);
                ((LectureStuffViewHolder)holder).downloadProgressBar.setVisibility(View.VISIBLE);
            }
        });

        if (!isPurchased) {

            if (lectureIsOpen) {
                // getDimension returns pixels as a float, and the cast drops the fraction, so 31.5
                // becomes 31.
                int width = (int) viewGroup.getResources().getDimension(R.dimen.unlocked_width);
                int height = (int) viewGroup.getResources().getDimension(R.dimen.unlocked_height);

                Picasso.get()
                        .load(R.drawable.unlocked)
                        .resize(width, height)
                        .into(((LectureStuffViewHolder) holder).type);
            }
            else {
                int width = (int) viewGroup.getResources().getDimension(R.dimen.locked_width);
                int height = (int) viewGroup.getResources().getDimension(R.dimen.locked_height);

                Picasso.get()
                        .load(R.drawable.locked)
                        .resize(width, height)
                        .into(((LectureStuffViewHolder) holder).type);
            }

            // The cast requires the type icon's parent to be a LinearLayout; gravity is changed on
            // the existing params object in place.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((LectureStuffViewHolder) holder).type.getLayoutParams();
            params.gravity = Gravity.CENTER;

        } else {

            // Finished items get the finished mark shown; for unfinished items its visibility is
            // left as it already is.
            if (lectureStuff.getFinished()) {
                ((LectureStuffViewHolder)holder).isFinished.setVisibility(View.VISIBLE);
            }

            int width = (int) viewGroup.getResources().getDimension(R.dimen.type_width);
            int height = (int) viewGroup.getResources().getDimension(R.dimen.type_height);

            // Any type other than the exact string VIDEO, including a different letter case, gets
            // the material icon and no download controls.
            if (lectureStuff.getType().equals("VIDEO")) {

                Picasso.get()
                        .load(R.drawable.type_video)
                        .resize(width, height)
                        .into(((LectureStuffViewHolder) holder).type);

                // The downloading list is checked before the downloaded list. A matching row
                // returns early, so the plain download button is not shown for it.
                if (videoDownloadingIdList != null && (videoDownloadingIdList.contains(lectureStuff.getLink()))) {

                    // Reattach the download progress views for a download already in progress
                    ((LectureStuffViewHolder)holder).downloadImageView.performClick();

                    // The status is looked up through the static catalog on
                    // BaseBrightCoveActivity, keyed by the item link, and the callback can run
                    // after this method has returned.
                    BaseBrightCoveActivity.catalog.getVideoDownloadStatus(lectureStuff.getLink(), new OfflineCallback<DownloadStatus>() {
                        @Override
                        public void onSuccess(DownloadStatus downloadStatus) {
                            Timber.e("downloadStatus %s", downloadStatus);
                            // Only STATUS_COMPLETE swaps the progress bar for the downloaded icon; any
                            // other status leaves the progress showing.
                            if (downloadStatus.getCode() == DownloadStatus.STATUS_COMPLETE) {
                                ((LectureStuffViewHolder)holder).downloadProgressBar.setVisibility(View.GONE);
                                ((LectureStuffViewHolder)holder).downloadedImageView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // A failed lookup is only logged, and the progress bar shown by the
                            // simulated click stays visible.
                            Timber.e(throwable, "catalog.getVideoDownloadStatus:");
                        }
                    });

                    return;
                }

                // A downloaded video shows only the downloaded icon and returns before the
                // download button is made visible.
                if (videoDownloadedIdList != null && (videoDownloadedIdList.contains(lectureStuff.getLink()))) {
                    ((LectureStuffViewHolder)holder).downloadedImageView.setVisibility(View.VISIBLE);
                    return;
                }

                ((LectureStuffViewHolder)holder).downloadImageView.setVisibility(View.VISIBLE);

            } else {

                Picasso.get()
                        .load(R.drawable.type_material)
                        .resize(width, height)
                        .into(((LectureStuffViewHolder) holder).type);

            }

        }
    }

    @Override
    public int getItemCount() {
        return lectureStuffList == null ? 0 : lectureStuffList.size();
    }

    /**
     * Looks up the card's child views once per inflated card, so that each bind reuses them.
     */
    private class LectureStuffViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout lectureStuffItem;
        private final TextView number;
        private final ImageView type;
        private final TextView lectureStuff_titleLocal;
        private final TextView duration;
        private final ImageView isFinished;
        private final ImageView downloadImageView;
        private final ImageView downloadedImageView;
        private final ProgressBar downloadProgressBar;
        private final ProgressBar downloadingProgressBar;

        LectureStuffViewHolder(@NonNull View itemView) {

            super(itemView);

            lectureStuffItem = itemView.findViewById(R.id.lectureStuffItem);
            number = itemView.findViewById(R.id.number);
            type = itemView.findViewById(R.id.type);
            lectureStuff_titleLocal = itemView.findViewById(R.id.lectureStuff_titleLocal);
            duration = itemView.findViewById(R.id.duration);
            isFinished = itemView.findViewById(R.id.isFinished);
            downloadImageView = itemView.findViewById(R.id.downloadImageView);
            downloadedImageView = itemView.findViewById(R.id.downloadedImageView);
            downloadProgressBar = itemView.findViewById(R.id.downloadProgressBar);
            downloadingProgressBar = itemView.findViewById(R.id.downloadingProgressBar);
        }

    }

}
