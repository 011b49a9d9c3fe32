/*
 * Collects a refusal reason and sends it to one of two services chosen by the int "type" extra.
 * Type 1 rejects an approval through WSOShenpiPaiChe, and type 2 refuses sign-off through
 * WSODriverRefusePaiChe. Both use the "id" extra and, on success, show a toast, set result code 1
 * and finish. With any other type, the confirm button does nothing once the reason passes its
 * check.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.driver.PaicheDriverDetailActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiDetailActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSODriverRefusePaiChe;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOShenpiPaiChe;

public class PaicheRefuseActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private TextView tv_confirm;
	private EditText et_content;
	private Intent intent;
	
	//1拒绝审批，2拒绝签收
	private int type;
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_driver_refuse);
		App.addActivity(this);
		initView();
		if (getIntent() != null) {
			// Missing extras default to 0. A launch without "type" therefore leaves the confirm
			// button with nothing to send.
			id = getIntent().getIntExtra("id", 0);
			type = getIntent().getIntExtra("type", 0);
		}
	}


	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);

		et_content = (EditText) findViewById(R.id.et_content);

		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

			//确定
		case R.id.tv_confirm:
			String keyTxt = et_content.getText().toString().trim();
			// A blank or whitespace-only reason stops here with a prompt, before any request is
			// made.
			if (TextUtils.isEmpty(keyTxt)) {
				UIUtil.doToast("请填写拒绝理由");
				return;
			}
			switch (type) {
			case 1:
				// 21 is the rejection state documented on doDisagree.
				doDisagree(id, 21, keyTxt);
				break;
			case 2:
				doRefuse(id, keyTxt);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 派车审批之拒绝
	 * @param id 派车ID
	 * @param state 状态:21-审批拒绝;
	 * @param keyTxt 拒绝意见
	 */
	private void doDisagree(int id, int state, String keyTxt) {
		WSOShenpiPaiChe wsoTable = new WSOShenpiPaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("不同意审批");
				// The intent only carries the result back; no new activity is started.
				intent = new Intent(PaicheRefuseActivity.this, PaicheShenpiDetailActivity.class);
				setResult(1, intent);
				finish();
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id, state, keyTxt, 0, "");
	}


	/**
	 * 拒绝签收
	 * @param id 用车登记ID
	 * @param keyTxt 拒绝理由
	 */
	private void doRefuse(int id, String keyTxt) {
		WSODriverRefusePaiChe wsoTable = new WSODriverRefusePaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("拒绝签收");
				// As with approval, this intent is returned as result data only.
				intent = new Intent(PaicheRefuseActivity.this, PaicheDriverDetailActivity.class);
				setResult(1, intent);
				finish();
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id, keyTxt);
	}
}
