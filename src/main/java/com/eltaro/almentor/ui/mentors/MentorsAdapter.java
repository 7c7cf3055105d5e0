/*
 * Binds a list of mentors to cards in a RecyclerView and narrows that list as the search text
 * changes. setData stores the full list and shows all of it, and filter replaces the shown list
 * with the matching items. getItemCount and onBindViewHolder always read the shown list. Each card
 * carries its mentor as the view tag, and the click handler reads that tag to report the tapped
 * mentor to the listener.
 */
package com.eltaro.almentor.ui.mentors;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MentorsAdapter extends BaseAdapter {

    private MentorItemClickListener listener;
    private List<MentorItem> data;
    /**
     * The list currently shown; it is the same list object as data while no filter is applied, and
     * it is null until setData runs.
     */
    private List<MentorItem> filtered;
    @Inject
    LanguageSwitcher languageSwitcher;
    /**
     * The last parent passed to onCreateViewHolder, used at bind time for its context and to tell
     * which list the adapter serves.
     */
    private ViewGroup viewGroup;

    public void setData(List<MentorItem> data) {
        // Each call injects again and rereads the language, so the isArabic value used for binding
        // reflects the language at the time of the last setData.
        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();
        this.data = data;
        filtered = data;
    }

    public void setMentorItemClickListener(MentorItemClickListener listener) {
        this.listener = listener;
    }

    private class MentorsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mentorImage;
        private final TextView mentorName;
        private final TextView mentorTitle;
        private final TextView mentorCoursesAndTalks;

        MentorsViewHolder(@NonNull View itemView) {
            super(itemView);
            mentorImage = itemView.findViewById(R.id.mentor_img);
            mentorName = itemView.findViewById(R.id.mentor_name);
            mentorTitle = itemView.findViewById(R.id.mentor_title);
            mentorCoursesAndTalks = itemView.findViewById(R.id.mentor_courses_and_talks);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewGroup = parent;
        View current = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mentor_card,
                viewGroup, false);
        // The handler reads the mentor from the tag set in onBindViewHolder, so a recycled view
        // reports the mentor it shows now; taps are ignored while no listener is set.
        current.setOnClickListener(view -> {
            MentorItem mentor = (MentorItem) view.getTag();
            if (listener != null) listener.onMentorItemClicked(mentor);
        });
        return new MentorsViewHolder(current);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Indexes the filtered list, so positions refer to what is shown, not to the full data.
        MentorItem current = filtered.get(position);
        holder.itemView.setTag(current);
        // No load is made for a null or empty URL; any pending load is cancelled and the image cleared.
        if (!TextUtils.isEmpty(current.getProfileImage())) {
            Picasso.get().load(current.getProfileImage()).into(((MentorsViewHolder) holder).mentorImage);
        } else {
            Picasso.get().cancelRequest(((MentorsViewHolder) holder).mentorImage);
            ((MentorsViewHolder) holder).mentorImage.setImageDrawable(null);
        }
        ((MentorsViewHolder) holder).mentorName.setText(current.getDisplayNameLocal().getName(this.isArabic));

        // When there is no localized title, the text view is cleared.
        if (current.getTitleLocal() != null) {
            ((MentorsViewHolder) holder).mentorTitle.setText(current.getTitleLocal().getTitle(this.isArabic));
        } else {
            ((MentorsViewHolder) holder).mentorTitle.setText(null);
        }
        // The search list layout shows no course and talk counts
        if (!String.valueOf(viewGroup).contains("search_mentors_list")) {
            ((MentorsViewHolder) holder).mentorCoursesAndTalks.setText(String.format("%s • %s",
                    viewGroup.getContext().getResources().getQuantityString(R.plurals.courses_number,
                            current.getNumberCourses().intValue(), current.getNumberCourses()),
                    viewGroup.getContext().getResources().getQuantityString(R.plurals.talks_number,
                            current.getNumberTalks().intValue(), current.getNumberTalks())));
            ((MentorsViewHolder) holder).mentorCoursesAndTalks.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero before setData, so the list renders empty without reading the null list.
        return filtered == null ? 0 : filtered.size();
    }

    /**
     * Matching uses MentorItem.startsWith for each item. An empty query restores the full list,
     * and a call made before setData does nothing.
     */
    void filter(String text) {
        if (data == null) return;
        if (text.isEmpty()) {
            filtered = data;
            notifyDataSetChanged();
            return;
        }
        // Builds a new list instead of editing data, so clearing the query later brings every
        // mentor back; with three mentors of which one matches, getItemCount returns 1.
        List<MentorItem> list = new ArrayList<>();
        for (MentorItem item : data) {
            if (item.startsWith(text)) {
                list.add(item);
            }
        }
        filtered = list;
        notifyDataSetChanged();
    }
}
