/*
 * Receives the results the WeChat SDK delivers through this activity's launching intent and
 * reports them with toasts. onCreate builds an IWXAPI for the configured app id and hands the
 * intent to handleIntent, which calls back onReq or onResp on this handler. onResp shows the auth
 * code for send-auth responses, then closes the activity on success, cancel or denial.
 */
package com.dravanix.paiche.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dravanix.paiche.App;
import com.dravanix.paiche.wx.Constants;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.addActivity(this);
		
		api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
		// Must follow createWXAPI, since the intent carries the SDK result that is dispatched back
		// to this object.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType()==ConstantsAPI.COMMAND_SENDAUTH){
			Toast.makeText(this, "code = " + ((SendAuth.Resp) resp).code,Toast.LENGTH_SHORT).show();
		}
		// Error codes other than these three match no case, so no toast is shown and the activity
		// stays open.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "分享拒绝", Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		}
	}

}
