package com.valrenex.tnf.api;

import com.google.gson.reflect.TypeToken;
import com.valrenex.net.net.Api;
import com.valrenex.net.net.AppExecutors;
import com.valrenex.net.net.PagedList;
import com.valrenex.net.net.common.dto.SearchScenicSpotDto;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.tnf.event.BaseMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Scenic-spot search on the server.
 */
public class SearchRequester {

    /** Asks for one page off the main thread and posts the event with the answer, also on failure. */
    public static void searchScenicSpots(SearchScenicSpotDto dto, BaseMessageEvent<PagedList<ScenicSpotVO>> event) {
        AppExecutors.runNetworkIO(() -> {
            // dto is sent as JSON with application from BaseDto. The event is filled in place, so
            // it must not be reused while the call runs.
            event.response = Api.call("scenic/search", dto,
                    TypeToken.getParameterized(PagedList.class, ScenicSpotVO.class).getType());
            // On failure, response is still set and holds no data.
            event.success = event.response.isSuccess();
            EventBus.getDefault().post(event);
        });
    }
}
