package com.pelnovel.app.customer.bean;

/**
 * 用于上传评论
 * 
 * 
 */
public class PostComment {
	private int OrderId;
	private float Score;
	private String Evaluation;

	/**
	 * @param orderId
	 * @param score
	 * @param evaluation
	 */
	public PostComment(int orderId, float score, String evaluation) {
		super();
		OrderId = orderId;
		Score = score;
		Evaluation = evaluation;
	}

	/**
	 * @return the orderId
	 */
	public int getOrderId() {
		return OrderId;
	}

	/**
	 * @param orderId
	 *            the orderId to set
	 */
	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	/**
	 * @return the score
	 */
	public float getScore() {
		return Score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(float score) {
		Score = score;
	}

	/**
	 * @return the evaluation
	 */
	public String getEvaluation() {
		return Evaluation;
	}

	/**
	 * @param evaluation
	 *            the evaluation to set
	 */
	public void setEvaluation(String evaluation) {
		Evaluation = evaluation;
	}

}
