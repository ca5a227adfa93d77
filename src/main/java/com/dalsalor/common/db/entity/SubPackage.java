/*
 * Bean that SubPackageDao maps field by field to the SUB_PACKAGE table. The boxed id stays null
 * until an insert, when LongKeyDao writes the new row id into it. The text fields map to nullable
 * columns and stay null unless set.
 */
package com.dalsalor.common.db.entity;

/** A game package the server is still building for the user; polled until it has a url. */
public class SubPackage {
    /**
     * Null means not yet stored: hasKey is false, and SQLite picks the id on insert.
     */
    private Long id;
    private String userid;
    private String pfgameid;
    private String platformid;
    private String channel;
    private String download_url;
    private String pfgamename;
    private String platformname;
    private String extra;
    private String icon;
    private String gameId;
    /**
     * The only primitive field. It defaults to 0 and maps to an INTEGER NOT NULL column, so it is
     * never stored or read as null.
     */
    private long download_time;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getPfgameid() { return pfgameid; }
    public void setPfgameid(String pfgameid) { this.pfgameid = pfgameid; }
    public String getPlatformid() { return platformid; }
    public void setPlatformid(String platformid) { this.platformid = platformid; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getDownload_url() { return download_url; }
    public void setDownload_url(String download_url) { this.download_url = download_url; }
    public String getPfgamename() { return pfgamename; }
    public void setPfgamename(String pfgamename) { this.pfgamename = pfgamename; }
    public String getPlatformname() { return platformname; }
    public void setPlatformname(String platformname) { this.platformname = platformname; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public long getDownload_time() { return download_time; }
    public void setDownload_time(long download_time) { this.download_time = download_time; }
}
