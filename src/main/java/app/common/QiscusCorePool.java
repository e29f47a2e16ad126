/*
 * Holds two QiscusCore instances in a list, created by the constructor at index 0 and 1, with a
 * Companion that exposes the primary index.
 */
package app.common;

import com.qiscus.sdk.chat.core.QiscusCore;

import java.util.ArrayList;
import java.util.List;

public final class QiscusCorePool {
    private static final int PRIMARY_INDEX = 0;
    public static final Companion Companion;
    private static final int SECONDARY_INDEX = 1;

    private final List<QiscusCore> cores = new ArrayList();

    public static final int getPrimaryIndex() {
        return PRIMARY_INDEX;
    }

    public static final class Companion {
        private Companion() {}

        public final int getPrimaryIndex() {
            return QiscusCorePool.getPrimaryIndex();
        }
    }

    static {
        Companion = new Companion();
    }

    public QiscusCorePool() {
        // Adding at PRIMARY_INDEX before SECONDARY_INDEX is required, since add at index 1 needs
        // the list to hold one element already.
        cores.add(PRIMARY_INDEX, new QiscusCore());
        cores.add(SECONDARY_INDEX, new QiscusCore());
    }

    public final List<QiscusCore> getCores() {
        return cores;
    }

    public final QiscusCore getCore(int index) {
        return cores.get(index);
    }
}
