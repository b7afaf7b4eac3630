package ahd.com.aqb.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced copper_complex clicks to the fragment's onClick, which also handles gold and
 * silver.
 */
class GoodsFragment_ViewBinding$3 extends DebouncingOnClickListener {
  final GoodsFragment_ViewBinding binding;
  final GoodsFragment fragment;

  GoodsFragment_ViewBinding$3(GoodsFragment_ViewBinding binding, GoodsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
