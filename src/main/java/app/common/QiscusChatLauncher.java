/*
 * Starts support chats through the Qiscus multichannel widget for one context. buildChatRoom holds
 * the settings every chat shares; startChatWithCallback shows a progress bar during setup and then
 * opens the new room, while startChatWithMessage opens it with a message sent automatically and
 * fetches a Firebase token only once the widget reports a set-up user.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import com.ic.projectabsensi.service.FirebaseService;
import com.qiscus.multichannel.QiscusMultichannelWidget;
import com.qiscus.multichannel.QiscusMultichannelWidgetConfig;
import com.qiscus.multichannel.util.QiscusChatRoomBuilder;
import com.qiscus.sdk.chat.core.data.model.QChatRoom;
import com.qiscus.sdk.chat.core.data.model.QMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QiscusChatLauncher {
    private final QiscusMultichannelWidget widget;
    private final Context context;

    public QiscusChatLauncher(QiscusMultichannelWidget qiscusMultichannelWidget, Context mContext) {
        widget = qiscusMultichannelWidget;
        context = mContext;
    }

    /**
     * These static accessors let the nested ChatInitiateCallback reach the launcher's private
     * fields.
     */
    public static final Context getContext(QiscusChatLauncher launcher) {
        return launcher.context;
    }

    public static final QiscusMultichannelWidget getWidget(QiscusChatLauncher launcher) {
        return launcher.widget;
    }

    private final QiscusChatRoomBuilder buildChatRoom() {
        // Shared settings: fixed channel id, title and subtitle, no avatar, system messages shown
        // and a sessional room; callers add only what differs.
        return widget.initiateChat()
                .showLoadingWhenInitiate(false)
                .setChannelId(125948)
                .setRoomTitle("Customer Service Harborview")
                .setAvatar(QiscusMultichannelWidgetConfig.Avatar.DISABLE)
                .setRoomSubtitle(QiscusMultichannelWidgetConfig.RoomSubtitle.EDITABLE, "Pusat Bantuan")
                .setShowSystemMessage(true)
                .setSessional(true);
    }

    public final void startChatWithCallback() {
        ProgressBarUtils progressBar = new ProgressBarUtils(context);
        // Built-in loading is turned off so only the ProgressBarUtils dialog, driven by
        // ChatInitiateCallback, shows progress.
        buildChatRoom()
                .showLoadingWhenInitiate(false)
                .startChat(context, new ChatInitiateCallback(progressBar, this));
    }

    public final void startChatWithMessage(String message) {
        buildChatRoom()
                .automaticSendMessage(message)
                .startChat(context);
        if (widget.hasSetupUser()) {
            new FirebaseService().fetchToken();
        }
    }

    public final void setUserProfile(String npm, String name, String profileImage) {
        // The npm is both the user id and appended to the display name, so name N with npm 123
        // appears as N (123).
        widget.setUser(npm, name + " (" + npm + ")", profileImage);
    }

    /**
     * Handles the widget's initiation events: onProgress shows the progress bar, onSuccess and
     * onError hide it, and only onSuccess goes on to open the created room.
     */
    public static final class ChatInitiateCallback implements QiscusChatRoomBuilder.InitiateCallback {
        final ProgressBarUtils progressBar;
        final QiscusChatLauncher launcher;

        ChatInitiateCallback(ProgressBarUtils progressBar, QiscusChatLauncher launcher) {
            this.progressBar = progressBar;
            this.launcher = launcher;
        }

        @Override
        public void onSuccess(QChatRoom qChatRoom, QMessage qMessage, boolean b) {
            progressBar.dismiss();
            Log.i("InitialCallback", "onSuccess");
            // Opens the room by the id just initiated; any error while opening is only printed
            // through ChatErrorPrinter.
            QiscusChatLauncher.getWidget(launcher).openChatRoomById(QiscusChatLauncher.getContext(launcher), qChatRoom.getId(), true, ChatErrorPrinter.INSTANCE);
        }

        @Override
        public void onProgress() {
            progressBar.show();
            Log.i("InitialCallback", "onProgress");
        }

        @Override
        public void onError(Throwable throwable) {
            progressBar.dismiss();
            Log.i("InitialCallback", "onError: " + throwable.getMessage());
        }

        /**
         * A one-argument Kotlin function object for the widget's error callback; the generic
         * invoke casts its argument to Throwable and returns Unit.
         */
        static final class ChatErrorPrinter extends Lambda implements Function1 {
            public static final ChatErrorPrinter INSTANCE = new ChatErrorPrinter();

            ChatErrorPrinter() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
