// Starts the stand-in servers of stubs/standin once per JVM, on 127.0.0.1, for the tests and the start.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;

public class StandIns {

    public static String backendUrl() {
        return url("standin.backend", BackendServer::start);
    }

    public static String kiwiUrl() {
        return url("standin.kiwi", KiwiServer::start);
    }

    public static String rubickoUrl() {
        return url("standin.rubicko", RubickoServer::start);
    }

    private static synchronized String url(String property, Callable<HttpServer> starter) {
        String url = System.getProperty(property);
        if (url == null) {
            try {
                url = "http://127.0.0.1:" + starter.call().getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(property, url);
        }
        return url;
    }
}
