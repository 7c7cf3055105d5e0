/*
 * Binds Lecture entries into lecture_card rows, each holding two nested RecyclerViews: one for a
 * LECTURE's items, filled by a new LectureStuffAdapter, and one for quizzes, filled by a new
 * QuizStuffAdapter. setData must run first: it injects LanguageSwitcher, sets isArabic, and stores
 * the purchase and connection flags along with the downloading and downloaded video id lists that
 * are passed on to the inner item adapters. Taps in the inner adapters are forwarded to the
 * second-level listeners with an open flag, which is true for a purchased course and otherwise the
 * lecture's own open state. When offline, the inner item lists are narrowed to downloaded videos,
 * and the quiz lists depend on the purchase state.
 */
package com.eltaro.almentor.ui.courses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.Lecture;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.QuizStuff;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LecturesAdapter extends BaseAdapter {

    @Inject
    LanguageSwitcher languageSwitcher;

    private List<Lecture> lectureList;
    /**
     * isConnected chooses, on every bind, between full inner lists and the offline rules.
     */
    private boolean isPurchased, isConnected;
    /**
     * Both listeners are called from inner-adapter callbacks without a null check, so both must be
     * set before any inner row can be tapped.
     */
    private SecondLevelLectureStuffClickListener secondLevelLectureStuffClickListener;
    private SecondLevelQuizStuffClickListener secondLevelQuizStuffClickListener;
    /**
     * Parent from the latest onCreateViewHolder call; binding uses its Context to build the inner
     * layout managers.
     */
    private ViewGroup viewGroup;

    /**
     * Passed unchanged to every inner LectureStuffAdapter; videoDownloadedIdList also filters
     * items when offline.
     */
    private List<String> videoDownloadingIdList, videoDownloadedIdList;

    /**
     * Item callbacks carry the computed open flag and, for lecture items, the owning lecture's
     * getNumber value.
     */
    public interface SecondLevelLectureStuffClickListener {
        void onSecondLevelLectureStuffClicked(LectureStuff lectureStuff, boolean lectureIsOpen, int lectureNumber);
        void onSecondLevelDownloadVideoClicked(LectureStuff lectureStuff, List<View> views);
    }

    public interface SecondLevelQuizStuffClickListener {
        void onSecondLevelQuizStuffClicked(QuizStuff quizStuff, boolean lectureIsOpen);
    }

    void setSecondLevelLectureStuffClickListener(SecondLevelLectureStuffClickListener listener) {
        this.secondLevelLectureStuffClickListener = listener;
    }

    void setSecondLevelQuizStuffClickListener(SecondLevelQuizStuffClickListener listener) {
        this.secondLevelQuizStuffClickListener = listener;
    }

    /**
     * Injects and stores the values but does not notify the RecyclerView; the caller must refresh
     * after this call.
     */
    public void setData(List<Lecture> lectureList,
                        boolean isPurchased,
                        boolean isConnected,
                        List<String> videoDownloadingIdList,
                        List<String> videoDownloadedIdList) {

        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();

        this.lectureList = lectureList;
        this.isPurchased = isPurchased;
        this.isConnected = isConnected;
        this.videoDownloadingIdList = videoDownloadingIdList;
        this.videoDownloadedIdList = videoDownloadedIdList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.viewGroup = viewGroup;
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lecture_card, viewGroup, false);
        // The empty listener makes the card root clickable, so taps outside the nested lists are
        // consumed with no action.
        itemView.setOnClickListener(view -> {});
        return new LecturesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        Lecture lecture = lectureList.get(i);
        ((LecturesViewHolder)holder).lecture_titleLocal.setText(lecture.getTitleLocal().getTitle(isArabic));

        // Types are compared as exact strings; a type that is neither LECTURE nor QUIZ only gets
        // its title text set, and the holder's other views keep their previous state.
        if (lecture.getType().equals("LECTURE")) {

            ((LecturesViewHolder)holder).lecture_titleLocal.setVisibility(View.VISIBLE);

            // A null or empty item list clears the inner list.
            if (lecture.getLectureStuff() != null && lecture.getLectureStuff().size() != 0) {

                // A new inner adapter is created on every bind, so no inner state carries over
                // when a card is recycled.
                LectureStuffAdapter adapter = new LectureStuffAdapter();

                adapter.setFirstLevelLectureStuffClickListener(new LectureStuffAdapter.FirstLevelLectureStuffClickListener() {
                    @Override
                    public void onFirstLevelLectureStuffClicked(LectureStuff lectureStuff) {
                        // A purchased course treats every lecture as open; otherwise
                        // Lecture.getOpen decides, so isPurchased false with getOpen false
                        // forwards false.
                        if (isPurchased) {
                            secondLevelLectureStuffClickListener.onSecondLevelLectureStuffClicked(lectureStuff, true, lecture.getNumber());
                        } else {
                            secondLevelLectureStuffClickListener.onSecondLevelLectureStuffClicked(lectureStuff, lecture.getOpen(), lecture.getNumber());
                        }
                    }

                    @Override
                    public void onFirstLevelDownloadVideoClicked(LectureStuff lectureStuff, List<View> views) {
                        secondLevelLectureStuffClickListener.onSecondLevelDownloadVideoClicked(lectureStuff, views);
                    }
                });

                if (isConnected) {

                    if (isPurchased) {
                        adapter.setData(lecture.getLectureStuff(), true, true,
                                videoDownloadingIdList, videoDownloadedIdList);
                    } else {
                        adapter.setData(lecture.getLectureStuff(), false, lecture.getOpen(),
                                videoDownloadingIdList, videoDownloadedIdList);
                    }

                    adapter.notifyDataSetChanged();

                } else {

                    // Offline, videoDownloadedIdList must be non-null here. When it is empty,
                    // setData is never called, so the inner adapter keeps a null list,
                    // getItemCount returns 0, and no rows appear.
                    if (videoDownloadedIdList.size() != 0) {

                        // Offline: only show the videos that were already downloaded
                        List<LectureStuff> lectureStuffList = new ArrayList<>();

                        // Example: items with links A, B and C and a downloaded list holding only
                        // B give a one-item list containing B; the original order is kept.
                        for (LectureStuff lectureStuff : lecture.getLectureStuff()) {
                            if (videoDownloadedIdList.contains(lectureStuff.getLink())) {
                                lectureStuffList.add(lectureStuff);
                            }
                        }

                        if (isPurchased) {
                            adapter.setData(lectureStuffList, true, true,
                                    videoDownloadingIdList, videoDownloadedIdList);
                        } else {
                            adapter.setData(lectureStuffList, false, lecture.getOpen(),
                                    videoDownloadingIdList, videoDownloadedIdList);
                        }

                        adapter.notifyDataSetChanged();

                    }
                }

                ((LecturesViewHolder) holder).lecture_stuff_list.setAdapter(adapter);
                ((LecturesViewHolder) holder).lecture_stuff_list.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.VERTICAL, false));
            } else {
                ((LecturesViewHolder) holder).lecture_stuff_list.setAdapter(null);
            }

            // A lecture's quizzes go in the second nested list, and a null or empty quiz list
            // removes that list's adapter.
            if (lecture.getQuizStuff() != null && lecture.getQuizStuff().size() != 0) {

                QuizStuffAdapter adapter = new QuizStuffAdapter();

                adapter.setFirstLevelQuizStuffClickListener(quizStuff -> {
                    if (isPurchased) {
                        secondLevelQuizStuffClickListener.onSecondLevelQuizStuffClicked(quizStuff, true);
                    } else {
                        secondLevelQuizStuffClickListener.onSecondLevelQuizStuffClicked(quizStuff, lecture.getOpen());
                    }
                });

                if (isConnected) {

                    if (isPurchased) {
                        adapter.setData(lecture.getQuizStuff(), true, true);
                    } else {
                        adapter.setData(lecture.getQuizStuff(), false, lecture.getOpen());
                    }

                    adapter.notifyDataSetChanged();

                } else {

                    // Offline, a purchased course gets an empty quiz list, while an unpurchased
                    // one keeps every quiz, with getOpen as its open flag.
                    if (isPurchased) {
                        adapter.setData(new ArrayList<>(), true, true);
                    } else {
                        adapter.setData(lecture.getQuizStuff(), false, lecture.getOpen());
                    }

                    adapter.notifyDataSetChanged();

                }

                ((LecturesViewHolder) holder).quiz_stuff_list.setAdapter(adapter);
                ((LecturesViewHolder) holder).quiz_stuff_list.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.VERTICAL, false));

            } else {
                ((LecturesViewHolder) holder).quiz_stuff_list.setAdapter(null);
            }

        } else if (lecture.getType().equals("QUIZ")) {

            ((LecturesViewHolder)holder).lecture_titleLocal.setVisibility(View.GONE);
            ((LecturesViewHolder)holder).lecture_stuff_list.setAdapter(null);

            // A QUIZ entry is itself shown as one quiz row, its title is hidden, and the item list
            // is emptied first.
            QuizStuffAdapter adapter = new QuizStuffAdapter();

            adapter.setFirstLevelQuizStuffClickListener(quizStuff -> {
                if (isPurchased) {
                    secondLevelQuizStuffClickListener.onSecondLevelQuizStuffClicked(quizStuff, true);
                } else {
                    secondLevelQuizStuffClickListener.onSecondLevelQuizStuffClicked(quizStuff, lecture.getOpen());
                }
            });

            Gson gson = new Gson();
            List<QuizStuff> quizStuffList = new ArrayList<>();
            QuizStuff quizStuff = new QuizStuff();

            // Convert the quiz lecture into a QuizStuff through a JSON round trip
            try {
                // Serializing the Lecture and parsing the JSON as a QuizStuff copies the fields
                // whose JSON names match; on a JsonSyntaxException, the blank QuizStuff created
                // above is added instead.
                quizStuff = gson.fromJson(gson.toJson(lecture), QuizStuff.class);
            } catch (JsonSyntaxException e) {
                Timber.e(e);
            }

            quizStuffList.add(quizStuff);

            if (isConnected) {

                if (isPurchased) {
                    adapter.setData(quizStuffList, true, true);
                } else {
                    adapter.setData(quizStuffList, false, lecture.getOpen());
                }

                adapter.notifyDataSetChanged();

            } else {

                // This follows the same offline rule as a lecture's quizzes: a purchased course
                // shows no row, and an unpurchased one keeps the converted quiz.
                if (isPurchased) {
                    adapter.setData(new ArrayList<>(), true, true);
                } else {
                    adapter.setData(quizStuffList, false, lecture.getOpen());
                }

                adapter.notifyDataSetChanged();

            }

            ((LecturesViewHolder) holder).quiz_stuff_list.setAdapter(adapter);
            ((LecturesViewHolder) holder).quiz_stuff_list.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.VERTICAL, false));

        }
    }

    @Override
    public int getItemCount() {
        return lectureList == null ? 0 : lectureList.size();
    }

    /**
     * Holds the title and the two nested lists of one lecture card, looked up once when the card
     * is inflated.
     */
    private class LecturesViewHolder extends RecyclerView.ViewHolder {

        private final TextView lecture_titleLocal;
        private final RecyclerView lecture_stuff_list;
        private final RecyclerView quiz_stuff_list;

        LecturesViewHolder(@NonNull View itemView) {
            super(itemView);

            lecture_titleLocal = itemView.findViewById(R.id.lecture_titleLocal);
            lecture_stuff_list = itemView.findViewById(R.id.lecture_stuff_list);
            quiz_stuff_list = itemView.findViewById(R.id.quiz_stuff_list);
        }
    }

}
