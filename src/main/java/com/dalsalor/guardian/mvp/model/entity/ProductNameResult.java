package com.dalsalor.guardian.mvp.model.entity;

/** A product that is not a game, as stored with its download. */
public class ProductNameResult extends BaseResult {

    public static class DataBean {
        /**
         * A missing type leaves null, which is not "2" and so counts as a product name.
         */
        private String gamename;
        /** "2" a service, else a product name. */
        private String type;

        public String getGamename() {
            return gamename;
        }

        public String getType() {
            return type;
        }
    }
}
