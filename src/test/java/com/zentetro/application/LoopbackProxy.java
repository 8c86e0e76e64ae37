/*
 * Runs a single-threaded HTTP proxy on a free loopback port and points the JVM's http and https
 * proxy properties at it, so URL connections made in tests reach it instead of the network. A
 * daemon thread serves one connection at a time and replies with the current code and body, then
 * closes. close() stops the server socket and clears the proxy properties.
 */
package com.zentetro.application;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The outside hosts (ip-api.com, countryflags.io, docs.google.com) for tests and the start: a loopback HTTP proxy
 * set as Java's http/https proxy. It records each request line; a plain GET gets {@link #code} and {@link #body},
 * a CONNECT (https) is refused.
 */
public class LoopbackProxy implements Closeable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a test changing the code or body on its own thread is seen by the serving
     * thread on the next request.
     */
    public volatile int code = 200;
    public volatile String body = "{\"query\":\"203.0.113.7\",\"country\":\"Netherlands\"}";
    private final ServerSocket server;

    public LoopbackProxy() throws Exception {
        // Port 0 lets the system pick a free port; the socket accepts a backlog of 50 and listens
        // on the loopback address only.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", "" + server.getLocalPort());
        }
        Thread thread = new Thread(this::serve);
        // A daemon thread does not keep the JVM alive if close() is never called.
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        // Once close() shuts the socket, accept throws, the catch swallows it and this check ends
        // the loop.
        while (!server.isClosed()) {
            // Connections are handled one after another, and readLine blocks, so a client that
            // connects but sends nothing holds up every later client.
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                // Header lines are read and dropped up to the blank line or the end of the stream;
                // any request body is never read.
                for (String h = line; h != null && !h.isEmpty(); ) h = in.readLine();
                // A connection closed before any line records null; the startsWith check then
                // throws and the catch drops that connection without a reply.
                requests.add(line);
                boolean tunnel = line.startsWith("CONNECT");
                // A CONNECT gets an empty body with status 403, so no TLS tunnel is ever opened.
                byte[] b = (tunnel ? "" : body).getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                // Content-Length counts UTF-8 bytes rather than characters, and Connection: close
                // tells the client not to reuse the socket.
                out.write(("HTTP/1.1 " + (tunnel ? 403 : code) + " X\r\nContent-Type: application/json\r\nContent-Length: "
                        + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(b);
                out.flush();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (Exception ignored) {
        }
        // The properties are cleared rather than restored, so any proxy set before construction is
        // lost as well.
        for (String p : new String[]{"http", "https"}) {
            System.clearProperty(p + ".proxyHost");
            System.clearProperty(p + ".proxyPort");
        }
    }
}
