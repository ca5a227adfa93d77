package com.dalsalor.common.monitor;

/** One monitor report: what was clicked or shown, where, and with which params. */
public class Monitor {
    public int eventId;
    public String monitorType;
    public String uiPath;
    public String params;
    public long display;
}
