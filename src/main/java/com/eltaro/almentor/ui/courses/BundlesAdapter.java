/*
 * Binds BundleItem cards into whichever RecyclerView hosts this adapter: the home featured row,
 * the bundles grid, or the cart and wishlist lists. setData must be called before any item
 * appears, because it runs injection, reads the language flag and stores the list, and
 * getItemCount reports 0 until then. onCreateViewHolder records the parent and sizes the card for
 * that list. onBindViewHolder reads the recorded parent's id to decide whether to show the delete
 * icon. Card taps go to the BundleItemClickListener and delete taps go to the
 * BundleItemRemoveListener, each only when one is set.
 */
package com.eltaro.almentor.ui.courses;

import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class BundlesAdapter extends BaseAdapter {

    /**
     * Null until setData runs. It holds the caller's own list object, which both getItemCount and
     * onBindViewHolder read.
     */
    private List<BundleItem> data;
    /**
     * Set per host list in onCreateViewHolder: 1.75 for the home featured row, or the column width
     * from Utils for the bundles grid.
     */
    private float imageScaleFactor;
    private BundleItemClickListener bundleItemClickListener;
    private BundleItemRemoveListener bundleItemRemoveListener;
    /**
     * Last parent passed to onCreateViewHolder. onBindViewHolder uses it for resources and for the
     * list id, so one adapter instance is tied to one host list.
     */
    private ViewGroup viewGroup;

    /**
     * Both injected fields stay null until setData calls App.component().inject(this). Binding is
     * still safe, because getItemCount returns 0 before setData.
     */
    @Inject
    LanguageSwitcher languageSwitcher;
    @Inject
    Utils utils;

    /**
     * Injects again on every call and refreshes the inherited isArabic flag. It does not notify
     * the view, so the caller must call notifyDataSetChanged afterwards, as BundlesFragment does.
     */
    public void setData(List<BundleItem> bundles) {
        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();
        data = bundles;
    }

    public void setBundleItemClickListener(BundleItemClickListener bundleItemClickListener) {
        this.bundleItemClickListener = bundleItemClickListener;
    }

    public void setBundleItemRemoveListener(BundleItemRemoveListener bundleItemRemoveListener) {
        this.bundleItemRemoveListener = bundleItemRemoveListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Recorded before any binding, since RecyclerView always creates a holder before it binds
        // one.
        viewGroup = parent;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bundle_card, parent, false);
        DisplayMetrics displayMetrics = parent.getContext().getResources().getDisplayMetrics();
        // Spacing depends on the host list. For example, with a density of 2.0 the featured-row
        // card gets 8 * 2.0 = 16 px of right margin.
        if (parent.getId() == R.id.home_featured_bundles_list) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, 0, (int) (8 * displayMetrics.density), 0);
            imageScaleFactor = 1.75F;
        } else if (parent.getId() == R.id.fragment_bundles_list) {
            // This changes the margins of the list itself, not the card. The cast throws
            // ClassCastException unless the list sits directly in a ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.setMargins((int) (11 * displayMetrics.density), 0, (int) (displayMetrics.density), 0);
            // Index 1 of the Utils result is the column width. BundlesFragment uses index 0 as the
            // column count.
            imageScaleFactor = Utils.calculateNoOfColumnsAndColumnWidthDp(parent.getContext())[1];
        }
        view.setOnClickListener(v -> {
        });
        return new BundlesViewHolder(view);
    }

    // Called by the layout manager when it wants new data in an existing row.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Get element from your data set at this position and replace the contents of the view
        // with that element
        final BundleItem bundleItem = data.get(position);
        // Picasso is only called for a non-empty URL; otherwise a recycled card's image is cleared.
        if (!TextUtils.isEmpty(bundleItem.getCoverImage())) {
            Picasso.get().load(bundleItem.getCoverImage()).into(((BundlesViewHolder) holder).coverImage);
        } else {
            // Cancelling first stops an earlier load for this recycled view from finishing after
            // the image has been cleared.
            Picasso.get().cancelRequest(((BundlesViewHolder) holder).coverImage);
            ((BundlesViewHolder) holder).coverImage.setImageDrawable(null);
        }
        ((BundlesViewHolder) holder).nameLocal.setText(bundleItem.getNameLocal().getName(isArabic));
        // The price string is split by position. For "USD 49.99", substring(0, 3) gives the code
        // "USD" and substring(4) gives "49.99". A string shorter than four characters throws
        // StringIndexOutOfBoundsException.
        if (bundleItem.getDisplayOriginalPrice() != null) {
            ((BundlesViewHolder) holder).displayOriginalPrice.setVisibility(View.VISIBLE);
            ((BundlesViewHolder) holder).displayOriginalPrice.setText(String.format("%s", utils.applyNumberFormat(bundleItem.getDisplayOriginalPrice().substring(4))));
            ((BundlesViewHolder) holder).currency.setText(String.format(" %s", utils.getCurrencySymbol(bundleItem.getDisplayOriginalPrice().substring(0, 3))));
        } else {
            ((BundlesViewHolder) holder).displayOriginalPrice.setVisibility(View.GONE);
        }
        // This runs after the original-price block. When both prices exist, the discount price's
        // currency is the one left in the shared currency view.
        if (bundleItem.getDisplayDiscountPrice() != null) {
            ((BundlesViewHolder) holder).displayDiscountPrice.setVisibility(View.VISIBLE);
            ((BundlesViewHolder) holder).displayDiscountPrice.setText(String.format(" %s", utils.applyNumberFormat(bundleItem.getDisplayDiscountPrice().substring(4))));
            ((BundlesViewHolder) holder).currency.setText(String.format(" %s", utils.getCurrencySymbol(bundleItem.getDisplayDiscountPrice().substring(0, 3))));
        } else {
            ((BundlesViewHolder) holder).displayDiscountPrice.setVisibility(View.GONE);
        }
        ((BundlesViewHolder) holder).coursesCount.setText(viewGroup.getContext().getResources().getQuantityString(R.plurals.courses_number, bundleItem.getCoursesCount().intValue(), bundleItem.getCoursesCount()));
        ((BundlesViewHolder) holder).bundleItem.setOnClickListener(v -> {
            // The listener is read at tap time, not at bind time. A listener cleared after binding
            // therefore drops later taps.
            if (bundleItemClickListener != null) {
                bundleItemClickListener.onBundleItemClicked(bundleItem);
            }
        });
        // The delete icon is shown and wired only when the host is the cart or wishlist list.
        if (viewGroup.getId() == R.id.cart_bundles_list || viewGroup.getId() == R.id.wishlist_bundles_list) {
            ((BundlesViewHolder) holder).delete.setVisibility(View.VISIBLE);
            ((BundlesViewHolder) holder).delete.setOnClickListener(v -> {
                if (bundleItemRemoveListener != null) {
                    bundleItemRemoveListener.onDeleteBundleItem(bundleItem);
                }
            });
        }
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Before setData, or when it was given null, the list shows no rows.
        return data == null ? 0 : data.size();
    }

    // ViewHolder provides a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    private class BundlesViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout bundleItem;
        private final ImageView coverImage;
        private final TextView nameLocal;
        private final TextView displayOriginalPrice;
        private final TextView displayDiscountPrice;
        private final TextView currency;
        private final TextView coursesCount;
        private final ImageView delete;

        /**
         * Looks up each child view once per card, so binding does not repeat findViewById.
         */
        BundlesViewHolder(@NonNull View itemView) {
            super(itemView);
            bundleItem = (itemView.findViewById(R.id.bundleItem));
            coverImage = (itemView.findViewById(R.id.coverImage));
            nameLocal = (itemView.findViewById(R.id.nameLocal));
            displayOriginalPrice = (itemView.findViewById(R.id.displayOriginalPrice));
            displayDiscountPrice = (itemView.findViewById(R.id.displayDiscountPrice));
            currency = (itemView.findViewById(R.id.currency));
            coursesCount = (itemView.findViewById(R.id.coursesCount));
            delete = (itemView.findViewById(R.id.delete));
        }
    }
}
