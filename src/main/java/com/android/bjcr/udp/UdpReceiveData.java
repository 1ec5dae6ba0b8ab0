/*
 * Parses a UDP reply from a device and posts a ScanDeviceEvent on the default EventBus for each
 * device-code answer. The input is first cut to its first balanced JSON object and then checked
 * for direction "0002". Next its comma-separated command ids are walked. Malformed JSON is printed
 * and dropped.
 */
package com.android.bjcr.udp;

import com.android.bjcr.event.ScanDeviceEvent;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UdpReceiveData {
    public static void receive(String result) {
        if (StringUtil.isEmpty(result)) {
            return;
        }
        // Counting braces cuts off trailing bytes after the first top-level object, and braces
        // inside string values count too. For example, "{\"a\":{}}xyz" balances at index 7,
        // leaving the first 8 characters. If the braces never balance, the string is kept whole.
        int leftbrackets = 0;
        int rightbrackets = 0;
        for (int i = 0; i < result.length(); i++) {
            String ch = result.substring(i, i + 1);
            if ("{".equals(ch)) {
                leftbrackets++;
            }
            if ("}".equals(ch)) {
                rightbrackets++;
            }
            if (leftbrackets > 0 && leftbrackets == rightbrackets) {
                result = result.substring(0, i + 1);
                break;
            }
        }
        try {
            JSONObject rootJson = new JSONObject(result);
            // getString throws JSONException when the key is absent, and the catch below handles
            // it.
            String direction = rootJson.getString(UdpIDs.DIRECTION);
            if (StringUtil.isEmpty(direction)) {
                return;
            }
            // Any message not sent from device to app is ignored without notice.
            if (direction.equals(UdpIDs.DEVICE + UdpIDs.APP)) {
                JSONObject data = rootJson.getJSONObject(UdpIDs.DATA);
                String commands = data.getString(UdpIDs.COMMANDS);
                if (StringUtil.isEmpty(commands)) {
                    return;
                }
                String[] commandList = null;
                // "0,3" becomes ["0","3"], and a single id becomes a one-element array.
                if (commands.contains(",")) {
                    commandList = commands.split(",");
                } else {
                    commandList = new String[]{commands};
                }
                for (int i = 0; i < commandList.length; i++) {
                    // A non-numeric id throws NumberFormatException, which the JSONException catch
                    // does not handle, so it reaches the caller.
                    if (Integer.parseInt(commandList[i]) == UdpIDs.GET_DEV_CODE) {
                        // Colons are stripped, so "AA:BB" becomes "AABB". Code and type are read
                        // from the same data object for every matching id, so a repeated "0" posts
                        // repeated events.
                        String deviceCode = data.getString(UdpIDs.DEVICE_CODE).replace(":", "");
                        String deviceType = data.getString(UdpIDs.DEVICE_TYPE);
                        if (!StringUtil.isEmpty(deviceCode) && !StringUtil.isEmpty(deviceType)) {
                            SimpleDeviceModel simpleDeviceModel = new SimpleDeviceModel();
                            simpleDeviceModel.setProductModel(deviceType);
                            simpleDeviceModel.setCode(deviceCode);
                            // The entry is marked as neither BLE nor a gateway sub-device, and its
                            // icon is chosen from the product model set just above.
                            simpleDeviceModel.setBle(false);
                            simpleDeviceModel.setGatewaySubDev(false);
                            simpleDeviceModel.setIcon(IconUtil.getDeviceIcon(simpleDeviceModel.getProductModel()));
                            EventBus.getDefault().post(new ScanDeviceEvent(simpleDeviceModel));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
