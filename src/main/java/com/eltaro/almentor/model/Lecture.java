package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A lecture of a course section. A lecture of type "QUIZ" is shown as a QuizStuff made from its
 * own JSON, so it carries the QuizStuff keys it needs as well.
 */
public class Lecture {

    @Expose
    private Long id;
    @Expose
    private Integer number;
    @Expose
    private String type;
    @Expose
    private TitleLocal titleLocal;
    /**
     * Whether the lecture is free to watch before purchase.
     */
    @Expose
    private Boolean open;
    @Expose
    private List<LectureStuff> lectureStuff;
    @Expose
    private List<QuizStuff> quizStuff;
    /**
     * Never read here: it is only carried over when a "QUIZ" lecture is turned into a QuizStuff,
     * whose adapter unboxes it for a purchased course.
     */
    @Expose
    private Integer finishingStatus;

    public Long getId() {
        return id;
    }

    public Integer getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public TitleLocal getTitleLocal() {
        return titleLocal;
    }

    public Boolean getOpen() {
        return open;
    }

    public List<LectureStuff> getLectureStuff() {
        return lectureStuff;
    }

    public List<QuizStuff> getQuizStuff() {
        return quizStuff;
    }
}
