/*
 * Sends WeChat payment requests on HandMachine event 145. The event data is a JSON string with
 * pmode, porder, appId, partnerId, prepayId, nonceStr, timeStamp, package and sign. sendPayReq
 * copies these into a PayReq and creates the IWXAPI once. It sends only when every string field is
 * non-empty, and otherwise shows an error dialog.
 */
package com.lanveria.wx;

import com.lanveria.entity.core.HandMachine;
import com.lanveria.made.AppGame;
import com.lanveria.util.BaseDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/*微信支付*/
public class WXPay {
	private static final String TAG = "MicroMsg.SDKSample.PayActivity";
	private static WXPay mInstance = null;
	private static IWXAPI api = null;
	private String orderid;
	public String appid;
	private int pmode;
	/**
	 * Created lazily on first use. init must run on this instance before payment events reach
	 * sendPayReq.
	 */
	public static WXPay instance() {
		if (mInstance == null) {
			mInstance = new WXPay();
		}
		return mInstance;
	}
	public void init() {
		HandMachine.getHandMachine().addEventListener(145,
				new HandMachine.EventFunc() {
					public void run(Object data) {
						sendPayReq((String) data);
					}
				});
	}
	/**
	 * getString throws when any key is missing. Then, as for bad JSON or an empty value, the
	 * dialog tells the player the payment parameters are wrong.
	 */
	private void sendPayReq(String data) {
		System.out.println("data ="+data);
		try {
			JSONObject json = new JSONObject(data);
			PayReq req = new PayReq();
			pmode = json.getInt("pmode");
			orderid = json.getString("porder");
			req.appId = json.getString("appId");
			appid = req.appId;
			// Built from the first request's appId. Later requests reuse this API even when their
			// appId differs.
			if (api == null) {
				api = WXAPIFactory.createWXAPI(AppGame.mActivity, req.appId);
			}
			req.partnerId = json.getString("partnerId");
			req.prepayId = json.getString("prepayId");
			req.nonceStr = json.getString("nonceStr");
			req.timeStamp = json.getString("timeStamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");
			// Carries the order id from porder in the request's extData.
			req.extData = orderid;
			if(req.partnerId == null || req.partnerId.equals("") || req.prepayId == null || req.prepayId.equals("") || req.nonceStr == null || req.nonceStr.equals("") ||
					req.timeStamp == null || req.timeStamp.equals("") || req.packageValue == null || req.packageValue.equals("") || req.sign == null || 
					req.sign.equals("") || orderid == null || orderid.equals("")){
				BaseDialog.showMessage("支付参数错误");
				return;
			}
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			BaseDialog.showMessage("支付参数错误");
		}
	}
}
