/*
 * Shows a prize-wheel screen: it inflates the layout, starts the frame animation in the flash
 * layout's background and, once the activity exists, listens for the wheel's spin to end and
 * toasts the position where it stopped.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.view.NineLuckPan;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class SweeptakeFragment extends Fragment {
    private NineLuckPan luckPan;
    //flash动画
    private RelativeLayout flashLayout;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sweeptake, container, false);

        flashLayout = rootView.findViewById(R.id.sweepstake_flash);
        // The layout must give this view an AnimationDrawable background, or the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) flashLayout.getBackground();
        animationDrawable.start();
        luckPan = rootView.findViewById(R.id.luckpan);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here rather than in onCreateView, after the wheel view has already been found.
        luckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onLuckPanAnimEnd(int position, String msg) {
                // Shows the stopped position followed by fixed text; msg is not included.
                Toast.makeText(getContext(), "位置：" + position + "提示信息：" + "再接再厉", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
