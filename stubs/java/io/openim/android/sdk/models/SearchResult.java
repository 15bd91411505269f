/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the result of a message search, one item per conversation.
 */
package io.openim.android.sdk.models;

import java.util.List;

public class SearchResult {
    private int totalCount;
    private List<SearchResultItem> findResultItems;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SearchResultItem> getFindResultItems() {
        return findResultItems;
    }

    public void setFindResultItems(List<SearchResultItem> findResultItems) {
        this.findResultItems = findResultItems;
    }
}
