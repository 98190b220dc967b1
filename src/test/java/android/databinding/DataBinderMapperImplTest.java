/*
 * Exercises the data-binding mapper against real inflated layouts under Robolectric. Each layout
 * is inflated, handed to the mapper, and the returned binding's class is compared. A landscape
 * qualifier switches to the land implementations. The tests also cover rejection of untagged or
 * mismatched views, the array overload, tag-to-layout lookups and BR id names.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import com.heinrichreimersoftware.materialintro.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ralmenix.com.ralmenix.BR;
import ralmenix.com.ralmenix.R;

/**
 * Checks that the mapper picks the binding class named by each inflated layout's root tag.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    /**
     * Inflates without a parent so the root itself carries the layout tag the mapper reads. The
     * tests pass a null binding component throughout.
     */
    private Class<?> bindingClassOf(int layoutId) {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null);
        return mapper.getDataBinder(null, root, layoutId).getClass();
    }

    @Test
    public void portraitLayoutsGetPortraitBindings() {
        assertEquals(MiActivityIntroBinding.class, bindingClassOf(R.layout.mi_activity_intro));
        assertEquals(MiFragmentSimpleSlideBindingImpl.class, bindingClassOf(R.layout.mi_fragment_simple_slide));
        assertEquals(MiFragmentSimpleSlideScrollableBindingImpl.class,
                bindingClassOf(R.layout.mi_fragment_simple_slide_scrollable));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSlidesGetLandBindings() {
        assertEquals(MiFragmentSimpleSlideBindingLandImpl.class, bindingClassOf(R.layout.mi_fragment_simple_slide));
        assertEquals(MiFragmentSimpleSlideScrollableBindingLandImpl.class,
                bindingClassOf(R.layout.mi_fragment_simple_slide_scrollable));
    }

    @Test
    public void missingOrWrongTagIsRejected() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A plain View carries no tag, so the lookup throws. The outer assertEquals pins the exact
        // class to RuntimeException, not a subclass.
        assertEquals(RuntimeException.class, assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.mi_activity_intro)).getClass());
        // The tag names one layout but the id given is another's, and that mismatch raises
        // IllegalArgumentException.
        view.setTag("layout/mi_activity_intro_0");
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.mi_fragment_simple_slide));
        // With this layout id, the array overload returns null even though the view's tag matches.
        assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.mi_activity_intro));
    }

    @Test
    public void tagsAndBrIdsMapBack() {
        String[] tags = {"layout/mi_activity_intro_0", "layout/mi_fragment_simple_slide_0",
            "layout-land/mi_fragment_simple_slide_0", "layout/mi_fragment_simple_slide_scrollable_0",
            "layout-land/mi_fragment_simple_slide_scrollable_0", null, "layout/unknown_0"};
        // Portrait and land tags map back to the same layout id, while a null or unknown tag maps
        // to 0.
        int[] ids = {R.layout.mi_activity_intro, R.layout.mi_fragment_simple_slide, R.layout.mi_fragment_simple_slide,
            R.layout.mi_fragment_simple_slide_scrollable, R.layout.mi_fragment_simple_slide_scrollable, 0, 0};
        for (int i = 0; i < tags.length; i++) {
            // The tag is passed as the assertion message, so a failure names the tag that broke.
            assertEquals(tags[i], ids[i], mapper.getLayoutId(tags[i]));
        }
        // BR id 0 is named "_all", and this mapper has no name for id 1.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
    }
}
