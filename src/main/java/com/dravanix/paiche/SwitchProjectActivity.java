/*
 * Lets the user pick the current project from a list fetched from the server. initUI wires the
 * back button and the list, then getAllProjectFromServer requests the projects. On success it
 * replaces every stored Project row with the result and binds the adapter, or it closes the screen
 * when the result is empty. Tapping a different project asks for confirmation, shows a loading
 * dialog and starts a thread that posts the tapped position to handler. On the main thread,
 * handler dismisses the dialog and calls initPrj, which requests the push tag and stores the
 * project through SystemEnv.setPrj.
 */
package com.dravanix.paiche;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dravanix.adapter.SwtichProjectAdapter;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.Project;
import com.dravanix.util.NetworkUtil;
import com.dravanix.util.DialogUtil;
import com.dravanix.util.JpushUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetProjects;
import com.dravanix.webservice.service.WSOGetPushTag;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.LoadingDialog;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 切换楼盘
 */
public class SwitchProjectActivity extends ActBase implements View.OnClickListener{
	private ImageView img_back;
	private FinalDb finalDb;
	private ListView mListView;
	/**
	 * The click listener, handleMessage and the adapter all read this one list; handleMessage
	 * looks up the project by the position the tap sent, so the list must still match the rows
	 * shown.
	 */
	private List<Project> list_project;
	private SwtichProjectAdapter adapter;
	private JpushUtil jpushUtil;
	/**
	 * A new dialog is created for each confirmed switch; handler, the thread's catch block and
	 * onDestroy dismiss it, and onDestroy also clears the reference.
	 */
	private LoadingDialog loading;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_swtich_project;
	}

	@Override
	protected void initUI() {
		super.initUI();

		img_back = (ImageView)findViewById(R.id.img_back);
		img_back.setOnClickListener(this);

		jpushUtil = new JpushUtil(this);//激光推送绑定

		// Local Project table that getAllProjectFromServer overwrites and getAllProject reads
		// back.
		finalDb = FinalDb.create(this);

		mListView = (ListView)findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The tapped id is compared with the project kept in SystemEnv, so an equal id
				// only shows a toast and nothing is switched.
				if(list_project.get(position).getProjectid().equals(SystemEnv.getPrj().getProjectid())){
					UIUtil.doToast("已是当前楼盘");
				}else{
					DialogUtil.customDialog(SwitchProjectActivity.this, "确认切换成"+list_project.get(position).getProjectname()+"吗？", "", "", new DialogUtil.DialogSelectListener() {
						@Override
						public void yes(String editTextContent) {
							loading = new LoadingDialog(SwitchProjectActivity.this ,  0 , "正在切换楼盘,请稍等...");
							loading.setCanceledOnTouchOutside(false);
							// The back key can dismiss the dialog, but a touch outside it cannot.
							loading.setCancelable(true);
							loading.show();


							// The thread only posts the tapped position; the switch itself runs
							// later on the main thread in handleMessage.
							new Thread(new Runnable() {
								public void run() {
									try {
										Message msg = handler.obtainMessage();
										msg.arg1 = position;
										handler.sendMessage(msg);	
									} catch (Exception e) {
										e.printStackTrace();
										UIUtil.doToast("切换楼盘失败,请重新尝试或联系管理员!");
										if(loading != null && loading.isShowing()){
											loading.dismiss();
										}
									}

								}

							}).start();


						}

						@Override
						public void no() {

						}
					});
				}

			}
		});

		getAllProjectFromServer();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:	
				finish();
				break;
		}
	}

	/**从数据库读取楼盘信息*/
	private void getAllProject(){
		//数据库里有楼盘数据则显示，没有则提示并关闭页面
		list_project = finalDb.findAll(Project.class);
		if(list_project != null && !list_project.isEmpty()){
			adapter = new SwtichProjectAdapter(this,list_project);
			mListView.setAdapter(adapter);
		}else{
			UIUtil.doToast("您没有可操作的楼盘项目！");
			finish(); 
		}
	}

	/**查询楼盘信息并存入数据库*/
	private void getAllProjectFromServer(){
		WSOGetProjects wsoGetProjects = new WSOGetProjects();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this,
				wsoGetProjects) {
			@SuppressWarnings("unchecked")
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				try {
					// The list is read from the request object, not from the result parameter.
					list_project = wsoGetProjects.getPrjResult();

					if (list_project != null && !list_project.isEmpty()) {
						// Deleting all rows before saving makes the table match the server list
						// exactly, so a project the server no longer returns is not kept.
						finalDb.deleteAll(Project.class);
						for (Project projet : list_project) {
							finalDb.save(projet);
						}

						adapter = new SwtichProjectAdapter(SwitchProjectActivity.this,list_project);
						mListView.setAdapter(adapter);

					} else {
						UIUtil.doToast("您没有可操作的楼盘项目！");
						finish();
					}

				} catch (Exception e) {
					// Any exception while saving or binding shows a generic error toast and leaves
					// the screen open with whatever adapter it had.
					Toast.makeText(getApplicationContext(), R.string.wso_error,
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		// The handler is attached before reqData starts the request, so the response reaches
		// doSuccess.
		wsoGetProjects.setHandler(handler);

		wsoGetProjects.reqData();
	}
	
	/**
	 * Built while the activity is constructed, so it runs handleMessage on the main thread, where
	 * the dialog can be touched; msg.arg1 holds the list position.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if(loading != null && loading.isShowing()){
				loading.dismiss();
			}
			initPrj(list_project.get(msg.arg1));
		};
	};

	public void initPrj(final Project projet) {
		// The push tag request depends only on network state and runs even if the user later
		// declines the switch.
		if (NetworkUtil.isNetworkAvailable()) {
			getJpushTag(projet.getProjectid());
		}
		// When the stored project id is "-1", the project is saved and the screen closes with no
		// prompt; a different id needs a second confirmation, and an equal id does nothing.
		if ("-1".equals(SystemEnv.getPrj().getProjectid())) {
			SystemEnv.setPrj(projet);
			changeActivity();
			finish();
		} else if (!SystemEnv.getPrj().getProjectid().equals(projet.getProjectid())) {
			DialogUtil.showDialogall(SwitchProjectActivity.this, "系统提示", "楼盘项目已变更，数据将重新同步。", "确定", null, false, true, false, new DialogUtil.DialogSelectListener() {
				@Override
				public void yes(String editTextContent) {
					// The network is checked again on confirm; when offline, a toast is shown and
					// the old project stays stored.
					if (NetworkUtil.isNetworkAvailable()) {
						SystemEnv.setPrj(projet);
						changeActivity();
						finish();

					} else {
						UIUtil.doToast(R.string.net_error);
					}
				}

				@Override
				public void no() {
				}
			});
		}
	}

	/**
	 * Requests the push tag for projectid and passes it to jpushUtil.setTag; a failure only shows
	 * a toast.
	 */
	public void getJpushTag(String projectid) {
		WSOGetPushTag wsoGetPushTag = new WSOGetPushTag();
		SimpleHandler jHandler = new SimpleHandler(new LoadingDialogHandler(
				this, wsoGetPushTag) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				try {
					final String tag = wsoGetPushTag.getPushTag();
					Log.i(">>>>>", "成功了吗" + tag);
					jpushUtil.setTag(tag);
				} catch (Exception e) {
					UIUtil.doToast(getString(R.string.wso_error) + "激光推送");
				}
			}
		});
		wsoGetPushTag.setHandler(jHandler);
		wsoGetPushTag.reqData(projectid);
	}

	private void changeActivity(){
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that is still showing so it is not left attached to the destroyed
		// window.
		if(loading != null && loading.isShowing()){
			loading.dismiss();
		}
		loading = null;
	}

}
