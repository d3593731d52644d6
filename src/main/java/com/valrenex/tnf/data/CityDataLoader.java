package com.valrenex.tnf.data;

import android.util.Log;

import com.valrenex.net.net.Api;
import com.valrenex.net.net.AppExecutors;
import com.valrenex.tnf.bean.CityBean;
import com.valrenex.tnf.bean.CityCodeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The city lists of the subway maps and of the realtime bus page, posted on EventBus.
 */
public class CityDataLoader {

    /**
     * Posts the subway cities with their area codes. On failure nothing is posted: the subscriber
     * keeps no list and asks again when the list is wanted.
     */
    public static void requestCityAdCodeList() {
        AppExecutors.runNetworkIO(() -> {
            try {
                // Every exception, parse errors included, is caught, so a failure ends only this
                // task.
                CityCodeBean bean = Api.get("subway/cities", CityCodeBean.class);
                // A null bean from an empty answer posts nothing, the same as a failure.
                if (bean != null) EventBus.getDefault().post(bean);
            } catch (Exception e) {
                Log.w("CityDataLoader", "subway cities: " + e);
            }
        });
    }

    /** Posts the bus cities; on failure a CityBean without data, which the subscriber shows as an error. */
    public static void requestCityList() {
        AppExecutors.runNetworkIO(() -> {
            CityBean bean = null;
            try {
                bean = Api.get("bus/cities", CityBean.class);
            } catch (Exception e) {
                Log.w("CityDataLoader", "bus cities: " + e);
            }
            // Always posts, so the subscriber always hears back. A new CityBean has getData()
            // null.
            EventBus.getDefault().post(bean != null ? bean : new CityBean());
        });
    }
}
