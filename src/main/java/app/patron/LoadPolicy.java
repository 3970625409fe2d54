/*
 * Three load levels; getLevel reports 2, the value of NEVER, on e-reader devices whatever the
 * constant.
 */
package app.patron;

import app.reader.storage.AppUtils;

public enum LoadPolicy {
    ALWAYS(0),

    LIMIT_SIZE(1),

    NEVER(2);

    private final int numVal;

    LoadPolicy(int numVal) {
        this.numVal = numVal;
    }

    public int getLevel() {
        return AppUtils.isEReaderDevice() ? 2 : numVal;
    }
}
