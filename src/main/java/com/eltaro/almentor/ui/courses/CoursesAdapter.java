/*
 * Binds CourseItem lists into course cards for many screens. The id of the RecyclerView being
 * served decides both the card layout and what each card shows. setData must run before binding,
 * because it performs the injection that supplies utils and languageSwitcher and stores the Arabic
 * flag used for localized names. onCreateViewHolder records the parent in viewGroup, and
 * onBindViewHolder branches on that same parent. Catalogue lists get price, discount and coupon
 * views, owned and downloaded courses get a progress bar, and cart, wishlist and downloads get a
 * delete icon. Taps go to the optional click, remove and coupon listeners.
 */
package com.eltaro.almentor.ui.courses;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class CoursesAdapter extends BaseAdapter {

  /**
   * Backing list, read by position in onBindViewHolder. It stays null until setData is called.
   */
  private List<CourseItem> data;
  private CourseItemRemoveListener courseItemRemoveListener;
  private CourseItemClickListener courseItemClickListener;
  private CouponListener couponListener;
  /**
   * Parent from the latest onCreateViewHolder call. All binding decisions read its id, so one
   * adapter instance is meant to serve one list.
   */
  private ViewGroup viewGroup;
  /**
   * Read only when binding payment-list rows, so a change reaches only rows bound after it.
   */
  private boolean isCouponDisabled;
  @Inject LanguageSwitcher languageSwitcher;
  @Inject Utils utils;

  /**
   * Injects on every call, then reads the language before storing the list. It does not notify the
   * RecyclerView, so the caller must trigger a refresh.
   */
  public void setData(List<CourseItem> data) {
    App.component().inject(this);
    this.isArabic = languageSwitcher.isArabic();
    this.data = data;
  }

  public void disableAllCoupons(boolean disableCoupon) {
    this.isCouponDisabled = disableCoupon;
  }

  public void setCourseItemClickListener(CourseItemClickListener courseItemClickListener) {
    this.courseItemClickListener = courseItemClickListener;
  }

  public void setCourseItemRemoveListener(CourseItemRemoveListener courseItemRemoveListener) {
    this.courseItemRemoveListener = courseItemRemoveListener;
  }

  public void setCouponListener(CouponListener listener) {
    this.couponListener = listener;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Kept for onBindViewHolder, which has no parent argument.
    viewGroup = parent;
    View view;
    // Horizontal cards go to the featured, related and per-category lists. Per-category lists are
    // recognised when the parent's toString text contains the courses_per_category_list_ prefix,
    // not by a fixed id.
    if (parent.getId() == R.id.home_featured_courses_list
        || String.valueOf(parent).contains("courses_per_category_list_")
        || parent.getId() == R.id.related_courses_list) {
      view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.course_card_horizontal, parent, false);
    } else if (parent.getId() == R.id.my_courses_list
        || parent.getId() == R.id.bundle_courses_list
        || parent.getId() == R.id.cart_courses_list
        || parent.getId() == R.id.wishlist_courses_list
        || parent.getId() == R.id.payment_courses_list
        || parent.getId() == R.id.mentor_courses_list
        || parent.getId() == R.id.partner_courses_list
        || parent.getId() == R.id.search_courses_list
        || parent.getId() == R.id.download_list) {
      view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.course_card_vertical, parent, false);
    } else {
      view = new View(parent.getContext());
    }
    // setOnClickListener also makes the root clickable. This listener does nothing; the tap that
    // acts is wired on courseItem during binding.
    view.setOnClickListener(v -> {});
    return new CoursesViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // Holders are reused, so every visual property touched below must be set or reset for each
    // item, or the previous item's state would show.
    final CourseItem courseItem = data.get(position);

    // With no cover URL, any pending Picasso load into this view is cancelled and the image is
    // cleared. Without this, a late result or an old image could show on a recycled card.
    if (!TextUtils.isEmpty(courseItem.getCoverImage())) {
      Picasso.get().load(courseItem.getCoverImage()).into(((CoursesViewHolder) holder).coverImage);
    } else {
      Picasso.get().cancelRequest(((CoursesViewHolder) holder).coverImage);
      ((CoursesViewHolder) holder).coverImage.setImageDrawable(null);
    }

    if (courseItem.getRootMentor() != null
        && courseItem.getRootMentor().getDisplayNameLocal() != null) {
      ((CoursesViewHolder) holder)
          .rootMentor.setText(courseItem.getRootMentor().getDisplayNameLocal().getName(isArabic));
    }

    if (courseItem.getNameLocal() != null) {
      ((CoursesViewHolder) holder).nameLocal.setText(courseItem.getNameLocal().getName(isArabic));
    }

    // Catalogue-style lists show pricing; my_courses and download_list show progress instead.
    if (viewGroup.getId() == R.id.home_featured_courses_list
        || String.valueOf(viewGroup).contains("courses_per_category_list_")
        || viewGroup.getId() == R.id.related_courses_list
        || viewGroup.getId() == R.id.bundle_courses_list
        || viewGroup.getId() == R.id.cart_courses_list
        || viewGroup.getId() == R.id.wishlist_courses_list
        || viewGroup.getId() == R.id.payment_courses_list
        || viewGroup.getId() == R.id.mentor_courses_list
        || viewGroup.getId() == R.id.partner_courses_list
        || viewGroup.getId() == R.id.search_courses_list) {

      // The price text is split by position: the first three characters are the currency code and
      // everything from index 4 on is the amount. For example, "EGP 250" gives code "EGP" and
      // amount "250". The text must be at least four characters long, and only the exact amount
      // "0" counts as free.
      if (courseItem.getDisplayPrice() != null) {
        if (courseItem.getDisplayPrice().substring(4).equals("0")) {
          ((CoursesViewHolder) holder)
              .displayPrice.setText(viewGroup.getResources().getString(R.string.free));
          ((CoursesViewHolder) holder).displayPrice.setVisibility(View.VISIBLE);
          ((CoursesViewHolder) holder).currency.setVisibility(View.GONE);
        } else {
          // Sponsored courses hide price and currency but keep their layout space.
          if (courseItem.getType() != null && courseItem.getType().equals("SPONSORED")) {
            ((CoursesViewHolder) holder).displayPrice.setVisibility(View.INVISIBLE);
            ((CoursesViewHolder) holder).currency.setVisibility(View.INVISIBLE);
          } else {
            ((CoursesViewHolder) holder)
                .displayPrice.setText(
                    String.format(
                        "%s", utils.applyNumberFormat(courseItem.getDisplayPrice().substring(4))));
            ((CoursesViewHolder) holder).displayPrice.setVisibility(View.VISIBLE);
            ((CoursesViewHolder) holder)
                .currency.setText(
                    String.format(" %s", utils.getCurrencySymbol(courseItem.getDisplayPrice().substring(0, 3))));
            ((CoursesViewHolder) holder).currency.setVisibility(View.VISIBLE);
          }
        }
      } else {
        ((CoursesViewHolder) holder).displayPrice.setVisibility(View.GONE);
      }

      ((CoursesViewHolder) holder).displayPrice.setBackground(((CoursesViewHolder) holder).displayPriceBackground);
      ((CoursesViewHolder) holder).displayPrice.setTextColor(((CoursesViewHolder) holder).displayPriceColors);
      ((CoursesViewHolder) holder).currency.setBackground(((CoursesViewHolder) holder).currencyBackground);
      ((CoursesViewHolder) holder).currency.setTextColor(((CoursesViewHolder) holder).currencyColors);

      // The original background and text colors saved in the holder have just been restored, so a
      // recycled card drops any red styling from a previously discounted item. That styling is
      // reapplied here when this item has a discount and its display price is not free. The
      // display price then gets the line_red background and red text, and the discount appears
      // next to it.
      if (courseItem.getDiscountPrice() != null
          && courseItem.getDisplayPrice() != null
          && !courseItem.getDisplayPrice().substring(4).equals("0")) {
        ((CoursesViewHolder) holder).discountPrice.setVisibility(View.VISIBLE);

        ((CoursesViewHolder) holder)
            .displayPrice.setBackground(viewGroup.getContext().getResources().getDrawable(R.drawable.line_red));
        ((CoursesViewHolder) holder)
            .displayPrice.setTextColor(viewGroup.getResources().getColor(android.R.color.holo_red_light));

        // A free discount shows " Free" and also turns the currency red. Removing discountPrice
        // from the price row and adding it back moves it to the last position, after the currency.
        if (courseItem.getDiscountPrice().substring(4).equals("0")) {
          ((CoursesViewHolder) holder)
              .discountPrice.setText(String.format(" %s", viewGroup.getResources().getString(R.string.free)));
          ((CoursesViewHolder) holder)
              .currency.setBackground(viewGroup.getContext().getResources().getDrawable(R.drawable.line_red));
          ((CoursesViewHolder) holder)
              .currency.setTextColor(viewGroup.getResources().getColor(android.R.color.holo_red_light));
          ((CoursesViewHolder) holder).price.removeView(((CoursesViewHolder) holder).discountPrice);
          ((CoursesViewHolder) holder).price.addView(((CoursesViewHolder) holder).discountPrice);
        } else {
          ((CoursesViewHolder) holder)
              .discountPrice.setText(String.format(
                  " %s", utils.applyNumberFormat(courseItem.getDiscountPrice().substring(4))));
          ((CoursesViewHolder) holder)
              .currency.setText(String.format(" %s", utils.getCurrencySymbol(courseItem.getDiscountPrice().substring(0, 3))));
        }
      } else {
        ((CoursesViewHolder) holder).discountPrice.setVisibility(View.GONE);
      }

      // Search results hide every price view after the shared pricing logic has run, keeping only
      // the other bound fields.
      if (viewGroup.getId() == R.id.search_courses_list) {
        ((CoursesViewHolder) holder).displayPrice.setVisibility(View.GONE);
        ((CoursesViewHolder) holder).discountPrice.setVisibility(View.GONE);
        ((CoursesViewHolder) holder).currency.setVisibility(View.GONE);
      }
    } else if (viewGroup.getId() == R.id.my_courses_list) {
      handleUserProgress(holder, courseItem);
    } else if (viewGroup.getId() == R.id.download_list) {
      handleUserProgress(holder, courseItem);
      handleDelete(holder, courseItem);
    }

    // These lists never show progress, so both progress views are hidden on the recycled card.
    if (viewGroup.getId() == R.id.bundle_courses_list
        || viewGroup.getId() == R.id.cart_courses_list
        || viewGroup.getId() == R.id.wishlist_courses_list
        || viewGroup.getId() == R.id.payment_courses_list
        || viewGroup.getId() == R.id.mentor_courses_list
        || viewGroup.getId() == R.id.partner_courses_list
        || viewGroup.getId() == R.id.search_courses_list) {
      ((CoursesViewHolder) holder).userProgressProgressBar.setVisibility(View.GONE);
      ((CoursesViewHolder) holder).userProgressTextView.setVisibility(View.GONE);

      // A coupon field is offered only on the payment list, for courses that accept coupons and
      // have no discount yet.
      if (viewGroup.getId() == R.id.payment_courses_list
          && courseItem.getAcceptCoupons()
          && courseItem.getDiscountPrice() == null) {
        ((CoursesViewHolder) holder).couponCode.setVisibility(View.VISIBLE);
        ((CoursesViewHolder) holder).coupon.setVisibility(View.VISIBLE);
        ((CoursesViewHolder) holder)
            .coupon.setOnClickListener(
                v -> {
                  // The code is read from the field at tap time, so whatever the user typed after
                  // binding is sent.
                  if (couponListener != null) {
                    couponListener.onCouponClicked(
                        ((CoursesViewHolder) holder).couponCode.getText().toString(), courseItem);
                  }
                });
        // Prefills an already applied coupon code, when one is present.
        if (courseItem.getCoupon() != null && courseItem.getCoupon().getCode() != null) {
          ((CoursesViewHolder) holder).couponCode.setText(courseItem.getCoupon().getCode());
        }

        // Grays out the field and disables both the field and its button, so no further coupon can
        // be submitted.
        if (isCouponDisabled) {
          ((CoursesViewHolder) holder).couponCode.setBackgroundColor(viewGroup.getResources().getColor(R.color.disabled));
          ((CoursesViewHolder) holder).couponCode.setEnabled(false);
          ((CoursesViewHolder) holder).coupon.setEnabled(false);
        }
      }
    }

    // Cart and wishlist rows get a delete icon; download rows get theirs in the branch above.
    if (viewGroup.getId() == R.id.cart_courses_list
        || viewGroup.getId() == R.id.wishlist_courses_list) {
      handleDelete(holder, courseItem);
    }

    ((CoursesViewHolder) holder)
        .courseItem.setOnClickListener(
            v -> {
              // Listeners are read when the tap happens, so one set after binding still receives
              // it.
              if (courseItemClickListener != null) {
                courseItemClickListener.onCourseItemClicked(courseItem);
              }
            });
  }

  @Override
  public int getItemCount() {
    // Reports an empty list until setData supplies data.
    return data == null ? 0 : data.size();
  }

  /**
   * Looks up every card view once per inflated card. An id absent from the inflated layout yields
   * null from findViewById.
   */
  private class CoursesViewHolder extends RecyclerView.ViewHolder {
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
    private final ImageView delete;
    private final EditText couponCode;
    private final ImageView coupon;
    private final Drawable displayPriceBackground;
    private final ColorStateList displayPriceColors;
    private final Drawable currencyBackground;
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
      delete = itemView.findViewById(R.id.delete);
      couponCode = itemView.findViewById(R.id.coupon_code);
      coupon = itemView.findViewById(R.id.coupon);
      // Saves the layout's own background and text colors for the price and currency views.
      // Binding uses them to undo the red discount styling on recycled cards.
      displayPriceBackground = displayPrice.getBackground();
      displayPriceColors = displayPrice.getTextColors();
      currencyBackground = currency.getBackground();
      currencyColors = currency.getTextColors();
    }
  }

  /**
   * Shows the delete icon and ties its tap to this item, replacing any listener left from an
   * earlier binding.
   */
  private void handleDelete(RecyclerView.ViewHolder holder, CourseItem courseItem) {
    ((CoursesViewHolder) holder).delete.setVisibility(View.VISIBLE);
    ((CoursesViewHolder) holder)
        .delete.setOnClickListener(
            v -> {
              if (courseItemRemoveListener != null) {
                courseItemRemoveListener.onDeleteCourseItem(courseItem);
              }
            });
  }

  /**
   * Owned-course cards replace pricing with progress. intValue() of the stored progress sets both
   * the bar and the percent_completed text; for example, a progress of 75 gives a bar at 75 and 75
   * formatted into that string.
   */
  private void handleUserProgress(RecyclerView.ViewHolder holder, CourseItem courseItem) {
    ((CoursesViewHolder) holder).displayPrice.setVisibility(View.GONE);
    ((CoursesViewHolder) holder).discountPrice.setVisibility(View.GONE);
    ((CoursesViewHolder) holder).currency.setVisibility(View.GONE);

    // With no progress value, the bar and text are cleared.
    if (courseItem.getUserProgress() != null) {
      ((CoursesViewHolder) holder)
          .userProgressProgressBar.setProgress(
              courseItem.getUserProgress().intValue());
      ((CoursesViewHolder) holder)
          .userProgressTextView.setText(
              String.format(
                  viewGroup
                      .getContext()
                      .getResources()
                      .getString(R.string.percent_completed),
                  courseItem.getUserProgress().intValue()));
    } else {
      ((CoursesViewHolder) holder).userProgressProgressBar.setProgress(0);
      ((CoursesViewHolder) holder).userProgressTextView.setText("");
    }
  }
}
