/*
 * Holds a quiz as Gson maps it from JSON: identity and authorship, where it sits in a course
 * (lecture, section, topic), pass and repeat rules, language, titles and its questions. It has no
 * logic beyond plain getters and setters. Boxed types let absent JSON keys stay null. Several
 * fields are typed Object, so their runtime type depends on the JSON value received.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class QuizStuff {

    @Expose
    private Boolean allowAutoScoring;
    @Expose
    private Boolean allowRepeats;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value. With default settings, a
     * number becomes a Double, a string a String, an object a map, and JSON null stays null.
     * Callers must check the type before casting.
     */
    @Expose
    private Object courseId;
    /**
     * Kept as the raw JSON string; no date parsing happens here, and the same holds for updatedAt.
     */
    @Expose
    private String createdAt;
    @Expose
    private Long createdBy;
    /**
     * An Integer rather than a Long like the ids; unboxing it when the key was absent throws
     * NullPointerException.
     */
    @Expose
    private Integer finishingStatus;
    @Expose
    private Long id;
    @Expose
    private Boolean isMasterQuiz;
    @Expose
    private Boolean isTakenBefore;
    @Expose
    private Long lectureId;
    /**
     * This flag and mandatoryToProceed are stored independently; nothing here keeps them
     * consistent with userPassOrProceedQuiz.
     */
    @Expose
    private Boolean mandatoryToPass;
    @Expose
    private Boolean mandatoryToProceed;
    @Expose
    private Long number;
    /**
     * Also typed Object, so an id such as 12 arrives as the Double 12.0 under default Gson
     * settings, not as a Long.
     */
    @Expose
    private Object parentId;
    /**
     * Typed Object, while passingScore below is a Long; no code here relates the two values.
     */
    @Expose
    private Object passingAmount;
    @Expose
    private Long passingScore;
    @Expose
    private Object questionAmount;
    @Expose
    private Object questionTime;
    /**
     * Null when the JSON omits the key, not an empty list, so check before iterating.
     */
    @Expose
    private List<Question> questions;
    @Expose
    private Long quizId;
    @Expose
    private String quizLang;
    @Expose
    private String quizType;
    @Expose
    private Long repeatsNo;
    @Expose
    private Long sectionId;
    @Expose
    private String status;
    /**
     * A numeric Long, unlike the string createdAt and updatedAt fields.
     */
    @Expose
    private Long timestamp;
    @Expose
    private String title;
    /**
     * Kept alongside the plain title; both are filled independently from their own JSON keys.
     */
    @Expose
    private TitleLocal titleLocal;
    @Expose
    private Long topicId;
    /**
     * Typed Object like the other loosely typed fields; its runtime class depends on the JSON
     * value.
     */
    @Expose
    private Object trialLimit;
    @Expose
    private String type;
    @Expose
    private String updatedAt;
    @Expose
    private Long updatedBy;
    @Expose
    private Boolean userPassOrProceedQuiz;
    @Expose
    private Long version;

    public Boolean getAllowAutoScoring() {
        return allowAutoScoring;
    }

    public void setAllowAutoScoring(Boolean allowAutoScoring) {
        this.allowAutoScoring = allowAutoScoring;
    }

    public Boolean getAllowRepeats() {
        return allowRepeats;
    }

    public void setAllowRepeats(Boolean allowRepeats) {
        this.allowRepeats = allowRepeats;
    }

    /**
     * Returns the raw Object, so callers must test its runtime type before casting.
     */
    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the boxed value; comparing it with == beyond the Integer cache range compares
     * references, not values.
     */
    public Integer getFinishingStatus() {
        return finishingStatus;
    }

    public void setFinishingStatus(Integer finishingStatus) {
        this.finishingStatus = finishingStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsMasterQuiz() {
        return isMasterQuiz;
    }

    public void setIsMasterQuiz(Boolean isMasterQuiz) {
        this.isMasterQuiz = isMasterQuiz;
    }

    public Boolean getIsTakenBefore() {
        return isTakenBefore;
    }

    public void setIsTakenBefore(Boolean isTakenBefore) {
        this.isTakenBefore = isTakenBefore;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public void setLectureId(Long lectureId) {
        this.lectureId = lectureId;
    }

    public Boolean getMandatoryToPass() {
        return mandatoryToPass;
    }

    public void setMandatoryToPass(Boolean mandatoryToPass) {
        this.mandatoryToPass = mandatoryToPass;
    }

    public Boolean getMandatoryToProceed() {
        return mandatoryToProceed;
    }

    public void setMandatoryToProceed(Boolean mandatoryToProceed) {
        this.mandatoryToProceed = mandatoryToProceed;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getPassingAmount() {
        return passingAmount;
    }

    public void setPassingAmount(Object passingAmount) {
        this.passingAmount = passingAmount;
    }

    public Long getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(Long passingScore) {
        this.passingScore = passingScore;
    }

    public Object getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(Object questionAmount) {
        this.questionAmount = questionAmount;
    }

    public Object getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(Object questionTime) {
        this.questionTime = questionTime;
    }

    /**
     * Returns the list held by the field, not a copy, so changes made by the caller are visible
     * through this quiz.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Stores the caller's list as given; later changes to that list show up here.
     */
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public Long getQuizId() {
        return quizId;
    }

    public void setQuizId(Long quizId) {
        this.quizId = quizId;
    }

    public String getQuizLang() {
        return quizLang;
    }

    public void setQuizLang(String quizLang) {
        this.quizLang = quizLang;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public Long getRepeatsNo() {
        return repeatsNo;
    }

    public void setRepeatsNo(Long repeatsNo) {
        this.repeatsNo = repeatsNo;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the boxed Long; unboxing it when the key was absent throws NullPointerException.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TitleLocal getTitleLocal() {
        return titleLocal;
    }

    public void setTitleLocal(TitleLocal titleLocal) {
        this.titleLocal = titleLocal;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    /**
     * Returns whatever Gson stored, for example a Double for a JSON number, so a cast to Long
     * fails.
     */
    public Object getTrialLimit() {
        return trialLimit;
    }

    public void setTrialLimit(Object trialLimit) {
        this.trialLimit = trialLimit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Null when the JSON omits the key, so a direct if on the unboxed value throws
     * NullPointerException.
     */
    public Boolean getUserPassOrProceedQuiz() {
        return userPassOrProceedQuiz;
    }

    public void setUserPassOrProceedQuiz(Boolean userPassOrProceedQuiz) {
        this.userPassOrProceedQuiz = userPassOrProceedQuiz;
    }

    public Long getVersion() {
        return version;
    }

    /**
     * Plain setter; no check ties version to timestamp or updatedAt.
     */
    public void setVersion(Long version) {
        this.version = version;
    }

}
