/*
 * Robolectric test that drives the real start-up path. It finds the launcher activity through the
 * package manager, runs the paused main looper forward, and checks which activity each screen
 * starts next. The second launch is expected to skip the guide only because of what the first pass
 * did, so the order of these steps matters. On the main screen it checks the default tab's
 * fragment and the switch to the Me tab, then switches back and renders a screenshot.
 */
package com.nortator.smartapartment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.nortator.smartapartment.boot.GuideActivity;
import com.nortator.smartapartment.custom.viewflow.ViewFlow;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.MeFragment;
import com.nortator.smartapartment.ui.rental.RentalFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as the manifest says: the launcher, the first-run guide, then the main
 * screen with its tabs.
 * Also the README's start command: it writes target/screenshot-index.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    /**
     * Runs once before any test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void launcherOpensTheMainScreenWithItsTabs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.nortator.smartapartment");
        // Takes the first match for the launcher intent instead of naming the splash class; if
        // none is declared, get(0) throws IndexOutOfBoundsException.
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        // Moves the main looper clock forward five seconds, running delayed start-up work up to
        // that point. Anything posted later would leave no started intent, and the next lines
        // would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once.
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        // The first start shows the guide; its last page's button opens the main screen.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewFlow pages = (ViewFlow) guide.findViewById(R.id.guide_flow);
        // The last page is count minus 1, for example index 2 of 3 pages; its button is looked up
        // inside that page's view.
        pages.setSelection(pages.getAdapter().getCount() - 1);
        pages.getSelectedView().findViewById(R.id.experience).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());

        // Later starts go straight from the splash to the main screen.
        Activity again = Robolectric.buildActivity(splash.getClass(), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(IndexActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Built with the intent the guide started, so it gets any extras the guide put there.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        // idle() runs pending tasks such as fragment transactions without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.getSupportFragmentManager().findFragmentById(R.id.index_content) instanceof RentalFragment);

        ((RadioButton) index.findViewById(R.id.rb_index_me)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment list may hold MeFragment hidden, or hold other fragments as well, so the
        // check looks for a visible one.
        boolean meShown = false;
        for (android.support.v4.app.Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.isVisible()) {
                meShown = true;
            }
        }
        assertTrue(meShown);

        ((RadioButton) index.findViewById(R.id.rb_index_rental)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(index, "target/screenshot-index.png");
    }

    /**
     * Measures and lays out the decor view at exactly 1080 by 1920, draws it into an ARGB bitmap
     * and writes it as a PNG, a lossless format for which the quality value has no effect. The
     * path is relative to the working directory, and its parent directories are created first.
     */
    static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(bitmap);
    }
}
