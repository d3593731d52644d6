/*
 * Checks the generated data-binding mapper against the layout folder and against bad input. The
 * first test inflates each layout not prefixed item_ or include_, derives the expected binding
 * class name from the file name and compares tag lookups with the R ids. The second test feeds a
 * missing tag, a mismatched tag, unbound layouts and unknown BR ids.
 */
package com.valrenex.tnf;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mubite.wxditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;

/** The data-binding mapper of the app's 38 bound layouts. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    /**
     * Inflating these layouts needs the app theme, so the application context is wrapped with
     * AppTheme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void everyBoundLayoutInflatesToItsOwnBinding() throws Exception {
        int bound = 0;
        // The path is relative to the working directory, so the test must run from the module
        // folder.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // Layouts with these prefixes are skipped and are not counted toward the total.
            if (name.startsWith("item_") || name.startsWith("include_")) continue;
            int id = R.layout.class.getField(name).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, new FrameLayout(context), false);
            StringBuilder type = new StringBuilder();
            // Snake case becomes Pascal case. For example, fragment_me gives FragmentMe, and the
            // expected class is FragmentMeBindingImpl.
            for (String part : name.split("_")) type.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            assertEquals("com.valrenex.tnf.databinding." + type + "BindingImpl", binding.getClass().getName());
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // The tag of a bound root has the form layout/<name>_0, and the mapper maps it back to
            // the layout id.
            assertEquals(id, mapper.getLayoutId("layout/" + name + "_0"));
            bound++;
        }
        assertEquals(38, bound);
    }

    @Test
    public void tagsAreCheckedAndUnknownLayoutsAndIdsGiveNothing() {
        View view = new View(context);
        try {
            // A view with no tag must fail with exactly this message.
            mapper.getDataBinder(null, view, R.layout.activity_main);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        view.setTag("layout/fragment_me_0");
        try {
            // A tag naming another layout must fail with a message that names both the requested
            // layout and the tag.
            mapper.getDataBinder(null, view, R.layout.activity_main);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("activity_main") && e.getMessage().contains("layout/fragment_me_0"));
        }
        // An unbound layout gives a null binder, and its tag gives 0, as does a null tag.
        assertNull(mapper.getDataBinder(null, new View(context), R.layout.item_search_result));
        assertEquals(0, mapper.getLayoutId("layout/item_search_result_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // Only BR id 0, "_all", is known; any other id maps to null.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
    }
}
