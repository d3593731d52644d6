/*
 * Groups the answer events of the searches as nested subclasses of BaseMessageEvent. EventBus
 * picks subscribers by event class, and none of these types extends another, so a subscriber
 * declared for one type receives only that search's answers, even though eight of them carry the
 * same paged list of scenic spots.
 */
package com.valrenex.tnf.event;

import com.valrenex.net.net.PagedList;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.tnf.bean.PoiBean;

import java.util.List;

/**
 * The answer events of the searches: one type per subscriber, so that each takes only its own.
 */
public class StreetMessageEvent {

    public static class StreetViewListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchHometownListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class BaiduListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class HometownListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class VrListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class PanoramaListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class WorldVrListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class WorldGoogleListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    /**
     * This is the only type whose payload is a plain list of places rather than a paged list of
     * scenic spots.
     */
    public static class SearchDomesticListMessageEvent extends BaseMessageEvent<List<PoiBean>> {
    }
}
