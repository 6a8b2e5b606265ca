// Part of the stand-in backend (stubs/server): starts the replacement of the app's servers on loopback.
package server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on 127.0.0.1 only: HTTP (80) and HTTPS (443) for every host of the app (the JSON API of
 * www.clinic.example and www.server.example, the uploads, the image host, the APK and the pages),
 * and XMPP (5222). Settings (system properties): server.data (the data file), server.keystore and
 * server.storepass (the PKCS12 key store start.sh makes), server.http, server.https, server.xmpp (ports).
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        State.load(Path.of(System.getProperty("server.data", "stubs/server/data.json")));
        Api api = new Api();
        api.getFallback(Blobs::serve);
        for (String name : endpointClasses()) {
            ((Endpoints) Class.forName("server." + name).getDeclaredConstructor().newInstance()).register(api);
        }

        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pw = System.getProperty("server.storepass", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("server.keystore", "stubs/server/target/server.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        InetAddress lo = InetAddress.getByName(System.getProperty("server.bind", "127.0.0.1"));
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("server.http", 80)), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("server.https", 443)), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", api);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        Xmpp.start(Integer.getInteger("server.xmpp", 5222), tls);
        State.log("stand-in backend up: " + api.size() + " routes, " + State.doctors.size() + " doctors");
    }

    /** The simple names of the classes *Endpoints of package server, wherever the classes are. */
    private static List<String> endpointClasses() throws Exception {
        Path where = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(where)) {
            try (Stream<Path> files = Files.list(where.resolve("server"))) {
                files.forEach(p -> names.add(p.getFileName().toString()));
            }
        } else {
            try (ZipFile jar = new ZipFile(where.toFile())) {
                jar.stream().forEach(e -> names.add(e.getName().replaceFirst("^server/", "")));
            }
        }
        return names.stream().filter(n -> n.matches("[A-Za-z0-9]+Endpoints\\.class"))
                .map(n -> n.replace(".class", "")).sorted().toList();
    }
}
