// Stand-in for the yingyongduoduo ad SDK's AdState (shared ad flags).
package com.yingyongduoduo.ad;

public class AdState {
    /** Whether the user has given a store rating ("ISGiveHaoping" in prefs "userinfo"). */
    public static boolean isGiveHaoping;
}
