package com.apps.boosts.cleans.common;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.main.CleanApplication;

public class QuickFinishActivity extends BaseListActivity {

    @Override
    public void prepare() {
        long bytes = 0x6400000 + (System.currentTimeMillis() % 0x12C00000L);
        //总共垃圾
        CleanApplication.getInstance().setTotalSize(bytes);
    }

    @Override
    public int getTitleResId() {
        return R.string.finish_cache_clean;
    }

}
