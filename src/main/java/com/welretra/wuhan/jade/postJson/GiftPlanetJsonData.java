/*
 * Pairs a planet ID with a user ID for a gifting request; both come from the constructor
 * arguments.
 */
package com.welretra.wuhan.jade.postJson;

import com.welretra.wuhan.jade.BaseApplication;

public class GiftPlanetJsonData {
    public String planetId;
    /**
     * This initialiser still calls readMemberId() on every construction, but the constructor then
     * overwrites userId with its argument, so the argument always wins and basePreferences must
     * still be non-null.
     */
    public String userId = BaseApplication.basePreferences.readMemberId();

    public GiftPlanetJsonData(String planetId, String userId) {
        this.planetId = planetId;
        this.userId = userId;
    }
}
