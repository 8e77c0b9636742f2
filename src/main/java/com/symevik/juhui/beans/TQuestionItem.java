/*
 * Holds one answer option of a question: its own id, the owning question's id, the answer text and
 * a right-answer flag. The class can be serialized through java.io.Serializable.
 */
package com.symevik.juhui.beans;

import java.io.Serializable;

public class TQuestionItem implements Serializable {
	
    private int questionItemId;
    /** 问题种类ID */
    private int questionId;
    /** 每个问题的答案内容 */
    private String itemContent;
    /** 是否是正确答案 0 false 不是，1 true 是 */
    private int isRightAnswer;

    public TQuestionItem() {
    }

    /**
     * Leaves questionItemId at 0. Each Integer argument is unboxed into an int field, so passing
     * null for questionId or isRightAnswer throws NullPointerException.
     */
    public TQuestionItem(Integer questionId, String itemContent, Integer isRightAnswer) {
        this.questionId = questionId;
        this.itemContent = itemContent;
        this.isRightAnswer = isRightAnswer;
    }

    public int getQuestionItemId() {
        return questionItemId;
    }

    /**
     * The setters take Integer but store int, so the same null-unboxing failure applies to them.
     */
    public void setQuestionItemId(Integer questionItemId) {
        this.questionItemId = questionItemId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public int getIsRightAnswer() {
        return isRightAnswer;
    }

    public void setIsRightAnswer(Integer isRightAnswer) {
        this.isRightAnswer = isRightAnswer;
    }

	@Override
	public String toString() {
		return "TQuestionItem [questionItemId=" + questionItemId
				+ ", questionId=" + questionId + ", itemContent=" + itemContent
				+ ", isRightAnswer=" + isRightAnswer + "]";
	}

}
