/*
 * Holds the fields that AdvertisementParser decodes from a Bluetooth advertisement, with service
 * and manufacturer data in maps keyed by id. It derives a serial number from the manufacturer
 * entry under id 0x4F42 and caches it in public fields.
 */
package com.obtenor.obblelock;

import com.google.protobuf.ByteString;

import java.util.HashMap;
import java.util.Map;

public class AdvertisementData{
    public String localName;
    public int txPowerLevel;
    public Map<String, ByteString> serviceDatas=new HashMap<>();
    public Map<Integer,ByteString> manufacturerDatas=new HashMap<>();

    public void setLocalName(String localName){
        this.localName=localName;
    }

    /**
     * The byte is sign-extended, so 0xF4 is stored as -12.
     */
    public void setTxPowerLevel(byte paramByte){
        this.txPowerLevel=paramByte;
    }

    public void putServiceData(String paramString, ByteString paramByteString){
        this.serviceDatas.put(paramString, paramByteString);
    }

    public void putManufacturerData(int paramInt, ByteString paramByteString){
        this.manufacturerDatas.put(paramInt, paramByteString);
    }

    public int serialId;
    public String serialIdHex;
    public int getSerial(){
        // Zero doubles as "not computed", so a serial whose value is 0 is derived again on each
        // call. The entry needs at least 4 bytes.
        if(serialId==0){
            ByteString data=manufacturerDatas.get(0x4F42);
            if(data!=null){
                byte []arr=data.toByteArray();
                // The last four bytes are parsed base 16 into a long and then narrowed to int, so
                // values above 0x7fffffff come out negative.
                serialId=(int)Long.parseLong(CharsUtil.bytes2hex(
                    java.util.Arrays.copyOfRange(arr,arr.length-4,arr.length))
                    ,16);
            }
        }
        return serialId;
    }
    public String getSerialHex(){
        if(serialIdHex==null){
            ByteString data=manufacturerDatas.get(0x4F42);
            if(data!=null){
                byte []arr=data.toByteArray();
                serialIdHex=CharsUtil.bytes2hex(
                        java.util.Arrays.copyOfRange(arr,arr.length-4,arr.length));
            }
        }
        return serialIdHex;
    }

}
