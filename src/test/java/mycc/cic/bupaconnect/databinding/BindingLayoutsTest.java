/*
 * Reads the generated mapper's private layout table by reflection and checks that it holds 81
 * layouts. It then inflates each one with DataBindingUtil under the app theme, into a detached
 * FrameLayout parent. Each layout must yield the BindingImpl class named from its resource name,
 * with every public final View field filled. Failures are gathered rather than thrown, so one run
 * reports every broken layout at once.
 */
package mycc.cic.bupaconnect.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.DataBinderMapperImpl;
import mycc.cic.bupaconnect.R;

/**
 * Every layout that DataBinderMapperImpl maps inflates in the app's theme through DataBindingUtil
 * into the binding class named after it (the mapper's convention), with every view field bound.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesToItsBindingWithAllViews() throws Exception {
        // The table is a private static field, so it is read with a null receiver after
        // setAccessible; its keys are layout resource ids.
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        // A layout added to or dropped from the mapper changes this count and fails the test until
        // it is updated.
        assertEquals(81, layouts.size());

        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // Layouts that resolve theme attributes throw on inflation when no AppCompat theme is set.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layoutId);
            StringBuilder camel = new StringBuilder();
            // Turns the entry name into the class name, for example row_item into RowItem and then
            // RowItemBindingImpl; an empty part, as from a double underscore, makes charAt throw,
            // and the catch below records that.
            for (String part : name.split("_")) {
                camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            String expected = "mycc.cic.bupaconnect.databinding." + camel + "BindingImpl";
            try {
                // attachToRoot is false, so the parent only supplies layout params and is never
                // filled.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                if (binding == null || !binding.getClass().getName().equals(expected)) {
                    failures.add(name + ": got " + (binding == null ? null : binding.getClass()));
                    continue;
                }
                // getFields covers public fields, inherited ones included; only final View-typed
                // ones are checked, since those are the bound views.
                for (Field field : binding.getClass().getFields()) {
                    if (Modifier.isFinal(field.getModifiers()) && View.class.isAssignableFrom(field.getType())
                            && field.get(binding) == null) {
                        failures.add(name + ": " + field.getName() + " is null");
                    }
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " failing:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
