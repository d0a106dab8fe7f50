/*
 * Stand-in for com.opentok.android.Session (the OpenTok Android SDK: its AAR resolves here but its
 * native part is not served, so it can neither connect nor render). This one connects the parties
 * of a call within this JVM: a static registry keyed by session id holds the connected sessions,
 * publishing a stream tells every other session of that id (onStreamReceived), unpublishing or
 * disconnecting tells them it dropped (onStreamDropped), and a newly connected session is told of
 * the streams already there. Every listener call is posted to the main looper, as the SDK does.
 * Tokens are not checked; there is no audio or video.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {

    public interface SessionListener {

        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError opentokError);
    }

    public static class Builder {

        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    /** Connected sessions by session id: the parties of each call. */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final Context context;
    private final String apiKey;
    private final String sessionId;
    private SessionListener sessionListener;
    private Connection connection;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();

    /**
     * The API key is stored here but never read; the OpenTok SDK sends it with the token when it
     * connects to its servers.
     */
    private Session(Context context, String apiKey, String sessionId) {
        this.context = context;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** This party's connection, null while not connected. */
    public Connection getConnection() {
        return connection;
    }

    public void connect(String token) {
        if (connection != null) {
            return;
        }
        // Only a null or empty id or token is rejected in this stub; the SDK checks the token with
        // its servers and reports an error for one that is invalid.
        if (sessionId == null || sessionId.length() == 0 || token == null || token.length() == 0) {
            final OpentokError error = new OpentokError("Invalid session id or token");
            post(new Runnable() {
                @Override
                public void run() {
                    if (sessionListener != null) {
                        sessionListener.onError(Session.this, error);
                    }
                }
            });
            return;
        }
        // The stand-in's tokens carry no connection data.
        connection = new Connection("");
        final List<Stream> existing = new ArrayList<>();
        synchronized (ROOMS) {
            List<Session> room = ROOMS.get(sessionId);
            if (room == null) {
                room = new ArrayList<>();
                ROOMS.put(sessionId, room);
            }
            for (Session other : room) {
                for (PublisherKit publisher : other.publishers) {
                    existing.add(publisher.stream);
                }
            }
            room.add(this);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (connection == null || sessionListener == null) {
                    return;
                }
                sessionListener.onConnected(Session.this);
                for (Stream stream : existing) {
                    if (connection != null) {
                        sessionListener.onStreamReceived(Session.this, stream);
                    }
                }
            }
        });
    }

    public void disconnect() {
        if (connection == null) {
            return;
        }
        for (PublisherKit publisher : new ArrayList<>(publishers)) {
            unpublish(publisher);
        }
        subscribers.clear();
        synchronized (ROOMS) {
            List<Session> room = ROOMS.get(sessionId);
            if (room != null) {
                room.remove(this);
                if (room.isEmpty()) {
                    ROOMS.remove(sessionId);
                }
            }
        }
        connection = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onDisconnected(Session.this);
                }
            }
        });
    }

    public void publish(final PublisherKit publisher) {
        if (connection == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (publisher.publisherListener != null) {
                        publisher.publisherListener.onError(publisher, new OpentokError("Session is not connected"));
                    }
                }
            });
            return;
        }
        if (publisher.stream != null) {
            return;
        }
        final Stream stream = new Stream(publisher);
        publisher.stream = stream;
        publisher.session = this;
        publishers.add(publisher);
        post(new Runnable() {
            @Override
            public void run() {
                if (publisher.publisherListener != null) {
                    publisher.publisherListener.onStreamCreated(publisher, stream);
                }
            }
        });
        for (final Session other : others()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (other.connection != null && other.sessionListener != null) {
                        other.sessionListener.onStreamReceived(other, stream);
                    }
                }
            });
        }
    }

    public void unpublish(final PublisherKit publisher) {
        if (publisher.session != this || publisher.stream == null) {
            return;
        }
        final Stream stream = publisher.stream;
        publisher.stream = null;
        publisher.session = null;
        publishers.remove(publisher);
        post(new Runnable() {
            @Override
            public void run() {
                if (publisher.publisherListener != null) {
                    publisher.publisherListener.onStreamDestroyed(publisher, stream);
                }
            }
        });
        for (final Session other : others()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (other.connection != null && other.sessionListener != null) {
                        other.sessionListener.onStreamDropped(other, stream);
                    }
                }
            });
        }
    }

    /**
     * Only records the subscriber in this stub; in the SDK, subscribing starts receiving the
     * stream's audio and video.
     */
    public void subscribe(SubscriberKit subscriber) {
        subscriber.session = this;
        subscribers.add(subscriber);
    }

    public void unsubscribe(SubscriberKit subscriber) {
        subscriber.session = null;
        subscribers.remove(subscriber);
    }

    private List<Session> others() {
        List<Session> others = new ArrayList<>();
        synchronized (ROOMS) {
            List<Session> room = ROOMS.get(sessionId);
            if (room != null) {
                for (Session session : room) {
                    if (session != this) {
                        others.add(session);
                    }
                }
            }
        }
        return others;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
