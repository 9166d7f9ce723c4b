package com.nortator.smartapartment.entity.housekeeper;

/**
 * 房屋开锁密码信息（LockSettingActivity 持有，未读取字段）
 */
public class HouseLockPasswordInfo {
}
