package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's push-token server, which is not rebuilt: listens on 127.0.0.1 on a free
 * port, answers 200 to /proxy.php and keeps each query it got, as sent, for its caller to read.
 */
public final class PushTokenServer implements AutoCloseable
{
    private final HttpServer server;
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<String>();

    public PushTokenServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/proxy.php", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** The URL to save as the push-token server URL, ending in a slash. */
    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The next query received, waiting at most the given time for it, or null. */
    public String nextQuery(long millis) throws InterruptedException
    {
        return queries.poll(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close()
    {
        server.stop(0);
    }
}
