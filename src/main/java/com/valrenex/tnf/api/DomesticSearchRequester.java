package com.valrenex.tnf.api;

import com.google.gson.reflect.TypeToken;
import com.valrenex.net.net.Api;
import com.valrenex.net.net.AppExecutors;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.event.StreetMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Place (POI) keyword search in China.
 */
public class DomesticSearchRequester {

    /**
     * Asks for page (from 0) of pageSize places matching keyword, in city unless it is empty, and
     * posts the event with the answer, also on failure. The first flag is not used: the search is
     * domestic.
     */
    public static void searchPoi(boolean international, String keyword, String city, int page, int pageSize,
                                 StreetMessageEvent.SearchDomesticListMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            // The event is filled in place and then posted, so the caller must not reuse it while
            // a search runs. page and pageSize go as decimal text, and a null city as "city=".
            event.response = Api.call("poi/search?" + Api.query("keyword", keyword, "city", city, "page", page, "pageSize", pageSize),
                    null, new TypeToken<List<PoiBean>>() {
                    }.getType());
            // response is never null here, because on failure Api.call gives an empty response.
            event.success = event.response.isSuccess();
            EventBus.getDefault().post(event);
        });
    }
}
