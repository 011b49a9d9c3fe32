/*
 * Shows the read-only details of one dispatch record. onCreate binds the views, then fetches the
 * record whose int id came in the launching Intent. getDetail sends the request through
 * WSOGetPaiCheRecordDetail, and the success callback copies the first PaicheDetail of the reply
 * into the text views. The back image just finishes the activity.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.PaicheDetail;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetPaiCheRecordDetail;
import com.dravanix.webservice.service.WSOResponse;

import java.util.List;

public class PaicheHistoryDetailActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private ScrollView mScrollView;
	
	private TextView tv_usecarDate,tv_km,tv_oil,tv_bianhao,tv_organ,tv_startKm,tv_endKm;
	private TextView tv_sp,tv_sqDate,tv_startDate,tv_protype,tv_memo,tv_num,tv_car;
	private TextView tv_dict,tv_recordDriver,tv_signDate,tv_carType,tv_recordStartDate,tv_recordEndDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_history_detail);
		App.addActivity(this);
		// initView must run before getDetail, because the success callback writes into the
		// TextView fields that initView assigns.
		initView();
		if (getIntent() != null) {
			// A missing "id" extra defaults to 0, and that 0 is still sent as the request id.
			int id = getIntent().getIntExtra("id", 0);
			getDetail(id);
		}
	}

	private void initView() {

		mScrollView = (ScrollView) findViewById(R.id.mScrollView);
		// Starts the details at the top of the scroll area.
		mScrollView.smoothScrollTo(0, 0);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);

		tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
		tv_organ = (TextView) findViewById(R.id.tv_organ);
		tv_sp = (TextView) findViewById(R.id.tv_sp);
		tv_sqDate = (TextView) findViewById(R.id.tv_sqDate);
		tv_startDate = (TextView) findViewById(R.id.tv_startDate);
		tv_protype = (TextView) findViewById(R.id.tv_protype);
		tv_memo = (TextView) findViewById(R.id.tv_memo);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_dict = (TextView) findViewById(R.id.tv_dict);
		tv_recordDriver = (TextView) findViewById(R.id.tv_recordDriver);
		tv_signDate = (TextView) findViewById(R.id.tv_signDate);
		tv_carType = (TextView) findViewById(R.id.tv_carType);
		tv_car = (TextView) findViewById(R.id.tv_car);
		tv_recordStartDate = (TextView) findViewById(R.id.tv_recordStartDate);
		tv_recordEndDate = (TextView) findViewById(R.id.tv_recordEndDate);
		tv_startKm = (TextView) findViewById(R.id.tv_startKm);
		tv_endKm = (TextView) findViewById(R.id.tv_endKm);
		tv_usecarDate = (TextView) findViewById(R.id.tv_usecarDate);
		tv_km = (TextView) findViewById(R.id.tv_km);
		tv_oil = (TextView) findViewById(R.id.tv_oil);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void getDetail(int id) {
		WSOGetPaiCheRecordDetail wsoDetail = new WSOGetPaiCheRecordDetail();
		// The anonymous LoadingDialogHandler subclass gets the reply in doSuccess. super.doSuccess
		// runs first so the base handler's own success handling still happens.
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoDetail) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// A toast appears only when the response or its data part is null. An empty list
				// or a null first entry leaves the views blank and shows no message.
				if (wsoDetail.getResponse() != null && wsoDetail.getResponse().getDataBase() != null) {
					List<PaicheDetail> list = wsoDetail.getResponse().getDataBase().getPaiche_detail();
					if (list != null && !list.isEmpty()) {

						// Only the first record is shown; any further entries in the list are
						// ignored.
						PaicheDetail paicheDetail = list.get(0);
						if (paicheDetail != null) {
							tv_bianhao.setText(paicheDetail.getRecord_car_index());
							tv_organ.setText(paicheDetail.getRecord_bm_name());
							tv_sp.setText(paicheDetail.getRecord_bmsp_person());
							tv_sqDate.setText(paicheDetail.getRecord_date());
							tv_startDate.setText(paicheDetail.getStart_date());
							// Type 1 and type 2 each map to a fixed label. Any other value leaves
							// tv_protype with whatever text the layout gave it.
							int type = paicheDetail.getPaiche_protype();
							if (1 == type) {
								tv_protype.setText("市区用车");
							} else if (2 == type) {
								tv_protype.setText("长途及节假日用车");
							}
							tv_memo.setText(paicheDetail.getPaiche_memo());
							tv_num.setText(paicheDetail.getPlan_personnum() + "人");
							tv_dict.setText(paicheDetail.getRecord_mdd_name());
							tv_recordDriver.setText(paicheDetail.getStaff_name());
							tv_signDate.setText(paicheDetail.getRecord_driver_qsdate());
							tv_carType.setText(paicheDetail.getRecord_car_typename());
							tv_car.setText(paicheDetail.getRecord_car_number() + "  " + paicheDetail.getRecord_car_name());
							// The same start date fills both tv_startDate and tv_recordStartDate.
							tv_recordStartDate.setText(paicheDetail.getStart_date());
							tv_recordEndDate.setText(paicheDetail.getEnd_date());
							tv_startKm.setText(paicheDetail.getStart_num());
							tv_endKm.setText(paicheDetail.getEnd_num());
							tv_usecarDate.setText(paicheDetail.getUse_time_memo());
							tv_km.setText(paicheDetail.getUse_num());
							// The amount is shown with a yuan sign in front, so a value of 120
							// becomes "￥120".
							tv_oil.setText("￥" + paicheDetail.getOil_jine());
						}
					}
				} else {
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoDetail.setHandler(handler);
		wsoDetail.reqData(id);
	}
}
