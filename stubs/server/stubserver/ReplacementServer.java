package stubserver;

import com.google.gson.JsonObject;

import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import jakarta.servlet.MultipartConfigElement;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * Replacement for the app's own server, which can't be had: a small embedded Jetty on 127.0.0.1 with
 * the JSON API under /api/, the rule pages under /rules/, files (photos, QR images, the update
 * package) under /files/, and socket.io (polling) under /long/socket.io/ for the send-request push.
 * Its store lives in memory, loaded from stubs/data/stubserver/data.json at each start. The SMS
 * gateway is replaced by the console: each captcha is printed to stdout.
 */
public class ReplacementServer {
    private final Server jetty;
    private final EngineIoServer engineIo = new EngineIoServer();
    private final Store store;

    private ReplacementServer(int port) throws IOException {
        store = new Store();
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        // The ID photos arrive as Base64 form fields.
        context.setMaxFormContentSize(64 << 20);
        ServletHolder main = new ServletHolder(new MainServlet());
        main.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
        context.addServlet(main, "/");
        ServletHolder socket = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                engineIo.handleRequest(req, resp);
            }
        });
        socket.setAsyncSupported(true);
        context.addServlet(socket, "/long/socket.io/*");
        jetty.setHandler(context);

        new SocketIoServer(engineIo).namespace("/").on("connection", args -> onConnect((SocketIoSocket) args[0]));
    }

    /** Starts a server with a fresh store on the port (0 picks a free one). */
    public static ReplacementServer start(int port) throws Exception {
        ReplacementServer server = new ReplacementServer(port);
        server.jetty.start();
        return server;
    }

    public void stop() throws Exception {
        jetty.stop();
        engineIo.shutdown();
    }

    public int port() {
        return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    /** The last code the SMS stand-in sent to the phone for the action ("register" or "forgetPwd"). */
    public String lastCaptcha(String phone, String act) {
        return store.lastCaptcha(phone, act);
    }

    /** Whether the courier's app acknowledged the push of the send request. */
    public boolean delivered(int deliveryId, String phone) {
        synchronized (store) {
            return store.data.sendRequests.stream().anyMatch(s -> s.id == deliveryId && s.deliveredTo.contains(phone));
        }
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Replacement server at http://127.0.0.1:" + server.port()
                + " (API /api/, socket.io /long/socket.io); SMS codes are printed here.");
        server.jetty.join();
    }

    /** A courier's socket with a valid token gets each send request waiting for them, acknowledged one by one. */
    private void onConnect(SocketIoSocket socket) {
        Store.Courier courier = store.courierByToken(socket.getInitialQuery().get("token"));
        if (courier == null) {
            socket.disconnect(false);
            return;
        }
        for (Store.SendRequest request : store.waitingFor(courier)) {
            socket.send("system_receive", new Object[] {store.pushMessage(request).toString()},
                    ackArgs -> store.delivered(request, courier));
        }
    }

    private class MainServlet extends HttpServlet {
        @Override
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            String path = req.getRequestURI().substring(req.getContextPath().length());
            String base = "http://" + req.getServerName() + ":" + req.getServerPort();
            if (path.startsWith("/api/")) {
                Map<String, String> params = new HashMap<>();
                req.getParameterMap().forEach((k, v) -> params.put(k, v[0]));
                String name = path.substring("/api/".length());
                JsonObject reply = name.equals("update") ? store.update(base) : store.handle(name, params, base);
                send(resp, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/rules/") && !path.contains("..")) {
                String html = store.rulePage(path.substring("/rules/".length()));
                if (html == null) {
                    resp.sendError(404);
                } else {
                    send(resp, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/files/") && path.indexOf('/', 7) < 0 && !path.contains("..")) {
                String name = path.substring("/files/".length());
                byte[] file;
                synchronized (store) {
                    file = store.files.get(name);
                }
                if (file == null) {
                    file = Store.resource("files/" + name);
                }
                if (file == null) {
                    resp.sendError(404);
                } else {
                    send(resp, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                            : "application/vnd.android.package-archive", file);
                }
            } else {
                resp.sendError(404);
            }
        }

        private void send(HttpServletResponse resp, String type, byte[] body) throws IOException {
            resp.setStatus(200);
            resp.setContentType(type);
            resp.setContentLength(body.length);
            resp.getOutputStream().write(body);
        }
    }
}
