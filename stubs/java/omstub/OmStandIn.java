/*
 * Stands in for the web server of ServerView Operations Manager as far as the server list tree
 * (SVServerTree, fed by ServerListModel/DatabaseClient; in ScuTree, which CmTest starts) uses it:
 *   /ServerView/common.js                       settings (CGI folder, CGI suffix, code page)
 *   /ServerView/common/serverlisttypes/<Type>.xml  server type files (with their DTD)
 *   /ServerView/common/images/16x16/<name>      icons (the program's own)
 *   .../SVDataProvider?run=DatabaseProvider     runs the posted SQL tasks (POST: %start,
 *                                               %task <id> + SQL line + empty line, %end) and answers
 *                                               %task <id> <time>, %ok "field" ... per row (the row
 *                                               count for changes), %end, or %error <text>
 *   .../SVDataProvider?run=EventService         answers, for each &event=<table> <time>&task=<id>
 *                                               [&query=<SQL>] whose table changed after <time>,
 *                                               %event <table> <time> <id> and the query's result;
 *                                               then %close <time>
 *   .../SVDataProvider?close=<client>           ends a client's events
 * The server list is an in-memory H2 database (JDBC) made by a SQL script at the start.
 *
 * Start: java -cp target/scm.jar omstub.OmStandIn [SETTINGS.properties] [name=value ...]
 *
 * Settings (a .properties file and name=value arguments, which win):
 *   address   loopback address to listen on (default 127.0.0.7)
 *   port      http port (default 8080)
 *   root      folder of common.js and serverlisttypes/ (default stubs/om); the icons
 *             (images/16x16/) are the program's own, from the class path's resources/images/
 *   seed      SQL script that creates and fills the tables (default seed.sql in root)
 */
package omstub;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Web server of the Operations Manager stand-in: files of its root folder and the SVDataProvider CGI
 * program on an in-memory H2 database.
 */
public class OmStandIn implements HttpHandler
{
	/** code page of the CGI's texts (DBCodePage of common.js) */
	private static final String CHARSET = "UTF-8";
	/** table that a statement reads or changes */
	private static final Pattern TABLE = Pattern.compile("(?i)\\b(?:FROM|INTO|UPDATE)\\s+(\\w+)");

	private static int s_Databases = 0;

	private File m_Root;
	private Connection m_Connection;
	/** time (ms) of each table's last change, by upper-case table name */
	private HashMap<String, Long> m_Stamps = new HashMap<String, Long>();

	/**
	 * Creates the stand-in: a new in-memory database filled by the seed script.
	 *
	 * @param root folder of the files served
	 * @param seed SQL script
	 */
	public OmStandIn(File root, File seed) throws Exception
	{
		m_Root = root;
		Class.forName("org.h2.Driver");
		m_Connection = DriverManager.getConnection("jdbc:h2:mem:om" + (++s_Databases));
		Statement statement = m_Connection.createStatement();
		statement.execute("RUNSCRIPT FROM '" + seed.getPath().replace("'", "''") + "'");
		ResultSet tables = m_Connection.getMetaData().getTables(null, "PUBLIC", "%", null);
		while (tables.next())
			m_Stamps.put(tables.getString("TABLE_NAME").toUpperCase(), System.currentTimeMillis());
		statement.close();
	}

	public static void main(String[] args) throws Exception
	{
		start(args);
	}

	/**
	 * Starts the stand-in with the settings of the arguments (see the head of this file).
	 *
	 * @return the running web server
	 */
	public static HttpServer start(String[] args) throws Exception
	{
		Properties settings = new Properties();
		for (String arg : args)
		{
			int equals = arg.indexOf('=');
			if (equals > 0)
			{
				settings.setProperty(arg.substring(0, equals), arg.substring(equals + 1));
			}
			else
			{
				Properties file = new Properties();
				FileInputStream in = new FileInputStream(arg);
				file.load(in);
				in.close();
				file.putAll(settings);
				settings = file;
			}
		}
		File root = new File(settings.getProperty("root", "stubs/om"));
		File seed = new File(settings.getProperty("seed", new File(root, "seed.sql").getPath()));
		InetAddress address = InetAddress.getByName(settings.getProperty("address", "127.0.0.7"));
		int port = Integer.parseInt(settings.getProperty("port", "8080"));

		HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
		server.createContext("/", new OmStandIn(root, seed));
		server.start();
		System.out.println("Operations Manager stand-in (" + root + ", " + seed + ") listens on http://"
				+ address.getHostAddress() + ":" + port + "/");
		return server;
	}

