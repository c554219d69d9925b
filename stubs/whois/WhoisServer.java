// Stand-in whois server for trying the whois client here, where no real whois server can be
// reached. Run with JDK 17 as a single-file program: java stubs/whois/WhoisServer.java
// It listens on the loopback at port 43 (WhoisSocket.PORT), reads one query line, answers with
// every block of records.txt (beside this file) that has a value equal to the query, ignoring
// case, or with 'No match for "QUERY".', and closes the connection.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

public class WhoisServer
{
	public static void main(String[] args) throws Exception
	{
		Path records = Path.of(WhoisServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
			.resolveSibling("records.txt");
		ServerSocket serverSocket = new ServerSocket(43, 50, InetAddress.getLoopbackAddress());
		System.out.println("whois stand-in listening on " + serverSocket.getLocalSocketAddress());
		while(true)
		{
			try(Socket socket = serverSocket.accept())
			{
				String query = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1")).readLine();
				query = (query == null) ? "" : query.trim();
				System.out.println("query: " + query);
				PrintStream out = new PrintStream(socket.getOutputStream(), false, "ISO-8859-1");
				out.print(answer(Files.readString(records), query));
				out.flush();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	static String answer(String records, String query)
	{
		StringBuilder reply = new StringBuilder();
		for(String block : records.split("\\R\\s*\\R"))
			for(String line : block.split("\\R"))
				if(line.indexOf(':') > 0 && line.substring(line.indexOf(':') + 1).trim().equalsIgnoreCase(query))
				{
					reply.append(block.trim().replaceAll("\\R", "\r\n")).append("\r\n\r\n");
					break;
				}
		if(reply.length() == 0)
			reply.append("No match for \"" + query.toUpperCase() + "\".\r\n");
		return(reply.toString());
	}
}
