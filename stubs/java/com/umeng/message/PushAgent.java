// Stand-in for the Umeng push SDK (not served): keeps the push switch, the aliases and tags the app
// sets, and hands a message given to deliverMessage (by the start or a test) to the handler the
// app registered, on the main thread, while push is enabled.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.utils.ContextUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private UmengMessageHandler messageHandler;

    public boolean enabled = true;
    /** Alias to alias type. */
    public final Map<String, String> aliases = new LinkedHashMap<>();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        // One agent per application (a new application, as in each test, gets a fresh one).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
            ContextUtil.setContext(context);
        }
        return instance;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(alias, type);
        callBack.onMessage(true, "alias " + alias + " added");
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * A push arriving from the server. Returns false (message dropped) when push is disabled or no
     * handler is registered.
     */
    public boolean deliverMessage(final UMessage message) {
        if (!enabled || messageHandler == null) {
            return false;
        }
        final UmengMessageHandler handler = messageHandler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.handleMessage(context, message);
            }
        });
        return true;
    }
}
