/*
 * Stand-in for a router (a device, which can't be had here), for the tests and the runs only: it serves the
 * router's HTTP exec pages (/level/15/exec/WORDS[/CR]) on 127.0.0.1 at a free port, to the Basic credentials that
 * it is started with, and computes each page from the running and startup configurations that it holds.
 */
package device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class RouterStandIn
{
    /**
     * Fixed NVRAM size for every show start header, whatever memory a real device has.
     */
    private static final int NVRAM_BYTES = 262136;

    private final HttpServer server;
    private final String credentials;
    private final String running;
    private final String startup;

    public RouterStandIn(String user, String password, String running, String startup) throws IOException
    {
        this.credentials = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        this.running = running;
        this.startup = startup;
        // Binds only the loopback address at a port the system picks, not port 80 as a real device
        // does by default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address that a user types for this device: 127.0.0.1:PORT. */
    public String address()
    {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException
    {
        String page;
        int status = 200;
        if (!credentials.equals(exchange.getRequestHeaders().getFirst("Authorization")))
        {
            status = 401;
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"level_15_access\"");
            page = "<HTML><HEAD><TITLE>401 Unauthorized</TITLE></HEAD><BODY><H1>Unauthorized</H1></BODY></HTML>";
        }
        else
        {
            String path = exchange.getRequestURI().getPath();
            String command = path.startsWith("/level/15/exec/")
                    ? path.substring("/level/15/exec/".length()).replaceAll("/CR$", "").replace('/', ' ').toLowerCase(Locale.ROOT)
                    : "";
            page = page(command, output(command));
        }
        byte[] body = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    private String hostname()
    {
        for (String line : running.split("\n"))
            if (line.startsWith("hostname "))
                return line.substring("hostname ".length()).trim();
        return "Router";
    }

    private String output(String command)
    {
        // Only these exact lowercased commands are answered; abbreviations that a real device
        // takes, such as sh run, get the invalid-input line.
        switch (command)
        {
            case "show clock":
                // Always the host's current time in UTC, with the leading asterisk a real device
                // shows when its clock is not synchronized.
                SimpleDateFormat format = new SimpleDateFormat("*HH:mm:ss.SSS zzz EEE MMM d yyyy", Locale.ROOT);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.format(new Date());
            case "show run":
                return "Building configuration...\n\n" + runningHeader() + running;
            case "show run | section include interface":
                return sections(running, "interface", false);
            case "show run class-map":
                return sections(running, "class-map", true);
            case "show run policy-map":
                return sections(running, "policy-map", true);
            case "show start":
                return startupHeader() + startup;
            case "show run linenum brief":
                return runningHeader() + numbered(running);
            case "show start linenum":
                return startupHeader() + numbered(startup);
            default:
                return "% Invalid input detected at '^' marker.";
        }
    }

    private String runningHeader()
    {
        return "Current configuration : " + running.getBytes(StandardCharsets.UTF_8).length + " bytes\n";
    }

    private String startupHeader()
    {
        return "Using " + startup.getBytes(StandardCharsets.UTF_8).length + " out of " + NVRAM_BYTES + " bytes\n";
    }

    /* The sections (a line and the indented lines below it) whose first line starts with the word, or that hold it. */
    private static String sections(String config, String word, boolean headerOnly)
    {
        List<String> found = new ArrayList<String>();
        StringBuilder section = null;
        for (String line : (config + "\n").split("\n"))
        {
            if (line.startsWith(" ") && section != null)
            {
                section.append(line).append('\n');
                continue;
            }
            if (section != null && (headerOnly ? section.indexOf(word) == 0 : section.indexOf(word) >= 0))
                found.add(section.toString());
            section = new StringBuilder(line).append('\n');
        }
        return String.join("", found);
    }

    private static String numbered(String config)
    {
        StringBuilder out = new StringBuilder();
        String[] lines = config.split("\n");
        for (int i = 0; i < lines.length; i++)
            out.append(String.format(Locale.ROOT, "%5d : %s\n", i + 1, lines[i]));
        return out.toString();
    }

    private String page(String command, String output)
    {
        String host = hostname();
        return "<HTML><HEAD><TITLE>" + host + " Home Page</TITLE></HEAD>\n<BODY><H1>" + host + "</H1>\n"
                + "<FORM METHOD=\"POST\" ACTION=\"/level/15/exec/-\">\n<PRE>\nCommand was:  " + command + "\n\n"
                + output.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "\n</PRE>\n<HR>\n"
                + "<A HREF=\"/level/15/exec/-\">Home</A> <A HREF=\"/level/15/exec/show/clock/CR\">Clock</A>\n"
                + "<input type=\"SUBMIT\" value=\"Refresh\"> <input type=\"BUTTON\" value=\"Back\">\n</FORM>\n</BODY></HTML>\n";
    }
}
