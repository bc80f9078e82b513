/*
 * Starts a local HTTP server on a free loopback port that answers every path with the same JSON
 * body, with status 200 for /movies and 404 for any other path. It then checks that
 * ApiUtils.getResponse returns that body on success and throws IOException in the two failing
 * cases. The server is stopped in finally, so a failed assertion does not leave it running.
 */
package com.appsupport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ApiUtilsTest {

    @Test
    public void getResponseReturnsTheBodyAndFailsWithIOException() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"kalbe\":[]}".getBytes(StandardCharsets.UTF_8);
            // The body is written with the 404 too, so the second assertion shows that getResponse
            // fails on the status and not on an empty reply.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/movies") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("{\"kalbe\":[]}", ApiUtils.getResponse(base + "/movies"));
            assertThrows(IOException.class, () -> ApiUtils.getResponse(base + "/missing"));
            // what the hidden, empty url pieces leave: no protocol
            assertThrows(IOException.class, () -> ApiUtils.getResponse("com.soltaren.megabooxmoviesnull1"));
        } finally {
            server.stop(0);
        }
    }
}
