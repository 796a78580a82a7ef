/*
 * Centered dialog for entering a nickname. Confirm rejects empty input with a toast and keeps the
 * dialog open. Otherwise it passes the text to the listener and closes.
 */
package com.pelnovel.app.customer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.listener.UpdateNickDialogListener;
import com.pelnovel.app.customer.utils.ToastUtils;

public class UpdateNickDialog extends BaseCenterDialog {
	private EditText nickEdit;

	private Button cancelBtn, confirmBtn;
	private BaseActivity context;
	private UpdateNickDialogListener mListener;

	public UpdateNickDialog(BaseActivity context,UpdateNickDialogListener listener) {
		super(context);
		_setContentView(R.layout.dialog_update_nickname, true);
		this.context=context;
		this.mListener=listener;
		nickEdit = (EditText) findViewById(R.id.nick_edit);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String nick = nickEdit.getText().toString();
				if (AbStrUtil.isEmpty(nick)) {
					ToastUtils.showShort(context,"昵称不能为空");
				} else {
					// A null listener still lets a valid confirm close the dialog.
					if(mListener!=null){
						mListener.refreshNick(nick);
					}
					dismiss();
				}
			}
		});

	}

	/**
	 * Empties the field; otherwise the same dialog instance keeps its text between showings.
	 */
	public void cleanInput() {
		nickEdit.setText("");
	}
}
