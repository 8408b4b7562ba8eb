// Stand-in for the map SDK's DistrictSearchQuery: the district name to look up.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords = "";

    public void setKeywords(String keywords) {
        this.keywords = keywords == null ? "" : keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    /** No outline is known here, and the name alone is looked up. */
    public void setShowBoundary(boolean showBoundary) {
    }

    /**
     * Ignored here, where the SDK limits the match to districts of this level.
     */
    public void setKeywordsLevel(String level) {
    }
}
