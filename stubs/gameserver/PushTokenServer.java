package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's push-token server, which is not rebuilt: listens on 127.0.0.1 on a free
 * port, answers 200 with an empty JSON object to /proxy.php, keeps each query it got, as sent, and
 * notes each connection that the client closes.
 */
public final class PushTokenServer implements AutoCloseable
{
    private final ServerSocket server;
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<String>();
    private final BlockingQueue<Socket> closed = new LinkedBlockingQueue<Socket>();

    public PushTokenServer() throws IOException
    {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket));
                }
            } catch (IOException stopped) {
                // close() ends the accept loop.
            }
        });
    }

    private static void daemon(Runnable work)
    {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    /** Answers each request on a kept-alive connection until the client closes it. */
    private void serve(Socket socket)
    {
        try (Socket client = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            for (String line; (line = in.readLine()) != null; ) {
                URI target = URI.create(line.split(" ")[1]);
                while (!in.readLine().isEmpty()) {
                    // Headers are not needed.
                }
                boolean known = "/proxy.php".equals(target.getRawPath());
                if (known) {
                    queries.add(target.getRawQuery());
                }
                String response = known ? "HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 2\r\n\r\n{}"
                        : "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n";
                client.getOutputStream().write(response.getBytes(StandardCharsets.ISO_8859_1));
            }
            closed.add(client);
        } catch (IOException | RuntimeException dropped) {
            // A broken request or connection ends its thread.
        }
    }

    /** The URL to save as the push-token server URL, ending in a slash. */
    public String url()
    {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** The next query received, waiting at most the given time for it, or null. */
    public String nextQuery(long millis) throws InterruptedException
    {
        return queries.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** Whether a client closed a connection within the given time. */
    public boolean clientClosedConnection(long millis) throws InterruptedException
    {
        return closed.poll(millis, TimeUnit.MILLISECONDS) != null;
    }

    @Override
    public void close() throws IOException
    {
        server.close();
    }
}
