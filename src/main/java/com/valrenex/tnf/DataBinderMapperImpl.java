/*
 * Maps Android layout resources to the data binding classes that wrap them, in both directions.
 * One static table turns a layout resource id into a local code from 1 to 38. getDataBinder
 * switches on that code to pick the binding class, after checking the root view's tag. A second,
 * lazily loaded table turns that tag string back into the resource id for getLayoutId, and a third
 * gives printable names for binding ids. The tables and the switch cover the same 38 layouts, so
 * adding or removing a layout means editing each of them in step.
 */
package com.valrenex.tnf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrenex.tnf.databinding.ActivityAboutBindingImpl;
import com.valrenex.tnf.databinding.ActivityContentBlackBindingImpl;
import com.valrenex.tnf.databinding.ActivityContentWhiteBindingImpl;
import com.valrenex.tnf.databinding.ActivityCountryAllListBindingImpl;
import com.valrenex.tnf.databinding.ActivityGradienterBindingImpl;
import com.valrenex.tnf.databinding.ActivityHometownListBindingImpl;
import com.valrenex.tnf.databinding.ActivityMainBindingImpl;
import com.valrenex.tnf.databinding.ActivityOpinionBindingImpl;
import com.valrenex.tnf.databinding.ActivityPanoramaListBindingImpl;
import com.valrenex.tnf.databinding.ActivityPayVipBindingImpl;
import com.valrenex.tnf.databinding.ActivityPlayerBindingImpl;
import com.valrenex.tnf.databinding.ActivityPoiPanoramaBindingImpl;
import com.valrenex.tnf.databinding.ActivityPoiViewBindingImpl;
import com.valrenex.tnf.databinding.ActivityPrivacyPolicyBindingImpl;
import com.valrenex.tnf.databinding.ActivityReportBindingImpl;
import com.valrenex.tnf.databinding.ActivityScenicWebviewBindingImpl;
import com.valrenex.tnf.databinding.ActivitySearchAddressBindingImpl;
import com.valrenex.tnf.databinding.ActivitySearchStreetBindingImpl;
import com.valrenex.tnf.databinding.ActivityShareBindingImpl;
import com.valrenex.tnf.databinding.ActivitySplashBindingImpl;
import com.valrenex.tnf.databinding.ActivityWebBindingImpl;
import com.valrenex.tnf.databinding.FragmentBaiduMapBindingImpl;
import com.valrenex.tnf.databinding.FragmentChinaMapBindingImpl;
import com.valrenex.tnf.databinding.FragmentCompassBindingImpl;
import com.valrenex.tnf.databinding.FragmentGpsSpeedBindingImpl;
import com.valrenex.tnf.databinding.FragmentGradienterBindingImpl;
import com.valrenex.tnf.databinding.FragmentHomeBindingImpl;
import com.valrenex.tnf.databinding.FragmentHometownScenicBindingImpl;
import com.valrenex.tnf.databinding.FragmentImageBindingImpl;
import com.valrenex.tnf.databinding.FragmentLiveListBindingImpl;
import com.valrenex.tnf.databinding.FragmentMagneticBindingImpl;
import com.valrenex.tnf.databinding.FragmentMeBindingImpl;
import com.valrenex.tnf.databinding.FragmentRadar2BindingImpl;
import com.valrenex.tnf.databinding.FragmentRadarBindingImpl;
import com.valrenex.tnf.databinding.FragmentScenicListBindingImpl;
import com.valrenex.tnf.databinding.FragmentScenicTabBindingImpl;
import com.valrenex.tnf.databinding.FragmentSearchAddressBindingImpl;
import com.valrenex.tnf.databinding.FragmentWorldBindingImpl;
import com.mubite.wxditu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled once when the classes load; the methods only read it, so an
 * instance carries no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource id to a local code. SparseIntArray.get returns 0 for a missing key and the
     * codes start at 1, so a 0 result means the layout is not handled here. The initial capacity
     * equals the 38 entries put below.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(38);

    static {
        // Codes run upward from 1 in the order listed, and each must equal the case label in
        // getDataBinder(View) for the same layout. For example, activity_about is 1 and case 1
        // checks "layout/activity_about_0".
        layoutCodes.put(R.layout.activity_about, 1);
        layoutCodes.put(R.layout.activity_content_black, 2);
        layoutCodes.put(R.layout.activity_content_white, 3);
        layoutCodes.put(R.layout.activity_country_all_list, 4);
        layoutCodes.put(R.layout.activity_gradienter, 5);
        layoutCodes.put(R.layout.activity_hometown_list, 6);
        layoutCodes.put(R.layout.activity_main, 7);
        layoutCodes.put(R.layout.activity_opinion, 8);
        layoutCodes.put(R.layout.activity_panorama_list, 9);
        layoutCodes.put(R.layout.activity_pay_vip, 10);
        layoutCodes.put(R.layout.activity_player, 11);
        layoutCodes.put(R.layout.activity_poi_panorama, 12);
        layoutCodes.put(R.layout.activity_poi_view, 13);
        layoutCodes.put(R.layout.activity_privacy_policy, 14);
        layoutCodes.put(R.layout.activity_report, 15);
        layoutCodes.put(R.layout.activity_scenic_webview, 16);
        layoutCodes.put(R.layout.activity_search_address, 17);
        layoutCodes.put(R.layout.activity_search_street, 18);
        layoutCodes.put(R.layout.activity_share, 19);
        layoutCodes.put(R.layout.activity_splash, 20);
        layoutCodes.put(R.layout.activity_web, 21);
        // Fragment layouts continue the sequence at 22, right after the last activity layout at
        // 21; codes only need to be unique and positive.
        layoutCodes.put(R.layout.fragment_baidu_map, 22);
        layoutCodes.put(R.layout.fragment_china_map, 23);
        layoutCodes.put(R.layout.fragment_compass, 24);
        layoutCodes.put(R.layout.fragment_gps_speed, 25);
        layoutCodes.put(R.layout.fragment_gradienter, 26);
        layoutCodes.put(R.layout.fragment_home, 27);
        layoutCodes.put(R.layout.fragment_hometown_scenic, 28);
        layoutCodes.put(R.layout.fragment_image, 29);
        layoutCodes.put(R.layout.fragment_live_list, 30);
        layoutCodes.put(R.layout.fragment_magnetic, 31);
        layoutCodes.put(R.layout.fragment_me, 32);
        layoutCodes.put(R.layout.fragment_radar, 33);
        layoutCodes.put(R.layout.fragment_radar2, 34);
        layoutCodes.put(R.layout.fragment_scenic_list, 35);
        layoutCodes.put(R.layout.fragment_scenic_tab, 36);
        layoutCodes.put(R.layout.fragment_search_address, 37);
        // 38 is the highest code; a new layout would take 39 and also needs a matching case and an
        // entry in InnerLayoutIdLookup.
        layoutCodes.put(R.layout.fragment_world, 38);
    }

    /**
     * Returns a new one-element list holding the mapper from the data binding library's
     * baseAdapters package, which the data binding runtime also consults for layouts and ids this
     * class does not know.
     */
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a binding id into its name through BrIdNames. Only id 0 is registered, giving "_all",
     * and SparseArray.get returns null for any other id.
     */
    public String convertBrIdToString(int localId) {
        return BrIdNames.brIds.get(localId);
    }

    /**
     * Builds the binding for a layout inflated with a single root view. The resource id becomes a
     * local code, the root must carry a non-null tag, and each case accepts only the exact tag
     * string for its layout. Unknown layouts give null, while a known layout with a missing or
     * mismatched tag throws instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A result of 0 means layoutId has no entry in layoutCodes.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only once the layout is known to be registered, so roots of other
            // layouts are never inspected.
            final Object tag = view.getTag();
            // A registered layout whose root has no tag cannot match any case, so it fails at once
            // with RuntimeException.
            if (tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // Each case compares a string literal with the tag using equals, so a tag that is not
            // an equal String never matches and falls through to the IllegalArgumentException.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_about_0".equals(tag)) {
                        return new ActivityAboutBindingImpl(bindingComponent, view);
                    }
                    // The message names the layout and includes the tag the root actually carried.
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_content_black_0".equals(tag)) {
                        return new ActivityContentBlackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_content_black is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_content_white_0".equals(tag)) {
                        return new ActivityContentWhiteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_content_white is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_country_all_list_0".equals(tag)) {
                        return new ActivityCountryAllListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_country_all_list is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_gradienter_0".equals(tag)) {
                        return new ActivityGradienterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gradienter is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_hometown_list_0".equals(tag)) {
                        return new ActivityHometownListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_hometown_list is invalid. Received: " + tag);
                }
                // Worked example: R.layout.activity_main maps to 7 in layoutCodes. A root tagged
                // "layout/activity_main_0" gets a new ActivityMainBindingImpl, while a root tagged
                // "layout/activity_main_1" throws here.
                case  7: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/activity_opinion_0".equals(tag)) {
                        return new ActivityOpinionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_opinion is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/activity_panorama_list_0".equals(tag)) {
                        return new ActivityPanoramaListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_panorama_list is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/activity_pay_vip_0".equals(tag)) {
                        return new ActivityPayVipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pay_vip is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/activity_player_0".equals(tag)) {
                        return new ActivityPlayerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/activity_poi_panorama_0".equals(tag)) {
                        return new ActivityPoiPanoramaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_poi_panorama is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/activity_poi_view_0".equals(tag)) {
                        return new ActivityPoiViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_poi_view is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/activity_privacy_policy_0".equals(tag)) {
                        return new ActivityPrivacyPolicyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/activity_report_0".equals(tag)) {
                        return new ActivityReportBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/activity_scenic_webview_0".equals(tag)) {
                        return new ActivityScenicWebviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scenic_webview is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/activity_search_address_0".equals(tag)) {
                        return new ActivitySearchAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/activity_search_street_0".equals(tag)) {
                        return new ActivitySearchStreetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_street is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/activity_share_0".equals(tag)) {
                        return new ActivityShareBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                // Case 22 is the first fragment layout; fragment cases follow the same tag check
                // as the activity cases above.
                case  22: {
                    if ("layout/fragment_baidu_map_0".equals(tag)) {
                        return new FragmentBaiduMapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_baidu_map is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/fragment_china_map_0".equals(tag)) {
                        return new FragmentChinaMapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_china_map is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/fragment_compass_0".equals(tag)) {
                        return new FragmentCompassBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/fragment_gps_speed_0".equals(tag)) {
                        return new FragmentGpsSpeedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_speed is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/fragment_gradienter_0".equals(tag)) {
                        return new FragmentGradienterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gradienter is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/fragment_hometown_scenic_0".equals(tag)) {
                        return new FragmentHometownScenicBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hometown_scenic is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/fragment_image_0".equals(tag)) {
                        return new FragmentImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/fragment_live_list_0".equals(tag)) {
                        return new FragmentLiveListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_list is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/fragment_magnetic_0".equals(tag)) {
                        return new FragmentMagneticBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_magnetic is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/fragment_me_0".equals(tag)) {
                        return new FragmentMeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
                }
                // fragment_radar (33) and fragment_radar2 (34) are separate layouts whose tags
                // differ only by the "2", and the exact equals test keeps them apart.
                case  33: {
                    if ("layout/fragment_radar_0".equals(tag)) {
                        return new FragmentRadarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/fragment_radar2_0".equals(tag)) {
                        return new FragmentRadar2BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_radar2 is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/fragment_scenic_list_0".equals(tag)) {
                        return new FragmentScenicListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scenic_list is invalid. Received: " + tag);
                }
                case  36: {
                    if ("layout/fragment_scenic_tab_0".equals(tag)) {
                        return new FragmentScenicTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scenic_tab is invalid. Received: " + tag);
                }
                case  37: {
                    if ("layout/fragment_search_address_0".equals(tag)) {
                        return new FragmentSearchAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_address is invalid. Received: " + tag);
                }
                // This is the last case and there is no default. Every value stored in layoutCodes
                // has a case, so a positive code always returns or throws before the switch ends.
                case  38: {
                    if ("layout/fragment_world_0".equals(tag)) {
                        return new FragmentWorldBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_world is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutCodes has no entry for layoutId.
        return null;
    }

    /**
     * Reverse lookup from a root tag string to its layout resource id, using the same
     * "layout/<name>_0" strings that getDataBinder checks.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 without touching the map; 0 is also the result for any unknown tag.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here first loads InnerLayoutIdLookup, so its table is built only when a
        // tag lookup is needed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing, because unboxing a null Integer throws
        // NullPointerException. For example, "layout/fragment_me_0" yields R.layout.fragment_me
        // and "layout/fragment_me_1" yields 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for layouts whose inflation yields several root views. It returns null for a null or
     * empty array and for any layout not in layoutCodes.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning early here keeps views[0] below from failing on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; a registered layout whose first root has no
            // tag throws.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // No layout has a case here, so for a registered layout with a tagged first view the
            // switch matches nothing and control reaches the final return.
            switch(localizedLayoutId) {
            }
        }
        // Null for every input that does not throw above.
        return null;
    }
    /**
     * Holder for the tag-to-resource table. Java initialises a nested class on first use, so this
     * static block runs the first time sKeys is read, not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Each key must stay identical to the tag literal in getDataBinder(View), and each value
         * to the resource id registered in layoutCodes for that layout, or the two lookup
         * directions disagree.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

        static {
            // Each key is "layout/", then the layout name, then "_0".
            sKeys.put("layout/activity_about_0", com.mubite.wxditu.R.layout.activity_about);
            sKeys.put("layout/activity_content_black_0", com.mubite.wxditu.R.layout.activity_content_black);
            sKeys.put("layout/activity_content_white_0", com.mubite.wxditu.R.layout.activity_content_white);
            sKeys.put("layout/activity_country_all_list_0", com.mubite.wxditu.R.layout.activity_country_all_list);
            sKeys.put("layout/activity_gradienter_0", com.mubite.wxditu.R.layout.activity_gradienter);
            sKeys.put("layout/activity_hometown_list_0", com.mubite.wxditu.R.layout.activity_hometown_list);
            sKeys.put("layout/activity_main_0", com.mubite.wxditu.R.layout.activity_main);
            sKeys.put("layout/activity_opinion_0", com.mubite.wxditu.R.layout.activity_opinion);
            sKeys.put("layout/activity_panorama_list_0", com.mubite.wxditu.R.layout.activity_panorama_list);
            sKeys.put("layout/activity_pay_vip_0", com.mubite.wxditu.R.layout.activity_pay_vip);
            sKeys.put("layout/activity_player_0", com.mubite.wxditu.R.layout.activity_player);
            sKeys.put("layout/activity_poi_panorama_0", com.mubite.wxditu.R.layout.activity_poi_panorama);
            sKeys.put("layout/activity_poi_view_0", com.mubite.wxditu.R.layout.activity_poi_view);
            sKeys.put("layout/activity_privacy_policy_0", com.mubite.wxditu.R.layout.activity_privacy_policy);
            sKeys.put("layout/activity_report_0", com.mubite.wxditu.R.layout.activity_report);
            sKeys.put("layout/activity_scenic_webview_0", com.mubite.wxditu.R.layout.activity_scenic_webview);
            sKeys.put("layout/activity_search_address_0", com.mubite.wxditu.R.layout.activity_search_address);
            sKeys.put("layout/activity_search_street_0", com.mubite.wxditu.R.layout.activity_search_street);
            sKeys.put("layout/activity_share_0", com.mubite.wxditu.R.layout.activity_share);
            sKeys.put("layout/activity_splash_0", com.mubite.wxditu.R.layout.activity_splash);
            sKeys.put("layout/activity_web_0", com.mubite.wxditu.R.layout.activity_web);
            sKeys.put("layout/fragment_baidu_map_0", com.mubite.wxditu.R.layout.fragment_baidu_map);
            sKeys.put("layout/fragment_china_map_0", com.mubite.wxditu.R.layout.fragment_china_map);
            sKeys.put("layout/fragment_compass_0", com.mubite.wxditu.R.layout.fragment_compass);
            sKeys.put("layout/fragment_gps_speed_0", com.mubite.wxditu.R.layout.fragment_gps_speed);
            sKeys.put("layout/fragment_gradienter_0", com.mubite.wxditu.R.layout.fragment_gradienter);
            sKeys.put("layout/fragment_home_0", com.mubite.wxditu.R.layout.fragment_home);
            sKeys.put("layout/fragment_hometown_scenic_0", com.mubite.wxditu.R.layout.fragment_hometown_scenic);
            sKeys.put("layout/fragment_image_0", com.mubite.wxditu.R.layout.fragment_image);
            sKeys.put("layout/fragment_live_list_0", com.mubite.wxditu.R.layout.fragment_live_list);
            sKeys.put("layout/fragment_magnetic_0", com.mubite.wxditu.R.layout.fragment_magnetic);
            sKeys.put("layout/fragment_me_0", com.mubite.wxditu.R.layout.fragment_me);
            sKeys.put("layout/fragment_radar_0", com.mubite.wxditu.R.layout.fragment_radar);
            sKeys.put("layout/fragment_radar2_0", com.mubite.wxditu.R.layout.fragment_radar2);
            sKeys.put("layout/fragment_scenic_list_0", com.mubite.wxditu.R.layout.fragment_scenic_list);
            sKeys.put("layout/fragment_scenic_tab_0", com.mubite.wxditu.R.layout.fragment_scenic_tab);
            sKeys.put("layout/fragment_search_address_0", com.mubite.wxditu.R.layout.fragment_search_address);
            sKeys.put("layout/fragment_world_0", com.mubite.wxditu.R.layout.fragment_world);
        }
    }
    /**
     * Holder for binding id names, loaded the first time convertBrIdToString runs.
     */
    private static class BrIdNames {
        static final SparseArray<String> brIds = new SparseArray<String>(1);

        static {
            // Id 0 is the only entry, named "_all".
            brIds.put(0, "_all");
        }
    }
}
