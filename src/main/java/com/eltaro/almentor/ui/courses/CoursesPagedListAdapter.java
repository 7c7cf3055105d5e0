/*
 * Binds pages of CourseItem objects into vertical course cards for a RecyclerView, with DiffUtil
 * deciding which rows changed when a new paged list is submitted. The constructor injects a
 * language switcher and formatting utilities and fixes the language once. Binding loads the cover
 * with Picasso, writes the localized mentor and title, and works out the price area from the
 * currency-prefixed price strings. Taps go to a CourseItemClickListener set by the host, which is
 * read at tap time.
 */
package com.eltaro.almentor.ui.courses;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class CoursesPagedListAdapter extends PagedListAdapter<CourseItem, CoursesPagedListAdapter.CoursesViewHolder> {

    @Inject
    LanguageSwitcher languageSwitcher;

    @Inject
    Utils utils;

    /**
     * May be null, in which case taps are ignored; the activity clears it to stop repeat launches.
     */
    private CourseItemClickListener listener;

    private boolean isArabic;
    /**
     * Parent from the most recent onCreateViewHolder; binding uses it only to reach resources, so
     * onBindViewHolder relies on at least one onCreateViewHolder having run.
     */
    private ViewGroup viewGroup;

    /**
     * Rows count as the same course when their ids are equal. Their contents are compared with
     * CourseItem.equals, so a changed field redraws the row in place.
     */
    private static DiffUtil.ItemCallback<CourseItem> diffCallback = new DiffUtil.ItemCallback<CourseItem>() {
        @Override
        public boolean areItemsTheSame(CourseItem oldItem, CourseItem newItem) {

            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(CourseItem oldItem, @NonNull CourseItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    CoursesPagedListAdapter() {
        super(diffCallback);
        App.component().inject(this);
        // Read once here; picking up a language change needs a new adapter, which the activity
        // builds on each onResume.
        isArabic = languageSwitcher.isArabic();
    }

    public void setCourseItemClickListener(CourseItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CoursesPagedListAdapter.CoursesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewGroup = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_card_vertical, parent, false);
        view.setOnClickListener(view1 -> {

        });
        return new CoursesPagedListAdapter.CoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoursesPagedListAdapter.CoursesViewHolder holder, int position) {
        // getItem returns null for placeholder rows that are not loaded yet; such rows keep
        // whatever the recycled holder last showed.
        CourseItem courseItem = getItem(position);
        if (courseItem != null) {

            if (!TextUtils.isEmpty(courseItem.getCoverImage())) {
                Picasso.get()
                        .load(courseItem.getCoverImage())
                        .into(holder.coverImage);
            } else {
                // Cancelling any pending load stops an earlier, slower request from filling this
                // recycled image after it has been cleared.
                Picasso.get().cancelRequest(holder.coverImage);
                holder.coverImage.setImageDrawable(null);
            }

            holder.rootMentor.setText(courseItem.getRootMentor().getDisplayNameLocal().getName(isArabic));

            holder.nameLocal.setText(courseItem.getNameLocal().getName(isArabic));

            // Prices come as a 3-letter currency code, a separator, then the amount
            if (courseItem.getDisplayPrice() != null) {

                // Example: "EGP 0" yields "0" and shows the free label with no currency, while
                // "EGP 250" yields "250", which is formatted, with the symbol looked up for "EGP".
                // The string must be at least four characters long, or substring throws.
                if (courseItem.getDisplayPrice().substring(4).equals("0")) {
                    holder.displayPrice.setText(viewGroup.getResources().getString(R.string.free));
                    holder.displayPrice.setVisibility(View.VISIBLE);
                    holder.currency.setVisibility(View.GONE);
                } else if (courseItem.getType() != null && courseItem.getType().equals("SPONSORED")) {
                    holder.displayPrice.setVisibility(View.GONE);
                    holder.currency.setVisibility(View.GONE);
                } else {
                    String price = utils.applyNumberFormat(courseItem.getDisplayPrice().substring(4));
                    holder.displayPrice.setText(String.format("%s", price));
                    holder.displayPrice.setVisibility(View.VISIBLE);
                    String currency = utils.getCurrencySymbol(courseItem.getDisplayPrice().substring(0, 3));
                    holder.currency.setText(String.format(" %s", currency));
                    holder.currency.setVisibility(View.VISIBLE);
                }
            } else {
                holder.displayPrice.setVisibility(View.GONE);
            }

            // Restores the default styling captured by the holder, because a recycled holder may
            // still carry the red line and red text of a discounted course.
            holder.displayPrice.setBackground(holder.displayPriceBackground);
            holder.displayPrice.setTextColor(holder.displayPriceColors);
            holder.currency.setBackground(holder.currencyBackground);
            holder.currency.setTextColor(holder.currencyColors);

            // A discount appears only when both prices exist and the display price is not free;
            // the display price is then struck in red as the old price.
            if (courseItem.getDiscountPrice() != null && courseItem.getDisplayPrice() != null && !courseItem.getDisplayPrice().substring(4).equals("0")) {
                holder.discountPrice.setVisibility(View.VISIBLE);
                holder.displayPrice.setBackground(viewGroup.getContext().getResources().getDrawable(R.drawable.line_red));
                holder.displayPrice.setTextColor(viewGroup.getResources().getColor(android.R.color.holo_red_light));

                // For a free discount, the currency view is also styled red, and the discount
                // label is moved to the end of the price row by removing and re-adding it.
                if (courseItem.getDiscountPrice().substring(4).equals("0")) {
                    holder.discountPrice.setText(String.format(" %s", viewGroup.getResources().getString(R.string.free)));

                    holder.currency.setBackground(viewGroup.getContext().getResources().getDrawable(R.drawable.line_red));
                    holder.currency.setTextColor(viewGroup.getResources().getColor(android.R.color.holo_red_light));
                    holder.price.removeView(holder.discountPrice);
                    holder.price.addView(holder.discountPrice);

                } else {
                    // Otherwise the currency text switches to the discount's currency; for
                    // example, "EGP 199" shows " 199" with the symbol for "EGP".
                    String price = utils.applyNumberFormat(courseItem.getDiscountPrice().substring(4));
                    holder.discountPrice.setText(String.format(" %s", price));
                    String currencyS = utils.getCurrencySymbol(courseItem.getDiscountPrice().substring(0, 3));
                    holder.currency.setText(String.format(" %s", currencyS));
                }
            } else {
                holder.discountPrice.setVisibility(View.GONE);
            }

            // Progress views are hidden on every card in this list.
            holder.userProgressProgressBar.setVisibility(View.GONE);
            holder.userProgressTextView.setVisibility(View.GONE);

            // The lambda reads listener at tap time, so clearing it later also disables rows that
            // are already bound.
            holder.courseItem.setOnClickListener(view -> {
                if (listener != null)
                    listener.onCourseItemClicked(courseItem);
            });
        }
    }

    /**
     * Holds the card's views plus the original backgrounds and text colors of the price views,
     * read before any binding changes them so that onBindViewHolder can restore them.
     */
    class CoursesViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout courseItem;
        private final LinearLayout price;
        private final ImageView coverImage;
        private final TextView rootMentor;
        private final TextView nameLocal;
        private final TextView displayPrice;
        private final TextView discountPrice;
        private final TextView currency;
        private final ProgressBar userProgressProgressBar;
        private final TextView userProgressTextView;
        private final Drawable displayPriceBackground;
        private final Drawable currencyBackground;
        private final ColorStateList displayPriceColors;
        private final ColorStateList currencyColors;

        CoursesViewHolder(@NonNull View itemView) {
            super(itemView);
            courseItem = itemView.findViewById(R.id.courseItem);
            price = itemView.findViewById(R.id.price);
            coverImage = itemView.findViewById(R.id.coverImage);
            rootMentor = itemView.findViewById(R.id.rootMentor);
            nameLocal = itemView.findViewById(R.id.nameLocal);
            displayPrice = itemView.findViewById(R.id.displayPrice);
            discountPrice = itemView.findViewById(R.id.discountPrice);
            currency = itemView.findViewById(R.id.currency);
            userProgressProgressBar = itemView.findViewById(R.id.userProgressProgressBar);
            userProgressTextView = itemView.findViewById(R.id.userProgressTextView);
            displayPriceBackground = displayPrice.getBackground();
            currencyBackground = currency.getBackground();
            displayPriceColors = displayPrice.getTextColors();
            currencyColors = currency.getTextColors();
        }
    }
}
