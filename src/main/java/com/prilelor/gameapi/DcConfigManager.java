package com.prilelor.gameapi;

public class DcConfigManager {

	/** Whether the player's ID number has been checked (real-name verified). */
	public static boolean idno_check;
}
