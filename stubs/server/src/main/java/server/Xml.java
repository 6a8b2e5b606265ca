// Part of the stand-in backend (stubs/server): the small XML reader and writer of the XMPP server.
package server;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An element with its attributes, text and children. */
final class Xml {
    final String name;
    final Map<String, String> attrs = new LinkedHashMap<>();
    final List<Xml> children = new ArrayList<>();
    final StringBuilder text = new StringBuilder();
    /** The stream header: its children are the stanzas, read one by one. */
    boolean streamStart;

    Xml(String name) {
        this.name = name;
    }

    String attr(String key) {
        return attrs.get(key);
    }

    /** The first child with this name (prefix ignored). */
    Xml child(String local) {
        for (Xml c : children) {
            if (c.name.equals(local) || c.name.endsWith(":" + local)) {
                return c;
            }
        }
        return null;
    }

    String childText(String local) {
        Xml c = child(local);
        return c == null ? null : c.text.toString();
    }

    Xml add(Xml child) {
        children.add(child);
        return this;
    }

    Xml set(String key, String value) {
        attrs.put(key, value);
        return this;
    }

    String toXml() {
        StringBuilder s = new StringBuilder("<").append(name);
        attrs.forEach((k, v) -> s.append(' ').append(k).append("=\"").append(esc(v)).append('"'));
        if (children.isEmpty() && text.length() == 0) {
            return s.append("/>").toString();
        }
        s.append('>').append(esc(text.toString()));
        children.forEach(c -> s.append(c.toXml()));
        return s.append("</").append(name).append('>').toString();
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    /** Reads a stream: the header, then one whole stanza per call. */
    static final class Parser {
        private final Reader in;
        private int peeked = -2;

        Parser(Reader in) {
            this.in = in;
        }

        /** The next top-level element, an element named "/name" for a closing tag, or null at the end of input. */
        Xml next() throws IOException {
            while (true) {
                int c = read();
                if (c < 0) {
                    return null;
                }
                if (Character.isWhitespace(c)) {
                    continue;
                }
                if (c != '<') {
                    throw new IOException("text outside a stanza");
                }
                int d = peek();
                if (d == '?' || d == '!') {
                    skipPast(d == '?' ? "?>" : ">");
                } else if (d == '/') {
                    read();
                    return new Xml("/" + until('>').trim());
                } else {
                    return element(true);
                }
            }
        }

        private Xml element(boolean top) throws IOException {
            Xml x = new Xml(name());
            while (true) {
                int c = skipSpace();
                if (c == '/') {
                    expect('>');
                    return x;
                }
                if (c == '>') {
                    break;
                }
                String key = (char) c + until('=').trim();
                int q = skipSpace();
                x.attrs.put(key, unescape(until((char) q)));
            }
            if (top && (x.name.equals("stream") || x.name.endsWith(":stream"))) {
                x.streamStart = true;
                return x;
            }
            StringBuilder raw = new StringBuilder();
            while (true) {
                int c = read();
                if (c < 0) {
                    throw new IOException("end of stream inside <" + x.name + ">");
                }
                if (c != '<') {
                    raw.append((char) c);
                } else if (peek() == '/') {
                    read();
                    until('>');
                    x.text.append(unescape(raw.toString()));
                    return x;
                } else if (peek() == '!') {
                    String rest = until('>');
                    while (rest.startsWith("![CDATA[") && !rest.endsWith("]]")) {
                        rest += ">" + until('>');
                    }
                    if (rest.startsWith("![CDATA[")) {
                        x.text.append(unescape(raw.toString())).append(rest, 8, rest.length() - 2);
                        raw.setLength(0);
                    }
                } else {
                    x.children.add(element(false));
                }
            }
        }

        private String name() throws IOException {
            StringBuilder s = new StringBuilder();
            while (true) {
                int c = peek();
                if (c < 0 || Character.isWhitespace(c) || c == '>' || c == '/') {
                    return s.toString();
                }
                s.append((char) read());
            }
        }

        private int skipSpace() throws IOException {
            int c;
            do {
                c = read();
            } while (c >= 0 && Character.isWhitespace(c));
            if (c < 0) {
                throw new IOException("end of stream in a tag");
            }
            return c;
        }

        private void expect(char want) throws IOException {
            if (read() != want) {
                throw new IOException("expected " + want);
            }
        }

        private String until(char end) throws IOException {
            StringBuilder s = new StringBuilder();
            int c;
            while ((c = read()) != end) {
                if (c < 0) {
                    throw new IOException("end of stream");
                }
                s.append((char) c);
            }
            return s.toString();
        }

        private void skipPast(String end) throws IOException {
            StringBuilder s = new StringBuilder();
            while (!s.toString().endsWith(end)) {
                int c = read();
                if (c < 0) {
                    throw new IOException("end of stream");
                }
                s.append((char) c);
            }
        }

        private int read() throws IOException {
            if (peeked != -2) {
                int c = peeked;
                peeked = -2;
                return c;
            }
            return in.read();
        }

        private int peek() throws IOException {
            if (peeked == -2) {
                peeked = in.read();
            }
            return peeked;
        }
    }

    static String unescape(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i) : -1;
            if (semi < 0) {
                out.append(c);
                continue;
            }
            String e = s.substring(i + 1, semi);
            switch (e) {
                case "lt" -> out.append('<');
                case "gt" -> out.append('>');
                case "amp" -> out.append('&');
                case "quot" -> out.append('"');
                case "apos" -> out.append('\'');
                default -> {
                    if (e.startsWith("#")) {
                        out.appendCodePoint(e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1)));
                    } else {
                        // An unknown named entity is kept exactly as written, whereas a conforming
                        // XML parser reports an error for it.
                        out.append('&').append(e).append(';');
                    }
                }
            }
            i = semi;
        }
        return out.toString();
    }
}
