/*
 * Shows the privacy policy layout under a toolbar with a back control, titled by the fixed string
 * from resolveTitle.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

public class PrivacyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// The title comes from resolveTitle, which here always returns the same literal.
		setupToolbar(findViewById(R.id.toolbar), true, resolveTitle());
	}

	protected int getLayoutId() {
		return R.layout.activity_privacy;
	}

	protected String resolveTitle() {
		return "隐私权政策";
	}
}
