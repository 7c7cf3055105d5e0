/*
 * Shows FAQ entries in a RecyclerView, one card per item with the author's avatar, localized name,
 * creation date and text. setData swaps the list, after which the caller must notify the adapter,
 * as FAQFragment does. Binding reads the inherited isArabic to choose the language of the name.
 */
package com.eltaro.almentor.ui.courses;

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
import com.eltaro.almentor.model.FAQAnnouncementsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FAQAnnouncementsAdapter extends BaseAdapter {

    private List<FAQAnnouncementsItem> data;

    public void setData(List<FAQAnnouncementsItem> data) {
        // Runs injection through the app component each time data is set, before the list is
        // stored.
        App.component().inject(this);
        this.data = data;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_announcements_card, parent, false);
        view.setOnClickListener(v -> {

        });
        return new FAQAnnouncementsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // position indexes the list set last. getItemCount reports 0 while that list is null, so
        // no bind happens before setData.
        FAQAnnouncementsItem item = data.get(position);

        // An avatar is loaded only when the author has a non-empty URL. Otherwise the view is
        // cleared.
        if(!TextUtils.isEmpty(item.getAuthor().getAvatar()))
            Picasso.get().load(item.getAuthor().getAvatar()).into(((FAQAnnouncementsViewHolder)holder).avatar);
        else {
            // The holder is recycled, so a load started for an earlier item could otherwise finish
            // later and put the wrong avatar in this row.
            Picasso.get().cancelRequest(((FAQAnnouncementsViewHolder)holder).avatar);
            ((FAQAnnouncementsViewHolder)holder).avatar.setImageDrawable(null);
        }

        ((FAQAnnouncementsViewHolder)holder).displayNameLocal.setText(item.getAuthor().getDisplayNameLocal().getName(isArabic));

        ((FAQAnnouncementsViewHolder)holder).createdAt.setText(item.getCreatedAt().substring(0, 10));

        // Only this exact phrase changes: its full stop becomes a middle dot. All other text is
        // shown unchanged.
        if(item.getText().contains("المنتور.نت"))
        ((FAQAnnouncementsViewHolder)holder).text.setText(item.getText().replace("المنتور.نت", "المنتور·نت"));
        else
        ((FAQAnnouncementsViewHolder)holder).text.setText(item.getText());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private class FAQAnnouncementsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView displayNameLocal;
        private final TextView createdAt;
        private final TextView text;

        FAQAnnouncementsViewHolder(@NonNull View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            displayNameLocal = view.findViewById(R.id.displayNameLocal);
            createdAt = view.findViewById(R.id.createdAt);
            text = view.findViewById(R.id.text);
        }
    }
}
