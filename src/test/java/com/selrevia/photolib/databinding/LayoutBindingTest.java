/*
 * Checks LayoutBinding against the camera layout. inflate should give a RelativeLayout root with
 * the preview view and both buttons bound by id, and should attach that root to a given parent
 * when asked. bind on a tree lacking a view should throw a NullPointerException naming the missing
 * id.
 */
package com.selrevia.photolib.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selrevia.photolib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
  /**
   * JUnit makes a new instance per test, so each test gets its own activity.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void inflateBindsTheThreeViewsOfTheLayout() {
    LayoutBinding binding = LayoutBinding.inflate(activity.getLayoutInflater());

    assertSame(RelativeLayout.class, binding.getRoot().getClass());
    assertEquals(R.id.previewView, binding.previewView.getId());
    assertEquals(R.id.camera_capture_button, binding.cameraCaptureButton.getId());
    assertEquals(R.id.camera_switch_button, binding.cameraSwitchButton.getId());
  }

  @Test
  public void inflateAttachedAddsTheRootToTheParent() {
    FrameLayout parent = new FrameLayout(activity);

    LayoutBinding binding = LayoutBinding.inflate(activity.getLayoutInflater(), parent, true);

    assertSame(binding.getRoot(), parent.getChildAt(0));
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    RelativeLayout root = new RelativeLayout(activity);
    ImageButton capture = new ImageButton(activity);
    capture.setId(R.id.camera_capture_button);
    root.addView(capture);

    // previewView is missing too, yet the message names the switch button, so bind checks
    // cameraSwitchButton before previewView.
    NullPointerException missing = assertThrows(NullPointerException.class, () -> LayoutBinding.bind(root));

    assertTrue(missing.getMessage(), missing.getMessage().endsWith("id/camera_switch_button"));
  }
}
