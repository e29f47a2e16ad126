/*
 * Starts the app process: onCreate records the application context, builds a QiscusCorePool, and
 * sets up the multichannel chat widget on that pool's primary core with the app id, channel id,
 * notification config and color set held in fields. The static instance is stored last, so
 * App.getInstance() returns null, and Companion.getInstance() throws, until widget setup has
 * returned. The engine and widget getters throw while their fields are unset, so inside onCreate
 * the engine must be set before the widget setup reads it.
 */
package com.ic.projectabsensi.other;

import android.annotation.SuppressLint;
import android.content.Context;

import app.common.QiscusCorePool;

import com.ic.projectabsensi.R;
import com.qiscus.multichannel.QiscusMultichannelWidget;
import com.qiscus.multichannel.QiscusMultichannelWidgetColor;
import com.qiscus.multichannel.QiscusMultichannelWidgetConfig;

import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App extends MultiDexApplication {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds getApplicationContext(), assigned in onCreate; null before that.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * volatile so a thread other than the one running onCreate sees the stored App once it is
     * written.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile App instance;

    public QiscusMultichannelWidget qiscusMultichannelWidget;

    public QiscusCorePool qiscusMultiChatEngine;

    private final String appId = "YOUR_QISCUS_APP_ID";

    private final String channelId = "amikomone_channel";

    /**
     * Built when the App object is constructed, before onCreate runs; it turns notifications on
     * and routes incoming chat messages to AppNotificationListener.
     */
    private final QiscusMultichannelWidgetConfig config =
            new QiscusMultichannelWidgetConfig().setEnableNotification(true)
            .setNotificationListener(new AppNotificationListener());

    /**
     * One color resource is used for the status bar, navigation, right-hand bubble and send
     * container alike.
     */
    private final QiscusMultichannelWidgetColor colorConfig = new QiscusMultichannelWidgetColor()
            .setStatusBarColor(R.color.ungu_material)
            .setNavigationColor(R.color.ungu_material)
            .setRightBubbleColor(R.color.ungu_material)
            .setSendContainerColor(R.color.ungu_material);

    public static final Context getAppContext() {
        return appContext;
    }

    public static final App getInstance() {
        return instance;
    }

    /**
     * Reading this before onCreate has set the engine throws, naming the field, instead of
     * quietly handing back null.
     */
    public final QiscusCorePool getQiscusMultiChatEngine() {
        QiscusCorePool engine = this.qiscusMultiChatEngine;
        if (engine != null) {
            return engine;
        }
        Intrinsics.throwUninitializedPropertyAccessException("qiscusMultiChatEngine");
        // Not reached: the call above always throws; the statement exists because Java needs a
        // return on this path.
        return null;
    }

    /**
     * Same rule as the engine getter: reading it before onCreate has run throws with the
     * field name.
     */
    public final QiscusMultichannelWidget getQiscusMultichannelWidget() {
        QiscusMultichannelWidget qiscusMultichannelWidget = this.qiscusMultichannelWidget;
        if (qiscusMultichannelWidget != null) {
            return qiscusMultichannelWidget;
        }
        Intrinsics.throwUninitializedPropertyAccessException("qiscusMultichannelWidget");
        return null;
    }

    public final void setQiscusMultiChatEngine(QiscusCorePool engine) {
        // Throws when passed null, so the field can go from unset to set but not back to null
        // through this setter.
        Intrinsics.checkNotNullParameter(engine, "<set-?>");
        this.qiscusMultiChatEngine = engine;
    }

    public final void setQiscusMultichannelWidget(QiscusMultichannelWidget qiscusMultichannelWidget) {
        Intrinsics.checkNotNullParameter(qiscusMultichannelWidget, "<set-?>");
        this.qiscusMultichannelWidget = qiscusMultichannelWidget;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        appContext = getApplicationContext();
        // The engine must be set before the next statement, whose getter would otherwise throw.
        setQiscusMultiChatEngine(new QiscusCorePool());
        setQiscusMultichannelWidget(QiscusMultichannelWidget.Companion.setup(this,
                getQiscusMultiChatEngine().getCore(QiscusCorePool.Companion.getPrimaryIndex()), appId, config, colorConfig, channelId));
        // Assigned only after widget setup returns, so if setup throws, getInstance() keeps
        // returning null.
        instance = this;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Synchronized on the Companion object; it only forwards the static field.
         */
        public final synchronized Context getAppContext() {
            return App.getAppContext();
        }

        /**
         * Returns the stored App, or throws a RuntimeException when onCreate has not yet stored
         * it, so callers never receive null.
         */
        public final App getInstance() {
            if (App.getInstance() != null) {
                App instance = App.getInstance();
                Intrinsics.checkNotNull(instance);
                return instance;
            } else {
                synchronized (QiscusMultichannelWidget.class) {
                    throw new RuntimeException("Something wrong !!!");
                }
            }
        }
    }
}
