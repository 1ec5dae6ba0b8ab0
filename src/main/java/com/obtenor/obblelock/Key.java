/*
 * Pairs two byte arrays, st and key, that KeyUtil produces together, and prints both through
 * CharsUtil.bytes2hex.
 */
package com.obtenor.obblelock;

public class Key {
    public byte []st;
    public byte []key;
    Key(byte []st,byte[]key){
        this.st=st;
        this.key=key;
    }
    @Override
    public String toString(){
        return "st=="+CharsUtil.bytes2hex(st)+"\nkey=="+CharsUtil.bytes2hex(key);
    }
}