	/**
	 * Answers one request.
	 */
	public synchronized void handle(HttpExchange exchange) throws IOException
	{
		URI uri = exchange.getRequestURI();
		String path = uri.getRawPath();
		byte[] reply = null;
		String type = "text/plain; charset=" + CHARSET;

		if (path.endsWith("/SVDataProvider"))
		{
			List<String[]> parameters = parameters(uri.getRawQuery());
			String run = value(parameters, "run");
			if ("DatabaseProvider".equals(run))
				reply = databaseProvider(new String(exchange.getRequestBody().readAllBytes(), CHARSET)).getBytes(CHARSET);
			else if ("EventService".equals(run))
				reply = eventService(parameters).getBytes(CHARSET);
			else if (value(parameters, "close") != null)
				reply = "%close\n".getBytes(CHARSET);
		}
		else if (path.startsWith("/ServerView/"))
		{
			String name = path.equals("/ServerView/common.js") ? "common.js" : path.replaceFirst("^/ServerView/common/", "");
			File file = new File(m_Root, name);
			if (file.isFile())
			{
				reply = Files.readAllBytes(file.toPath());
			}
			else if (name.startsWith("images/16x16/"))
			{
				InputStream in = OmStandIn.class.getResourceAsStream("/resources/images/" + name.substring(13));
				if (in != null)
				{
					reply = in.readAllBytes();
					in.close();
				}
			}
			type = name.endsWith(".gif") ? "image/gif" : name.endsWith(".js") ? "application/javascript" : "text/xml";
		}

		System.out.println(exchange.getRequestMethod() + " " + path + (reply == null ? " -> 404" : ""));
		if (reply == null)
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	/**
	 * Runs the posted tasks: %start, per task "%task <id>", the SQL line and an empty line, %end.
	 */
	private String databaseProvider(String query)
	{
		StringBuilder reply = new StringBuilder();
		String taskId = null;
		for (String line : query.split("\r?\n"))
		{
			if (line.startsWith("%task "))
			{
				taskId = line.substring(6).trim();
			}
			else if (taskId != null && line.trim().length() > 0)
			{
				runTask(reply, taskId, line);
				taskId = null;
			}
		}
		return reply.toString();
	}

	/**
	 * Answers the events whose table changed after the client's time stamp, then %close with the time.
	 */
	private String eventService(List<String[]> parameters)
	{
		StringBuilder reply = new StringBuilder();
		String[] event = null; // table, client's time stamp, task id, query
		for (String[] parameter : parameters)
		{
			if (parameter[0].equals("event"))
			{
				answerEvent(reply, event);
				String[] value = parameter[1].split(" ");
				event = new String[] { value[0], value[1], "", "" };
			}
			else if (event != null && parameter[0].equals("task"))
			{
				event[2] = parameter[1];
			}
			else if (event != null && parameter[0].equals("query"))
			{
				event[3] = parameter[1];
			}
		}
		answerEvent(reply, event);
		reply.append("%close " + System.currentTimeMillis() + "\n");
		return reply.toString();
	}

	private void answerEvent(StringBuilder reply, String[] event)
	{
		Long stamp = (event != null) ? m_Stamps.get(event[0].toUpperCase()) : null;
		if (stamp != null && stamp > Long.parseLong(event[1]))
		{
			reply.append("%event " + event[0] + " " + stamp + " " + event[2] + "\n");
			if (event[3].length() > 0)
				runTask(reply, event[2], event[3]);
		}
	}

	/**
	 * Runs one SQL task: the rows of a query, or the count of changed rows.
	 */
	private void runTask(StringBuilder reply, String taskId, String sql)
	{
		System.out.println("  task " + taskId + ": " + sql);
		Matcher table = TABLE.matcher(sql);
		String tableName = table.find() ? table.group(1).toUpperCase() : "";
		try
		{
			Statement statement = m_Connection.createStatement();
			if (statement.execute(sql))
			{
				reply.append("%task " + taskId + " " + m_Stamps.getOrDefault(tableName, 0L) + "\n");
				ResultSet rows = statement.getResultSet();
				int columns = rows.getMetaData().getColumnCount();
				while (rows.next())
				{
					reply.append("%ok");
					for (int i = 1; i <= columns; i++)
						reply.append('\t').append(quote(rows.getString(i)));
					reply.append('\n');
				}
			}
			else
			{
				long stamp = Math.max(System.currentTimeMillis(), m_Stamps.getOrDefault(tableName, 0L) + 1);
				m_Stamps.put(tableName, stamp);
				reply.append("%task " + taskId + " " + stamp + "\n%ok\t" + quote(Integer.toString(statement.getUpdateCount())) + "\n");
			}
			statement.close();
		}
		catch (SQLException e)
		{
			System.out.println("  -> " + e.getMessage());
			reply.append("%task " + taskId + "\n%error " + e.getMessage().split("\n")[0] + "\n");
		}
		reply.append("%end\n");
	}

	/** a field in quotes, as the client's tokenizer reads it */
	private static String quote(String value)
	{
		if (value == null)
			return "\"\"";
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
	}

	/** the decoded parameters of a query string, in their order */
	private static List<String[]> parameters(String query) throws IOException
	{
		List<String[]> parameters = new ArrayList<String[]>();
		if (query != null)
		{
			for (String parameter : query.split("&"))
			{
				int equals = parameter.indexOf('=');
				if (equals > 0)
					parameters.add(new String[] { parameter.substring(0, equals), URLDecoder.decode(parameter.substring(equals + 1), CHARSET) });
			}
		}
		return parameters;
	}

	private static String value(List<String[]> parameters, String name)
	{
		for (String[] parameter : parameters)
		{
			if (parameter[0].equals(name))
				return parameter[1];
		}
		return null;
	}
}
