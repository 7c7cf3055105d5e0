/*
 * Supplies the onboarding pages of a ViewPager, one page per entry in images, each built from the
 * board_card layout with the drawable pair and four text lines stored at the same index. Callers
 * append images and replace texts, and both setters call notifyDataSetChanged. texts must hold at
 * least as many entries as images, because getCount counts images only. Page 0 shows the language
 * chooser, and pages 1 to 3 show artwork with one line coloured red. Clicks are forwarded to the
 * BoardButtonsClickListener, which the handlers call directly, so it should be set before pages
 * can be tapped.
 */
package com.eltaro.almentor.ui.boarding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.eltaro.almentor.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Each array holds a background drawable id at index 0 and an icon id at index 1, and the size
     * of this list is the page count.
     */
    private List<Integer[]> images = new ArrayList<>();
    /**
     * Each array holds four strings for the page at the same index; index 3 is shown only on page
     * 3.
     */
    private List<String[]> texts = new ArrayList<>();

    private BoardButtonsClickListener listener;

    /**
     * Caption for the get-started button, applied to each page as it is instantiated.
     */
    private String btnCaption;

    ImagePagerAdapter() {

    }

    /**
     * Appends rather than replaces, so two calls with two pages each give a count of four.
     */
    void setImages(List<Integer[]> addedImages) {
        images.addAll(addedImages);
        notifyDataSetChanged();
    }

    /**
     * PagerAdapter's default getItemPosition keeps existing pages, so pages already built keep
     * their old text and caption, and only pages instantiated later use the new values.
     */
    void setTexts(List<String[]> addedTexts, String btnCaption) {
        this.btnCaption = btnCaption;
        this.texts.clear();
        this.texts.addAll(addedTexts);
        notifyDataSetChanged();
    }

    void setBoardButtonsClickListener(BoardButtonsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reads both ids and all four strings first, even for page 0, which draws no images; an
        // entry with fewer than four strings throws here.
        Integer drawableBgResId = images.get(position)[0];
        Integer drawableIconResId = images.get(position)[1];
        String field1 = texts.get(position)[0];
        String field2 = texts.get(position)[1];
        String field3 = texts.get(position)[2];
        String field4 = texts.get(position)[3];

        // Inflated with attachToRoot false, so the page is attached only by the explicit addView
        // at the end.
        LayoutInflater layoutInflater = (LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.board_card, container, false);
        ImageView bg = view.findViewById(R.id.board_background);
        ImageView icon = view.findViewById(R.id.board_icon);
        TextView textViewField1 = view.findViewById(R.id.first_line);
        TextView textViewField2 = view.findViewById(R.id.second_line);
        TextView textViewField3 = view.findViewById(R.id.third_line);
        TextView textViewField4 = view.findViewById(R.id.fourth_line);
        ConstraintLayout language = view.findViewById(R.id.language);

        textViewField1.setText(field1);
        textViewField2.setText(field2);
        textViewField3.setText(field3);
        TextView arabic = view.findViewById(R.id.arabic);
        // The lambda reads listener when the tap happens, so whichever listener is set at that
        // moment gets the callback.
        arabic.setOnClickListener(view1 -> listener.onArabicClicked());
        TextView english = view.findViewById(R.id.english);
        english.setOnClickListener(view1 -> listener.onEnglishClicked());
        Button button = view.findViewById(R.id.get_started);
        button.setText(btnCaption);
        // Disabling the button first makes further taps on this page's button do nothing once the
        // first has gone to the listener.
        button.setOnClickListener(view1 -> {
            button.setEnabled(false);
            listener.onGetStartedClicked();
        });
        // Page 0 shows only the language selector and hides the background, the icon and the
        // button.
        if (position == 0) {
            language.setVisibility(View.VISIBLE);
            bg.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
        else {
            // Pages 1 and later show artwork and hide the language selector, but only pages 1 to 3
            // get further styling, so any later page keeps the layout's default colours and button
            // visibility.
            bg.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            bg.setImageDrawable(container.getContext().getResources().getDrawable(drawableBgResId));
            icon.setImageDrawable(container.getContext().getResources().getDrawable(drawableIconResId));
            language.setVisibility(View.GONE);
            int color = container.getContext().getResources().getColor(android.R.color.holo_red_light);
            // Pages 1 and 2 each colour a different line red and hide the button.
            if (position == 1) {
                textViewField1.setTextColor(color);
                button.setVisibility(View.GONE);
            }
            else if (position == 2) {
                textViewField2.setTextColor(color);
                button.setVisibility(View.GONE);
            }
            else if (position == 3) {
                textViewField4.setTextColor(color);
                textViewField4.setText(field4);
                button.setVisibility(View.VISIBLE);
                button.setBackground(container.getContext().getResources().getDrawable(R.drawable.rounded_corner));
                // The cast requires rounded_corner to inflate as a GradientDrawable so that its
                // fill colour can be set in code.
                GradientDrawable background = (GradientDrawable)button.getBackground();
                background.setColor(container.getContext().getResources().getColor(android.R.color.holo_red_light));
            }
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem returned for this position.
        container.removeView((ConstraintLayout)object);
    }

    /**
     * Receives the three board actions: choosing Arabic, choosing English and getting started.
     */
    public interface BoardButtonsClickListener {
        void onArabicClicked();
        void onEnglishClicked();
        void onGetStartedClicked();
    }
}
