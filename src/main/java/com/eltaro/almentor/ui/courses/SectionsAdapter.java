/*
 * Shows course sections as cards, each with its number, localized title and a nested vertical list
 * of lectures driven by its own LecturesAdapter. setData must run before display. It injects the
 * language switcher, picks the title language, and stores the sections, the purchase and
 * connection flags and the downloading and downloaded video id lists, all of which are handed down
 * to each nested adapter. Lecture, quiz and download clicks from the nested lists are passed up to
 * the ThirdLevelLectureClickListener, with the section number added to lecture clicks.
 */
package com.eltaro.almentor.ui.courses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.QuizStuff;
import com.eltaro.almentor.model.Section;
import com.eltaro.almentor.util.CustomDividerItemDecoration;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.List;

import javax.inject.Inject;

public class SectionsAdapter extends BaseAdapter {

    @Inject
    LanguageSwitcher languageSwitcher;

    private List<Section> sectionList;
    private boolean isPurchased;
    private boolean isConnected;
    /**
     * Parent captured in onCreateViewHolder; its context builds the nested layout manager and
     * divider during binding.
     */
    private ViewGroup viewGroup;
    /**
     * These two id lists are passed unchanged to every LecturesAdapter created in
     * onBindViewHolder.
     */
    private List<String> videoDownloadingIdList;
    private List<String> videoDownloadedIdList;
    private ThirdLevelLectureClickListener listener;

    void setThirdLevelLectureClickListener(ThirdLevelLectureClickListener listener) {
        this.listener = listener;
    }

    /**
     * Injection runs on every call before languageSwitcher is read; nothing here notifies the
     * RecyclerView of the new data.
     */
    public void setData(List<Section> sectionList, boolean isPurchased, boolean isConnected, List<String> videoDownloadingIdList, List<String> videoDownloadedIdList){
        App.component().inject(this);
        this.isArabic = languageSwitcher.isArabic();
        this.sectionList = sectionList;
        this.isPurchased = isPurchased;
        this.isConnected = isConnected;
        this.videoDownloadingIdList = videoDownloadingIdList;
        this.videoDownloadedIdList = videoDownloadedIdList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewGroup = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_card, parent, false);
        view.setOnClickListener(v -> {

        });
        return new SectionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the nested click listener below reports this section's number, not that of a
        // later rebind.
        final Section section = sectionList.get(position);
        SectionsViewHolder sectionsViewHolder = (SectionsViewHolder) holder;
        sectionsViewHolder.section_number.setText(String.valueOf(section.getNumber()));
        sectionsViewHolder.section_titleLocal.setText(section.getTitleLocal().getTitle(isArabic));

        // A new nested adapter is built on every bind, so a recycled holder gets a replacement
        // adapter instead of an updated one.
        LecturesAdapter lecturesAdapter = new LecturesAdapter();
        lecturesAdapter.setSecondLevelLectureStuffClickListener(new LecturesAdapter.SecondLevelLectureStuffClickListener() {
            @Override
            public void onSecondLevelLectureStuffClicked(LectureStuff lectureStuff, boolean lectureIsOpen, int lectureNumber) {
                // There is no null check here, so a listener must be set before any lecture is
                // tapped. Example: a tap on lecture 2 inside section 3 reaches the outer listener
                // as (lectureStuff, lectureIsOpen, 3, 2).
                listener.onThirdLevelLectureStuffClicked(lectureStuff, lectureIsOpen, section.getNumber(), lectureNumber);
            }

            @Override
            public void onSecondLevelDownloadVideoClicked(LectureStuff lectureStuff, List<View> videoDownloadViews) {
                listener.onThirdLevelDownloadVideoClicked(lectureStuff, videoDownloadViews);
            }

        });
        lecturesAdapter.setSecondLevelQuizStuffClickListener((quizStuff, quizStuffIsOpen) -> listener.onThirdLevelQuizStuffClicked(quizStuff, quizStuffIsOpen));
        // The nested adapter receives its data before being attached on the next line, so its
        // first layout already has the lectures.
        lecturesAdapter.setData(section.getLectures(), isPurchased, isConnected, videoDownloadingIdList, videoDownloadedIdList);
        sectionsViewHolder.lecture_list.setAdapter(lecturesAdapter);
        sectionsViewHolder.lecture_list.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.VERTICAL, false));
        // Holders are reused, so without this check every rebind would stack one more divider on
        // the same nested list.
        if (sectionsViewHolder.lecture_list.getItemDecorationCount() == 0) {
            CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(viewGroup.getContext(), DividerItemDecoration.VERTICAL);
            sectionsViewHolder.lecture_list.addItemDecoration(itemDecoration);
        }

    }

    @Override
    public int getItemCount() {
        return sectionList == null ? 0 : sectionList.size();
    }

    /**
     * Needs at least one section whose first lecture holds at least one item; an empty list at any
     * level makes get(0) throw IndexOutOfBoundsException, and a null sectionList throws
     * NullPointerException.
     */
    LectureStuff getFirstLectureStuff() {
        return sectionList.get(0).getLectures().get(0).getLectureStuff().get(0);
    }

    private class SectionsViewHolder extends RecyclerView.ViewHolder{

        private final TextView section_number;
        private final TextView section_titleLocal;
        private final RecyclerView lecture_list;


        SectionsViewHolder(@NonNull View itemView) {
            super(itemView);
            section_number = itemView.findViewById(R.id.section_number);
            section_titleLocal = itemView.findViewById(R.id.section_titleLocal);
            lecture_list = itemView.findViewById(R.id.lecture_list);

        }
    }

    /**
     * Callbacks raised from inside a section: lecture clicks carry both the section and lecture
     * numbers, while quiz and download clicks pass through the values the nested adapter sends.
     */
    public interface ThirdLevelLectureClickListener{

        void onThirdLevelLectureStuffClicked(LectureStuff lectureStuff, boolean lectureIsOpen, int sectionNumber, int lectureNumber);

        void onThirdLevelQuizStuffClicked(QuizStuff quizStuff, boolean quizStuffIsOpen);

        void onThirdLevelDownloadVideoClicked(LectureStuff lectureStuff, List<View> videoDownloadingViews);

    }
}
