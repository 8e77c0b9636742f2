package com.symevik.juhui.constants;

public class Constants {

	/** 单项资料修改后的返回码 */
	public static final int RESULT_CODE = 21;
}
