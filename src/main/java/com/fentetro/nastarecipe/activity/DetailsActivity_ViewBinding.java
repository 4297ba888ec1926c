/*
 * Fills the activity's annotated view fields with views found by id in a given root view, and
 * clears them again on unbind. The fields are only valid after the constructor has run. unbind
 * nulls every field it set and drops the target, so a second unbind throws.
 */
package com.fentetro.nastarecipe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.fentetro.nastarecipe.R;

public class DetailsActivity_ViewBinding<T extends DetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIngredients = Utils.findRequiredViewAsType(source, R.id.tvIngredients, "field 'tvIngredients'", TextView.class);
    target.tvPreparation = Utils.findRequiredViewAsType(source, R.id.tvPreparation, "field 'tvPreparation'", TextView.class);
    target.fabFavorite = Utils.findRequiredViewAsType(source, R.id.fabFavorite, "field 'fabFavorite'", FloatingActionButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tvDifficulty, "field 'tvDifficulty'", TextView.class);
    // ivRecipeImage is bound to the toolbarImage id, not to an id matching its field name.
    target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.toolbarImage, "field 'ivRecipeImage'", ImageView.class);
    target.mAdView1 = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'mAdView1'", AdView.class);
    target.mAdView2 = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'mAdView2'", AdView.class);
    target.mAdView3 = Utils.findRequiredViewAsType(source, R.id.adView3, "field 'mAdView3'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvIngredients = null;
    target.tvPreparation = null;
    target.fabFavorite = null;
    target.tvTime = null;
    target.tvDifficulty = null;
    target.ivRecipeImage = null;
    target.mAdView1 = null;
    target.mAdView2 = null;
    target.mAdView3 = null;

    this.target = null;
  }
}
