package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

/**
 * Binding for the error_view layout. It is also bound as a nested view by
 * RecyclerViewLayoutBinding, so a missing child here makes that bind fail too.
 */
public final class ErrorViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public ErrorViewBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }

  public static ErrorViewBinding bind(View rootView) {
    int i = R.id.bRepeat;
    if (((ButtonComponentViewImpl) c6.a(R.id.bRepeat, rootView)) != null) {
      i = R.id.ivPlaceholder;
      if (((ImageView) c6.a(R.id.ivPlaceholder, rootView)) != null) {
        i = R.id.pbLoad;
        if (((ProgressBar) c6.a(R.id.pbLoad, rootView)) != null) {
          // The cast runs before the last two checks. A root that is not a RelativeLayout
          // therefore throws ClassCastException even if tvHeader or tvNoRowsMessage is absent.
          RelativeLayout rl = (RelativeLayout) rootView;
          i = R.id.tvHeader;
          if (((TextView) c6.a(R.id.tvHeader, rootView)) != null) {
            i = R.id.tvNoRowsMessage;
            if (((TextView) c6.a(R.id.tvNoRowsMessage, rootView)) != null) {
              return new ErrorViewBinding(rl);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added by hand after
   * inflation.
   */
  public static ErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
