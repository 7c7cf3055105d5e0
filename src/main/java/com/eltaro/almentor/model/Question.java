package com.eltaro.almentor.model;

/**
 * Type of QuizStuff.questions. The app reads nothing from it, so it binds no keys and
 * a JSON object of any shape parses into it.
 */
public class Question {
}
