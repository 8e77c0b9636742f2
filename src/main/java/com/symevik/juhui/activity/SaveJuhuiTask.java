/*
 * Re-registers the user id as the push alias of type juhui by removing it and adding it again; any
 * exception is printed and not rethrown.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;

class SaveJuhuiTask implements Runnable {

	final MainActivity activity;
	
	SaveJuhuiTask(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		LogUtils.e("ff--", "ssssssssssssssssssss----------sssssss");
        try {
            activity.pushAgent.removeAlias(activity.userId, "juhui");
			activity.pushAgent.addAlias(activity.userId, "juhui");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
