/*
 * ButterKnife binder that looks up the WebView and the loader in the activity's view tree, assigns
 * them to its fields, and clears them on unbind. The one-argument constructor uses the window's
 * decor view as the search root, and a missing or mistyped view makes the lookup throw.
 */
package com.amazon.helix.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class SurveyWebViewActivity_ViewBinding implements Unbinder {
  private SurveyWebViewActivity target;

  @UiThread
  public SurveyWebViewActivity_ViewBinding(SurveyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyWebViewActivity_ViewBinding(SurveyWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loaderView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyWebViewActivity target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loaderView = null;
  }
}
