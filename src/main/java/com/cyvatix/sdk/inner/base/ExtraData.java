/*
 * Carries one role event record from the game into the SDK: server pick, role creation, entering,
 * level-up or leaving. The constructor fills every field except channel and copies the device code
 * from the PlatformManager's SdkConfig. Getters and setters then expose each field, and toString
 * renders them as a JSON-style object.
 */
package com.cyvatix.sdk.inner.base;

import com.cyvatix.sdk.inner.platform.PlatformManager;

public class ExtraData {

	/**
	 * The event codes are strings, not ints, and reach type through the constructor or setType.
	 */
	public static final String TYPE_SELECT_SERVER = "1";
	public static final String TYPE_CREATE_ROLE = "2";
	public static final String TYPE_ENTER_GAME = "3";
	public static final String TYPE_LEVEL_UP = "4";
	public static final String TYPE_EXIT_GAME = "5";

	private String type = "0";//1:登录后选择服务器，2:创建角色，3:角色登录游戏，4:角色升级，5:角色离开游戏
	private String uid = "";
	private String userName = "";
	private String serverID = "";
	private String serverName = "";
	private String roleID = "";
	private String roleName = "";
	private String roleLV = "";
	private String rechargeLV = "";
	/**
	 * Not taken by the constructor, so it stays empty until setChannel is called, and toString
	 * leaves it out.
	 */
	private String channel = "";
	private String device_Code = "";//设备码
	private String extendstr = "";
	private String roleCTime = "";

	/**
	 * Argument order differs from the field order: uid comes before type, and roleCTime comes
	 * before extendstr.
	 */
	public ExtraData(String uid, String type, String userName, String serverID, String serverName, String roleID, String roleName, String roleLV, String rechargeLV, String roleCTime, String extendstr) {
		this.uid = uid;
		this.type = type;
		this.userName = userName;
		this.serverID = serverID;
		this.serverName = serverName;
		this.roleID = roleID;
		this.roleName = roleName;
		this.roleLV = roleLV;
		this.rechargeLV = rechargeLV;
		// Read once here, so a later change to the SdkConfig's deviceCode does not reach this
		// object unless setDevice_Code is called. A null getSdkConfig() result throws
		// NullPointerException.
		this.device_Code = PlatformManager.getInstance().getSdkConfig().deviceCode;
		this.roleCTime = roleCTime;
		this.extendstr = extendstr;
	}

	public String getChannel() {
		return channel;
	}

	public String getDevice_Code() {
		return device_Code;
	}

	public String getExtendstr() {
		return extendstr;
	}

	public String getRechargeLV() {
		return rechargeLV;
	}

	public String getRoleCTime() {
		return roleCTime;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleLV() {
		return roleLV;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDevice_Code(String device_Code) {
		this.device_Code = device_Code;
	}

	public void setExtendstr(String extendstr) {
		this.extendstr = extendstr;
	}

	public void setRechargeLV(String rechargeLV) {
		this.rechargeLV = rechargeLV;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLV(String roleLV) {
		this.roleLV = roleLV;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Places each value verbatim between quotes in a fixed key order; for uid "42" and type
		// "3" the output starts {"uid":"42","type":"3",. A null field prints as null inside its
		// quotes.
		return "{" +
				"\"uid\":\"" + uid + "\"" +
				",\"type\":\"" + type + "\"" +
				",\"userName\":\"" + userName + "\"" +
				",\"serverID\":\"" + serverID + "\"" +
				",\"serverName\":\"" + serverName + "\"" +
				",\"roleID\":\"" + roleID + "\"" +
				",\"roleName\":\"" + roleName + "\"" +
				",\"roleLV\":\"" + roleLV + "\"" +
				",\"rechargeLV\":\"" + rechargeLV + "\"" +
				",\"device_Code\":\"" + device_Code + "\"" +
				",\"roleCTime\":\"" + roleCTime + "\"" +
				",\"extendstr\":\"" + extendstr + "\"" +
				"}";
	}
}
