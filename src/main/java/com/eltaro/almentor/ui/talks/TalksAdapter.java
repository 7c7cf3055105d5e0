/*
 * Binds a list of TalkItem entries to talk cards for several RecyclerViews. The parent list's id
 * or string form decides the card layout and which stats, badge and delete icon appear. setData
 * injects the LanguageSwitcher, fixes the Arabic flag used for localized names and stores the
 * list, so it must run before any item is bound. onCreateViewHolder records the parent in
 * viewGroup, and onBindViewHolder reads it to choose per-list behaviour. Taps on a card or its
 * delete icon go to optional listeners.
 */
package com.eltaro.almentor.ui.talks;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TalksAdapter extends BaseAdapter {

    /**
     * Items shown; it stays null until setData, and getItemCount reports that as zero items.
     */
    private List<TalkItem> data;
    /**
     * Parent passed to the latest onCreateViewHolder call; onBindViewHolder tests its id and
     * string form to choose the per-list behaviour.
     */
    private ViewGroup viewGroup;
    /**
     * Optional; while null, taps on a card do nothing.
     */
    private TalkItemClickListener talkItemClickListener;
    /**
     * Optional; while null, taps on the delete icon do nothing.
     */
    private TalkItemRemoveListener talkItemRemoveListener;

    /**
     * Filled when setData calls App.component().inject(this), so it is null before the first
     * setData call.
     */
    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Injection happens here rather than in a constructor, so languageSwitcher and isArabic are
     * unset until the first call. The language is read once per call, so names switch language
     * only after setData is called again. The list is kept by reference.
     */
    public void setData(List<TalkItem> data) {
        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();
        this.data = data;
    }

    public void setTalkItemClickListener(TalkItemClickListener talkItemClickListener) {
        this.talkItemClickListener = talkItemClickListener;
    }

    public void setTalkItemRemoveListener(TalkItemRemoveListener talkItemRemoveListener) {
        this.talkItemRemoveListener = talkItemRemoveListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.viewGroup = viewGroup;
        View cardView;
        // Featured talk and book rows, and any parent whose string form contains
        // talks_per_category_list_, get the horizontal card. The named lists below get the
        // vertical card. Any other parent gets a bare View with none of the card's child views.
        if (viewGroup.getId() == R.id.home_featured_talks_list ||
                viewGroup.getId() == R.id.home_featured_books_list ||
                String.valueOf(viewGroup).contains("talks_per_category_list_"))
            cardView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.talk_card_horizontal, viewGroup, false);
        else if (viewGroup.getId() == R.id.fragment_books_list ||
                viewGroup.getId() == R.id.related_talks_list ||
                viewGroup.getId() == R.id.mentor_talks_list ||
                viewGroup.getId() == R.id.partner_talks_list ||
                viewGroup.getId() == R.id.search_talks_list ||
                viewGroup.getId() == R.id.download_list)
            cardView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.talk_card_vertical, viewGroup, false);
        else
            cardView = new View(viewGroup.getContext());

        cardView.setOnClickListener(v -> {

        });
        // Every holder is a TalksViewHolder, which the casts in onBindViewHolder rely on.
        return new TalksViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TalkItem talksItem = data.get(position);

        // A null or empty cover URL cancels any pending Picasso load into this recycled ImageView
        // and clears it, so an earlier item's image neither stays nor arrives late.
        if (!TextUtils.isEmpty(talksItem.getCoverImage()))
            Picasso.get().load(talksItem.getCoverImage()).into(((TalksViewHolder) holder).coverImage);
        else {
            Picasso.get().cancelRequest(((TalksViewHolder) holder).coverImage);
            ((TalksViewHolder) holder).coverImage.setImageDrawable(null);
        }

        ((TalksViewHolder) holder).rootMentor.setText(talksItem.getRootMentor().getDisplayNameLocal().getName(isArabic));
        ((TalksViewHolder) holder).nameLocal.setText(talksItem.getNameLocal().getName(isArabic));
        // Play and review counts are shown except in per-category and search lists, where the
        // counts and their icons are hidden.
        if (!String.valueOf(viewGroup).contains("talks_per_category_list_") && !String.valueOf(viewGroup).contains("search_talks_list")) {
            ((TalksViewHolder) holder).numberPlayed.setText(String.format(Locale.getDefault(), "%d", talksItem.getNumberPlayed()));
            ((TalksViewHolder) holder).numberReviews.setText(String.format(Locale.getDefault(), "%d", talksItem.getNumberReviews()));
        } else {
            ((TalksViewHolder) holder).numberPlayedIcon.setVisibility(View.GONE);
            ((TalksViewHolder) holder).numberPlayed.setVisibility(View.GONE);
            ((TalksViewHolder) holder).numberReviewsIcon.setVisibility(View.GONE);
            ((TalksViewHolder) holder).numberReviews.setVisibility(View.GONE);
        }
        // Featured lists get a coloured badge for whichever vote count is higher. Enlightening
        // wins only when strictly greater: 13 against 12 shows the informative label in blue with
        // 13 votes, while 12 against 12 shows the motivational label in purple with 12.
        if (String.valueOf(viewGroup).contains("home_featured_talks_list") || String.valueOf(viewGroup).contains("home_featured_books_list")) {

            ((TalksViewHolder) holder).enlighteningOrInspiring.setBackground(viewGroup.getContext().getResources().getDrawable(R.drawable.rounded_corner).mutate());
            // The background set just above comes from a mutate()d drawable, so setColor below
            // recolours only this badge and not other views loaded from rounded_corner. The cast
            // needs that resource to inflate to a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable)((TalksViewHolder) holder).enlighteningOrInspiring.getBackground();

            ((TalksViewHolder) holder).enlighteningNumber.setText(String.format(Locale.getDefault(), viewGroup.getContext().getString(R.string.votes), talksItem.getNumberEnlightening() > talksItem.getNumberInspiring() ? talksItem.getNumberEnlightening() : talksItem.getNumberInspiring()));
            ((TalksViewHolder) holder).enlighteningOrInspiring.setVisibility(View.VISIBLE);
            ((TalksViewHolder) holder).enlighteningNumber.setVisibility(View.VISIBLE);

            if (talksItem.getNumberEnlightening() > talksItem.getNumberInspiring()) {
                ((TalksViewHolder) holder).enlighteningOrInspiring.setText(viewGroup.getContext().getString(R.string.informative));
                drawable.setColor(viewGroup.getContext().getResources().getColor(R.color.colorBlue));
                ((TalksViewHolder) holder).enlighteningNumber.setTextColor(viewGroup.getContext().getResources().getColor(R.color.colorBlue));
            } else {
                ((TalksViewHolder) holder).enlighteningOrInspiring.setText(viewGroup.getContext().getString(R.string.motivational));
                drawable.setColor(viewGroup.getContext().getResources().getColor(R.color.colorPurple));
                ((TalksViewHolder) holder).enlighteningNumber.setTextColor(viewGroup.getContext().getResources().getColor(R.color.colorPurple));
            }
        }
        // Only the download list shows the delete icon and passes the bound item to the remove
        // listener.
        if (viewGroup.getId() == R.id.download_list) {
            ((TalksViewHolder) holder).delete.setVisibility(View.VISIBLE);
            ((TalksViewHolder) holder).delete.setOnClickListener(view -> {
                if (talkItemRemoveListener != null) talkItemRemoveListener.onDeleteTalkItem(talksItem);
            });
        }
        ((TalksViewHolder) holder).talkItem.setOnClickListener(view -> {
            // Both lambdas capture the TalkItem of this bind, so rebinding a recycled holder
            // replaces them with lambdas for the new item.
            if (talkItemClickListener != null) talkItemClickListener.onTalkItemClicked(talksItem);
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list; a null list passed to setData also gives zero.
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the card's child views once per holder so binding does no lookups; each field comes
     * from findViewById on the inflated card.
     */
    private class TalksViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout talkItem;
        private final ImageView coverImage;
        private final TextView rootMentor;
        private final TextView nameLocal;
        private final ImageView numberPlayedIcon;
        private final TextView numberPlayed;
        private final ImageView numberReviewsIcon;
        private final TextView numberReviews;
        private final TextView enlighteningOrInspiring;
        private final TextView enlighteningNumber;
        private final ImageView delete;

        TalksViewHolder(@NonNull View itemView) {
            super(itemView);
            talkItem = itemView.findViewById(R.id.talkItem);
            coverImage = itemView.findViewById(R.id.coverImage);
            rootMentor = itemView.findViewById(R.id.rootMentor);
            nameLocal = itemView.findViewById(R.id.nameLocal);
            numberPlayedIcon = itemView.findViewById(R.id.numberPlayedIcon);
            numberPlayed = itemView.findViewById(R.id.numberPlayed);
            numberReviewsIcon = itemView.findViewById(R.id.numberReviewsIcon);
            numberReviews = itemView.findViewById(R.id.numberReviews);
            enlighteningOrInspiring = itemView.findViewById(R.id.enlightening_or_inspiring);
            enlighteningNumber = itemView.findViewById(R.id.enlightening_number);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
