package labelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * 标签服务器的替身（stand-in，非原服务器代码）：GET /label/<标签> 返回数据文件 labels/<标签>.json，
 * 没有该标签时返回 404。启动：java stubs/labelserver/LabelServer.java [端口] [数据目录]
 */
public class LabelServer {
	public static HttpServer start(int port, final File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/label/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String tag = exchange.getRequestURI().getPath().substring("/label/".length());
				File file = new File(dir, tag + ".json");
				boolean found = !tag.contains("/") && file.isFile();
				byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
				exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port, new File(args.length > 1 ? args[1] : "stubs/labelserver/labels"));
		System.out.println("标签服务器已启动: http://127.0.0.1:" + port + "/label/");
	}
}
