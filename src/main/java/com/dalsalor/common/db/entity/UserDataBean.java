/*
 * Plain holder for the logged-in user's fields; every value is a String, and each setter stores
 * what it is given, null included, with no checks or conversion.
 */
package com.dalsalor.common.db.entity;

/** The logged-in user, also stored as JSON under the "user" pref. */
public class UserDataBean {
    private String id;
    private String phone;
    private String nickname;
    private String token;
    /** "1" when a pay password is set. */
    private String paypwd;
    private String subcid;
    /**
     * Kept as text like the other fields, so any arithmetic on the balance needs the caller to
     * parse it first and to handle null or non-numeric text.
     */
    private String balance;
    private String icon;
    private String vip_name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPaypwd() { return paypwd; }
    public void setPaypwd(String paypwd) { this.paypwd = paypwd; }
    public String getSubcid() { return subcid; }
    public void setSubcid(String subcid) { this.subcid = subcid; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getVip_name() { return vip_name; }
    public void setVip_name(String vip_name) { this.vip_name = vip_name; }
}
