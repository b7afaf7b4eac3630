package ahd.com.aqb.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks on treasure_box_re to the fragment's onClick, which tells views apart by
 * the view passed.
 */
class DigTreasureFragment_ViewBinding$3 extends DebouncingOnClickListener {
  final DigTreasureFragment_ViewBinding binding;
  final DigTreasureFragment fragment;

  DigTreasureFragment_ViewBinding$3(DigTreasureFragment_ViewBinding binding,
      DigTreasureFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
