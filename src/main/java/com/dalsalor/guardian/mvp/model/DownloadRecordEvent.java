/*
 * Immutable value holding the platform game id, platform id, game name and channel of a download,
 * read back through one getter per field.
 */
package com.dalsalor.guardian.mvp.model;

/** A download the user started, to be recorded on the server. */
public class DownloadRecordEvent {
    private final String pfGameId;
    private final String platformId;
    private final String pfGameName;
    private final String channel;

    /**
     * Nothing is checked: null values are stored and returned as given.
     */
    public DownloadRecordEvent(String pfGameId, String platformId, String pfGameName, String channel) {
        this.pfGameId = pfGameId;
        this.platformId = platformId;
        this.pfGameName = pfGameName;
        this.channel = channel;
    }

    public String getPfGameId() {
        return pfGameId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPfGameName() {
        return pfGameName;
    }

    public String getChannel() {
        return channel;
    }
}
