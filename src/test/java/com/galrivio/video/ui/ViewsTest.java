/*
 * Checks the generated view-binding classes and CircleProgressView under Robolectric, using an
 * inflater built on the application context. The binding test inflates each layout once and
 * compares one or two fields against their resource ids. That shows both that the layouts inflate
 * and that the generated fields point at the right views. The other two tests cover bind on a
 * layout that lacks the required views, and how CircleProgressView reads its XML attributes,
 * computes its text and draws.
 */
package com.galrivio.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrivio.video.R;
import com.galrivio.video.databinding.ExoGestureControlViewBinding;
import com.galrivio.video.databinding.ExoLockLayoutBinding;
import com.galrivio.video.databinding.ExoMoreLayoutBinding;
import com.galrivio.video.databinding.ExoPlayerControlViewBinding;
import com.galrivio.video.databinding.GppVideoControllerLayoutBinding;
import com.galrivio.video.databinding.ItemCacheBinding;
import com.galrivio.video.databinding.ItemDownloadingBinding;
import com.galrivio.video.databinding.SharePanelBinding;
import com.galrivio.video.databinding.UpdateDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(app);

    @Test
    public void everyBindingInflatesItsLayout() {
        ExoGestureControlViewBinding gesture = ExoGestureControlViewBinding.inflate(inflater);
        assertEquals(R.id.exo_tv_fast_forward, gesture.exoTvFastForward.getId());
        // The audio bar is the app's own VerticalProgressBar, so this inflate also runs that
        // custom view's constructor.
        assertTrue(gesture.exoAudioBar instanceof VerticalProgressBar);
        ExoLockLayoutBinding lock = ExoLockLayoutBinding.inflate(inflater);
        // The lock layout's root is itself the view with the exo_lock_view id, so the binding's
        // field and getRoot are the same object.
        assertSame(lock.getRoot(), lock.exoLockView);
        assertEquals(R.id.tvPlaySpeed6, ExoMoreLayoutBinding.inflate(inflater).exoSpeeds6.getId());
        assertEquals(R.id.exo_progress, ExoPlayerControlViewBinding.inflate(inflater).exoProgress.getId());
        assertEquals(R.id.seekbar_gpp_video_controller, GppVideoControllerLayoutBinding.inflate(inflater).seekBar.getId());
        assertEquals(R.id.cbCache, ItemCacheBinding.inflate(inflater).checkBox.getId());
        assertEquals(R.id.progressDownload, ItemDownloadingBinding.inflate(inflater).progressBar.getId());
        SharePanelBinding share = SharePanelBinding.inflate(inflater);
        assertSame(share.getRoot(), share.rootCard);
        FrameLayout parent = new FrameLayout(app);
        // With attachToParent true, the inflated root is added to parent, as the parent check
        // below confirms.
        UpdateDialogBinding dialog = UpdateDialogBinding.inflate(inflater, parent, true);
        assertSame(parent, dialog.getRoot().getParent());
        assertEquals(R.id.update_content_title, dialog.updateContentTitleText.getId());
    }

    @Test
    public void bindingNamesTheFirstMissingView() {
        try {
            // An empty ConstraintLayout holds none of the item's views, and bind reports the first
            // one it looks for, cbCache, by its full resource name.
            ItemCacheBinding.bind(new ConstraintLayout(app));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.galrivio.video:id/cbCache", e.getMessage());
        }
    }

    @Test
    public void circleProgressReadsItsAttributes() {
        CircleProgressView view = new CircleProgressView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxProgress, "200")
                .addAttribute(R.attr.progress, "50")
                .addAttribute(R.attr.enableText, "false")
                .addAttribute(R.attr.orbitWidth, "10px")
                .addAttribute(R.attr.textColor, "#ff00ff00")
                .build());
        // 50 out of a maximum of 200 is 25%, so the text is scaled to the maximum instead of
        // showing the raw progress.
        assertEquals("25%", view.getProgressText());
        // Given in px, the width comes back as exactly 10 pixels, with no density scaling.
        assertEquals(10, view.getOrbitWidth());
        assertEquals(0xff00ff00, view.getColorText());
        assertTrue(!view.isEnableText());
        // Unset attributes fall back to the defaults: colorAccent for the arc.
        assertEquals(app.getColor(R.color.colorAccent), view.getColorProgress());
        // Progress equal to the maximum gives 100%.
        view.setProgress(200);
        assertEquals("100%", view.getProgressText());

        view.setEnableText(true);
        // Exact 120x80 measure specs and a matching layout give the view a real size, so draw runs
        // its arc and text drawing at that size; the test passes as long as drawing throws
        // nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 120, 80);
        view.draw(new Canvas(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)));
    }
}
