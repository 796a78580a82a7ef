/*
 * Collects a star rating and a text review for one order, posts them as JSON to the evaluation
 * endpoint, and hands them back to the caller when the post succeeds. onCreate reads the order id
 * from the "OrderId" extra. onClick checks that id, disables the confirm button and calls
 * submitComment. The request callbacks show a loading dialog and re-enable the button in onFinish.
 * On success the activity finishes with RESULT_OK and the "COMMENT_CONTENT" and "COMMENT_SCORE"
 * extras. A server error is shown as a toast, and a not-logged-in or overtime failure expires the
 * session and opens LoginActivity.
 */
package com.pelnovel.app.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.BaseResult;
import com.pelnovel.app.customer.bean.PostComment;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

/**
 * 评论Activity
 * <p>
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
	private Button confirmBtn;
	private EditText orderComment;
	private RatingBar commentRatingbar;

	/**
	 * -1 means no order id was passed, and onClick refuses to submit while it stays -1.
	 */
	private int orderId = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		orderComment = (EditText) findViewById(R.id.order_comment);
		commentRatingbar = (RatingBar) findViewById(R.id.comment_ratingbar);
		
		confirmBtn = (Button) findViewById(R.id.ok_btn);
		confirmBtn.setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		commentRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// A change to a rating below 1 is pushed back to 1. The setRating call fires this
				// listener again with 1, which passes the check and does nothing.
				if(rating < 1){
					ratingBar.setRating(1);
					return;
				}
			}
		});
		Intent intent = getIntent();
		if(intent != null){
			// A missing extra leaves the -1 sentinel in place.
			orderId = intent.getIntExtra("OrderId", -1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			if(orderId ==-1){
				ToastUtils.showShort(CommentActivity.this, "订单有误");
				return;
			}
			// The button is disabled before the request so repeated taps cannot post twice, and
			// the onFinish callback enables it again.
			confirmBtn.setEnabled(false);
			submitComment(orderId);
			break;
		case R.id.cancel_btn:
		case R.id.back_btn:
			finish();
			break;
		}
	}
	
	/**
	 * 提交评论
	 */
	private String commentContent;
	/**
	 * These values are captured at submit time, so the success callback returns exactly what was
	 * sent, whatever the views show by then.
	 */
	private float score;
	private void submitComment(int orderId){
		score = commentRatingbar.getRating();
		commentContent = orderComment.getText().toString();
		
		// The session token from Config goes into the evaluation URL.
		String url = Host.evaluation(Config.getConfig(this).getTokenValue());
		PostComment postComment = new PostComment(orderId, score, commentContent);
		String json = AbJsonUtil.toJson(postComment);
		Loger.e(url+"*****postComment json*****"+json);
		mAbHttpUtil.post(url, json, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("evaluation onSuccess == "+ content);
				// A body that does not parse gives null and falls through to the generic failure
				// toast.
				BaseResult result = AbJsonUtil.fromJson(content, BaseResult.class);
				if(result != null){
					if(result.isSuccess()){
						ToastUtils.showShort(CommentActivity.this, "评价成功");
						Intent intent = new Intent();
						intent.putExtra("COMMENT_CONTENT", commentContent);
						intent.putExtra("COMMENT_SCORE", score);
						// The caller gets the submitted text and score back alongside RESULT_OK.
						setResult(RESULT_OK, intent);
						finish();
					}else{
						ToastUtils.showShort(CommentActivity.this, result.getErrorMessage());
					}
				}else{
					ToastUtils.showShort(CommentActivity.this, "评价失败");
				}
			}
			@Override
			public void onStart() {
				Loger.i("evaluation onStart");
				showLoading("提交评价中...");
			}
			
			@Override
			public void onFinish() {
				Loger.i("evaluation onFinish");
				closeLoading();
				confirmBtn.setEnabled(true);
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Loger.e("evaluation onFailure  statusCode=="+statusCode+"***content=="+content);
				
				// An expired session is detected by the failure body containing the
				// NOT_LOGIN_OR_OVERTIME text. overTime is called on Config, the login screen is
				// opened, and this screen closes.
				if(content!=null && content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)){
					Config.getConfig(CommentActivity.this).overTime();
					
					ToastUtils.showShort(CommentActivity.this, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(CommentActivity.this,LoginActivity.class));
					finish();
				}else{
					ToastUtils.showShort(CommentActivity.this, "评价失败");
				}
			}
		});
	}
	
	
}
