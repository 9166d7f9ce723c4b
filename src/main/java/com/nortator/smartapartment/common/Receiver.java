/*
 * Names the string keys that publishers and subscribers exchange to signal data refreshes, login
 * changes, payments and navigation. All values are distinct. Most of them copy the constant's name
 * in camel case, but LOGIN_SUCCESS, PAY_SUCCESS, SWITCH_ME and CHECK_ORDER use other spellings, so
 * always use the constant and never rebuild the value from its name.
 */
package com.nortator.smartapartment.common;

/**
 * 发布者与订阅者通讯接口
 */
public interface Receiver {
	
	/**刷新主页数据 */
	public final static String REFRESH_INDEX_DATA = "RefreshIndexData";
	public final static String NO_LOGIN_STATUS = "NoLoginStatus";
	public final static String REFRESH_ROB_LIST = "RefreshRobList";
	/**刷新用户账号信息数据**/
	public final static String REFRESH_USER_INFO = "RefreshUserInfo";
	public final static String RELEASE_HOUSE = "ReleaseHouse";
	/**刷新用户账号余额信息数据**/
	public final static String REFRESH_USER_BALANCE = "RefreshUserBalance";
	/**刷新地图标示数据**/
	public final static String GET_MAP_INFO = "GetMapInfo";
	/**刷新用户房主数据**/
	public final static String REFRESH_USER_LANDLORD = "RefreshUserLandlord";
	/**刷新用户清洁数据**/
	public final static String REFRESH_USER_CLEAN = "RefreshUserClean";
	public final static String REFRESH_LOCK_SETTING_INFO = "RefreshLockSettingInfo";
	/**刷新租约数据**/
	public final static String REFRESH_LEASE_LIST = "RefreshLeaseList";
	/**刷新交易中数据**/
	public final static String REFRESH_PAY_RECORD = "RefreshPayRecord";
	/**刷新开收据列表**/
	public final static String REFRESH_INVOICE_LIST = "RefreshInvoiceList";
	public final static String JUMP_MESSAGE = "JumpMessage";
	/**刷新银行卡列表**/
	public final static String REFRESH_BANKCARD = "RefreshBankCard";
	public final static String Delete_Photo = "DeletePhoto";
	public final static String LOCATION_CITY = "LocationCity";
	/**房主重新上架刷新房主**/
	public final static String UNDER_CARRIAGE = "UnderCarriage";
	public final static String Refresh_CheckIn_Address = "RefreshCheckInAddress";
	public final static String USER_LOGIN_OUT = "UserLoginOut";
	/**
	 * Unlike most keys here, the value is lower case with an underscore.
	 */
	public final static String LOGIN_SUCCESS = "login_success";
	/**
	 * The value is just "Me" and is not derived from the constant's name.
	 */
	public final static String SWITCH_ME = "Me";
	/**
	 * 支付回传数据
	 */
	public final static String PAY_SUCCESS = "pay_success";
	/**
	 * 查看工单
	 */
	public final static String CHECK_ORDER = "Order";

	public final static String MODIFY_BUSINESS_INFO = "ModifyBusinessInfo";

	public final static String LOGIN_ALIBABA_IM = "LoginAlibabaIM";
}
