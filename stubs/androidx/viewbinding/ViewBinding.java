package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX ViewBinding's interface, not served here.
 */
public interface ViewBinding {
  View getRoot();
}
