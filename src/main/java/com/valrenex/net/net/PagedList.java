package com.valrenex.net.net;

import java.util.List;

/**
 * One page of a server-side list, with the count of all matching items.
 */
public class PagedList<T> {
    private List<T> content;
    /**
     * The count across all pages, not the size of content.
     */
    private long totalElements;

    public List<T> getContent() {
        return content;
    }

    public long getTotalElements() {
        return totalElements;
    }
}
