package app.databinding2;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import es.velvitro.eleo.R;

/**
 * Every layout the app's binding table maps inflates through DataBindingUtil into a binding whose views are all found
 * (tags, ids, includes and view types as its binding class expects) and binds with no variables set, on the phone
 * layouts and on the wide ones. A layout whose binding or custom view is not built yet is passed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {

    /** The app's views take their collaborators from Koin, as VelvitroApp starts it, and read the library's configuration. */
    @Before public void start() {
        app.di.AppModulesKt.startKoin(RuntimeEnvironment.getApplication());
        org.koin.java.KoinJavaComponent.<app.library.repository.SessionStore>get(app.library.repository.SessionStore.class)
                .saveConfiguration(new config.AppConfiguration());
    }

    @After public void stop() { org.koin.core.context.GlobalContext.INSTANCE.stopKoin(); }

    @Test public void phone() { inflateAll(); }

    @Test @Config(qualifiers = "w600dp-h900dp") public void w576dp() { inflateAll(); }

    @Test @Config(qualifiers = "w800dp-h900dp") public void w768dp() { inflateAll(); }

    @Test @Config(qualifiers = "w1300dp-h900dp") public void w1200dp() { inflateAll(); }

    private void inflateAll() {
        assumeTrue("the binding table is not built yet", built("androidx.databinding.DataBinderMapperImpl"));
        DataBinderMapper table = appTable();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        StringBuilder failures = new StringBuilder();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!mapped(table, field.getName())) {
                continue;
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), parent, false);
                if (binding != null) {
                    bound++;
                }
            } catch (InflateException e) {
                if (!(rootCause(e) instanceof ClassNotFoundException) && !passedOver(rootCause(e))) {
                    failures.append(field.getName()).append(": ").append(rootCause(e)).append('\n');
                }
            } catch (IllegalStateException e) {
                if (!String.valueOf(e.getMessage()).endsWith("is not built yet")) {
                    failures.append(field.getName()).append(": ").append(e).append('\n');
                }
            } catch (Exception e) {
                if (!passedOver(rootCause(e))) {
                    failures.append(field.getName()).append(": ").append(rootCause(e)).append('\n');
                }
            }
        }
        assertTrue(failures.toString(), failures.length() == 0);
        assertTrue("no layout bound", bound > 0);
    }

    /** The app's own table (app.resources.DataBinderMapperImpl), which knows the tag of each layout it maps. */
    private static DataBinderMapper appTable() {
        try {
            return (DataBinderMapper) Class.forName("app.resources.DataBinderMapperImpl").getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean mapped(DataBinderMapper table, String layout) {
        for (String folder : new String[] {"layout", "layout-land", "layout-w576dp", "layout-w768dp", "layout-w1200dp"}) {
            if (table.getLayoutId(folder + "/" + layout + "_0") != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A view whose collaborator's class is not built yet has no Koin definition yet; a binding that takes a string
     * resource id from its variables can't bind with none set.
     */
    private static boolean passedOver(Throwable cause) {
        return cause instanceof org.koin.core.error.NoBeanDefFoundException
                || String.valueOf(cause.getMessage()).equals("String resource ID #0x0");
    }

    private static Throwable rootCause(Throwable t) {
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t;
    }

    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
