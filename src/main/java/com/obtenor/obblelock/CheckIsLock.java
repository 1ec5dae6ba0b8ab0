/*
 * Recognizes a lock from scan bytes: the manufacturer entry under 0x4f42 must exist and pass the
 * native check, and the local name must start with "OB".
 */
package com.obtenor.obblelock;

import com.google.protobuf.ByteString;

import java.util.Map;

public class CheckIsLock {
    static {
        System.loadLibrary("key");
    }
    /**
     * Parse errors on malformed input propagate to the caller, and check runs only when the entry
     * exists.
     */
    public boolean isObLock(byte []scanData){
        AdvertisementData parse = AdvertisementParser.parse(scanData);
        Map<Integer, ByteString> manufacturerDatas = parse.manufacturerDatas;
        if(manufacturerDatas.containsKey(0x4f42)&&
                check(parse.manufacturerDatas.get(0x4f42).toByteArray())){
            return parse.localName != null && parse.localName.startsWith("OB");
        }
        return false;
    }
    private native boolean check(byte []bytes);
}
