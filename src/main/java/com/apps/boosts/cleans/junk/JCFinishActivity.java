/*
 * Finish screen after junk cleaning: before the list is shown, prepare stores a total size in the
 * application, and the title comes from a fixed string resource.
 */
package com.apps.boosts.cleans.junk;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.BaseListActivity;
import com.apps.boosts.cleans.main.CleanApplication;

public class JCFinishActivity extends BaseListActivity {
    /**
     * The modulo keeps the value in range: a remainder of 0 gives exactly 104857600 bytes, and the
     * largest remainder gives one byte under 400 MB.
     */
    @Override
    public void prepare() {
        // Pseudo-random size between 100 MB and 400 MB
        CleanApplication.getInstance().setTotalSize(System.currentTimeMillis() % 314572800L + 104857600L);
    }

    @Override
    public int getTitleResId() {
        return R.string.junk_clean_finished;
    }
}
