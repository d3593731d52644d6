/*
 * Builds a dialog around a RecyclerView of cities and forwards the tapped position to a listener
 * that can be set after construction. The constructor picks the data source once. The adapter
 * callback closes the dialog and then reports the position, which indexes whichever list was
 * shown.
 */
package com.valrenex.tnf.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrenex.tnf.bean.CityBean;
import com.valrenex.tnf.bean.CityCodeBean;
import com.valrenex.tnf.ui.adapter.CityCodeAdapter;

import java.util.List;

/**
 * City picker: lists the subway cities (cityCodeList) or, when that is null, the bus cities, and
 * reports the tapped position, then closes.
 */
public class AdapterCallbacks extends AlertDialog {
    /**
     * Optional; with no listener set, a tap only closes the dialog.
     */
    private com.valrenex.tnf.common.callback.AdapterCallbacks.ItemClickListener listener;

    public AdapterCallbacks(Context context, List<CityCodeBean.CitylistBean> cityCodeList,
                            List<CityBean.DataBean.AllRealtimeCityBean> cityList) {
        super(context);
        setTitle("选择城市");
        CityCodeAdapter adapter = new CityCodeAdapter(context);
        // When both lists are given, cityCodeList wins and cityList is ignored.
        if (cityCodeList != null) {
            adapter.setCityCodeList(cityCodeList);
        } else {
            adapter.setCityList(cityList);
        }
        adapter.setListener(position -> {
            // dismiss runs before the callback, so the dialog closes even if the listener throws.
            dismiss();
            if (listener != null) listener.onItemClick(position);
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setView(recyclerView);
    }

    public void setOnItemSelectedListener(com.valrenex.tnf.common.callback.AdapterCallbacks.ItemClickListener listener) {
        this.listener = listener;
    }
}
