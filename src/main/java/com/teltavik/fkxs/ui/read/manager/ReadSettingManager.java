/*
 * Reads the reader's page background from SharedPreUtils under SHARED_READ_BG as a PageStyle, and
 * falls back to BG_0 when nothing has been stored.
 */
package com.teltavik.fkxs.ui.read.manager;

import com.teltavik.fkxs.ui.read.page.PageStyle;
import com.teltavik.fkxs.ui.read.util.SharedPreUtils;

public class ReadSettingManager {
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static ReadSettingManager readSettingManager;

    public static synchronized ReadSettingManager getInstance() {
        if (readSettingManager == null) {
            readSettingManager = new ReadSettingManager();
        }
        return readSettingManager;
    }

    /**
     * The stored int is used as a PageStyle ordinal; a value outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException, so writers must store ordinal().
     */
    public PageStyle getPageStyle() {
        return PageStyle.values()[SharedPreUtils.getInstance().getInt(SHARED_READ_BG, PageStyle.BG_0.ordinal())];
    }
}
