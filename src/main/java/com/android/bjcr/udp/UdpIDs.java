/*
 * Protocol constants shared by the UDP code: JSON keys, the numeric command id, and two-character
 * role codes that are joined sender-first to form the direction field.
 */
package com.android.bjcr.udp;

public class UdpIDs {

	public static final int RESULT_OK = 0;
	public static final int RESULT_NO_AUTHORITY = 1;
	public static final int RESULT_ERROR = 2;

	public static final String DATA = "data";
	public static final String COMMANDS = "commands";
	public static final String DIRECTION = "direction";
	public static final String RESULT_CODE = "resultCode";
	/**
	 * Sent as "0" and matched after Integer.parseInt on received command ids.
	 */
	public static final int GET_DEV_CODE = 0;
	/**
	 * Role codes, for example DEVICE + APP gives "0002" for device-to-app replies.
	 */
	public static final String SERVER = "01";
	public static final String APP = "02";
	public static final String DEVICE = "00";
	public static final String DEVICE_ID = "deviceId";
	public static final String DEVICE_CODE = "deviceCode";
	public static final String DEVICE_TYPE = "deviceType";
	public static final String SERVER_URL = "serverUrl";
	public static final String SERVER_PORT = "serverPort";

}
