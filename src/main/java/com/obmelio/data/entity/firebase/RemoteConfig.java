/*
 * Holds a flat set of configuration values: nineteen Strings, two ints, one boolean, and two
 * nested objects (CrashStats in auis and AnalyticsParams in tt). Every field has a matching getter
 * and setter, and tt has two such pairs. Nothing is validated or defaulted beyond Java's zero
 * values, so any unset String or nested object reads null, the ints read 0 and ga_disable reads
 * false.
 */
package com.obmelio.data.entity.firebase;

public class RemoteConfig {

    private String web;
    private String webapp;
    private String ll;
    private String gta;
    private String gtp;
    private String deeplisten;
    private String deeplibrary;
    private String deeprssimport;
    private String i;
    private String k;
    private String s;

    private String adpriority;
    private String wa;

    private String fcn;
    private String fcd;
    private String fp;
    private CrashStats auis;
    /**
     * An int, so a config without this value reads 0 rather than null.
     */
    private int rssatcompleted;
    private String pc;

    private String ga;
    /**
     * The accessors isGa_disable/setGa_disable keep the underscore, so the bean property is named
     * ga_disable.
     */
    private boolean ga_disable;

    private String ai;

    /**
     * Reachable through getTt/setTt and also through
     * getTranscriptTagInfomation/setTranscriptTagInfomation. Both pairs read and write this one
     * field, so a write through either is seen by both.
     */
    private AnalyticsParams tt;
    /**
     * An int with no default of its own, so a config without it reads version 0.
     */
    private int version;


    public String getAdpriority() {
        return adpriority;
    }

    public String getAi() {
        return ai;
    }

    public CrashStats getAuis() {
        return auis;
    }

    public String getDeeplibrary() {
        return deeplibrary;
    }

    public String getDeeplisten() {
        return deeplisten;
    }

    public String getDeeprssimport() {
        return deeprssimport;
    }

    public String getFcd() {
        return fcd;
    }

    public String getFcn() {
        return fcn;
    }

    public String getFp() {
        return fp;
    }

    public String getGa() {
        return ga;
    }

    public String getGta() {
        return gta;
    }

    public String getGtp() {
        return gtp;
    }


    public String getI() {
        return i;
    }

    public String getK() {
        return k;
    }

    public String getLl() {
        return ll;
    }

    public String getPc() {
        return pc;
    }

    public int getRssatcompleted() {
        return rssatcompleted;
    }

    public String getS() {
        return s;
    }

    /**
     * Returns the same object as getTt.
     */
    public AnalyticsParams getTranscriptTagInfomation() {
        return tt;
    }

    public AnalyticsParams getTt() {
        return tt;
    }

    public int getVersion() {
        return version;
    }

    public String getWa() {
        return wa;
    }

    public String getWeb() {
        return web;
    }

    public String getWebapp() {
        return webapp;
    }


    public boolean isGa_disable() {
        return ga_disable;
    }

    public void setAdpriority(String adpriority) {
        this.adpriority = adpriority;
    }


    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setAuis(CrashStats auis) {
        this.auis = auis;
    }

    public void setDeeplibrary(String deeplibrary) {
        this.deeplibrary = deeplibrary;
    }

    public void setDeeplisten(String deeplisten) {
        this.deeplisten = deeplisten;
    }


    public void setDeeprssimport(String deeprssimport) {
        this.deeprssimport = deeprssimport;
    }


    public void setFcd(String fcd) {
        this.fcd = fcd;
    }

    public void setFcn(String fcn) {
        this.fcn = fcn;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public void setGa(String ga) {
        this.ga = ga;
    }

    public void setGa_disable(boolean ga_disable) {
        this.ga_disable = ga_disable;
    }

    public void setGta(String gta) {
        this.gta = gta;
    }

    public void setGtp(String gtp) {
        this.gtp = gtp;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setLl(String ll) {
        this.ll = ll;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }


    public void setRssatcompleted(int rssatcompleted) {
        this.rssatcompleted = rssatcompleted;
    }

    public void setS(String s) {
        this.s = s;
    }


    /**
     * Overwrites the same field as setTt, so whichever of the two setters runs last wins.
     */
    public void setTranscriptTagInfomation(AnalyticsParams tt) {
        this.tt = tt;
    }

    public void setTt(AnalyticsParams tt) {
        this.tt = tt;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWa(String wa) {
        this.wa = wa;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setWebapp(String webapp) {
        this.webapp = webapp;
    }
}
