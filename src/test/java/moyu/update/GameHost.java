package moyu.update;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The game activity's side in the tests: a Handler on its own thread that records the message codes, and an update server on localhost. */
class GameHost {
    final BlockingQueue<Integer> messages = new LinkedBlockingQueue<Integer>();
    final Handler handler;
    HttpServer server;

    GameHost() {
        HandlerThread thread = new HandlerThread("game");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
    }

    int next() throws InterruptedException {
        Integer what = messages.poll(20, TimeUnit.SECONDS);
        return what == null ? -1 : what;
    }

    /** Serves every path with the given status and body; returns the server's base URL. */
    String serve(int status, byte[] body) throws IOException {
        return serve(exchange -> reply(exchange, status, body));
    }

    String serve(com.sun.net.httpserver.HttpHandler handler) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A base URL on localhost where nothing listens. */
    static String downServer() throws IOException {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        return "http://localhost:" + socket.getLocalPort() + "/";
    }

    void stop() {
        if (server != null)
            server.stop(0);
    }
}
