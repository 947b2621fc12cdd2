/*
 * Forwards analytics calls to MobclickAgent, using AppActivity.mActivity as the context. init
 * registers HandMachine listeners so that event 1002 reports a resume and event 1001 reports a
 * pause. The other methods pass event names or error text straight through.
 */
package com.lanveria.thirdpart;

import com.lanveria.application.GameApp;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.made.AppActivity;
import com.umeng.analytics.MobclickAgent;

public class Umen {
	/**
	 * 友盟用户分析统计sdk 初始化代码
	 * */
	public static void init(){
		HandMachine.getHandMachine().addEventListener(1002, new HandMachine.EventFunc() {
			
			public void run(Object data) {
				MobclickAgent.onResume(AppActivity.mActivity);//统计时长
			}
		});

		HandMachine.getHandMachine().addEventListener(1001, new HandMachine.EventFunc() {
			
			public void run(Object data) {
				MobclickAgent.onPause(AppActivity.mActivity);
			}
		});
		
	}

	public static void event(String event_name){
		MobclickAgent.onEvent(AppActivity.mActivity, event_name);
	}
	
	public static void eventBegin(String event_name){
		MobclickAgent.onEventBegin(AppActivity.mActivity, event_name);	
	}
	
	public static void eventEnd(String event_name){
		MobclickAgent.onEventEnd(AppActivity.mActivity, event_name);
	}	
	
	// 时间戳_时间戳error step 初始化步数_文字
	public static void error(String text){
		// With mInitWdjStep 3 and text "x", this builds "<ms>_<ms>error step 3_x". The clock is
		// read twice.
		String errorStr = System.currentTimeMillis()+"_"+System.currentTimeMillis()+"error step "+GameApp.mInitWdjStep+"_"+text;
		MobclickAgent.reportError(AppActivity.mActivity, errorStr);
	}
}
