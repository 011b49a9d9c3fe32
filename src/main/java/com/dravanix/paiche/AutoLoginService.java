/*
 * Keeps the stored user logged in while the service runs. onStartCommand starts two timers: one
 * checks connectivity every 5 seconds and asks for a login only when the network returns after
 * being down, and the other asks for one at once and then every 10 minutes. Both timers post to
 * handler, so doLogin runs on the thread that created the service. Starting the service again
 * cancels the earlier timers first, and onDestroy cancels them and drops any queued login
 * requests.
 */
package com.dravanix.paiche;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.util.NetworkUtil;
import com.dravanix.webservice.service.WSOLogin;
import com.dravanix.webservice.service.WSOResponse;

import java.util.Timer;
import java.util.TimerTask;

public class AutoLoginService extends Service{
	private final static int GET_NEW_NETSTATE_TIME=5*1000;
	private final static int GET_NEW_TOKEN_TIME=10*60*1000;
	/**
	 * Starts true, so the first check on a live network does not log in; the token timer's
	 * immediate run covers that start.
	 */
	private boolean isNetOk = true;
	private Timer timer, timerToken;
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 0:
				break;
			case 1:
				doLogin();
				break;
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopTimers();
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask(){

			@Override
			public void run() {
				if(NetworkUtil.isNetworkAvailable()){
					if(!isNetOk){
						handler.sendEmptyMessage(1);
					}
					isNetOk = true;
				}else{
					isNetOk = false;
				}
			}
			
		}, 0, GET_NEW_NETSTATE_TIME);
		timerToken = new Timer();
		timerToken.scheduleAtFixedRate(new TimerTask(){
			public void run() {
				handler.sendEmptyMessage(1);
			};
		}, 0, GET_NEW_TOKEN_TIME);
		
		
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void onDestroy() {
		stopTimers();
		handler.removeMessages(1);
		super.onDestroy();
	}

	private void stopTimers() {
		if (timer != null) {
			timer.cancel();
			// Both timers are created together in onStartCommand, so a non-null timer means
			// timerToken is set too.
			timerToken.cancel();
		}
	}

	protected void doLogin(){
		final WSOLogin wsoLogin = new WSOLogin();
		SimpleHandler hander = new SimpleHandler(new DummyMessageHandler(this, wsoLogin) {
			protected void doSuccess(WSOResponse<?> esult) {
				try {
					wsoLogin.getTokenResult();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		wsoLogin.setHandler(hander);
		// A request is sent only when a stored user has a non-empty mobile and password; otherwise
		// the call does nothing.
		if(SystemEnv.getUser()!=null&&!TextUtils.isEmpty(SystemEnv.getUser().getMobile())&&!TextUtils.isEmpty(SystemEnv.getUser().getPwd())){
			wsoLogin.reqData(SystemEnv.getUser().getMobile(), SystemEnv.getUser().getPwd());
		}
	}

}
