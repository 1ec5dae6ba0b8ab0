/*
 * Derives 4-byte codes from an id, a salt and a code by mixing MD5 with native routines from the
 * key library. The id is hashed into 8 bytes, which a nonzero salt turns natively into st, and a
 * native call then yields a 4-byte key from st. getSec and getApass hash that key, or a native
 * transform of it, together with the inverted code and keep 4 bytes of the result.
 */
package com.obtenor.obblelock;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyUtil {
    static {
        System.loadLibrary("key");
    }
    private static final String ALGORITHM_MD5 = "MD5";

    private native void cGetSt(byte []res,byte []u0and1map,byte []freewheel);
    private byte []getSt(byte []u0and1,byte []freewheel){
        byte []res=new byte[8];
        cGetSt(res,u0and1,freewheel);
        return res;
    }

    private native int cGetKey(byte []st);
    private byte []getKey(byte []st){
        int i=cGetKey(st);
        byte []res=new byte[4];
        for(int j=0;j<4;++j){
            // Splits the native int big-endian, so 0x0A0B0C0D gives {0x0A, 0x0B, 0x0C, 0x0D}.
            res[j]=(byte)((i>>(8*(3-j))&0xff));
        }
        return res;
    }

    private byte []md16(int id)throws NoSuchAlgorithmException {
        byte []bytes=new byte[4];
        for(int i=0;i<bytes.length;++i){
            bytes[i]=(byte)(id>>>(8*(3-i)));
        }
        return MD5_16bitBytes(bytes);
    }

    private static byte[] MD5_16bitBytes(byte[]bytes)throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance(ALGORITHM_MD5);
        md5.update(bytes);
        byte []b=md5.digest();
        // Keeps digest bytes 4 to 11, the middle 8 of the 16-byte MD5.
        bytes=java.util.Arrays.copyOfRange(b, 4, 12);
        return bytes;
    }

    private native void cGetSu(int salt,byte []su);
    private byte []getSu(int salt){
        byte []u0=new byte[8];
        cGetSu(salt,u0);
        return u0;
    }

    private native void cGetApassKey(byte []key,byte []st,byte []ret);
    public byte []getApassKey(int salt,int freawheel){
        Key key = getKey(salt,freawheel);
        byte []bytes1 = key.key;
        byte []st=key.st;
        byte []bytes=new byte[4];
        cGetApassKey(bytes1, st, bytes);

        return bytes;
    }

    private Key getKey(int id, int salt){
        byte[] md16=null;
        // If MD5 is unavailable, the stack trace is printed and md16 stays null; that null is then
        // passed on to the later calls.
        try {
            md16 = md16(id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // A salt of 0 uses the hash directly as st and skips both native salt steps.
        byte st[]= salt !=0? getSt(md16, getSu(salt)) :md16;
        byte key[]=getKey(st);
        Key k=new Key(st,key);
        return k;
    }

    public byte []getSec(int md5,int salt,int code){
        byte []keyBytes = getKey(md5,salt).key;
        byte [] codeBytes=new byte[4];
        for(int i=0;i<codeBytes.length;++i){
            // Each byte of code, most significant first, is bit-inverted, so 0x000000FF gives
            // {0xFF, 0xFF, 0xFF, 0x00}.
            codeBytes[i]=(byte)~(code>>>(8*(3-i)));
        }

        byte nv[]=new byte[8];
        System.arraycopy(keyBytes,0,nv,0,4);
        System.arraycopy(codeBytes,0,nv,4,4);

        byte md5_16[]=new byte[8];
        try {
            md5_16=MD5_16bitBytes(nv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Only the first 4 of the 8 middle digest bytes are returned, which are digest bytes 4 to
        // 7.
        return java.util.Arrays.copyOfRange(md5_16,0,4);
    }

    public byte []getApass(int md5,int salt,int code){
        // Hashes the same way as getSec, but the first half of the input is the native transform
        // of key and st instead of the key itself.
        byte []apassKey = getApassKey(md5,salt);
        byte [] codeBytes=new byte[4];
        for(int i=0;i<codeBytes.length;++i){
            codeBytes[i]=(byte)~(code>>>(8*(3-i)));
        }

        byte nv[]=new byte[8];
        System.arraycopy(apassKey,0,nv,0,4);
        System.arraycopy(codeBytes,0,nv,4,4);

        byte md5_16[]=new byte[8];
        try {
            md5_16=MD5_16bitBytes(nv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return java.util.Arrays.copyOfRange(md5_16,0,4);
    }
}
