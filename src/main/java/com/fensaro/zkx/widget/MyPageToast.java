/*
 * Shows short Toast messages for input errors and request results. showOperToast turns a numeric
 * error code into one of the fixed messages, appends an optional detail and shows it. The two
 * request helpers show the caller's message as given. Every call builds a new Toast and stores it
 * in the single static field, which only ever points to the newest one; nothing here cancels an
 * earlier toast.
 */
package com.fensaro.zkx.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 弹出错误或者提示用的Toast
 * 
 */
public class MyPageToast {
	/**
	 * Grouped by code family in showOperToast: 2xx for account, 1xx and 102x for password, 3xx for
	 * captcha, 40x for the format checks of other fields.
	 */
	public static final String ERROR_MSG_ACCOUNT_EMPTY = "账号不能为空"; // 账号不能为空
	public static final String ERROR_MSG_ACCOUNT_FORMAT = "账号格式错误"; // 账号格式错误
	public static final String ERROR_MSG_ACCOUNT_NO = "没有此账号"; // 没有此账号
	public static final String ERROR_MSG_PASSWD_EMPTY = "密码不能为空"; // 密码不能为空
	public static final String ERROR_MSG_PASSWD_FORMAT = "密码格式错误"; // 密码格式错误
	public static final String ERROR_MSG_PASSWD_SHORT = "密码长度太短"; // 密码长度太短
	public static final String ERROR_MSG_PASSWD_SIMPLE = "密码太简单"; // 密码太简单
	public static final String ERROR_MSG_PASSWD_DIFFERENT = "两次输入的密码不一致"; // 2次输入的密码不一致
	public static final String ERROR_MSG_CAPTCHA_EMPTY = "验证码不能为空"; // 验证码不能为空
	public static final String ERROR_MSG_CAPTCHA_FORMAT = "验证码格式错误"; // 验证码格式错误
	public static final String ERROR_MSG_QQ_FORMAT = "QQ号格式错误"; // QQ号格式错误
	public static final String ERROR_MSG_EMAIL_FORMAT = "电子邮箱格式错误"; // 电子邮箱格式错误
	public static final String ERROR_MSG_MOBILE_PHONE_FORMAT = "移动电话格式错误"; // 移动电话格式错误
	public static final String ERROR_MSG_TELE_PHONE_FORMAT = "座机号码格式错误"; // 座机电话格式错误
	public static final String ERROR_MSG_ID_CARD_FORMAT = "身份证号码格式错误"; // 身份证格式错误
	public static final String ERROR_MSG_ZIP_FORMAT = "邮政编码格式错误";// 邮政编码格式错误
	public static final String ERROR_MSG_DATE_FORMAT = "日期格式错误";// 日期格式错误
	
	private static Toast toast = null; // 提示用Toast

	/**
	 * 操作失败弹出提示框 alert请求失败时候会弹出提示框
	 * 
	 * @param context
	 * @param code
	 * @param detail
	 */
	public static void showOperToast(Context context, int code, String detail) {
		// Without this, string concatenation would append the word null to the message.
		if (detail == null) { // 避免出现空指针异常
			detail = "";
		}
		// Codes are compared one after another; for example, code 1021 with detail "(6)" shows
		// ERROR_MSG_PASSWD_SHORT followed by (6).
		if (code == 201) {// 账号不能为空
			toast = Toast.makeText(context, ERROR_MSG_ACCOUNT_EMPTY + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 202) { // 账号格式错误
			toast = Toast.makeText(context, ERROR_MSG_ACCOUNT_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 203) { // 没有此账号
			toast = Toast.makeText(context, ERROR_MSG_ACCOUNT_NO + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 101) {// 密码不能为空
			toast = Toast.makeText(context, ERROR_MSG_PASSWD_EMPTY + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 102) { // 密码格式错误
			toast = Toast.makeText(context, ERROR_MSG_PASSWD_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 1021) { // 密码长度太短
			toast = Toast.makeText(context, ERROR_MSG_PASSWD_SHORT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 1022) { // 密码太简单
			toast = Toast.makeText(context, ERROR_MSG_PASSWD_SIMPLE + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 103) { // 2次输入的密码不一致
			toast = Toast.makeText(context, ERROR_MSG_PASSWD_DIFFERENT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 301) { // 验证码不能为空
			toast = Toast.makeText(context, ERROR_MSG_CAPTCHA_EMPTY + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 302) { // 验证码格式错误
			toast = Toast.makeText(context, ERROR_MSG_CAPTCHA_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 401) { // QQ号格式错误
			toast = Toast.makeText(context, ERROR_MSG_QQ_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 402) { // 电子邮箱格式错误
			toast = Toast.makeText(context, ERROR_MSG_EMAIL_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 403) { // 移动电话格式错误
			toast = Toast.makeText(context, ERROR_MSG_MOBILE_PHONE_FORMAT
					+ detail, Toast.LENGTH_SHORT);
		} else if (code == 404) { // 座机号码格式错误
			toast = Toast.makeText(context, ERROR_MSG_TELE_PHONE_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 405) { // 身份证号码格式错误
			toast = Toast.makeText(context, ERROR_MSG_ID_CARD_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 406) { // 邮政编码格式错误
			toast = Toast.makeText(context, ERROR_MSG_ZIP_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else if (code == 407) { // 日期格式错误
			toast = Toast.makeText(context, ERROR_MSG_DATE_FORMAT + detail,
					Toast.LENGTH_SHORT);
		} else {
			toast = Toast.makeText(context, "输入有误,请重新输入" + detail, Toast.LENGTH_SHORT);
		}
		// Every branch assigns toast, so there is always a fresh Toast to show here.
		toast.show();
	}

	/**
	 * 请求成功弹出提示框
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showSuccessReqToast(Context context, String msg) {
		// msg is passed straight through; unlike showOperToast, null is not replaced here.
		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 请求失败弹出提示框
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showFailReqToast(Context context, String msg) {
		// Same body as showSuccessReqToast: the message is shown once for LENGTH_SHORT.
		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
}
