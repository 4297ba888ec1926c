package com.fentetro.nastarecipe.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the subclass's layout as the content view and binds its views; the binding is released in
 * onDestroy.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

	private Unbinder mUnbinder;

	protected abstract int getLayoutResource();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must exist before binding, since ButterKnife looks the annotated views
		// up in it.
		setContentView(getLayoutResource());
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		// Unbinding clears the bound view fields, so they are null after destroy.
		mUnbinder.unbind();
		super.onDestroy();
	}
}
