/*
 * Binds a list of partners into RecyclerView cards and narrows that list by a text query. setData
 * must run before rows are bound: it injects the language switcher, caches the Arabic flag used
 * for display names, and points both the full list and the shown list at the same data.
 * onCreateViewHolder records the parent view, which onBindViewHolder later reads for resources and
 * to decide whether to show course and talk counts. filterData replaces only the shown list and
 * refreshes the adapter, so the full list is kept for later queries.
 */
package com.eltaro.almentor.ui.partners;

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
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PartnersAdapter extends BaseAdapter {
    /**
     * data is the complete list and filtered is what the rows display. The two are the same
     * reference until filterData builds a new list for a non-empty query.
     */
    private List<PartnerItem> data;
    private List<PartnerItem> filtered;
    /**
     * This is the last parent passed to onCreateViewHolder. Binding reads it, so binding relies on
     * at least one holder having been created first.
     */
    private ViewGroup viewGroup;
    private PartnerItemClickListener listener;
    @Inject
    LanguageSwitcher languageSwitcher;

    class PartnersViewHolder extends RecyclerView.ViewHolder {
        private ImageView partnerImage;
        private TextView partnerName;
        private TextView partnerCoursesAndTalks;

        PartnersViewHolder(@NonNull View itemView) {
            super(itemView);
            partnerImage = itemView.findViewById(R.id.partner_img);
            partnerName = itemView.findViewById(R.id.partner_name);
            partnerCoursesAndTalks = itemView.findViewById(R.id.partner_courses_and_talks);

        }
    }

    /**
     * Injection happens here rather than in a constructor, so languageSwitcher is null until the
     * first call. isArabic is captured at call time. This method does not notify observers itself.
     */
    public void setData(List<PartnerItem> data) {
        App.component().inject(this);
        this.isArabic = languageSwitcher.isArabic();
        this.data = data;
        // Pointing filtered at data discards any earlier filter result.
        this.filtered = data;

    }

    public void setPartnerItemClickListener(PartnerItemClickListener mListener) {
        this.listener = mListener;
    }

    @NonNull
    @Override
    public PartnersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.viewGroup = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partner_card, parent, false);
        return new PartnersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position indexes the filtered list, not the full list.
        PartnerItem item = filtered.get(position);

        // TextUtils.isEmpty treats null as empty. An empty image URL cancels any pending load on
        // this recycled ImageView and clears it, so a card does not keep another partner's
        // picture.
        if (!TextUtils.isEmpty(item.getProfileImage())) {
            Picasso.get().load(item.getProfileImage()).into(((PartnersViewHolder) holder).partnerImage);
        } else {
            Picasso.get().cancelRequest(((PartnersViewHolder) holder).partnerImage);
            ((PartnersViewHolder) holder).partnerImage.setImageDrawable(null);
        }
        ((PartnersViewHolder) holder).partnerName.setText(item.getDisplayNameLocal().getName(isArabic));

        // The search list shows names only, without course and talk counts
        if (!String.valueOf(viewGroup).contains("search_partners_list")) {
            ((PartnersViewHolder) holder).partnerCoursesAndTalks.setText(String.format("%s \u2022 %s", viewGroup.getContext().getResources().getQuantityString(R.plurals.courses_number, item.getNumberCourses().intValue(), item.getNumberCourses()), viewGroup.getContext().getResources().getQuantityString(R.plurals.talks_number, item.getNumberTalks().intValue(), item.getNumberTalks())));
            ((PartnersViewHolder) holder).partnerCoursesAndTalks.setVisibility(View.VISIBLE);
        }

        // The listener is read when the click happens, so a listener set after binding still
        // applies. With no listener set, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPartnerItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData the adapter reports zero rows.
        return filtered == null ? 0 : filtered.size();
    }

    /**
     * query must be non-null because isEmpty is called on it. Without data the call returns early.
     * For example, with five partners of which two pass item.startsWith("a"), filtered becomes a
     * new list of two and getItemCount returns 2.
     */
    void filterData(String query) {
        if (data == null) {
            return;
        }

        // An empty query shows the full list reference again instead of copying it.
        if (query.isEmpty()) {
            filtered = data;
            notifyDataSetChanged();
        } else {
            List<PartnerItem> filteredList = new ArrayList<>();
            for (PartnerItem item : data) {
                if (item.startsWith(query)) {
                    filteredList.add(item);
                }
            }
            filtered = filteredList;
            notifyDataSetChanged();
        }
    }
}
