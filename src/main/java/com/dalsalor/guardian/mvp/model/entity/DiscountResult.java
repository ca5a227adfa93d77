/*
 * Gson-mapped server answer whose data is a list of discounts, each naming a game, a platform and
 * two discount strings.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A game's recharge discounts, one per platform. */
public class DiscountResult extends BaseResult {
    /**
     * Null when the answer has no data key, since Gson leaves missing fields unset.
     */
    private List<Discount> data;

    public List<Discount> getData() {
        return data;
    }

    public static class Discount {
        private String gameid;
        private String platformid;
        private String gamename;
        /**
         * Field names must stay as they are, since Gson maps each to the JSON key of the same
         * name.
         */
        private String frist_discount;
        private String refill_discount;

        public String getGameid() {
            return gameid;
        }

        public String getPlatformid() {
            return platformid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getFrist_discount() {
            return frist_discount;
        }

        public String getRefill_discount() {
            return refill_discount;
        }
    }
}
