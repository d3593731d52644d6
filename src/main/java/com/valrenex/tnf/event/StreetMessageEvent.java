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

    public static class StreetViewListMessageEvent1 extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchHometownListMessageEvent2 extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class StreetViewListMessageEvent2 extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class PanoramaListMessageEvent extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class WorldFragment1 extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class WorldFragment3 extends BaseMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchDomesticListMessageEvent extends BaseMessageEvent<List<PoiBean>> {
    }
}
