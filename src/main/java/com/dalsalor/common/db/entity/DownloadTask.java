/*
 * Plain bean that DownloadTaskDao maps field by field to the DOWNLOAD_TASK table. The boxed id is
 * null until an insert, when the DAO writes the new row id into it. The primitive fields start at
 * 0 or false and match NOT NULL columns, so a fresh task has status 0 and progress 0.
 */
package com.dalsalor.common.db.entity;

/**
 * A download the user started. Status: 0 and 4 not started, 1 downloading, 2 finished, 3
 * installed, 5 failed, 6 waiting, 7 stopped.
 */
public class DownloadTask {
    /**
     * A null id makes the DAO treat the task as unsaved.
     */
    private Long id;
    private String url;
    private String path;
    private String icon;
    /** The game's download info or product as JSON. */
    private String extra;
    private String gameId;
    /** "2" for a game. */
    private String isGame;
    private long createTime;
    /**
     * An int, widened to long when bound; progress is handled the same way.
     */
    private int status;
    private long offset;
    private long total;
    private int progress;
    private String packageName;
    /**
     * Stored as 1 or 0 in an INTEGER column.
     */
    private boolean showInstalled;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public String getIsGame() { return isGame; }
    public void setIsGame(String isGame) { this.isGame = isGame; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getOffset() { return offset; }
    public void setOffset(long offset) { this.offset = offset; }
    public long getTotal() { return total; }
    public void setTotal(long total) { this.total = total; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public boolean getShowInstalled() { return showInstalled; }
    public void setShowInstalled(boolean showInstalled) { this.showInstalled = showInstalled; }
}
