package ahd.com.aqb.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks on dig_once to the fragment's onClick, which tells views apart by the
 * view passed.
 */
class DigTreasureFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final DigTreasureFragment_ViewBinding binding;
  final DigTreasureFragment fragment;

  DigTreasureFragment_ViewBinding$1(DigTreasureFragment_ViewBinding binding,
      DigTreasureFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
