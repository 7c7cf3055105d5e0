/*
 * Shows a list of quiz items as cards, each with a localized title and an icon area whose look
 * depends on whether the course is purchased. setData must run before the list is shown. It
 * injects the language switcher, picks the title language, and stores the items and flags that
 * onBindViewHolder reads. Taps on a card's item layout are passed, with that card's QuizStuff, to
 * the listener set through setFirstLevelQuizStuffClickListener when one is present.
 */
package com.eltaro.almentor.ui.courses;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.QuizStuff;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class QuizStuffAdapter extends BaseAdapter {

    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Null until setData runs; getItemCount then reports 0, so an adapter attached early shows an
     * empty list instead of failing.
     */
    private List<QuizStuff> quizStuffList;
    private boolean isPurchased;
    private boolean lectureIsOpen;
    /**
     * Parent captured in onCreateViewHolder; onBindViewHolder reads dimension resources through
     * it, which works because RecyclerView creates a holder before binding it.
     */
    private ViewGroup viewGroup;
    private FirstLevelQuizStuffClickListener listener;

    void setFirstLevelQuizStuffClickListener(FirstLevelQuizStuffClickListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing here notifies the RecyclerView, so new data shows up only when the adapter is
     * attached afterwards or the caller triggers a refresh.
     */
    void setData(List<QuizStuff> quizStuffList, boolean isPurchased, boolean lectureIsOpen){
        // Has to come before the next line: languageSwitcher stays null until this injection fills
        // it.
        App.component().inject(this);
        this.isArabic = languageSwitcher.isArabic();
        this.quizStuffList = quizStuffList;
        this.isPurchased = isPurchased;
        this.lectureIsOpen = lectureIsOpen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewGroup = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_stuff_card, parent, false);
        view.setOnClickListener(v -> {

        });
        return new QuizStuffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Kept final so the click lambda below reports the item bound at this moment, even if the
        // holder is later rebound to another position.
        final QuizStuff quizStuff = quizStuffList.get(position);
        QuizStuffViewHolder quizStuffViewHolder = (QuizStuffViewHolder) holder;
        quizStuffViewHolder.quizStuff_titleLocal.setText(quizStuff.getTitleLocal().getTitle(isArabic));
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets clicks; with none set the tap is ignored.
        quizStuffViewHolder.quizStuffItem.setOnClickListener(view -> {
            if (listener != null){
                listener.onFirstLevelQuizStuffClicked(quizStuff);
            }
        });

        // The cast requires the type view to sit inside a LinearLayout, otherwise it throws
        // ClassCastException; the gravity change below edits this same params object in place.
        LinearLayout.LayoutParams typeLayoutParams = (LinearLayout.LayoutParams) quizStuffViewHolder.type.getLayoutParams();
        // Not purchased: the lock drawable is loaded through Picasso, scaled to the locked
        // dimensions and centred, and the finishing status view is not touched.
        if (!isPurchased){

            int locked_width = (int) viewGroup.getResources().getDimension(R.dimen.locked_width);
            int locked_height = (int) viewGroup.getResources().getDimension(R.dimen.locked_height);
            Picasso.get().load(R.drawable.locked).resize(locked_width, locked_height).into(quizStuffViewHolder.type);
            typeLayoutParams.gravity = Gravity.CENTER;
        } else {
            // Purchased: the type view is resized by editing its existing layout params and padded
            // on the left, right and bottom only.
            int type_width = (int) viewGroup.getResources().getDimension(R.dimen.type_width);
            int type_height = (int) viewGroup.getResources().getDimension(R.dimen.type_height);
            quizStuffViewHolder.type.getLayoutParams().width = type_width;
            quizStuffViewHolder.type.getLayoutParams().height = type_height;
            int padding_small = (int) viewGroup.getResources().getDimension(R.dimen.padding_small);
            quizStuffViewHolder.type.setPadding(padding_small, 0, padding_small, padding_small);

            // Status codes: 0 hides the badge, 1 shows the finished icon, 3 the cancel icon, and 2
            // the dashed circle with padding_nano on all four sides; any other value leaves the
            // badge as an earlier bind left it.
            if (quizStuff.getFinishingStatus() == 0)
                quizStuffViewHolder.finishingStatus.setVisibility(View.GONE);
            else if (quizStuff.getFinishingStatus() == 1) {
                quizStuffViewHolder.finishingStatus.setVisibility(View.VISIBLE);
                quizStuffViewHolder.finishingStatus.setImageResource(R.drawable.ic_is_finished);
            } else if (quizStuff.getFinishingStatus() == 2) {
                quizStuffViewHolder.finishingStatus.setVisibility(View.VISIBLE);
                quizStuffViewHolder.finishingStatus.setImageResource(R.drawable.ic_dashed_circle);
                int padding_nano = (int) viewGroup.getResources().getDimension(R.dimen.padding_nano);
                quizStuffViewHolder.finishingStatus.setPadding(padding_nano, padding_nano, padding_nano, padding_nano);
            }else if (quizStuff.getFinishingStatus() == 3) {
                quizStuffViewHolder.finishingStatus.setVisibility(View.VISIBLE);
                quizStuffViewHolder.finishingStatus.setImageResource(R.drawable.ic_cancel);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe so RecyclerView can ask for a count before setData has run.
        return quizStuffList == null ? 0 : quizStuffList.size();
    }

    /**
     * Looks up the card's four views once per inflated card so binding does not search the view
     * tree again.
     */
    private class QuizStuffViewHolder extends RecyclerView.ViewHolder{

        private final LinearLayout quizStuffItem;
        private final ImageView type;
        private final TextView quizStuff_titleLocal;
        private final ImageView finishingStatus;


        QuizStuffViewHolder(@NonNull View itemView) {
            super(itemView);
            quizStuffItem = itemView.findViewById(R.id.quizStuffItem);
            type = itemView.findViewById(R.id.type);
            quizStuff_titleLocal = itemView.findViewById(R.id.quizStuff_titleLocal);
            finishingStatus = itemView.findViewById(R.id.finishingStatus);

        }
    }

    /**
     * Callback for a tap on one quiz card; receives the exact QuizStuff bound to that card.
     */
    public interface FirstLevelQuizStuffClickListener{
        void onFirstLevelQuizStuffClicked(QuizStuff quizStuff);
    }
}
