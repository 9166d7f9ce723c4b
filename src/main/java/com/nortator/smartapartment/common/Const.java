/*
 * Holds the integer codes that activities pass as request and result codes, one per screen or
 * flow. The values are not unique: CHOOSE_ADDRESS and EDIT_ADDRESS are both 1, so a comparison by
 * value alone cannot tell them apart. The declaration order does not follow the values either, so
 * read the whole list before you pick a new code.
 */
package com.nortator.smartapartment.common;

public interface Const {

    //选择地址请求码
	public final static int CHOOSE_ADDRESS = 1;
	/**编辑地址回传码**/
	public final static int EDIT_ADDRESS = 1;
	/**编辑发票回传码**/
	public final static int EDIT_INVOICE = 2;
	/**登录回传**/
	public final static int LOGIN_REQUEST = 3;
	/**注册回传**/
	public final static int REGISTER_REQUEST = 4;

	//验证登录页请求码
	public final static int VERIFICATION_LOGIN = 5;
	/**登录跳转登出回传**/
	public final static int LOGIN_OUT = 6;
	/**修改昵称回传**/
	public final static int PERSONINFO_NAME = 7;
	/**修改性别回传**/
	public final static int PERSONINFO_SEX = 8;
	/**修改个人签名回传**/
	public final static int PERSONINFO_SINGATURE = 9;
	/**修改密码回传**/
	public final static int MODIFY_PASSWORD = 10;
	/**确认维修发送数据回传**/
	public final static int REPAIR_RETURN = 11;
	/**浏览次数**/
	public final static int BROWSE_COUNT = 12;
	/**关注次数**/
	public final static int ATTENTION_COUNT = 13;

	/**我的关注跳转登录带值回传**/
	public final static int MY_ATTENTION = 14;
	/**选择手机号回传**/
	public final static int CHOOSE_MOBILE_PHONE = 15;
	/**第三方注册回传**/
	public final static int THTRDREGISTER_REQUEST = 16;

	/**充值成功 收缴费明细界面回传**/
	public final static int USERPAY_SUCCESS = 18;

	/**城市选择回传**/
	public final static int CHOOSE_CITY = 19;

	/**提现选择银行卡回传**/
	public final static int WITHDRAWALS_BANK_CARD = 20;
	//申请保单回传
	public final static int APPLICATION = 22;

	/**
	 * Declared after APPLICATION, which is 22, yet it takes 21; MODIFY_CAR_MESSAGE at 30 is
	 * likewise declared after 31.
	 */
	public final static int THE_INSURED = 21;
	//申请清洗服务回传
	public final static int APPLICATION_ADDRESS = 23;

	//验证邮箱
	public final static int VERIFICATION_MAILBOX= 24;
	//选择车牌类型回传
	public final static int CAR_TYPE = 25;
	//设置手势开启或关闭手势密码
	public final static int GESTURE_OPEN_CLOSE = 26;
	//设置重新手势密码
	public final static int KEEP_GESTURE = 27;
	//跳转车的品牌列表回传
	public final static int BRAND_CARS = 28;
	//跳转车的品牌列表回传
	public final static int BRAND_CARS_ID = 29;
	//车信息管理
	public final static int CAR_MESSAGE_MANAGER = 31;
	//修改车辆 回传
	public final static int MODIFY_CAR_MESSAGE = 30;
	//上架车辆 回传
	public final static int SHELVE_CAR = 32;
	//个人信息 头像上传 图片
	public final static int CHOOSE_IMAGE = 33;
	/**
	 * The code after CHOOSE_IMAGE at 33; the highest code in use is CHOOSE_LOCATION at 39.
	 */
	public final static int CHOOSE_CONTACT = 34;
	//选择保险时间
	public final static int CHOOSE_TIEM = 35;
	//添加收票人
	public final static int Add_PERSON = 36;
	//添加发票信息
	public final static int Add_INVOICE = 37;
	//选择月份
	public final static int CHOOSE_MONTH = 38;
	//选择地址
	public final static int CHOOSE_LOCATION = 39;

}
