/*
 * A serializable question holding its id, its text and a list of TQuestionItem answer choices.
 * toString prints all three, including each choice.
 */
package com.symevik.juhui.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 问题
 */
public class TQuestion implements Serializable {

	/** 问题种类ID */
	private int questionId;

	/** 问题内容 */
	private String questionContent;

	/** 答案选项 */
	private List<TQuestionItem> items;

	/**
	 * An int, so an unset question reads as 0.
	 */
	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public List<TQuestionItem> getItems() {
		return items;
	}

	/**
	 * Stores the given list itself, so later changes to that list change this question's choices.
	 */
	public void setItems(List<TQuestionItem> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "TQuestion [questionId=" + questionId + ", questionContent="
				+ questionContent + ", items=" + items + "]";
	}

}
