/*
 * Inflates three layouts in a bare Robolectric activity, wraps each root in its binding class and
 * checks that each field the binding exposes is the view with the matching id. The shared inflate
 * helper supplies every view tree. Each test builds its binding from a null first argument and
 * that root, reads the ids, and then runs executePendingBindings to see the pending flag clear.
 * The keyword row test also checks which variable ids the binding accepts, and that the row's text
 * is set once its pending bindings run.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmevik.karaoke.BR;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Keyword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The generated layouts carry the root tag and ids their bindings map, so the bindings find every view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneratedBindingsTest {

    /**
     * Inflates with a null parent and attachToRoot false, so the returned view is the layout's own
     * root: the object each binding constructor receives and later hands back from getRoot.
     */
    private View inflate(int layout) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return LayoutInflater.from(activity).inflate(layout, null, false);
    }

    @Test
    public void dialogBindingFindsTitleMessageAndButtons() {
        View root = inflate(R.layout.dialog_common);
        // dialog_common's root must carry exactly this tag; the assertion fails if the layout's
        // root tag is lost or renamed.
        assertEquals("layout/dialog_common_0", root.getTag());
        DialogMessageBinding binding = new DialogMessageBinding(null, root);
        assertEquals(R.id.lblTitle, binding.lblTitle.getId());
        assertEquals(R.id.lblMessage, binding.lblMessage.getId());
        assertEquals(R.id.btnPositive, binding.btnPositive.getId());
        assertEquals(R.id.btnNegative, binding.btnNegative.getId());
        // The text set directly on the view must survive executePendingBindings, since this
        // binding has no variable that would overwrite it.
        binding.lblTitle.setText("Title");
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertEquals("Title", binding.lblTitle.getText().toString());
        assertSame(root, binding.getRoot());
    }

    @Test
    public void menuSheetBindingMapsEveryDurationRowAndTheRoot() {
        View root = inflate(R.layout.bottom_sheet_off_notification);
        // The constructor gets the already inflated root, and rootLayout must be that same object,
        // not a child of it.
        MuteDurationBinding binding = new MuteDurationBinding(null, root);
        assertSame(root, binding.rootLayout);
        assertEquals(R.id.menu15minus, binding.menu15minus.getId());
        assertEquals(R.id.menu1hour, binding.menu1hour.getId());
        assertEquals(R.id.menu8hour, binding.menu8hour.getId());
        assertEquals(R.id.menu24hour, binding.menu24hour.getId());
        assertEquals(R.id.menuUntil, binding.menuUntil.getId());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void itemRowBindingShowsItsKeywordAfterExecutePendingBindings() {
        View root = inflate(R.layout.item_keyword);
        KeywordItemBinding binding = new KeywordItemBinding(null, root);
        // setVariable returns true for BR.item, which this layout declares, and false for
        // BR.viewModel, which it does not; only the accepted variable leaves the binding pending.
        assertTrue(binding.setVariable(BR.item, new Keyword(7, "ballad")));
        assertFalse(binding.setVariable(BR.viewModel, new Keyword(8, "rock")));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertEquals("ballad", binding.keywordText.getText().toString());
    }
}
