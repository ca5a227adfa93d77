/*
 * Holds twelve private text values, each null until its setter runs. The class has setters and no
 * getters, so none of its own methods read the values back. A field that is never set stays null.
 */
package com.dalsalor.common.db.entity;

/** Device facts sent with each app event, as JSON. */
public class DeviceInfo {
    private String ch_1;
    private String wh;
    private String bd;
    private String bm;
    private String la;
    private String devi;
    private String mid;
    private String nt;
    private String isp;
    private String imsi;
    private String men;
    private String cpu;

    public void setCh_1(String ch_1) { this.ch_1 = ch_1; }
    public void setWh(String wh) { this.wh = wh; }
    public void setBd(String bd) { this.bd = bd; }
    public void setBm(String bm) { this.bm = bm; }
    public void setLa(String la) { this.la = la; }
    public void setDevi(String devi) { this.devi = devi; }
    public void setMid(String mid) { this.mid = mid; }
    public void setNt(String nt) { this.nt = nt; }
    public void setIsp(String isp) { this.isp = isp; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public void setMen(String men) { this.men = men; }
    public void setCpu(String cpu) { this.cpu = cpu; }
}
