package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.os.Bundle;

public class PrivacyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * All page content comes from this layout. The class adds only the title.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_privacy;
	}

	@Override
	protected String resolveTitle() {
		return "隐私权政策";
	}
}
