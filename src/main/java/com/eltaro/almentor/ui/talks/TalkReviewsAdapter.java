/*
 * Lists reviews in a RecyclerView: addData appends entries to an in-memory list, each row inflates
 * comment_card, and binding fills the avatar through Picasso plus the author's full name and the
 * review text.
 */
package com.eltaro.almentor.ui.talks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.util.StringUtil;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TalkReviewsAdapter extends BaseAdapter {

    /**
     * Starts empty and is only appended to, so getItemCount begins at 0.
     */
    private List<TalkReviewItemOrCourseFeedback> items = new ArrayList<>();

    /**
     * Appends without notifying the adapter, so new rows appear only after the caller triggers a
     * notify; a null list throws from addAll.
     */
    void addData(List<TalkReviewItemOrCourseFeedback> data) {
        items.addAll(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_card, parent, false);
        // An empty listener makes each card clickable while a tap does nothing.
        view.setOnClickListener(view1 -> {
        });
        return new TalkReviewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        TalkReviewItemOrCourseFeedback item = items.get(position);

        // No image is loaded for an empty avatar; a pending load is cancelled and the old image
        // cleared. getAuthor() must not return null, as it is read three times.
        if (!StringUtil.isEmpty(item.getAuthor().getAvatar()))
            Picasso.get().load(item.getAuthor().getAvatar()).into(((TalkReviewsViewHolder) viewHolder).reviewerProfileImage);
        else {
            Picasso.get().cancelRequest(((TalkReviewsViewHolder) viewHolder).reviewerProfileImage);
            ((TalkReviewsViewHolder) viewHolder).reviewerProfileImage.setImageDrawable(null);
        }
        ((TalkReviewsViewHolder) viewHolder).fullName.setText(item.getAuthor().getFullName());
        ((TalkReviewsViewHolder) viewHolder).reviewText.setText(item.getReviewText());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the three views once per inflated card, so each bind reuses them; onBindViewHolder
     * casts every holder to this type.
     */
    private class TalkReviewsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView reviewerProfileImage;
        private final TextView fullName;
        private final TextView reviewText;

        TalkReviewsViewHolder(@NonNull View itemView) {
            super(itemView);
            reviewerProfileImage = itemView.findViewById(R.id.reviewer_profile_image);
            fullName = itemView.findViewById(R.id.fullName);
            reviewText = itemView.findViewById(R.id.reviewText);
        }
    }
}
