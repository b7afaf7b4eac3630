package ahd.com.aqb.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced mine_question clicks to the fragment's onClick, which tells views apart by the
 * view passed.
 */
class MineFragment_ViewBinding$2 extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment fragment;

  MineFragment_ViewBinding$2(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
