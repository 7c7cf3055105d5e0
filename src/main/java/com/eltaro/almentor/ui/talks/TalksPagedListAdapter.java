/*
 * Binds a paged list of TalkItem objects into vertical talk cards and forwards card clicks to a
 * listener. diffCallback lets the paging base class work out list changes: two items are the same
 * row when their ids are equal, and unchanged when equals says so. The language is read once at
 * construction and picks which localized names each bind shows. The listener is read when a tap
 * happens, so setTalkItemClickListener can switch clicks on or off for cards already bound.
 */
package com.eltaro.almentor.ui.talks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import javax.inject.Inject;

public class TalksPagedListAdapter extends PagedListAdapter<TalkItem, TalksPagedListAdapter.TalksViewHolder> {
    private static DiffUtil.ItemCallback<TalkItem> diffCallback = new DiffUtil.ItemCallback<TalkItem>() {
        @Override
        public boolean areItemsTheSame(TalkItem oldItem, TalkItem newItem) {
            // Ids are objects compared with equals, so equal ids held in different instances still
            // count as the same row.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull TalkItem oldItem, @NonNull TalkItem newItem) {
            return oldItem.equals(newItem);
        }
    };
    private TalkItemClickListener listener;
    @Inject
    LanguageSwitcher languageSwitcher;
    private boolean isArabic;

    TalksPagedListAdapter() {
        super(diffCallback);
        // Injection must come before the next line reads languageSwitcher; isArabic is then fixed
        // for this adapter instance, so a later language change does not reach it.
        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();
    }

    void setTalkItemClickListener(TalkItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TalksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_card_vertical, parent, false);
        view.setOnClickListener(v -> {
        });
        return new TalksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TalksViewHolder holder, int position) {
        TalkItem talkItem = getItem(position);
        // getItem can return null for a row the paged list has not loaded yet. Then nothing is
        // bound and the holder keeps whatever it showed before.
        if (talkItem != null) {
            if (!TextUtils.isEmpty(talkItem.getCoverImage())) {
                Picasso.get().load(talkItem.getCoverImage()).into(holder.coverImage);
            } else {
                // Cancelling first keeps an earlier load for this recycled view from landing after
                // the image is cleared.
                Picasso.get().cancelRequest(holder.coverImage);
                holder.coverImage.setImageDrawable(null);
            }
            holder.rootMentor.setText(talkItem.getRootMentor().getDisplayNameLocal().getName(isArabic));
            holder.nameLocal.setText(talkItem.getNameLocal().getName(isArabic));
            // Both counts are turned into text through %s with the device's default locale.
            holder.numberPlayed.setText(String.format(Locale.getDefault(), "%s",talkItem.getNumberPlayed()));
            holder.numberReviews.setText(String.format(Locale.getDefault(), "%s",talkItem.getNumberReviews()));
            // A new lambda on each bind captures this row's item. listener is read at tap time, so
            // a null listener makes taps do nothing.
            holder.talkItem.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onTalkItemClicked(talkItem);
                }
            });
        }
    }

    /**
     * Holds the card's views, looked up once per inflated card rather than on every bind.
     */
    class TalksViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout talkItem;
        private final ImageView coverImage;
        private final TextView rootMentor, nameLocal, numberPlayed, numberReviews;

        TalksViewHolder(@NonNull View itemView) {
            super(itemView);
            talkItem = itemView.findViewById(R.id.talkItem);
            coverImage = itemView.findViewById(R.id.coverImage);
            rootMentor = itemView.findViewById(R.id.rootMentor);
            nameLocal = itemView.findViewById(R.id.nameLocal);
            numberPlayed = itemView.findViewById(R.id.numberPlayed);
            numberReviews = itemView.findViewById(R.id.numberReviews);
        }
    }
}
