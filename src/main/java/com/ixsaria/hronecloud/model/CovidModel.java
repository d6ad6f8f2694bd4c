/*
 * Holds one questionnaire question (id, type, text) together with the user's answer. It also keeps
 * a reference to an EditText widget, so an instance is tied to a live view and is not parcelable.
 */
package com.ixsaria.hronecloud.model;

import android.widget.EditText;

public class CovidModel {
    /**
     * An int, so it defaults to 0 until set. The string fields default to null.
     */
    private int questioN_ID;
    private String questioN_TYPE;
    private String questioN_DETAILS;
    private String answerS_DETAILS;

    public String getAnswerS_DETAILS() {
        return answerS_DETAILS;
    }

    public void setAnswerS_DETAILS(String answerS_DETAILS) {
        this.answerS_DETAILS = answerS_DETAILS;
    }

    /**
     * A direct reference to an on-screen input field. Reading remarks goes through this view
     * rather than through a stored string.
     */
    private EditText remarksEdittext;

    public EditText getRemarksEdittext() {
        return remarksEdittext;
    }

    public void setRemarksEdittext(EditText remarksEdittext) {
        this.remarksEdittext = remarksEdittext;
    }


    /**
     * Separate from answerS_DETAILS. The two are set independently and neither setter touches the
     * other.
     */
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestioN_ID() {
        return questioN_ID;
    }

    public void setQuestioN_ID(int questioN_ID) {
        this.questioN_ID = questioN_ID;
    }

    public String getQuestioN_DETAILS() {
        return questioN_DETAILS;
    }

    public void setQuestioN_DETAILS(String questioN_DETAILS) {
        this.questioN_DETAILS = questioN_DETAILS;
    }

    public String getQuestioN_TYPE() {
        return questioN_TYPE;
    }

    public void setQuestioN_TYPE(String questioN_TYPE) {
        this.questioN_TYPE = questioN_TYPE;
    }
}
