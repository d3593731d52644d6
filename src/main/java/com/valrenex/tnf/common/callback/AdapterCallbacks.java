package com.valrenex.tnf.common.callback;

/**
 * Click callbacks of the adapters.
 */
public class AdapterCallbacks {
    public interface ItemClickListener {
        /**
         * position is the index of the clicked item in the adapter.
         */
        void onItemClick(int position);
    }
}
