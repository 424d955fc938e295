/*
 * Binds the layout_viewer_item layout, a LinearLayout root holding one required ImageView. inflate
 * creates the view and passes it to bind, which looks up the image and throws, naming its ID, if
 * it is absent.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class LayoutViewerItemBinding implements ViewBinding {
  public final ImageView imageView;

  private final LinearLayout rootView;

  private LayoutViewerItemBinding(LinearLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  /**
   * A single lookup; when it returns null, id still holds R.id.imageView and the message names it.
   * A root that is not a LinearLayout throws ClassCastException when the binding is built.
   */
  public static LayoutViewerItemBinding bind(View view) {
    int id = R.id.imageView;
    ImageView imageView = ViewBindings.findChildViewById(view, id);
    if (imageView != null)
      return new LayoutViewerItemBinding((LinearLayout)view, imageView); 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static LayoutViewerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens after inflation so bind gets the root itself; attachToParent true needs a
   * non-null parent.
   */
  public static LayoutViewerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_viewer_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
