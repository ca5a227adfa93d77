/*
 * Gson-mapped server answer listing the platforms a game can be downloaded from. Each DownloadInfo
 * row carries ids, names, an icon, a channel and a link. It also holds flags for the account
 * button, the download state and whether discounts or rebates show, plus a download listener the
 * UI attaches. toString writes a row back out as JSON; the listener is transient, so Gson leaves
 * it out of both parsing and that JSON.
 */
package com.dalsalor.guardian.mvp.model.entity;

import com.dalsalor.common.download.IDownloadListener;
import com.google.gson.Gson;

import java.util.List;

/** The platforms a game can be downloaded from. */
public class DownloadInfoResult extends BaseResult {
    /**
     * Null when the answer carries no data key.
     */
    private List<DownloadInfo> data;

    public List<DownloadInfo> getData() {
        return data;
    }

    /**
     * Field names follow the JSON keys as they stand; renaming one makes Gson leave it unset
     * without error.
     */
    public static class DownloadInfo {
        /** The row's download listener while the popup shows it; never stored. */
        public transient IDownloadListener listener;

        private String userid;
        private String pfgameid;
        private String pfgamename;
        private String platformid;
        private String platformname;
        private String platformicon;
        private String channel;
        private String download_url;
        private String gaid;
        /** 0 no account button, 1 "福利号", 2 "领号". */
        private int ga_status;
        /** 2 no download here, 3 download disabled. */
        private int status;
        /** 1 shows the discounts, else the rebates. */
        private int show_discount;
        private String frist_discount;
        private String refill_discount;
        private String firstrebate;
        private String rebate;
        /**
         * The int fields read 0 when their key is missing, and the String fields read null.
         */
        private int returnscore;

        public String getUserid() {
            return userid;
        }

        public String getPfgameid() {
            return pfgameid;
        }

        public String getPfgamename() {
            return pfgamename;
        }

        public String getPlatformid() {
            return platformid;
        }

        public String getPlatformname() {
            return platformname;
        }

        public String getPlatformicon() {
            return platformicon;
        }

        public String getChannel() {
            return channel;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getGaid() {
            return gaid;
        }

        public int getGa_status() {
            return ga_status;
        }

        public int getStatus() {
            return status;
        }

        public int getShow_discount() {
            return show_discount;
        }

        public String getFrist_discount() {
            return frist_discount;
        }

        public String getRefill_discount() {
            return refill_discount;
        }

        public String getFirstrebate() {
            return firstrebate;
        }

        public String getRebate() {
            return rebate;
        }

        public int getReturnscore() {
            return returnscore;
        }

        /** The info as JSON, as it is stored with a download. */
        @Override
        public String toString() {
            // Builds a new Gson on each call with default settings, so null String fields are left
            // out of the JSON while int fields are always written.
            return new Gson().toJson(this);
        }
    }
}
