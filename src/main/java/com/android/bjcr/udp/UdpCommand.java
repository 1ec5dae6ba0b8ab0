/*
 * Builds the JSON request strings the app sends over UDP to ask a device for its code. Both
 * overloads share one envelope, a direction field plus a nested data object, and the second also
 * carries a server address and port.
 */
package com.android.bjcr.udp;

import org.json.JSONException;
import org.json.JSONObject;

public class UdpCommand {

	public static String getDeviceCode(String my_ip) {
		JSONObject object = new JSONObject();
		try {
			// Direction is APP then DEVICE, giving "0200", the reverse of the "0002" that
			// UdpReceiveData accepts in replies.
			object.put(UdpIDs.DIRECTION, UdpIDs.APP + UdpIDs.DEVICE);
			JSONObject data = new JSONObject();
			// The command id goes out as the string "0", not as a number.
			data.put(UdpIDs.COMMANDS, UdpIDs.GET_DEV_CODE + "");
			// The caller's IP is stored under the deviceType key.
			data.put(UdpIDs.DEVICE_TYPE, my_ip);
			object.put(UdpIDs.DATA, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
	
	public static String getDeviceCode(String myIp, String serAddr, int serPort) {
		JSONObject object = new JSONObject();
		try {
			object.put(UdpIDs.DIRECTION, UdpIDs.APP + UdpIDs.DEVICE);
			JSONObject data = new JSONObject();
			data.put(UdpIDs.COMMANDS, UdpIDs.GET_DEV_CODE + "");
			data.put(UdpIDs.DEVICE_TYPE, myIp);
			data.put(UdpIDs.SERVER_URL, serAddr);
			data.put(UdpIDs.SERVER_PORT, serPort);
			object.put(UdpIDs.DATA, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

}
