// Stand-in for Banner (com.youth.banner), which no registry serves.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
