/*
 * Result screen titled by dmbooster_6; prepare stores a used size of the current time in
 * milliseconds modulo 100 MiB plus 10 MiB.
 */
package com.apps.boosts.cleans.boost;

import com.apps.boosts.cleans.common.BaseListActivity;
import com.apps.boosts.cleans.main.CleanApplication;
import com.apps.boosts.cleans.R;

public class PBFinishActivity extends BaseListActivity {

	@Override
	public int getTitleResId() {
		return R.string.dmbooster_6;
	}
	
	@Override
	public void prepare() {
		CleanApplication.getInstance().setUsedSize(System.currentTimeMillis()%(100 * 1024 * 1024) + 10 * 1024 * 1024);
	}
}
