// Part of the stand-in backend (stubs/server): the XMPP chat server (port 5222) and the push API.
package server;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * What the app's Smack 3 client uses: STARTTLS (required), the non-SASL jabber:iq:auth login
 * (username = doctor uuid, password = the stored password hash), an empty roster, presence
 * (accepted), one-to-one chat, "groupchat" to groupId@chat.example fanned out to the group's
 * members (State.groupMembersOf), the client's msgack, and a conflict stream error for the older
 * session when a uuid logs in again. Every delivered message gets a server id and stays in the
 * user's outbox until the client acks it; what is in the outbox is sent again at the next login.
 */
public final class Xmpp {
    public static final String DOMAIN = "chat.example";
    private static final String ADMIN = "admin@" + DOMAIN;

    private static SSLContext tls;
    private static final Map<String, Session> online = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, String>> outbox = new HashMap<>();
    private static long counter;

    private Xmpp() {
    }

    /**
     * Sends a server push (api.md §6.3) to a user: a normal message from admin@chat.example whose
     * body is {"type": type, "content": content}. Delivered now if the user is online, else at the
     * next login. Safe to call from an HTTP handler.
     */
    public static void push(String uuid, String type, Object content) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.add("content", Api.GSON.toJsonTree(content));
        Xml body1 = new Xml("body");
        body1.text.append(body);
        deliver(uuid, new Xml("message").set("from", ADMIN).set("to", uuid + "@" + DOMAIN).add(body1));
        State.log("PUSH " + type + " to " + uuid);
    }

    static void start(int port, SSLContext context) throws IOException {
        tls = context;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(System.getProperty("server.bind", "127.0.0.1")));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> new Session(s).serve(), "xmpp-" + s.getPort());
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "xmpp-accept");
        accept.start();
    }

    private static synchronized void deliver(String uuid, Xml message) {
        String id = "s" + (++counter);
        message.set("id", id);
        String xml = message.toXml();
        outbox.computeIfAbsent(uuid, k -> new LinkedHashMap<>()).put(id, xml);
        Session s = online.get(uuid);
        if (s != null) {
            s.send(xml);
        }
    }

    private static synchronized void ack(String uuid, String id) {
        LinkedHashMap<String, String> box = outbox.get(uuid);
        if (box != null && id != null) {
            box.remove(id.trim());
        }
    }

    /** One client connection. */
    private static final class Session {
        private Socket socket;
        private Writer out;
        private final String streamId = State.randomHex(6);
        private String user;
        private String resource;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String xml) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        synchronized void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        void serve() {
            try {
                out = writer();
                Xml.Parser in = reader();
                boolean secure = false;
                for (Xml x = in.next(); x != null && !x.name.startsWith("/"); x = in.next()) {
                    if (x.streamStart) {
                        // Before TLS the only feature offered is STARTTLS, marked required. After
                        // TLS the only feature is the legacy jabber:iq:auth login, with no SASL
                        // mechanisms, whereas RFC 6120 has servers offer SASL.
                        send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client'"
                                + " xmlns:stream='http://etherx.jabber.org/streams' id='" + streamId + "' from='" + DOMAIN
                                + "' version='1.0'><stream:features>" + (secure
                                ? "<auth xmlns='http://jabber.org/features/iq-auth'/>"
                                : "<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/></starttls>")
                                + "</stream:features>");
                    } else if (!secure && x.name.equals("starttls")) {
                        send("<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
                        SSLSocket t = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, socket.getPort(), true);
                        t.setUseClientMode(false);
                        t.startHandshake();
                        synchronized (this) {
                            socket = t;
                            out = writer();
                        }
                        in = reader();
                        secure = true;
                    } else if (!secure) {
                        send("<stream:error><policy-violation xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
                        break;
                    } else {
                        stanza(x);
                    }
                }
                send("</stream:stream>");
            } catch (IOException | RuntimeException e) {
                State.log("XMPP " + (user == null ? "?" : user) + " closed: " + e);
            } finally {
                synchronized (Xmpp.class) {
                    if (user != null && online.get(user) == this) {
                        online.remove(user);
                    }
                }
                close();
            }
        }

        private void stanza(Xml x) {
            String type = x.attr("type");
            if (x.name.equals("iq")) {
                Xml query = x.child("query");
                String ns = query == null ? "" : query.attr("xmlns");
                if ("jabber:iq:auth".equals(ns)) {
                    auth(x, query);
                } else if (user != null && "jabber:iq:roster".equals(ns) && "get".equals(type)) {
                    send(reply(x, "result").add(new Xml("query").set("xmlns", "jabber:iq:roster")).toXml());
                } else if ("get".equals(type) || "set".equals(type)) {
                    send(reply(x, "error").add(error("cancel", "503",
                            user == null ? "not-authorized" : "service-unavailable")).toXml());
                }
            } else if (x.name.equals("message") && user != null) {
                message(x);
            }
            // presence: accepted; the app's roster is empty, so nobody is told
        }

        private void auth(Xml iq, Xml query) {
            // The get reply always asks for username, password and resource. It never offers the
            // digest field that XEP-0078 allows, so clients can only send the password as given.
            if ("get".equals(iq.attr("type"))) {
                Xml q = new Xml("query").set("xmlns", "jabber:iq:auth")
                        .add(new Xml("username")).add(new Xml("password")).add(new Xml("resource"));
                q.child("username").text.append(String.valueOf(query.childText("username")));
                send(reply(iq, "result").add(q).toXml());
                return;
            }
            String name = query.childText("username");
            String password = query.childText("password");
            boolean ok;
            synchronized (State.class) {
                Doctor d = name == null ? null : State.doctors.get(name.trim());
                ok = d != null && d.passwordHash != null && d.passwordHash.equals(password);
            }
            if (!ok || user != null) {
                State.log("XMPP login refused: " + name);
                send(reply(iq, "error").add(error("auth", "401", "not-authorized")).toXml());
                return;
            }
            user = name.trim();
            resource = query.childText("resource") == null ? "Smack" : query.childText("resource");
            send(reply(iq, "result").set("to", user + "@" + DOMAIN + "/" + resource).toXml());
            Session older;
            List<String> pending;
            synchronized (Xmpp.class) {
                // A new login for the same uuid ends the older stream with a conflict even when
                // the resources differ, whereas RFC 6120 lets one account keep several resources
                // online at once.
                older = online.put(user, this);
                if (older != null) {
                    older.send("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
                    older.close();
                }
                pending = new ArrayList<>(outbox.getOrDefault(user, new LinkedHashMap<>()).values());
                pending.forEach(this::send);
            }
            State.log("XMPP login " + user + (older != null ? " (older session closed with conflict)" : "")
                    + ", " + pending.size() + " waiting sent again");
        }

        private void message(Xml x) {
            String to = x.attr("to") == null ? "" : x.attr("to");
            String bare = to.split("/")[0];
            String node = bare.contains("@") ? bare.substring(0, bare.indexOf('@')) : "";
            if (node.isEmpty() || bare.equals(ADMIN)) {
                Xml ack = x.child("msgack");
                if (ack != null) {
                    ack(user, ack.childText("id"));
                }
                return;
            }
            if ("groupchat".equals(x.attr("type"))) {
                List<String> members;
                synchronized (State.class) {
                    long group;
                    try {
                        group = Long.parseLong(node);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    members = new ArrayList<>(State.groupMembersOf.apply(group));
                }
                if (!members.contains(user)) {
                    State.log("XMPP groupchat from non-member " + user + " to " + node + " dropped");
                    return;
                }
                for (String m : members) {
                    if (!m.equals(user)) {
                        deliver(m, copy(x, node + "@" + DOMAIN + "/" + user, m));
                    }
                }
            } else {
                deliver(node, copy(x, user + "@" + DOMAIN + "/" + resource, node));
            }
        }

        /** The message as delivered: server's from, to and a sendTime stamp; body and other children kept. */
        private static Xml copy(Xml x, String from, String toUser) {
            // A message with no type attribute is given type chat here, whereas RFC 6121 treats an
            // untyped message as normal.
            Xml m = new Xml("message").set("type", x.attr("type") == null ? "chat" : x.attr("type"))
                    .set("from", from).set("to", toUser + "@" + DOMAIN);
            for (Xml c : x.children) {
                if (!c.name.equals("sendTime")) {
                    m.add(c);
                }
            }
            Xml value = new Xml("value");
            value.text.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
            return m.add(new Xml("sendTime").set("xmlns", "dilaiyi").add(value));
        }

        private Xml reply(Xml iq, String type) {
            Xml r = new Xml("iq").set("type", type).set("from", DOMAIN);
            if (iq.attr("id") != null) {
                r.set("id", iq.attr("id"));
            }
            return r;
        }

        private static Xml error(String type, String code, String condition) {
            return new Xml("error").set("code", code).set("type", type)
                    .add(new Xml(condition).set("xmlns", "urn:ietf:params:xml:ns:xmpp-stanzas"));
        }

        private Writer writer() throws IOException {
            return new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        }

        private Xml.Parser reader() throws IOException {
            return new Xml.Parser(new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)));
        }
    }
}
