/*
 * Runs adapters under Robolectric inside a RecyclerView attached to a plain activity, and checks
 * the text, visibility, image requests and click handling of their rows. The show helper attaches
 * the adapter on its first call and drains the main looper on every call so rows are laid out. The
 * row and text helpers read views back through findViewHolderForAdapterPosition, so they work only
 * for laid-out positions. Image loads are checked through the Glide request stored as a view tag.
 */
package com.valrenex.tnf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mubite.wxditu.R;
import com.valrenex.net.net.common.vo.CountryVO;
import com.valrenex.net.net.common.vo.ProductVO;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.util.GsonUtil;
import com.valrenex.tnf.ui.adapter.CountryListAdapter;
import com.valrenex.tnf.ui.adapter.HometownListAdapter;
import com.valrenex.tnf.ui.adapter.PanoramaListAdapter;
import com.valrenex.tnf.ui.adapter.ProductAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and
     * list.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(host);

    @Test
    public void productsReadTheirFeaturesAndAClickChecksOnlyTheTappedOne() {
        // Three products: one with a single count limit, one with a yearly VIP feature plus a
        // feature combining a count and a three-month VIP, and one with an empty feature.
        List<ProductVO> products = GsonUtil.fromJson("[{'price':30,'productFeatures':[{'limitAmount':true,'amountDesc':'100'}]},"
                + "{'price':68,'productFeatures':[{'limitExpireTime':true,'expireLength':1,'expireUnit':'YEAR'},"
                + "{'limitAmount':true,'amountDesc':'50','limitExpireTime':true,'expireLength':3,'expireUnit':'MONTH'}]},"
                + "{'price':128,'productFeatures':[{}]}]", new TypeToken<List<ProductVO>>() {
        }.getType());
        // The first product is selected before the list is set, so row 0 starts checked.
        ProductAdapter adapter = new ProductAdapter(host).setSelectedProduct(products.get(0)).setProducts(products);
        show(adapter);
        // The price 30 is shown as floating-point text, which gives "30.0".
        assertEquals("30.0", text(0, R.id.tv_current_price));
        assertEquals("购买100次", text(0, R.id.tv_product_features));
        // Separate features are joined with a newline, while the limits inside one feature are run
        // together with no separator.
        assertEquals("购买1年VIP\n购买50次购买3个月VIP", text(1, R.id.tv_product_features));
        // A feature with no limits reads as permanent VIP.
        assertEquals("购买永久会员VIP", text(2, R.id.tv_product_features));
        assertChecked(0);
        // show is called after each click so the rebound rows are laid out before they are
        // checked.
        row(2).performClick();
        show(adapter);
        // The selection is the very object from the list, not an equal copy.
        assertSame(products.get(2), adapter.getSelectedProduct());
        assertChecked(2);
        row(1).performClick();
        show(adapter);
        assertChecked(1);
    }

    @Test
    public void countriesShowNameCountAndImageAndReportClicks() throws Exception {
        List<CountryVO> clicked = new ArrayList<>();
        CountryListAdapter adapter = new CountryListAdapter(clicked::add);
        List<CountryVO> countries = GsonUtil.fromJson("[{'shortName':'法国','scenicCount':12,'picimage':'https://img.example/fr.png'},"
                + "{'shortName':'冰岛','scenicCount':0}]", new TypeToken<List<CountryVO>>() {
        }.getType());
        // The first page is copied into an ArrayList; the null and empty appends that follow must
        // leave the count unchanged, as checked below.
        adapter.setCountries(new ArrayList<>(countries.subList(0, 1)));
        adapter.addCountries(null);
        adapter.addCountries(Collections.emptyList());
        adapter.addCountries(countries.subList(1, 2));
        show(adapter);
        assertEquals(2, adapter.getItemCount());
        assertEquals("法国", text(0, R.id.tv_name));
        assertEquals("12", text(0, R.id.mTVCount));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.mTVCount).getVisibility());
        // A zero scenicCount hides the count view instead of showing "0".
        assertEquals(View.GONE, row(1).findViewById(R.id.mTVCount).getVisibility());
        // The Glide request is taken from the view tag, and its private model field is read by
        // reflection to see which URL was requested.
        Object request = row(0).findViewById(R.id.iv_icon).getTag(R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://img.example/fr.png", model.get(request));
        row(1).performClick();
        // The click listener receives the very object bound to the tapped row.
        assertSame(countries.get(1), clicked.get(0));
    }

    /** An appended page is announced as inserted rows; a spot without posters clears a recycled row's poster loads and VIP badges. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void scenicAdaptersInsertAppendedPagesAndClearRecycledRows() {
        List<ScenicSpotVO> spots = GsonUtil.fromJson("[{'title':'a','vip':true,'posters':[{'url':'a.jpg'}]},{'title':'b','posters':[]}]",
                new TypeToken<List<ScenicSpotVO>>() {
                }.getType());
        PanoramaListAdapter panoramas = new PanoramaListAdapter(host);
        List<Integer> inserted = new ArrayList<>();
        // Records each insertion as a start/count pair, to check that an append is announced as an
        // insert at the end.
        panoramas.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.addAll(List.of(start, count));
            }
        });
        panoramas.setScenicSpots(new ArrayList<>(spots.subList(0, 1)));
        panoramas.addScenicSpots(spots.subList(1, 2));
        // One existing spot plus one appended spot gives an insert at position 1 with a count of
        // 1.
        assertEquals(List.of(1, 1), inserted);

        HometownListAdapter hometown = new HometownListAdapter(host);
        hometown.setScenicSpots(spots);
        // The raw type allows createViewHolder and bindViewHolder to be called without naming the
        // adapter's holder class.
        RecyclerView.Adapter rows = hometown;
        // The holder is bound directly, without a RecyclerView, so one holder can be reused for a
        // second position the way a recycled row is.
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(host), 0);
        ImageView poster = row.itemView.findViewById(R.id.iv_icon);
        rows.bindViewHolder(row, 0);
        assertNotNull(poster.getTag(R.id.glide_custom_view_target_tag));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ivVip).getVisibility());
        // Rebinding the same holder to the spot with no posters must drop the earlier Glide tag
        // and hide the badge with INVISIBLE, not GONE.
        rows.bindViewHolder(row, 1);
        assertNull(poster.getTag(R.id.glide_custom_view_target_tag));
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.ivVip).getVisibility());
    }

    private void show(RecyclerView.Adapter<?> adapter) {
        // The adapter is attached only on the first call; later calls just drain the looper, so
        // one list serves the whole test.
        if (list.getAdapter() == null) {
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter(adapter);
            host.setContentView(list);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertChecked(int checked) {
        // Assumes exactly three rows, matching the product list of the first test.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == checked, row(i).findViewById(R.id.ll_product_wrapper).isSelected());
        }
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws for such positions.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
