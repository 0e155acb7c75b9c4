/*
 * Holds three strings and two ints with plain getters and setters. The ints start at 0 and the
 * strings at null if they are never set, and none of the values is checked.
 */
package com.obmelio.data.entity.firebase;

public class CrashStats {
    private String abi;
    private String ani;
    private int anrr;
    private String fni;
    private int fnrr;

    public String getAbi() {
        return abi;
    }

    public String getAni() {
        return ani;
    }

    public int getAnrr() {
        return anrr;
    }

    public String getFni() {
        return fni;
    }

    public int getFnrr() {
        return fnrr;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public void setAni(String ani) {
        this.ani = ani;
    }

    public void setAnrr(int anrr) {
        this.anrr = anrr;
    }

    public void setFni(String fni) {
        this.fni = fni;
    }

    public void setFnrr(int fnrr) {
        this.fnrr = fnrr;
    }

}
